/*
 * Describes one goods entry of a category list through the nested DataBean. The outer class
 * declares no fields of its own.
 */
package garneren.com.GongJiang.classfity.bean;

/** Reply listing the goods of a category. */
public class CategoryListBean {
    public static class DataBean {
        private String name;
        private String thumb;
        /**
         * door_time is kept as the String received and is not parsed into a time here.
         */
        private String door_time;
        private String description;
        /**
         * current_price, distance, goods_rate and sales are all Strings, so any arithmetic or
         * numeric sort needs parsing first. As text, "10" sorts before "9".
         */
        private String current_price;
        private String unit;
        private String shop_name;
        private String distance;
        private String goods_rate;
        private String sales;
        /**
         * price_type is the only int field. Its codes are not defined in this class.
         */
        private int price_type;
        /**
         * shop_id ties the entry to a shop, and id identifies the entry itself. Both are Strings.
         */
        private String shop_id;
        private String id;
        /**
         * is_fast is a boolean here, while TimelyDeliveryBean holds the same key as an int. The
         * two DataBeans cannot be copied into each other field for field without converting it.
         */
        private boolean is_fast;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getDoor_time() {
            return door_time;
        }

        public void setDoor_time(String door_time) {
            this.door_time = door_time;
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

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getGoods_rate() {
            return goods_rate;
        }

        public void setGoods_rate(String goods_rate) {
            this.goods_rate = goods_rate;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public int getPrice_type() {
            return price_type;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * A boolean getter, so its name is the is-prefix added to the field name.
         */
        public boolean isIs_fast() {
            return is_fast;
        }

        public void setIs_fast(boolean is_fast) {
            this.is_fast = is_fast;
        }
    }
}
