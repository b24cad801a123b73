package garneren.com.GongJiang.Gson;

/** Reply with the phone numbers of both sides of an order. */
public class TwoSidesGetPhoneNumber {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only one mobile field is read from data.
         */
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
