/*
 * Models a reply whose data is a list of videos; each entry has text fields and a nested file
 * object with cover and url strings. Code that plays or previews an entry goes through getFile(),
 * so an entry with no file key yields null there and its cover and url are out of reach.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the craftsman's work videos. */
public class WorkVideo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A single object, not a list: a JSON array under file would fail to parse into this
         * field.
         */
        private FileBean file;
        private String title;
        private String content;
        private String update_time;
        /**
         * A String, so the count is kept as the server's text and needs parsing before it is
         * compared numerically.
         */
        private String play_num;
        private String id;

        public FileBean getFile() {
            return file;
        }

        public void setFile(FileBean file) {
            this.file = file;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPlay_num() {
            return play_num;
        }

        public void setPlay_num(String play_num) {
            this.play_num = play_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class FileBean {
            private String cover;
            private String url;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
