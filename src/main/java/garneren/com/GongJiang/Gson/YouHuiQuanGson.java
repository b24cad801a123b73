/*
 * Models a list of coupon entries, each naming a shop and a category and holding two money
 * amounts, an end time and an int type. Amounts and times stay as the server's text; nothing here
 * parses or compares them.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the member's coupons. */
public class YouHuiQuanGson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String shop_name;
        private String cat_name;
        /**
         * money_off and use_money are Strings, so arithmetic on them needs parsing first, and text
         * that isn't a number would fail at that step.
         */
        private String money_off;
        private String use_end_time;
        private String use_money;
        /**
         * An int whose values aren't defined in this class; an absent key reads 0.
         */
        private int type;
        private String shop_id;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getMoney_off() {
            return money_off;
        }

        public void setMoney_off(String money_off) {
            this.money_off = money_off;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public String getUse_money() {
            return use_money;
        }

        public void setUse_money(String use_money) {
            this.use_money = use_money;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }
    }
}
