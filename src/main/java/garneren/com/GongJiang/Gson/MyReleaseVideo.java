/*
 * Wraps a list of video records. Each record carries a view count, a nested file group with cover
 * and main string lists, page and is_follow ints, and author, title, avatar, id and keyword text.
 * The outer class, the record and the file group all implement Serializable, so a whole reply can
 * be written out with Java object serialization as long as the lists it holds are serializable
 * too.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing the member's published videos. */
public class MyReleaseVideo implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Boxed Double, so an unset count stays null, and unboxing it into a double then throws
         * NullPointerException.
         */
        private Double click_num;
        private FilesBean files;
        /**
         * page and is_follow are int and read as 0 when never set, so a 0 cannot tell an absent
         * value from a real zero.
         */
        private int page;
        private int is_follow;
        private String author;
        private String title;
        private String avatar;
        private String id;
        private String keyword;

        public Double getClick_num() {
            return click_num;
        }

        public void setClick_num(Double click_num) {
            this.click_num = click_num;
        }

        public FilesBean getFiles() {
            return files;
        }

        public void setFiles(FilesBean files) {
            this.files = files;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Must stay Serializable: serializing a DataBean also writes its files object, and a
         * non-serializable field value makes that fail with NotSerializableException.
         */
        public static class FilesBean implements Serializable {
            private List<String> cover;
            private String domain;
            /**
             * main is a second string list kept alongside cover, and both getters return the
             * stored list itself.
             */
            private List<String> main;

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

            public List<String> getMain() {
                return main;
            }

            public void setMain(List<String> main) {
                this.main = main;
            }
        }
    }
}
