/*
 * Holds a reply whose one top-level field is a list of DataBean entries. Each entry pairs a String
 * fid with a UserBean, whose avatar_url is itself an AvatarUrlBean object wrapping a url rather
 * than a plain string. Accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing blacklisted users. */
public class BlackListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * fid is a String here, while the banner reply's fid is an int.
         */
        private String fid;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public static class UserBean {
            /**
             * Reaching the picture takes getUser().getAvatar_url().getUrl(); any null link on that
             * path throws NullPointerException.
             */
            private AvatarUrlBean avatar_url;
            private String nickname;
            private String sign;

            /**
             * Returns the wrapper object, not the url string.
             */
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
