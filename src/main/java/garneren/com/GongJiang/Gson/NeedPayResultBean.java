/*
 * Holds a reply code as a String and a nested record carrying a single num string, both set and
 * read through getter and setter pairs.
 */
package garneren.com.GongJiang.Gson;

/** Reply to a payment made with the pay password. */
public class NeedPayResultBean {
    /**
     * code is a String here, unlike the int code in NeedToInviteDetails, so compare it with
     * equals.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
