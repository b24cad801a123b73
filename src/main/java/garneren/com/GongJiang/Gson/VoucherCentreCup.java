/*
 * Holds the voucher centre reply as a list of DataBean coupons with no status code. Each coupon
 * keeps its id, shop_id, shop_name, money_off, use_money and validity start and end as strings. It
 * also has two int fields, usable_range and user_status, which read 0 until set.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the coupons of the voucher centre. */
public class VoucherCentreCup {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that nothing here interprets; a coupon built without it reads 0, the same as one
         * set to 0.
         */
        private int usable_range;
        /**
         * use_money and money_off are both strings here, so checking a threshold, e.g. use_money
         * "100" against an order total, means parsing first.
         */
        private String use_money;
        private String shop_name;
        private String money_off;
        /**
         * The validity window is two strings with no parsing or ordering check, so nothing stops
         * use_end_time from being earlier than use_start_time.
         */
        private String use_start_time;
        private String use_end_time;
        private int user_status;
        private String shop_id;
        private String id;

        public int getUsable_range() {
            return usable_range;
        }

        public void setUsable_range(int usable_range) {
            this.usable_range = usable_range;
        }

        public String getUse_money() {
            return use_money;
        }

        public void setUse_money(String use_money) {
            this.use_money = use_money;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMoney_off() {
            return money_off;
        }

        public void setMoney_off(String money_off) {
            this.money_off = money_off;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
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
    }
}
