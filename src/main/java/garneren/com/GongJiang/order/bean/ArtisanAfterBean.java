/*
 * Data holder for one after-sale entry in the craftsman's order list. It holds the order's number,
 * title, price, service time, address note and cover as text, plus a nested AfterBean for the
 * after-sale request. There is no constructor, so every field is null or zero until its setter
 * runs.
 */
package garneren.com.GongJiang.order.bean;

/** One after-sale row of the craftsman's order list. */
public class ArtisanAfterBean {
    private String sn;
    private String title;
    private String total_price;
    private String service_time;
    private String addr_note;
    private String cover;
    /**
     * after is null until it is set, so a reader must check it before reading apply_type or status
     * from it.
     */
    private AfterBean after;
    private String id;
    /**
     * yunxin_accid is an account id kept as its own string next to the order id. Neither id is
     * checked.
     */
    private String yunxin_accid;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getAddr_note() {
        return addr_note;
    }

    public void setAddr_note(String addr_note) {
        this.addr_note = addr_note;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public AfterBean getAfter() {
        return after;
    }

    public void setAfter(AfterBean after) {
        this.after = after;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    /**
     * Holds the after-sale request on the order. apply_type and status are plain int codes that
     * read 0 until set. money is text, so any arithmetic needs parsing first.
     */
    public static class AfterBean {
        private int apply_type;
        private String money;
        private int status;
        private String id;

        public int getApply_type() {
            return apply_type;
        }

        public void setApply_type(int apply_type) {
            this.apply_type = apply_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
