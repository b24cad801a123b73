/*
 * Holds a reply whose only top-level field is a list of DataBean posts, each with a cover list,
 * counters, statuses and author fields. Accessors only read or write one field, with no checks or
 * shared state. Unlike the video reply's item, id here is an int, and the item also carries uid as
 * a String and a collect_status.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing an author's picture-and-text posts. */
public class AuthorCenterTW {
    private List<DataBean> data;

    /**
     * Returns the stored list itself; it is null until setData runs, and iterating it then throws
     * NullPointerException.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> cover;
        private String title;
        private String update_time;
        /**
         * comment_num and click_num come as Strings while laud_num and the two status fields are
         * ints; an int left unset reads 0, the same as a real zero.
         */
        private String comment_num;
        private String click_num;
        private int laud_status;
        private int laud_num;
        private int collect_status;
        private String author;
        private String avatar_url;
        /**
         * id is an int but uid is a String, so the two identifiers cannot be compared without
         * converting one.
         */
        private int id;
        private String uid;

        public List<String> getCover() {
            return cover;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public int getLaud_status() {
            return laud_status;
        }

        public void setLaud_status(int laud_status) {
            this.laud_status = laud_status;
        }

        public int getLaud_num() {
            return laud_num;
        }

        public void setLaud_num(int laud_num) {
            this.laud_num = laud_num;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(int collect_status) {
            this.collect_status = collect_status;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
