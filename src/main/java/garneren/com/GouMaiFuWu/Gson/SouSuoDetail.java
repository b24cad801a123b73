/*
 * Holds a search reply as one data object wrapping the list of found goods; each entry carries an
 * int id and string image, text, price, unit, shop, sales, rating and time values. All members are
 * plain getters and setters with no logic, and unset fields stay null or 0.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the goods found by a service search. */
public class SouSuoDetail {
    /**
     * Null until set; the goods are reached only through data.getGoods_list(), so both levels need
     * a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set and possibly empty when set, so a caller showing an empty state must
         * handle both cases.
         */
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {
            /**
             * Only id is numeric; sales and good_rate are strings, so sorting by them needs
             * parsing by the caller, otherwise a string sort places "9" after "10".
             */
            private int id;
            private String thumb;
            /**
             * Stored as received; no length limit is applied here.
             */
            private String description;
            private String name;
            private String current_price;
            private String unit;
            private String shop_name;
            private String sales;
            private String good_rate;
            /**
             * Held as the raw string received, with no parsing here.
             */
            private String door_time;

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public String getGood_rate() {
                return good_rate;
            }

            public void setGood_rate(String good_rate) {
                this.good_rate = good_rate;
            }

            public String getDoor_time() {
                return door_time;
            }

            public void setDoor_time(String door_time) {
                this.door_time = door_time;
            }
        }

        public static class CatInfoBean {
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
