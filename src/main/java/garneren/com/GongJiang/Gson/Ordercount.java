/*
 * Models a response made of an int code, a msg string and a DataBean of eight integer order
 * counts, each with a plain getter and setter.
 */
package garneren.com.GongJiang.Gson;

public class Ordercount {

    private int code;
    private String msg;
    /**
     * Stays null if the response has no data object, so check it before calling getData() and then
     * a getter.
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
     * Every counter is a primitive int, so a count missing from the input reads as 0 rather than
     * null.
     */
    public static class DataBean {

        /**
         * When read with Gson's default naming, each field is filled from the JSON key with the
         * same spelling, underscores included, so renaming a field stops it being filled.
         */
        private int wait_pay;
        private int wait_service;
        private int in_progress;
        private int wait_appraise;
        private int after;
        private int prepare;
        private int start;
        private int complete;

        public int getPrepare() {
            return prepare;
        }

        public void setPrepare(int prepare) {
            this.prepare = prepare;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getAfter() {
            return after;
        }

        public void setAfter(int after) {
            this.after = after;
        }

        public int getWait_pay() {
            return wait_pay;
        }

        public void setWait_pay(int wait_pay) {
            this.wait_pay = wait_pay;
        }

        public int getWait_service() {
            return wait_service;
        }

        public void setWait_service(int wait_service) {
            this.wait_service = wait_service;
        }

        public int getIn_progress() {
            return in_progress;
        }

        public void setIn_progress(int in_progress) {
            this.in_progress = in_progress;
        }

        public int getWait_appraise() {
            return wait_appraise;
        }

        public void setWait_appraise(int wait_appraise) {
            this.wait_appraise = wait_appraise;
        }
    }
}
