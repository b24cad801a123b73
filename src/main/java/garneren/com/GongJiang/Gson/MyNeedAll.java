/*
 * Models a list of needs, each DataBean carrying cover, marge_status, enroll count, check note,
 * note, price, scheduled time, id, address and title. Both the outer type and DataBean implement
 * Serializable, so a whole reply can be written and read back with Java serialization.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing the member's needs. */
public class MyNeedAll implements Serializable {
    /**
     * Serializing this object writes the list too, which works only if the list's runtime class
     * and every element are serializable; DataBean is, and so is ArrayList.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String cover;
        /**
         * marge_status is an int that reads 0 when unset, and what each number means is decided
         * outside this class.
         */
        private int marge_status;
        /**
         * enroll_num is a string here but an int in MyNeedDetails, so copying between the two
         * needs a parse one way and String.valueOf the other.
         */
        private String enroll_num;
        private String check_note;
        private String note;
        private String price;
        private String scheduled_time;
        private String id;
        private String address;
        private String title;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getMarge_status() {
            return marge_status;
        }

        public void setMarge_status(int marge_status) {
            this.marge_status = marge_status;
        }

        public String getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(String enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getCheck_note() {
            return check_note;
        }

        public void setCheck_note(String check_note) {
            this.check_note = check_note;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
