/*
 * Models a list of article entries, each with a title, source, creation time, cover images, ids
 * and a user whose avatar address sits two levels deeper, in DataBean, UserBean and AvatarUrlBean.
 * Reading an avatar means walking getData, then an entry, getUser, getAvatar_url and getUrl, and
 * each step can return null when that part was never set.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the home page articles. */
public class HomeArticle {
    /**
     * getData hands back this same list object and setData stores the caller's list without
     * copying, so changes made through either side show up in both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String source;
        private String create_time;
        /**
         * The cover list may be null or empty, and indexing it then fails, so check it and its
         * size before reading an element.
         */
        private List<String> cover;
        private String id;
        private UserBean user;
        private String uid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<String> getCover() {
            return cover;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public static class UserBean {
            private AvatarUrlBean avatar_url;

            public AvatarUrlBean getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(AvatarUrlBean avatar_url) {
                this.avatar_url = avatar_url;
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
