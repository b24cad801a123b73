/*
 * Holds an int code and a data record with a single sign string. code reads 0 and data reads null
 * until set, so callers must check data before asking for the sign.
 */
package garneren.com.GongJiang.Gson;

/** Reply carrying the Alipay authorization string for binding or sign-in. */
public class AlipayAuthorization {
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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
