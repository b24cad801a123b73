/*
 * Models a teaching video list reply as an int code, a msg string and a list of DataBean videos,
 * each holding a cover, title, content and url as strings.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing teaching videos. */
public class VideoTeaching {
    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    /**
     * Each field is a plain String with no parsing or checks, so a null means the value was never
     * set and an empty URL is stored as given.
     */
    public static class DataBean {
        private String cover;
        private String title;
        private String content;
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
