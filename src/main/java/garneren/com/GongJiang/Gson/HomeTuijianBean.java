/*
 * Models a list of recommended goods, each DataBean holding a thumbnail address, name, current
 * price with its unit, and the shop's name and id next to the goods id. The outer type only wraps
 * the list; each entry is a flat set of text fields with plain getters and setters.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the goods recommended on the home page. */
public class HomeTuijianBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String good_thumb;
        private String good_name;
        /**
         * Price and unit are separate strings, so showing a price per unit means joining the two;
         * neither is parsed or checked here.
         */
        private String current_price;
        private String unit;
        private String shop_name;
        /**
         * Both ids are text, so comparing them takes equals, not ==.
         */
        private String shop_id;
        private String good_id;

        public String getGood_thumb() {
            return good_thumb;
        }

        public void setGood_thumb(String good_thumb) {
            this.good_thumb = good_thumb;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }
    }
}
