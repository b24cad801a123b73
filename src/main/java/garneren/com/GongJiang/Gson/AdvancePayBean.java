/*
 * Wraps a list of advance-payment records. Each record pairs money, total, platform and time
 * strings and an order_id with a nested need holding a cover and a note. Callers read getData()
 * and then each DataBean's getNeed(). Any level that was never set stays null, so both steps need
 * a null check.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing advance payments, shown by AdvancePaymentActivity. */
public class AdvancePayBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private NeedBean need;
        /**
         * before_money, before_total and before_platform are Strings, so any sum or comparison
         * needs parsing first. A blank or non-numeric value fails at that point, not when it is
         * stored.
         */
        private String before_money;
        private String before_total;
        private String before_platform;
        /**
         * before_time is kept as the raw string, with no parsing or format check.
         */
        private String before_time;
        private String order_id;

        public NeedBean getNeed() {
            return need;
        }

        public void setNeed(NeedBean need) {
            this.need = need;
        }

        public String getBefore_money() {
            return before_money;
        }

        public void setBefore_money(String before_money) {
            this.before_money = before_money;
        }

        public String getBefore_total() {
            return before_total;
        }

        public void setBefore_total(String before_total) {
            this.before_total = before_total;
        }

        public String getBefore_platform() {
            return before_platform;
        }

        public void setBefore_platform(String before_platform) {
            this.before_platform = before_platform;
        }

        public String getBefore_time() {
            return before_time;
        }

        public void setBefore_time(String before_time) {
            this.before_time = before_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * NeedBean is nested inside DataBean, so outside code names it
         * AdvancePayBean.DataBean.NeedBean.
         */
        public static class NeedBean {
            private String cover;
            private String note;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }
    }
}
