/*
 * Holds one purchase entry: an s_-prefixed group of status codes, a time value, prices, an address
 * note and an order name, plus fields for goods, cover, shop and account. Every accessor simply
 * returns or overwrites its field, so the s_ amounts stay as Strings and the s_ codes stay as ints
 * that read 0 until set.
 */
package garneren.com.GongJiang.order.bean;

public class PurchaseListBean {

    /**
     * The s_ status codes for cancel, pay, break, main and after are independent ints; the class
     * does not keep them consistent with each other.
     */
    private int s_cancel_status;
    private int s_pay_status;
    private int s_break_status;
    private int s_main_status;
    /**
     * s_service_time is an int, so it reads 0 both when unset and when set to 0.
     */
    private int s_service_time;
    private int s_after_status;
    /**
     * s_total_price, s_final_price and s_back_money are Strings held as received, so an amount
     * like "0.00" is not treated as zero by this class.
     */
    private String s_total_price;
    private String s_final_price;
    /**
     * s_addr_note and s_order_name are free text with no null or length checks.
     */
    private String s_addr_note;
    private String s_back_money;
    private String s_order_name;
    //公共
    private String goods_name;
    /**
     * cover, shop_name, yunxin_accid and shop_mobile are Strings that read null until set.
     */
    private String cover;
    private String shop_name;
    private String yunxin_accid;
    private String shop_mobile;


    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public int getS_service_time() {
        return s_service_time;
    }

    public void setS_service_time(int s_service_time) {
        this.s_service_time = s_service_time;
    }

    public int getS_pay_status() {
        return s_pay_status;
    }

    public void setS_pay_status(int s_pay_status) {
        this.s_pay_status = s_pay_status;
    }

    public int getS_cancel_status() {
        return s_cancel_status;
    }

    public void setS_cancel_status(int s_cancel_status) {
        this.s_cancel_status = s_cancel_status;
    }

    public int getS_break_status() {
        return s_break_status;
    }

    public void setS_break_status(int s_break_status) {
        this.s_break_status = s_break_status;
    }

    public int getS_main_status() {
        return s_main_status;
    }

    public void setS_main_status(int s_main_status) {
        this.s_main_status = s_main_status;
    }

    public int getS_after_status() {
        return s_after_status;
    }

    public void setS_after_status(int s_after_status) {
        this.s_after_status = s_after_status;
    }

    public String getS_addr_note() {
        return s_addr_note;
    }

    public void setS_addr_note(String s_addr_note) {
        this.s_addr_note = s_addr_note;
    }

    public String getS_total_price() {
        return s_total_price;
    }

    public void setS_total_price(String s_total_price) {
        this.s_total_price = s_total_price;
    }

    public String getS_final_price() {
        return s_final_price;
    }

    public void setS_final_price(String s_final_price) {
        this.s_final_price = s_final_price;
    }

    public String getS_back_money() {
        return s_back_money;
    }

    public void setS_back_money(String s_back_money) {
        this.s_back_money = s_back_money;
    }

    public String getS_order_name() {
        return s_order_name;
    }

    /**
     * Last setter; like the rest, it stores the argument without trimming or checks.
     */
    public void setS_order_name(String s_order_name) {
        this.s_order_name = s_order_name;
    }
}
