/*
 * Holds a goods record with price, unit and shop values plus two lists, coupons and related goods.
 * Every class here, nested ones included, implements Serializable so the whole object can go
 * through Java serialization; the list instances assigned must be serializable at runtime too,
 * since the declared type List is not. No serialVersionUID is declared, so the JVM computes one
 * from the class shape and adding or removing a field stops older serialized copies from reading
 * back.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.io.Serializable;
import java.util.List;

/** Service goods details handed to the order page, with similar items and coupons. */
public class ShangPinDetail implements Serializable {
    /**
     * Null until set; every other value is reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String goods_thumb;
        /**
         * Price and door price are strings; any sum of the two has to be parsed by the caller.
         */
        private String goods_price;
        private String goods_door_price;
        private String goods_unit;
        private String goods_name;
        private String shop_name;
        private int shop_id;
        /**
         * Both lists stay null when never set, so callers iterating them need a null check.
         */
        private List<CouponsBean> coupons;
        private List<BrothersBean> brothers;

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_door_price() {
            return goods_door_price;
        }

        public void setGoods_door_price(String goods_door_price) {
            this.goods_door_price = goods_door_price;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public List<BrothersBean> getBrothers() {
            return brothers;
        }

        public void setBrothers(List<BrothersBean> brothers) {
            this.brothers = brothers;
        }

        /**
         * Related goods entry; id is an int and price a string, held as received.
         */
        public static class BrothersBean implements Serializable {
            private String name;
            private String price;
            private String unit;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * use_money is an int while money_off is a string, so comparing the two needs a
         * conversion. YouHuiQuanGson.DataBean extends this class, so field changes here also
         * change that reply type.
         */
        public static class CouponsBean implements Serializable {
            private int use_money;
            private String money_off;
            private String end_time;
            /**
             * An int flag; an absent value reads as 0, and no meaning for its values is defined in
             * this class.
             */
            private int is_receive;

            public int getUse_money() {
                return use_money;
            }

            public void setUse_money(int use_money) {
                this.use_money = use_money;
            }

            public String getMoney_off() {
                return money_off;
            }

            public void setMoney_off(String money_off) {
                this.money_off = money_off;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getIs_receive() {
                return is_receive;
            }

            public void setIs_receive(int is_receive) {
                this.is_receive = is_receive;
            }
        }
    }
}
