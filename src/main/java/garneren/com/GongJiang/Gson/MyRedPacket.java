/*
 * Wraps a list of flat records, each with a creation time, an expiry time and an id, set and read
 * through getter and setter pairs.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the member's red packets. */
public class MyRedPacket {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String create_time;
        /**
         * Unlike create_time, expire_time is an int, so it reads as 0 when never set rather than
         * null.
         */
        private int expire_time;
        private String id;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
