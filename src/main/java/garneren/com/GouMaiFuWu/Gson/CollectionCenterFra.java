/*
 * Gson target holding a code string and a list of DataBean entries, one per voucher. Every field
 * of an entry is a String, including the amounts, the id and is_get. Arithmetic or comparisons on
 * them need parsing by the caller.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the shop vouchers of one voucher centre category. */
public class CollectionCenterFra {
    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    private List<DataBean> data;
    private String code;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        private String use_money;
        private String achieve;
        private String usable_range;
        /**
         * Holds the end time as the already formatted text from the reply.
         */
        private String format_end_time;
        private String shop_name;
        /**
         * A String, so checks on it compare text rather than booleans.
         */
        private String is_get;
        /**
         * A String here, whereas the id in CollectionCenter's entries is an int.
         */
        private String id;

        public String getUse_money() {
            return use_money;
        }

        public void setUse_money(String use_money) {
            this.use_money = use_money;
        }

        public String getAchieve() {
            return achieve;
        }

        public void setAchieve(String achieve) {
            this.achieve = achieve;
        }

        public String getUsable_range() {
            return usable_range;
        }

        public void setUsable_range(String usable_range) {
            this.usable_range = usable_range;
        }

        public String getFormat_end_time() {
            return format_end_time;
        }

        public void setFormat_end_time(String format_end_time) {
            this.format_end_time = format_end_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getIs_get() {
            return is_get;
        }

        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
