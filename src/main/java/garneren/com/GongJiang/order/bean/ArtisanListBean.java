/*
 * Holds one order entry for a list view together with a nested AfterBean record. Every field is
 * reached through a plain getter and setter pair that stores and returns the value unchanged, so
 * the class keeps no rules between fields. Prices are Strings, and all status codes and time
 * values are ints that default to 0 until a setter runs.
 */
package garneren.com.GongJiang.order.bean;

public class ArtisanListBean {

    private int id;
    private String sn;
    /**
     * user_id, artisan_id and demand_id are int ids with no range check, so an id that was never
     * set reads 0.
     */
    private int user_id;
    private int artisan_id;
    /**
     * The four int time fields created_at, finish_at, tail_at and closed_at, plus service_time
     * further down, are independent; nothing here enforces an order such as created before closed.
     */
    private int created_at;
    private int finish_at;
    private int tail_at;
    private int closed_at;
    private String yunxin_accid;
    /**
     * total_price and final_price are separate Strings; the class never relates them or computes
     * one from the other.
     */
    private String total_price;
    private String final_price;
    private int demand_id;
    /**
     * pay_status, cancel_status, break_status and main_status are independent int codes, so any
     * combination of values can be stored.
     */
    private int pay_status;
    private int cancel_status;
    private int break_status;
    private int main_status;
    private String cover;
    private String title;
    /**
     * Null until setAfter is called; callers chaining getAfter().getReason() must check for null
     * first or get a NullPointerException.
     */
    private AfterBean after;
    private String addr_note;
    private int service_time;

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getArtisan_id() {
        return artisan_id;
    }

    public void setArtisan_id(int artisan_id) {
        this.artisan_id = artisan_id;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(int finish_at) {
        this.finish_at = finish_at;
    }

    public int getTail_at() {
        return tail_at;
    }

    public void setTail_at(int tail_at) {
        this.tail_at = tail_at;
    }

    public int getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(int closed_at) {
        this.closed_at = closed_at;
    }

    public int getService_time() {
        return service_time;
    }

    public void setService_time(int service_time) {
        this.service_time = service_time;
    }

    public String getAddr_note() {
        return addr_note;
    }

    public void setAddr_note(String addr_note) {
        this.addr_note = addr_note;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public int getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(int demand_id) {
        this.demand_id = demand_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    public int getBreak_status() {
        return break_status;
    }

    public void setBreak_status(int break_status) {
        this.break_status = break_status;
    }

    public int getMain_status() {
        return main_status;
    }

    public void setMain_status(int main_status) {
        this.main_status = main_status;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }



    /**
     * Returns the same AfterBean instance that was stored, so changes made through it are also
     * seen through this bean.
     */
    public AfterBean getAfter() {
        return after;
    }

    public void setAfter(AfterBean after) {
        this.after = after;
    }

    /**
     * Nested record with a creation time, a free-text reason and an int apply_type, again with
     * plain accessors and no checks.
     */
    public static class AfterBean {

        private int created_at;
        private String reason;
        private int apply_type;

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * apply_type defaults to 0 when unset, as does every int field in this file.
         */
        public int getApply_type() {
            return apply_type;
        }

        public void setApply_type(int apply_type) {
            this.apply_type = apply_type;
        }
    }
}
