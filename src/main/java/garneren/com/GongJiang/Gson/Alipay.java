/*
 * Holds only a data record with three strings: sn, id and sign. Unlike AliGson it has no code
 * field, so success cannot be read from this object.
 */
package garneren.com.GongJiang.Gson;

/** Reply carrying the Alipay order string for an order payment. */
public class Alipay {
    /**
     * data stays null until set, so a call like getData().getSign() needs a guard.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String sn;
        private String id;
        private String sign;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
