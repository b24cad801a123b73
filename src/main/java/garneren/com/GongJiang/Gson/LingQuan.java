/*
 * Models a list of DataBean entries, each with an is_get value, a money_off amount, a shop name
 * and a use_money amount, all as strings.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply to taking a coupon. */
public class LingQuan {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * is_get is text, not a boolean, so a reader compares it against the values it expects
         * rather than testing it directly; it is null when never set.
         */
        private String is_get;
        private String money_off;
        private String shop_name;
        private String use_money;

        public String getIs_get() {
            return is_get;
        }

        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }

        public String getMoney_off() {
            return money_off;
        }

        public void setMoney_off(String money_off) {
            this.money_off = money_off;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getUse_money() {
            return use_money;
        }

        public void setUse_money(String use_money) {
            this.use_money = use_money;
        }
    }
}
