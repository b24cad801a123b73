/*
 * Gson target with a code string and data. data holds the shop's profile strings (yunxin_accid,
 * score, good_rate, service_time, sum_sales, body_type, shop_name, logo), recent_time as a nested
 * object with only a name, an int is_follow and a list of ListBean services. Each ListBean has
 * thumb, name, description, current_price, unit and sales as strings, plus an int id. Missing keys
 * leave object fields null and int fields 0.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply describing a shop: its profile, follow state and service list. */
public class DianPuGson {
    private DataBean data;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        private String yunxin_accid;
        /**
         * score, good_rate and sum_sales are strings, so numeric use needs parsing.
         */
        private String score;
        private String good_rate;
        private String service_time;
        private String sum_sales;
        private String body_type;
        private String shop_name;
        /**
         * An object rather than a string; its text is read via getRecent_time().getName(). A plain
         * string under this key makes the Gson parse fail.
         */
        private RecentTimeBean recent_time;
        private String logo;
        /**
         * An int, so a missing key leaves 0. Checks on it compare numbers, not text.
         */
        private int is_follow;
        /**
         * Null when the reply has no list key.
         */
        private List<ListBean> list;

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getGood_rate() {
            return good_rate;
        }

        public void setGood_rate(String good_rate) {
            this.good_rate = good_rate;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getSum_sales() {
            return sum_sales;
        }

        public void setSum_sales(String sum_sales) {
            this.sum_sales = sum_sales;
        }

        public String getBody_type() {
            return body_type;
        }

        public void setBody_type(String body_type) {
            this.body_type = body_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public RecentTimeBean getRecent_time() {
            return recent_time;
        }

        public void setRecent_time(RecentTimeBean recent_time) {
            this.recent_time = recent_time;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String thumb;
            private String name;
            private String description;
            /**
             * Price and unit are separate strings; joining them for display is up to the caller.
             */
            private String current_price;
            private String unit;
            private String sales;
            /**
             * An int id, unlike the string fields beside it.
             */
            private int id;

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Holds only name; any other keys in this JSON object are ignored by Gson.
         */
        public static class RecentTimeBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
