/*
 * Holds a code and a list of coupons, each a ShangPinDetail coupon with an added int id.
 */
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

    /**
     * Inherits use_money, money_off, end_time, is_receive and Serializable from the coupon type,
     * so changes there alter this type too.
     */
    public static class DataBean extends ShangPinDetail.DataBean.CouponsBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
