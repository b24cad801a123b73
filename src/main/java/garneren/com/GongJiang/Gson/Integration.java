/*
 * Defines only the nested static DataBean, a record of creation time, symbol and score, with no
 * list or wrapper field in the outer class itself.
 */
package garneren.com.GongJiang.Gson;

/** Holds the record type (DataBean) of one integral record. */
public class Integration {
    public static class DataBean {
        private String create_time;
        /**
         * symbol and score are kept as separate strings; nothing here joins them or checks what
         * symbol holds.
         */
        private String symbol;
        private String score;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
