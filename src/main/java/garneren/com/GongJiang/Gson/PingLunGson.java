/*
 * Holds a comment-list reply as plain mutable state: an int status code and a list of DataBean
 * entries, each carrying the commenter's avatar URL, nickname, creation time and note as strings.
 * Getters return the stored references as they are, so a caller that edits the list changes this
 * object.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing comments on a craftsman. */
public class PingLunGson {
    /**
     * Stays 0 until setCode is called, so an unset code reads the same as a code of 0.
     */
    private int code;
    /**
     * Null until setData runs, so iterating getData() before that throws NullPointerException.
     */
    private List<DataBean> data;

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

    public static class DataBean {
        private String avatar_url;
        private String nickname;
        private String create_time;
        private String user_note;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUser_note() {
            return user_note;
        }

        public void setUser_note(String user_note) {
            this.user_note = user_note;
        }
    }
}
