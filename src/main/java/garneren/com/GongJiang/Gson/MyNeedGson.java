/*
 * Wraps one DataBean that pairs an ArtisanBean with a list of NeedBean entries. The artisan holds
 * id, realname, cname, invite count, avatar, level and sex, the avatar and sex nested as
 * AvatarUrlBean and SexBean; each need holds note, price, scheduled time, cover, invite_status and
 * id. Readers go through getData, then getArtisan or getNeed, and each step may return null.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing needs to invite a craftsman to. */
public class MyNeedGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * artisan and need are independent fields; setting one never touches the other, so an
         * object can carry needs with no artisan or the reverse.
         */
        private ArtisanBean artisan;
        /**
         * need is returned as the stored list, so changing an entry's invite_status through it
         * changes this object's data too.
         */
        private List<NeedBean> need;

        public ArtisanBean getArtisan() {
            return artisan;
        }

        public void setArtisan(ArtisanBean artisan) {
            this.artisan = artisan;
        }

        public List<NeedBean> getNeed() {
            return need;
        }

        public void setNeed(List<NeedBean> need) {
            this.need = need;
        }

        public static class NeedBean {
            private String note;
            private String price;
            private String scheduled_time;
            private String cover;
            /**
             * invite_status is an int defaulting to 0, so an unset status reads the same as 0;
             * what the numbers mean is kept outside this class.
             */
            private int invite_status;
            private String id;

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getScheduled_time() {
                return scheduled_time;
            }

            public void setScheduled_time(String scheduled_time) {
                this.scheduled_time = scheduled_time;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getInvite_status() {
                return invite_status;
            }

            public void setInvite_status(int invite_status) {
                this.invite_status = invite_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class ArtisanBean {
            /**
             * The artisan id is a String while level and SexBean.id are ints, so comparisons
             * across them need a conversion.
             */
            private String id;
            private String realname;
            private String cname;
            /**
             * invite_num is text like the counts in InvitedNum, so it must be parsed before any
             * arithmetic and may be null.
             */
            private String invite_num;
            private AvatarUrlBean avatar_url;
            private int level;
            /**
             * Reading sex takes getSex().getId(), which throws NullPointerException if no SexBean
             * was set.
             */
            private SexBean sex;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getInvite_num() {
                return invite_num;
            }

            public void setInvite_num(String invite_num) {
                this.invite_num = invite_num;
            }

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

            public SexBean getSex() {
                return sex;
            }

            public void setSex(SexBean sex) {
                this.sex = sex;
            }

            /**
             * This AvatarUrlBean and the SexBean below share names with nested types in
             * MyNeedDemandSignUp but are separate, non-Serializable classes, so objects of one
             * cannot be assigned to the other.
             */
            public static class AvatarUrlBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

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
}
