/*
 * Holds one demand entry for a list: title, note and cover strings, an account string, a name, and
 * a group of a_-prefixed fields with one id, a time value, five status codes and four money
 * amounts. All accessors are plain pass-throughs, so money stays as the String received and the
 * int codes read 0 if never set.
 */
package garneren.com.GongJiang.order.bean;

public class NeedsListBean {

    /**
     * title, note, cover, yunxin_accid and realname are Strings with no length or null checks.
     */
    private String title;
    private String note;
    private String cover;
    private String yunxin_accid;
    /**
     * a_demand_id and a_service_time are ints; an unset value reads 0.
     */
    private int a_demand_id;
    private int a_service_time;
    /**
     * The five a_ status codes are stored separately, so a pay status and a cancel status can both
     * be non-zero at once.
     */
    private int a_pay_status;
    private int a_cancel_status;
    private int a_break_status;
    private int a_after_status;
    /**
     * a_total_price, a_final_price, a_back_money and a_refund_money are Strings; compared as text,
     * "9" sorts after "10", so parse them before comparing.
     */
    private String a_total_price;
    private String a_final_price;
    private String a_back_money;
    private int a_main_status;
    private String a_refund_money ;
    private String realname;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getA_demand_id() {
        return a_demand_id;
    }

    public void setA_demand_id(int a_demand_id) {
        this.a_demand_id = a_demand_id;
    }

    public int getA_service_time() {
        return a_service_time;
    }

    public void setA_service_time(int a_service_time) {
        this.a_service_time = a_service_time;
    }

    public int getA_pay_status() {
        return a_pay_status;
    }

    public void setA_pay_status(int a_pay_status) {
        this.a_pay_status = a_pay_status;
    }

    public int getA_cancel_status() {
        return a_cancel_status;
    }

    public void setA_cancel_status(int a_cancel_status) {
        this.a_cancel_status = a_cancel_status;
    }

    public int getA_break_status() {
        return a_break_status;
    }

    public void setA_break_status(int a_break_status) {
        this.a_break_status = a_break_status;
    }

    public int getA_main_status() {
        return a_main_status;
    }

    public void setA_main_status(int a_main_status) {
        this.a_main_status = a_main_status;
    }

    public String getA_total_price() {
        return a_total_price;
    }

    public void setA_total_price(String a_total_price) {
        this.a_total_price = a_total_price;
    }

    public String getA_final_price() {
        return a_final_price;
    }

    public void setA_final_price(String a_final_price) {
        this.a_final_price = a_final_price;
    }

    public String getA_back_money() {
        return a_back_money;
    }

    public void setA_back_money(String a_back_money) {
        this.a_back_money = a_back_money;
    }

    public int getA_after_status() {
        return a_after_status;
    }

    public void setA_after_status(int a_after_status) {
        this.a_after_status = a_after_status;
    }

    public String getA_refund_money() {
        return a_refund_money;
    }

    /**
     * Stores null as readily as a value; getA_refund_money then returns null.
     */
    public void setA_refund_money(String a_refund_money) {
        this.a_refund_money = a_refund_money;
    }
}
