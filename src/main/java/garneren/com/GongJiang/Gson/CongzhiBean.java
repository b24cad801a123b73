/*
 * Holds a reply whose one top-level field is a list of DataBean amounts. Each amount has an int
 * is_recharge flag, pay_money and total_money as Strings, and a String id; accessors only read or
 * write a field.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the recharge amounts on offer. */
public class CongzhiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * is_recharge is an int rather than a boolean, and reads 0 when unset.
         */
        private int is_recharge;
        /**
         * Both money values are text, so comparing or adding them needs a parse first.
         */
        private String pay_money;
        private String total_money;
        private String id;

        public int getIs_recharge() {
            return is_recharge;
        }

        public void setIs_recharge(int is_recharge) {
            this.is_recharge = is_recharge;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
