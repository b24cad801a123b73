/*
 * Plain data holders for one post: the outer class has no state of its own and only wraps a nested
 * record of strings plus a nested file group. Each field is filled and read only through its
 * matching getter and setter pair. Nothing is validated or converted on the way in, so values come
 * back exactly as they were set, and an unset field reads as null.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Holds the record type (DataBean) of one post of the member. */
public class MyPosting {
    /**
     * Static nested, so it can be created without an outer MyPosting instance; files stays null
     * until setFiles is called.
     */
    public static class DataBean {
        private FilesBean files;
        private String title;
        private String update_time;
        /**
         * The four counters click_num, comment_num, laud_num and collect_num are all kept as
         * String. A reader must parse them before doing arithmetic, and must handle null or
         * non-numeric text there.
         */
        private String click_num;
        private String comment_num;
        private String laud_num;
        private String collect_num;
        private String author;
        private String avatar;

        public FilesBean getFiles() {
            return files;
        }

        public void setFiles(FilesBean files) {
            this.files = files;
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

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getLaud_num() {
            return laud_num;
        }

        public void setLaud_num(String laud_num) {
            this.laud_num = laud_num;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public static class FilesBean {
            /**
             * Holds a list of cover strings next to a single domain string. The getter hands back
             * the stored list itself, so changes a caller makes to it show up here.
             */
            private List<String> cover;
            private String domain;

            public List<String> getCover() {
                return cover;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }
        }
    }
}
