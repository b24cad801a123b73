/*
 * Holds a list of craftsman entries. Each entry mixes strings (real name, cname, score, order
 * count, distance, id, uid), int fields for level, earnest money status and follow status, an
 * avatar bean holding a url and a sex bean holding an int id. Accessors only store and return
 * values; nothing here converts or interprets any of them.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing craftsmen. */
public class GJLBGson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when unset, so the image url is reached through getAvatar_url().getUrl() only after
         * a null check.
         */
        private AvatarUrlBean avatar_url;
        private int level;
        private String realname;
        /**
         * Held as a string; any numeric use needs parsing.
         */
        private String order_num;
        /**
         * Int status with no range check; an entry whose status was never set reads 0, the same as
         * an explicit 0.
         */
        private int earnest_money_status;
        private String cname;
        private String score;
        /**
         * Same rule as earnest_money_status: no range check, and an unset value reads 0.
         */
        private int follow_status;
        /**
         * Distance is text, so sorting entries by distance needs the caller to parse it and handle
         * empty or non-numeric values.
         */
        private String distance;
        private String id;
        /**
         * id and uid are two separate strings; nothing here keeps them equal or related.
         */
        private String uid;
        private SexBean sex;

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

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public int getEarnest_money_status() {
            return earnest_money_status;
        }

        public void setEarnest_money_status(int earnest_money_status) {
            this.earnest_money_status = earnest_money_status;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public SexBean getSex() {
            return sex;
        }

        public void setSex(SexBean sex) {
            this.sex = sex;
        }

        public static class AvatarUrlBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Only an int id, unlike GetInfo's SexBean, which also carries a name; an unset id reads
         * 0.
         */
        public static class SexBean {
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
