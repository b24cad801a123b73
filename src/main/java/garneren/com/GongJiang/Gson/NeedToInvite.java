/*
 * Wraps a list of flat records, each holding cover, note, scheduled time, price, a status code, an
 * enroll flag and a need id. All of these are exposed through getter and setter pairs that store
 * and return values unchanged.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the needs that invite craftsmen. */
public class NeedToInvite {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cover;
        private String note;
        private String scheduled_time;
        private String price;
        /**
         * status is an int defaulting to 0, while is_enroll is held as a String, so readers must
         * compare the two flags in different ways.
         */
        private int status;
        private String is_enroll;
        /**
         * Named need_id, not id as in MyRegistration, so code that handles both record types must
         * call the right getter.
         */
        private String need_id;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIs_enroll() {
            return is_enroll;
        }

        public void setIs_enroll(String is_enroll) {
            this.is_enroll = is_enroll;
        }

        public String getNeed_id() {
            return need_id;
        }

        public void setNeed_id(String need_id) {
            this.need_id = need_id;
        }
    }
}
