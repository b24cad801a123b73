/*
 * Models a response made of an int code, a msg string and a DataBean of account values, with plain
 * getters and setters throughout.
 */
package garneren.com.GongJiang.Gson;

public class Wallet {
    private int code;
    private String msg;
    /**
     * Null when the response carries no data object, so check it before reading any account value.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names keep the input keys' underscores; when read with Gson's default naming, renaming
     * a field stops it being filled.
     */
    public static class DataBean{
        /**
         * Amounts are kept as Strings exactly as received, so "12.50" keeps its trailing zero, and
         * they need parsing before any arithmetic.
         */
        private String balance;
        private String red_money;
        private String wx_small_openid;
        private String wx_shanghu_openid;
        private String z_userid;
        /**
         * withdraw_tax is the only numeric field; as a primitive int it reads 0 when absent,
         * rather than null like the String fields.
         */
        private int withdraw_tax;
        private String withdraw_money;
        private String coupon_num;
        private String pay_password;

        public int getWithdraw_tax() {
            return withdraw_tax;
        }

        public void setWithdraw_tax(int withdraw_tax) {
            this.withdraw_tax = withdraw_tax;
        }

        public String getWithdraw_money() {
            return withdraw_money;
        }

        public void setWithdraw_money(String withdraw_money) {
            this.withdraw_money = withdraw_money;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRed_money() {
            return red_money;
        }

        public void setRed_money(String red_money) {
            this.red_money = red_money;
        }

        public String getWx_small_openid() {
            return wx_small_openid;
        }

        public void setWx_small_openid(String wx_small_openid) {
            this.wx_small_openid = wx_small_openid;
        }

        public String getWx_shanghu_openid() {
            return wx_shanghu_openid;
        }

        public void setWx_shanghu_openid(String wx_shanghu_openid) {
            this.wx_shanghu_openid = wx_shanghu_openid;
        }

        public String getZ_userid() {
            return z_userid;
        }

        public void setZ_userid(String z_userid) {
            this.z_userid = z_userid;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getPay_password() {
            return pay_password;
        }

        public void setPay_password(String pay_password) {
            this.pay_password = pay_password;
        }
    }
}
