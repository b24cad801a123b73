/*
 * The outer class declares no fields or methods of its own and only scopes the static nested
 * DataBean, which keeps a cname and a note string set and read through plain accessors.
 */
package garneren.com.GongJiang.Gson;

/** Holds the craftsman details record (DataBean) shown by DetailntroductionFragment. */
public class GongJiangDetailGson {
    public static class DataBean {
        private String cname;
        private String note;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
