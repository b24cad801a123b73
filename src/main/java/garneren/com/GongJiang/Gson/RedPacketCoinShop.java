/*
 * Models the red packet coin shop reply as a code string and one DataBean that pairs a red_money
 * value with a list of ListBean offers. Each offer keeps money_off, use_money, cost and id as
 * strings, so any arithmetic or comparison needs parsing first. All getters hand back the stored
 * references unchanged.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the red packet coin shop. */
public class RedPacketCoinShop {
    /**
     * Held as a String, unlike the int code of several sibling replies, so compare it with equals
     * rather than ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String red_money;
        private List<ListBean> list;

        public String getRed_money() {
            return red_money;
        }

        public void setRed_money(String red_money) {
            this.red_money = red_money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One offer; its id is kept as text, so equality checks on it must use equals.
         */
        public static class ListBean {
            private String money_off;
            private String use_money;
            private String cost;
            private String id;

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

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
