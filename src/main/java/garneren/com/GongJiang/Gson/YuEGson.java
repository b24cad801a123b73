/*
 * Models a reply whose data object holds only an id and an sn, both Strings; no amount is mapped,
 * so any other key in data is dropped.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the member's balance. */
public class YuEGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String sn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
