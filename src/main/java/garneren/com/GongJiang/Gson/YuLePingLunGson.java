/*
 * Models a reply whose comment list sits one level deeper than in the article comment reply: data
 * is an object and its comments key holds the entries, so callers go through
 * getData().getComments().
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the comments on an entertainment post. */
public class YuLePingLunGson {
    /**
     * code is a String here while the sibling replies use an int, so comparisons must be against
     * text, and an absent key reads null rather than 0.
     */
    private String code;
    private DataBean data;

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

    public static class DataBean {
        /**
         * Null when data has no comments key; each element keeps only the name, text, time and
         * avatar.
         */
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public static class CommentsBean {
            private String nickname;
            private String content;
            private String create_time;
            private String avatar_url;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }
        }
    }
}
