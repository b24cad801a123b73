/*
 * Wraps the reply to a cancellation check. data carries an int is_break flag and two money amounts
 * as text, break_money and back_money.
 */
package garneren.com.GongJiang.order.bean;

/** Reply telling whether cancelling an order breaks the agreement. */
public class CancelCheckBreakBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * is_break is an int rather than a boolean. It defaults to 0 when never set, so a missing
         * field reads the same as a 0 value.
         */
        private int is_break;
        /**
         * Both amounts stay strings, so parse them before comparing or adding.
         */
        private String break_money;
        private String back_money;

        public int getIs_break() {
            return is_break;
        }

        public void setIs_break(int is_break) {
            this.is_break = is_break;
        }

        public String getBreak_money() {
            return break_money;
        }

        public void setBreak_money(String break_money) {
            this.break_money = break_money;
        }

        public String getBack_money() {
            return back_money;
        }

        public void setBack_money(String back_money) {
            this.back_money = back_money;
        }
    }
}
