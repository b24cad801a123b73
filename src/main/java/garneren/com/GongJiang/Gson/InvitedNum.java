/*
 * Wraps one DataBean with four text values: enroll, invite and follow counts plus a money amount,
 * each passed through its getter and setter unchanged.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the count of invitations. */
public class InvitedNum {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String enroll_num;
        private String invite_num;
        private String follow_num;
        /**
         * money is a string like the counts, so no rounding happens here; a caller that sums
         * amounts should parse it, for example with BigDecimal, whose constructor also throws on
         * null.
         */
        private String money;

        public String getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(String enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(String invite_num) {
            this.invite_num = invite_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
