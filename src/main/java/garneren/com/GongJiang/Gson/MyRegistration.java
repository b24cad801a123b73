/*
 * Wraps a list of flat records, each holding cover, note, scheduled time, price, status and id,
 * read and written through getter and setter pairs with no checks.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the needs the craftsman signed up for. */
public class MyRegistration {
    /**
     * Stays null until setData is called, so a caller iterating getData must check for null first.
     */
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
        /**
         * price is text rather than a number, while status is an int that defaults to 0 when not
         * set.
         */
        private String price;
        private int status;
        private String id;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
