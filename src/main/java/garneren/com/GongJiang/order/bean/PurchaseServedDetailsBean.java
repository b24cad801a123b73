/*
 * Holds the detail reply for one after-sale request on a purchase order. It carries the order's
 * identity, shop contacts and final price, plus the after_ fields for the request's amount,
 * status, denial text, time, reason and images. Unlike in PurchaseDetailsBean, shop_goods here is
 * a single object with goods_name, goods_num and thumb, so the goods of the two replies cannot be
 * read with the same nested type. This class is not Serializable, and its amounts and times stay
 * strings as received.
 */
package garneren.com.GongJiang.order.bean;

import java.util.List;

/** Details of a purchase order's after-sale request. */
public class PurchaseServedDetailsBean {
    /**
     * Both id and after_id are strings; this class does not relate them.
     */
    private String id;
    private String after_id;
    /**
     * back_money and after_money are separate strings; nothing here computes one from the other or
     * from final_price.
     */
    private String back_money;
    private String shop_mobile;
    /**
     * Shop account, mobile and id, the same trio PurchaseDetailsBean carries for contacting the
     * shop.
     */
    private String shop_accid;
    private String shop_id;
    private String sn;
    private String shop_name;
    private String final_price;
    /**
     * A single object, not a list, and null until set.
     */
    private ShopGoodsBean shop_goods;
    /**
     * after_type and after_status are int codes; this class attaches no meaning to their values.
     */
    private int after_type;
    private String after_money;
    private int after_status;
    /**
     * after_deny, after_time and after_reason are plain strings, and after_time is not converted
     * to a date here.
     */
    private String after_deny;
    private String after_time;
    private String after_reason;
    /**
     * Each image entry carries type, value and image strings.
     */
    private List<AfterImagesBean> after_images;
    /**
     * after_count and closed_at are ints, as in PurchaseDetailsBean.
     */
    private int after_count;
    private int closed_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAfter_id() {
        return after_id;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }

    public String getBack_money() {
        return back_money;
    }

    public void setBack_money(String back_money) {
        this.back_money = back_money;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getShop_accid() {
        return shop_accid;
    }

    public void setShop_accid(String shop_accid) {
        this.shop_accid = shop_accid;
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

    public ShopGoodsBean getShop_goods() {
        return shop_goods;
    }

    public void setShop_goods(ShopGoodsBean shop_goods) {
        this.shop_goods = shop_goods;
    }

    public int getAfter_type() {
        return after_type;
    }

    public void setAfter_type(int after_type) {
        this.after_type = after_type;
    }

    public String getAfter_money() {
        return after_money;
    }

    public void setAfter_money(String after_money) {
        this.after_money = after_money;
    }

    public int getAfter_status() {
        return after_status;
    }

    public void setAfter_status(int after_status) {
        this.after_status = after_status;
    }

    public String getAfter_deny() {
        return after_deny;
    }

    public void setAfter_deny(String after_deny) {
        this.after_deny = after_deny;
    }

    public String getAfter_time() {
        return after_time;
    }

    public void setAfter_time(String after_time) {
        this.after_time = after_time;
    }

    public String getAfter_reason() {
        return after_reason;
    }

    public void setAfter_reason(String after_reason) {
        this.after_reason = after_reason;
    }

    public List<AfterImagesBean> getAfter_images() {
        return after_images;
    }

    public void setAfter_images(List<AfterImagesBean> after_images) {
        this.after_images = after_images;
    }

    public int getAfter_count() {
        return after_count;
    }

    public void setAfter_count(int after_count) {
        this.after_count = after_count;
    }

    public int getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(int closed_at) {
        this.closed_at = closed_at;
    }

    /**
     * Shares its simple name with PurchaseDetailsBean.ShopGoodsBean but has different fields, so
     * the import must name the right outer class.
     */
    public static class ShopGoodsBean {
        private String goods_name;
        /**
         * Quantity kept as a string.
         */
        private String goods_num;
        private String thumb;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * One after-sale attachment entry with type, value and image strings, none of them checked
     * here.
     */
    public static class AfterImagesBean {
        private String type;
        private String value;
        private String image;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
