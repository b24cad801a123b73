/*
 * Plain holder for the withdrawal policy reply, with getters and setters only and no logic.
 */
package garneren.com.GongJiang.Gson;

/** Withdrawal policy reply: the quota and the counts of withdrawals made and allowed. */
public class AccountPolicy {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * All three counts are int, so a field that is never set reads as 0 and no fractional
         * value can be held.
         */
        private int quota;
        private int current_num;
        /**
         * Nothing here compares current_num with max_num, so callers must do any limit check
         * themselves.
         */
        private int max_num;

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public int getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(int current_num) {
            this.current_num = current_num;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }
    }
}
