/*
 * Holds a reply as nested plain objects. The top level carries an int code, a text msg and a list
 * of DataBean items. Each item has its own list of FilesBean entries and a list of cover strings.
 * Every method only reads or writes one field, so there is no validation, no shared state and no
 * required call order; whatever fills the object decides every value. Until set, object and list
 * fields are null and int fields are 0.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing an author's videos. */
public class AuthorCenterSP {
    /**
     * code is an int while msg is text; a reply that never sets code leaves 0 here, which cannot
     * be told apart from a real 0.
     */
    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object; it
     * is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String avatar_url;
        private String author;
        private String comment_num;
        /**
         * laud_num and laud_status are ints, but comment_num above is a String, so the counts must
         * be read differently; an unset int reads as 0.
         */
        private int laud_num;
        private String title;
        private String create_time;
        /**
         * Each FilesBean holds only a key string, while cover is a separate list of plain strings.
         */
        private List<FilesBean> files;
        private List<String> cover;
        private String id;
        private int laud_status;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public int getLaud_num() {
            return laud_num;
        }

        public void setLaud_num(int laud_num) {
            this.laud_num = laud_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public List<String> getCover() {
            return cover;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLaud_status() {
            return laud_status;
        }

        public void setLaud_status(int laud_status) {
            this.laud_status = laud_status;
        }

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
