/*
 * Wraps a list of flat records, each with title, price, scheduled time, enroll status, cover, id
 * and owner uid, set and read through getter and setter pairs with no validation.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the needs shown on the craftsman home page. */
public class NewXuQiuGson {
    /**
     * getData returns null until setData runs. After that it returns the stored list itself, so
     * edits to that list change this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String price;
        private String scheduled_time;
        /**
         * enroll_status and uid are int and read as 0 when never set. price and scheduled_time
         * stay as text and need parsing before use as numbers or times.
         */
        private int enroll_status;
        private String cover;
        private String id;
        private int uid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public int getEnroll_status() {
            return enroll_status;
        }

        public void setEnroll_status(int enroll_status) {
            this.enroll_status = enroll_status;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
