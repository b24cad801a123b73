/*
 * Holds a refund reply as a code and msg beside one DataBean. The DataBean carries the consignee,
 * mobile, short and complete address, the after-sale text and price, a status name, a list of
 * image addresses and an int order id. Only getters and setters act on the data, returning or
 * replacing each field as stored.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply with the details of an order's refund. */
public class RefundDetails {
    /**
     * code is a String, so success checks compare text rather than numbers.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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

    public static class DataBean {
        private String consignee;
        private String mobile;
        private String address;
        private String complete_address;
        private String aftersale_info;
        /**
         * The refund price is a String and is never parsed here, so a null or non-numeric value
         * only shows up when a caller converts it.
         */
        private String aftersale_price;
        /**
         * The status is held as a name string, unlike the int status in ServiceHistoryBean's
         * records.
         */
        private String status_name;
        private List<String> aftersale_img;
        /**
         * order_id is the only int in this bean and reads as 0 when absent.
         */
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getComplete_address() {
            return complete_address;
        }

        public void setComplete_address(String complete_address) {
            this.complete_address = complete_address;
        }

        public String getAftersale_info() {
            return aftersale_info;
        }

        public void setAftersale_info(String aftersale_info) {
            this.aftersale_info = aftersale_info;
        }

        public String getAftersale_price() {
            return aftersale_price;
        }

        public void setAftersale_price(String aftersale_price) {
            this.aftersale_price = aftersale_price;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public List<String> getAftersale_img() {
            return aftersale_img;
        }

        public void setAftersale_img(List<String> aftersale_img) {
            this.aftersale_img = aftersale_img;
        }
    }
}
