/*
 * Holds a list of orders, each with shop, money, status and goods values, as plain fields behind
 * getters and setters with no logic of their own. Nothing is annotated, so a mapper that binds by
 * field name needs each field spelled exactly as its incoming key, snake_case included; a renamed
 * field is silently left at its default. Reference fields stay null and int fields stay 0 when a
 * value is never set.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the user's service orders with their goods. */
public class ServiceOrder {
    /**
     * Null until set, so callers iterating the orders need a null check first; a missing list and
     * an empty one are different cases here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as the raw string received; no date parsing happens in this class.
         */
        private String created_at;
        /**
         * Amounts are strings, so any sum or comparison needs parsing by the caller, and a
         * malformed value only shows up there.
         */
        private String total_amount;
        private String shop_name;
        /**
         * The seven status codes are plain ints with no named constants here; an absent value
         * reads as 0, the same as a real 0.
         */
        private int main_status;
        private int cancel_status;
        private int break_status;
        private int pay_status;
        private int confirm_status;
        private int score_status;
        private int after_status;
        /**
         * order_id is an int while order_sn is a string; they are separate values and neither is
         * derived from the other in this class.
         */
        private int order_id;
        private int shop_id;
        /**
         * Each order carries its own goods list, which stays null when never set.
         */
        private List<GoodsBean> goods;
        private String order_sn;
        private String shop_phone;
        /**
         * Held as received; nothing here checks its format.
         */
        private String yunxin_accid;
        /**
         * Held separately from total_amount; this class does not relate the two values.
         */
        private String pay_money;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getMain_status() {
            return main_status;
        }

        public void setMain_status(int main_status) {
            this.main_status = main_status;
        }

        public int getCancel_status() {
            return cancel_status;
        }

        public void setCancel_status(int cancel_status) {
            this.cancel_status = cancel_status;
        }

        public int getBreak_status() {
            return break_status;
        }

        public void setBreak_status(int break_status) {
            this.break_status = break_status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getConfirm_status() {
            return confirm_status;
        }

        public void setConfirm_status(int confirm_status) {
            this.confirm_status = confirm_status;
        }

        public int getScore_status() {
            return score_status;
        }

        public void setScore_status(int score_status) {
            this.score_status = score_status;
        }

        public int getAfter_status() {
            return after_status;
        }

        public void setAfter_status(int after_status) {
            this.after_status = after_status;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        /**
         * Line item of one order. Here every field, id included, is a string, whereas the goods
         * type in ServiceOrderDetails keeps id as an int, so code moving ids between the two must
         * convert.
         */
        public static class GoodsBean {
            private String thumb;
            private String name;
            private String id;
            /**
             * Price and quantity are both strings; a line total such as price "12.50" times num
             * "2" giving 25.00 has to be computed by the caller after parsing.
             */
            private String current_price;
            private String unit;
            private String num;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
