/*
 * Models a coupon-selection response: on top of what CodeBean carries, data groups the coupons
 * into a usable list, an unusable list and one preselected coupon. fastjson fills these objects
 * from JSON through the setters. The nested DataBean holds the three groups. CouponBean describes
 * a single coupon: its id, the discount amount, the spend threshold, a name, a description, a
 * start and end of use, and a use flag.
 */
package garneren.com.GongJiang.preorder.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import garneren.com.GongJiang.Gson.CodeBean;

public class CouponSelectBean extends CodeBean{

    /**
     * Stays null when the JSON has no data key, so readers must check before calling getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the three groups is filled on its own, so any of them can be null when its key is
     * absent.
     */
    public static class DataBean {
        private List<CouponBean> available;
        /**
         * The JSON key is "default", which is a Java keyword and cannot be a field name, so the
         * annotation maps it onto the field defaults.
         */
        @JSONField(name ="default")
        private CouponBean defaults;
        /**
         * The field name matches its JSON key as written, underscore included, so no mapping
         * annotation is needed.
         */
        private List<CouponBean> no_available;

        public List<CouponBean> getNo_available() {
            return no_available;
        }

        public void setNo_available(List<CouponBean> no_available) {
            this.no_available = no_available;
        }

        public List<CouponBean> getAvailable() {
            return available;
        }

        public void setAvailable(List<CouponBean> available) {
            this.available = available;
        }

        public CouponBean getDefaults() {
            return defaults;
        }

        public void setDefaults(CouponBean defaults) {
            this.defaults = defaults;
        }
    }

    /**
     * Serializable lets a coupon travel through Java serialization, for example inside a Bundle
     * extra.
     */
    public static class CouponBean implements Serializable{

        private int id;
        private int money_off;
        private int use_money;
        private String name;
        private String des;
        private int use_start_time;
        private int use_end_time;
        /**
         * Kept as a raw int; this class gives no meaning to its values.
         */
        private int is_use;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMoney_off() {
            return money_off;
        }

        public void setMoney_off(int money_off) {
            this.money_off = money_off;
        }

        public int getUse_money() {
            return use_money;
        }

        public void setUse_money(int use_money) {
            this.use_money = use_money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getUse_start_time() {
            return use_start_time;
        }

        public void setUse_start_time(int use_start_time) {
            this.use_start_time = use_start_time;
        }

        public int getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(int use_end_time) {
            this.use_end_time = use_end_time;
        }

        public int getIs_use() {
            return is_use;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        @Override
        public String toString() {
            // Prints every field, with the text fields in single quotes, for logging only; no
            // equality or hashing is defined.
            return "CouponBean{" +
                    "id=" + id +
                    ", money_off=" + money_off +
                    ", use_money=" + use_money +
                    ", name='" + name + '\'' +
                    ", des='" + des + '\'' +
                    ", use_start_time=" + use_start_time +
                    ", use_end_time=" + use_end_time +
                    ", is_use=" + is_use +
                    '}';
        }
    }
}
