/*
 * Holds an int code next to a data record made of a sign string and a bill_id, each read and
 * replaced through its own accessor.
 */
package garneren.com.GongJiang.Gson;

/** Reply carrying the Alipay sign-in or payment string. */
public class AliGson {
    /**
     * code is an int, so a value that was never set reads as 0, not null.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String sign;
        private String bill_id;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }
    }
}
