package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the coupons usable for an order. */
public class YouHuiQuanGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int use_money;
        private int id;

        public int getUse_money() {
            return use_money;
        }

        public void setUse_money(int use_money) {
            this.use_money = use_money;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
