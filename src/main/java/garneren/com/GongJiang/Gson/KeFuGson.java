/*
 * Wraps one DataBean whose only field, accid, is a string read and written unchanged; getData
 * returns null until setData is called.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the customer service contact. */
public class KeFuGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String accid;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }
    }
}
