/*
 * Models a list of DataBean entries, each a title, content and creation time kept as strings with
 * plain getters and setters.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing messages. */
public class Message {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * created_at is text, so sorting by it sorts by characters, which matches time order only
         * when every value uses the same fixed-width format.
         */
        private String created_at;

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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
