package garneren.com.GongJiang.Gson;

/** Holds the craftsman introduction record (DataBean) shown by DetailntroductionFragment2. */
public class BaiXiaoShengGson {
    public static class DataBean {
        /**
         * Filled from the JSON key cname; renaming the field stops that.
         */
        private String cname;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
