/*
 * Holds a string code, a message and one data object with title, content, image and link strings,
 * all as plain getters and setters.
 */
package garneren.com.GouMaiFuWu.Gson;

/** Reply with the share content (title, text, image, link) for a share reward. */
public class ShareRewardBean {
    /**
     * A string here, not an int as in the other reply types, so it must be compared with equals,
     * not ==.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String img;
        /**
         * Held as received; the class does not check that it is a well-formed link.
         */
        private String share_url;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
