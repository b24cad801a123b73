/*
 * Models the order coupon reply as a single DataBean that splits coupons into two lists, usable
 * and unusable, each with its own bean type. UsableBean adds an id and keeps use_money as an int,
 * while UnusableBean has no id, adds a note and keeps use_money as a String, so one shared code
 * path can't handle both lists without converting. Every getter returns the stored reference, and
 * data and both lists stay null until set.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the coupons usable on an order. */
public class SelectCoupons {
    /**
     * There is no code or msg field, so success can't be read from this object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<UsableBean> usable;
        private List<UnusableBean> unusable;

        public List<UsableBean> getUsable() {
            return usable;
        }

        public void setUsable(List<UsableBean> usable) {
            this.usable = usable;
        }

        public List<UnusableBean> getUnusable() {
            return unusable;
        }

        public void setUnusable(List<UnusableBean> unusable) {
            this.unusable = unusable;
        }

        /**
         * A coupon that can be applied; its id is the only field in either bean type that
         * identifies a coupon, since UnusableBean has none.
         */
        public static class UsableBean {
            private String title;
            /**
             * An int, so a missing value reads 0; in UnusableBean the same field is a String and
             * reads null instead.
             */
            private int use_money;
            private String shop_name;
            /**
             * Kept as a String even though use_money here is an int, so comparing the two means
             * parsing money_off first.
             */
            private String money_off;
            private String use_start_time;
            private String use_end_time;
            private String id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getUse_money() {
                return use_money;
            }

            public void setUse_money(int use_money) {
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * A coupon shown as not applicable; note is the field this type adds, and without an id
         * one of these can't be matched by key to a UsableBean.
         */
        public static class UnusableBean {
            private String title;
            private String use_money;
            private String shop_name;
            private String note;
            private String money_off;
            private String use_start_time;
            private String use_end_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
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
        }
    }
}
