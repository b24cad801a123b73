/*
 * Models a reply with an int code and a flat list of entries, each carrying the author's name,
 * avatar, text and time plus pid, reply_nickname and id. The list is flat, and nothing here links
 * one entry to another.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the answers and comments of a news or question post. */
public class ZiXunDetailGson {
    /**
     * An absent code reads 0, the same as a real 0.
     */
    private int code;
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
        private String nickname;
        private String create_time;
        /**
         * pid and id are ints while uid is a String; missing int keys read 0.
         */
        private int pid;
        /**
         * Null when the key is absent, so display code must handle entries without it.
         */
        private String reply_nickname;
        private String content;
        private String avatar_url;
        private String uid;
        private int id;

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

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public void setReply_nickname(String reply_nickname) {
            this.reply_nickname = reply_nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
