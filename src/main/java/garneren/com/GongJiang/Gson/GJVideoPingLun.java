/*
 * Holds a list of comment entries, each with nickname, content, creation time and avatar url as
 * plain strings, stored and returned by reference.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the comments on a craftsman video. */
public class GJVideoPingLun {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String content;
        private String create_time;
        /**
         * Here the avatar is a bare url string, not a nested bean with a url field as in the other
         * reply classes, so code that reads avatars cannot use one access path for all of them.
         */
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
