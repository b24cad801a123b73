/*
 * Models a list of signed-up entries; each DataBean holds an avatar wrapped in AvatarUrlBean, an
 * int level, realname, a sex wrapped in SexBean, score, price, order count, note and uid. Every
 * nested type implements Serializable, so the whole tree can pass through Java serialization.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing the craftsmen signed up for a need. */
public class MyNeedDemandSignUp implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Getting the avatar address takes getAvatar_url().getUrl(), and the first call returns
         * null when no avatar object was set.
         */
        private AvatarUrlBean avatar_url;
        private int level;
        private String realname;
        /**
         * sex is an object holding just an int id, not the id itself, so a null SexBean and an id
         * of 0 are two separate cases to check.
         */
        private SexBean sex;
        private String score;
        private String price;
        private String order_num;
        private String note;
        private String uid;

        public AvatarUrlBean getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(AvatarUrlBean avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public SexBean getSex() {
            return sex;
        }

        public void setSex(SexBean sex) {
            this.sex = sex;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Serializable is needed on this nested type too, since serializing a DataBean with a
         * non-null avatar_url would otherwise throw NotSerializableException.
         */
        public static class AvatarUrlBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * SexBean implements Serializable for the same reason; its id defaults to 0.
         */
        public static class SexBean implements Serializable {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
