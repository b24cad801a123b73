/*
 * Plain holder for the order details attached to a customer service chat. All nine values are set
 * through one constructor, and each has a getter and setter. Nothing is checked, so nulls pass
 * through unchanged.
 */
package garneren.com.GongJiang.order.bean;

/** Order summary sent with a customer service chat. */
public class AllorderBean {
    /**
     * type is the only int field. Ids, times and the image address are all kept as text exactly as
     * given.
     */
    private int type;
    private String sub_type;
    private String note;
    private String goods_name;
    private String order_no;
    private String order_id;
    private String imgurl;
    private String create_at;
    private String after_id;

    /**
     * The argument order matches the field order. Eight of the nine arguments are Strings, so
     * swapping two of them, such as order_no and order_id, still compiles.
     */
    public AllorderBean(int type, String sub_type, String note, String goods_name, String order_no, String order_id, String imgurl, String create_at, String after_id) {
        this.type = type;
        this.sub_type = sub_type;
        this.note = note;
        this.goods_name = goods_name;
        this.order_no = order_no;
        this.order_id = order_id;
        this.imgurl = imgurl;
        this.create_at = create_at;
        this.after_id = after_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getAfter_id() {
        return after_id;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }
}
