/*
 * Models a reply whose data object describes one article: ids and text, counters, three int status
 * flags and a list of file entries that each carry only a key. Gson fills the fields by name.
 * Unknown JSON keys are ignored, absent object fields stay null and absent int fields stay 0.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply with the details of an article. */
public class WenZhangDetailGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        /**
         * The counters mix types: laud_num and comment_num are ints, while click_num is a String
         * and must be parsed before any arithmetic.
         */
        private int laud_num;
        private int comment_num;
        private String author;
        /**
         * The status ints are stored as sent; an absent key reads 0, which can't be told apart
         * from a 0 the server actually sent.
         */
        private int collect_status;
        private int laud_status;
        private String title;
        private String id;
        private String update_time;
        private String click_num;
        /**
         * Null when the key is missing and empty when the JSON array is empty, so callers need to
         * handle both before indexing.
         */
        private List<FilesBean> files;
        private int follow_status;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getLaud_num() {
            return laud_num;
        }

        public void setLaud_num(int laud_num) {
            this.laud_num = laud_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(int collect_status) {
            this.collect_status = collect_status;
        }

        public int getLaud_status() {
            return laud_status;
        }

        public void setLaud_status(int laud_status) {
            this.laud_status = laud_status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        /**
         * Only key is mapped, so any other property inside a file element is discarded during
         * parsing.
         */
        public static class FilesBean {
            private String key;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
