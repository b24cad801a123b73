/*
 * Models the shopping cart reply as a list of DataBean groups, one per shop. Each group carries
 * the shop name, id and shop_price, an OpeningStatusBean and the list of CartsBean goods in that
 * group. A cart line repeats shop_id, so a line can be tied to its shop without its enclosing
 * DataBean. Counts (goods_number, min_num) and is_show are ints that read 0 until set, while
 * prices and ids are strings that read null. Getters return stored references, so lists edited
 * through them change this object.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the shopping cart by shop. */
public class ShoppingCar {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String shop_name;
        private OpeningStatusBean opening_status;
        private List<CartsBean> carts;
        /**
         * Kept as a String and not recomputed here from the carts, so it changes only when
         * setShop_price is called, whatever the goods_number values become.
         */
        private String shop_price;
        private String shop_id;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public OpeningStatusBean getOpening_status() {
            return opening_status;
        }

        public void setOpening_status(OpeningStatusBean opening_status) {
            this.opening_status = opening_status;
        }

        public List<CartsBean> getCarts() {
            return carts;
        }

        public void setCarts(List<CartsBean> carts) {
            this.carts = carts;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        /**
         * One line of goods; shop_id here duplicates the enclosing DataBean's shop_id rather than
         * being derived from it, so the two can differ if set separately.
         */
        public static class CartsBean {
            private int is_show;
            private String goods_id;
            private String thumb;
            private String goods_name;
            /**
             * A String, so a line total such as price 12.50 times goods_number 2, giving 25.00,
             * needs price parsed first.
             */
            private String price;
            private String unit;
            /**
             * Nothing here keeps goods_number at or above min_num; setGoods_number stores any int,
             * including 0 or negative values.
             */
            private int goods_number;
            private int min_num;
            private String addr_id;
            private String description;
            private String shop_id;

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public int getMin_num() {
                return min_num;
            }

            public void setMin_num(int min_num) {
                this.min_num = min_num;
            }

            public String getAddr_id() {
                return addr_id;
            }

            public void setAddr_id(String addr_id) {
                this.addr_id = addr_id;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }

        /**
         * Wraps only an int id, which reads 0 until setId is called.
         */
        public static class OpeningStatusBean {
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
