/*
 * Groups three independent parts of one reply under a single DataBean. These are a list of
 * ListBean entries with id, thumbnail, name and current price, a UserBean with nickname and avatar
 * address, and a CountBean with three counters. Nothing in the code links the parts to each other,
 * and each getter returns whatever was stored, which is null for missing objects and lists.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply for the personal service page: the user, the counts and the collected services. */
public class FuWuGeRen {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * May be null or empty; each entry's id is an int, so an absent id reads as 0.
         */
        private List<ListBean> list;
        private UserBean user;
        private CountBean count;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public static class ListBean {
            /**
             * This id is an int, whereas MyCollectService's entries with the same four fields keep
             * id as a String, so moving data between the two needs a conversion.
             */
            private int id;
            private String thumb;
            private String name;
            /**
             * The price stays a String and is never parsed here.
             */
            private String current_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }
        }

        public static class UserBean {
            private String nickname;
            private String avatar_url;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }
        }

        /**
         * All three counters are Strings. To add or compare them a caller must parse each one, and
         * a null or non-numeric value fails that parse.
         */
        public static class CountBean {
            private String goods;
            private String seller;
            private String order;

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public String getSeller() {
                return seller;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }
        }
    }
}
