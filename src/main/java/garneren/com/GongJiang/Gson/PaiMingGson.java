/*
 * Wraps a list of person records, each with real name, avatar URL, id, a follow status code, a
 * follow count as text and an int uid, read and written through getter and setter pairs.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the ranking. */
public class PaiMingGson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String realname;
        private String avatar_url;
        /**
         * id and uid are separate fields, a String and an int, and setting one does not change the
         * other.
         */
        private String id;
        /**
         * follow_status is an int defaulting to 0 when unset, while follow_num is a String count.
         * That count must be parsed before it is compared or sorted numerically, because as text
         * "9" sorts after "10".
         */
        private int follow_status;
        private String follow_num;
        private int uid;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
