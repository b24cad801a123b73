/*
 * Holds a list of followed entries, each with a role string and three nested beans. The seller
 * bean has shop name, score, note, logo and id; the user bean has avatar, nickname, sign and id;
 * the artisan bean has real name, score, cname, avatar, int level and id. Nothing here links role
 * to which nested bean is filled, so a caller should null-check seller, user and artisan before
 * reading from each. All accessors store and return references without copying.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the craftsmen the member follows. */
public class FocusCraftsman {
    /**
     * Null when unset and returned by reference, so iterating getData needs a null check and
     * changes to the returned list affect this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String role;
        private SellerBean seller;
        private UserBean user;
        /**
         * Each nested bean carries its own id string; they are independent and nothing here keeps
         * them in step.
         */
        private ArtisanBean artisan;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public void setSeller(SellerBean seller) {
            this.seller = seller;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public ArtisanBean getArtisan() {
            return artisan;
        }

        public void setArtisan(ArtisanBean artisan) {
            this.artisan = artisan;
        }

        /**
         * Shop data as five strings; shop_score stays text, so ordering shops by score needs
         * parsing by the caller.
         */
        public static class SellerBean {
            private String logo;
            private String shop_name;
            private String shop_score;
            private String note;
            private String id;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_score() {
                return shop_score;
            }

            public void setShop_score(String shop_score) {
                this.shop_score = shop_score;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Unlike the UserBean in CraftsmanCertificationInfo, this one also carries nickname, sign
         * and id; the two are separate types and cannot be assigned to each other.
         */
        public static class UserBean {
            private AvatarUrlBean avatar_url;
            private String nickname;
            private String sign;
            private String id;

            public AvatarUrlBean getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(AvatarUrlBean avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * This AvatarUrlBean and the one nested in ArtisanBean share the single url field but
             * are different classes, so an avatar object cannot move between them; only its url
             * string can be copied.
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
        }

        public static class ArtisanBean {
            private String realname;
            /**
             * Score stays a string while level is an int; any numeric use of score needs parsing.
             */
            private String score;
            private String cname;
            private AvatarUrlBean avatar_url;
            /**
             * Primitive int, so an artisan with no level set reads 0, the same as an explicit
             * level of 0.
             */
            private int level;
            private String id;

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Separate from the user's AvatarUrlBean above even though both hold one url string.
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
        }
    }
}
