package garneren.com.GongJiang.Gson;

/** Reply to an Alipay recharge request: code, msg and the signed order string in data. */
public class ALiChongZhi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names match the reply's keys. Renaming one leaves it null after parsing.
     */
    public static class DataBean {
        private String bill_id;
        private String sign;

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
