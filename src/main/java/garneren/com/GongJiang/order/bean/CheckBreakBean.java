/*
 * Extends CodeBean, adding a data field whose DataBean holds one status int plus a note and an
 * amount, both kept as Strings.
 */
package garneren.com.GongJiang.order.bean;

import garneren.com.GongJiang.Gson.CodeBean;

public class CheckBreakBean extends CodeBean{

    /**
     * Null until setData runs, so getData().getBreak_status() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int getBreak_status() {
            return break_status;
        }

        public void setBreak_status(int break_status) {
            this.break_status = break_status;
        }

        public String getBreak_note() {
            return break_note;
        }

        public void setBreak_note(String break_note) {
            this.break_note = break_note;
        }

        public String getBreak_money() {
            return break_money;
        }

        public void setBreak_money(String break_money) {
            this.break_money = break_money;
        }

        /**
         * Declared after the accessors that use them, which Java allows for fields.
         */
        private int break_status;
        private String break_note;
        private String break_money;
    }
}
