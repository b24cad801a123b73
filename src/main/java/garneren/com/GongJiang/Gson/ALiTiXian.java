/*
 * Plain holder for the reply, whose data carries a bill id and a num, both as strings. Nothing
 * here checks or converts them.
 */
package garneren.com.GongJiang.Gson;

/** Reply to an Alipay withdrawal or deposit refund request. */
public class ALiTiXian {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bill_id;
        private String num;

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
