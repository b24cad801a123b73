/*
 * Holds the detail reply for one purchased service order, which PurchaseOrderDetails parses and
 * spreads over its views. Text fields such as shop, sn, prices, times, address and note stay
 * strings as received. The status flags are ints that PurchaseOrderDetails tests and passes to
 * OrderLogic.Purchaselogic to choose the bottom buttons. Goods arrive as a list, of which the
 * detail screen shows only the first. The class and its nested types implement Serializable so
 * they can be stored or passed in serialized form.
 */
package garneren.com.GongJiang.order.bean;

import java.io.Serializable;
import java.util.List;

/** Details of a purchase order with its goods, invoice and added services. */
public class PurchaseDetailsBean implements Serializable {
    /**
     * Passed to setCode on the detail screen as received.
     */
    private String safe_code;
    /**
     * Passed to setYx_id, along with shop_mobile to setPhone and shop_id to setShop_id, so the
     * detail screen holds the shop's contact data.
     */
    private String shop_accid;
    private String shop_mobile;
    private String shop_id;
    private String sn;
    private String shop_name;
    /**
     * A string shown behind a "¥" sign and placed twice in the argument array the detail screen
     * builds, so its format reaches the user exactly as received.
     */
    private String final_price;
    /**
     * Timestamps as strings; the screen converts created_at and service_time with
     * utils.transForDate2, and service_time fills two views.
     */
    private String created_at;
    private String service_time;
    private String nickname;
    private String address;
    /**
     * A null or empty note is shown as a placeholder text on the detail screen.
     */
    private String note;
    /**
     * Only the first element is read by the detail screen; a null or empty list leaves the goods
     * name, price and cover untouched.
     */
    private List<ShopGoodsBean> shop_goods;
    /**
     * A count above zero makes the screen show the after-sale history row and its arrow; the
     * number is also shown as "（n条）", so 3 gives "（3条）".
     */
    private int after_count;
    private String id;
    /**
     * An int flag: the screen shows the share row only when it is not 1, cancel_status is 0 and
     * pay_status is 1.
     */
    private int closed_at;
    private int cancel_status;
    private int pay_status;
    /**
     * The screen passes closed_at, cancel_status, pay_status, status, refund_flag, comment_status
     * and reserved, in that order, to OrderLogic.Purchaselogic, where their values pick the
     * buttons.
     */
    private int status;
    private int refund_flag;
    private int comment_status;
    private int reserved;

    public String getSafe_code() {
        return safe_code;
    }

    public void setSafe_code(String safe_code) {
        this.safe_code = safe_code;
    }

    public String getShop_accid() {
        return shop_accid;
    }

    public void setShop_accid(String shop_accid) {
        this.shop_accid = shop_accid;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<ShopGoodsBean> getShop_goods() {
        return shop_goods;
    }

    public void setShop_goods(List<ShopGoodsBean> shop_goods) {
        this.shop_goods = shop_goods;
    }

    public int getAfter_count() {
        return after_count;
    }

    public void setAfter_count(int after_count) {
        this.after_count = after_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(int closed_at) {
        this.closed_at = closed_at;
    }

    public int getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    /**
     * Invoice data kept as strings, the type and taxpayer number included, so no value is checked
     * or converted here.
     */
    public static class InvoiceBean implements Serializable {
        private String type;
        private String title;
        private String mobile;
        private String user_name;
        private String taxpayer_no;
        private String unit_name;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTaxpayer_no() {
            return taxpayer_no;
        }

        public void setTaxpayer_no(String taxpayer_no) {
            this.taxpayer_no = taxpayer_no;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds a total price and a list of AddedBean items, each with an added string and its own
     * total_price; all prices are strings, so any sum must be worked out by the caller after
     * parsing.
     */
    public static class AddedServiceBean implements Serializable {
        private String total_price;
        private List<AddedBean> added;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<AddedBean> getAdded() {
            return added;
        }

        public void setAdded(List<AddedBean> added) {
            this.added = added;
        }

        /**
         * Serializable like its parent, so a whole AddedServiceBean with its list can be
         * serialized.
         */
        public static class AddedBean implements Serializable {
            private String added;
            private String total_price;

            public String getAdded() {
                return added;
            }

            public void setAdded(String added) {
                this.added = added;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }
        }
    }

    /**
     * One ordered item; price, unit and quantity are strings, and the screen joins current_price
     * and unit with no space, so 88 and a unit U give "¥ 88U".
     */
    public static class ShopGoodsBean implements Serializable {
        /**
         * Image address that the screen loads with Glide into the cover view.
         */
        private String thumb;
        private String name;
        private String current_price;
        private String unit;
        private String num;
        private String id;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
