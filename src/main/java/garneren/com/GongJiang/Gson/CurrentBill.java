/*
 * Holds a list of bill records, each a flat bean of five strings for title, creation time, symbol,
 * amount and id, stored and returned by reference with no copying or validation.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the current bill records. */
public class CurrentBill {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String created_at;
        /**
         * Kept as a separate string from money; nothing here combines the two into one value.
         */
        private String symbol;
        /**
         * The amount stays text, so summing or comparing amounts needs parsing elsewhere, and
         * nothing here ensures the text is numeric.
         */
        private String money;
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
