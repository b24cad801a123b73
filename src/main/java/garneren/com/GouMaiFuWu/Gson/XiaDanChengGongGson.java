/*
 * Holds the order number and the amount of a placed order; outer and inner classes both implement
 * Serializable, so the object goes through Java serialization intact.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.io.Serializable;

/** Reply of a placed service order, passed on to the payment page. */
public class XiaDanChengGongGson implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String order_sn;
        /**
         * A string; callers must parse it before any arithmetic.
         */
        private String pay_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }
    }
}
