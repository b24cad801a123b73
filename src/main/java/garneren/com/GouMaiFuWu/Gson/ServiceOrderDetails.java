/*
 * Holds the reply for one order: a result code, a message and a single data object with goods,
 * shop, payment, address, status, coupon, staff and money fields. Unlike ServiceOrder, which holds
 * only a list, this type wraps one order and carries code and msg at the top level. All members
 * are plain getters and setters; reference fields stay null and ints stay 0 until set, and since
 * nothing is annotated, name-based binding needs field names spelled exactly as the incoming keys.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply with the details of one service order. */
public class ServiceOrderDetails {
    /**
     * Null until set; nothing in this class ties a present data object to any particular code
     * value, so callers check both.
     */
    private DataBean data;
    /**
     * An int here, whereas ShareRewardBean keeps its code as a string; comparisons must match the
     * type of the class in hand.
     */
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        /**
         * Goods of this order use the GoodsBean below, whose id is an int, not the string id of
         * ServiceOrder's goods.
         */
        private List<GoodsBean> goods;
        private String shop_name;
        private String order_sn;
        /**
         * Account string for the shop, held as received; each staff entry carries its own account
         * string in yunxin_accid.
         */
        private String shop_yunxin;
        private String shop_phone;
        /**
         * Free text stored as received; no length or content checks are made here.
         */
        private String user_note;
        /**
         * Times are raw strings; no parsing or time zone handling happens in this class.
         */
        private String service_time;
        private String created_at;
        private String pay_time;
        private String pay_name;
        /**
         * Returned by its getter like any other field; this class does not mask or hide it, so
         * callers decide where it appears.
         */
        private String safe_code;
        /**
         * Name, mobile and address are three separate strings with no validation here.
         */
        private String consignee;
        private String mobile;
        private String address;
        /**
         * Same seven status ints as ServiceOrder; an absent key reads as 0, indistinguishable from
         * a real 0.
         */
        private int main_status;
        private int cancel_status;
        private int break_status;
        private int pay_status;
        private int confirm_status;
        private int score_status;
        private int after_status;
        /**
         * Null when never set; callers must check it before reading its amounts.
         */
        private CouponBean coupon;
        /**
         * All money values are strings, and the class does no arithmetic among door_price,
         * break_money, pay_money and total_amount; any relation between them must be computed by
         * the caller after parsing.
         */
        private String door_price;
        private String break_money;
        /**
         * Text stored as received, independent of cancel_status.
         */
        private String cancel_note;
        private String pay_money;
        private String total_amount;
        /**
         * May be null or empty; each entry holds a name, a mobile and an account string.
         */
        private List<StaffBean> staffs;
        /**
         * Numeric order id, separate from the string order_sn.
         */
        private int order_id;
        /**
         * An int, as in ServiceOrder and ShangPinDetail, so it passes between those types without
         * conversion.
         */
        private int shop_id;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getShop_yunxin() {
            return shop_yunxin;
        }

        public void setShop_yunxin(String shop_yunxin) {
            this.shop_yunxin = shop_yunxin;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getUser_note() {
            return user_note;
        }

        public void setUser_note(String user_note) {
            this.user_note = user_note;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getSafe_code() {
            return safe_code;
        }

        public void setSafe_code(String safe_code) {
            this.safe_code = safe_code;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public String getDoor_price() {
            return door_price;
        }

        public void setDoor_price(String door_price) {
            this.door_price = door_price;
        }

        public String getBreak_money() {
            return break_money;
        }

        public void setBreak_money(String break_money) {
            this.break_money = break_money;
        }

        public String getCancel_note() {
            return cancel_note;
        }

        public void setCancel_note(String cancel_note) {
            this.cancel_note = cancel_note;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public List<StaffBean> getStaffs() {
            return staffs;
        }

        public void setStaffs(List<StaffBean> staffs) {
            this.staffs = staffs;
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

        /**
         * Staff contact entry; all three fields are strings and none is checked for format.
         */
        public static class StaffBean {
            private String name;
            private String mobile;
            private String yunxin_accid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getYunxin_accid() {
                return yunxin_accid;
            }

            public void setYunxin_accid(String yunxin_accid) {
                this.yunxin_accid = yunxin_accid;
            }
        }

        /**
         * Line item of the order; id is an int, so an absent id reads as 0. Price and num are
         * strings, so a line total such as "30.00" times "3" giving 90.00 needs parsing by the
         * caller.
         */
        public static class GoodsBean {
            private String thumb;
            private String name;
            private String current_price;
            private String unit;
            private String num;
            private int id;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Both values are strings here, while ShangPinDetail's coupon type keeps use_money as an
         * int, so the same value needs different handling in each.
         */
        public static class CouponBean {
            /**
             * The two values are stored independently; this class relates neither of them to the
             * order totals.
             */
            private String money_off;
            private String use_money;

            public String getMoney_off() {
                return money_off;
            }

            public void setMoney_off(String money_off) {
                this.money_off = money_off;
            }

            public String getUse_money() {
                return use_money;
            }

            public void setUse_money(String use_money) {
                this.use_money = use_money;
            }
        }
    }
}
