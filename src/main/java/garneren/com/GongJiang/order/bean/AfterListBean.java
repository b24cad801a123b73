/*
 * Holds one list entry as plain mutable state: each getter returns its field and each setter
 * stores the argument unchanged, with no validation, copying or derived values. Money amounts are
 * kept as Strings, so any sum or comparison needs the caller to parse them first. The ids, type
 * and status codes and the two time fields are ints that read 0 until set.
 */
package garneren.com.GongJiang.order.bean;

public class AfterListBean {

    /**
     * Numeric record id; server_id further down is a String, so the two ids cannot be compared
     * without converting one of them.
     */
    private int id;
    private String sn;
    private int order_type;
    private String server_name;
    private String server_mobile;
    private String server_accid;
    private String goods_name;
    private String goods_thumb;
    /**
     * final_price, back_money, after_money and refund_money are all Strings held as received; a
     * value such as "12.50" stays text here and is never rounded or checked.
     */
    private String final_price;
    private String back_money;
    /**
     * after_id, after_type and after_status are raw int codes; nothing in this class maps them to
     * meanings, so callers must agree on the values elsewhere.
     */
    private int after_id;
    private int after_type;
    private int after_status;
    private String after_money;
    private String after_reason;
    /**
     * created_at and closed_at are ints, so they range from -2147483648 to 2147483647 and default
     * to 0, which a reader cannot tell apart from an explicit zero.
     */
    private int created_at;
    private int closed_at;
    private String server_id;
    private String refund_money;
    private String order_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getServer_mobile() {
        return server_mobile;
    }

    public void setServer_mobile(String server_mobile) {
        this.server_mobile = server_mobile;
    }

    public String getServer_accid() {
        return server_accid;
    }

    public void setServer_accid(String server_accid) {
        this.server_accid = server_accid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getBack_money() {
        return back_money;
    }

    public void setBack_money(String back_money) {
        this.back_money = back_money;
    }

    public int getAfter_id() {
        return after_id;
    }

    public void setAfter_id(int after_id) {
        this.after_id = after_id;
    }

    public int getAfter_type() {
        return after_type;
    }

    public void setAfter_type(int after_type) {
        this.after_type = after_type;
    }

    public int getAfter_status() {
        return after_status;
    }

    public void setAfter_status(int after_status) {
        this.after_status = after_status;
    }

    public String getAfter_money() {
        return after_money;
    }

    public void setAfter_money(String after_money) {
        this.after_money = after_money;
    }

    public String getAfter_reason() {
        return after_reason;
    }

    public void setAfter_reason(String after_reason) {
        this.after_reason = after_reason;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(int closed_at) {
        this.closed_at = closed_at;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getOrder_name() {
        return order_name;
    }

    /**
     * Like every setter here, this accepts null, and getOrder_name then returns null.
     */
    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }
}
