package garneren.com.GongJiang.Gson;

/** Reply to signing in with QQ. */
public class LoginQQ {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * sns_id is null when the reply lacks it, so check it before use.
         */
        private String sns_id;

        public String getSns_id() {
            return sns_id;
        }

        public void setSns_id(String sns_id) {
            this.sns_id = sns_id;
        }
    }
}
