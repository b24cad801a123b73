/*
 * Holds one detailed order record inside a data wrapper. The record keeps username and mobile,
 * address and its detail line, and need title, note and cover. It also keeps three money amounts,
 * pay, scheduled and creation times, three int status codes, user id and nickname, order id and
 * number, a location and a yunxin_accid string. Unlike OrderAll, neither class here implements
 * Serializable, so passing this record to Java object serialization throws
 * NotSerializableException.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the details of a craftsman's order. */
public class OrderDetails {
    /**
     * data is null until setData runs, so callers check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String yunxin_accid;
        /**
         * lon and lat are strings that must be parsed before use as coordinates.
         */
        private String lon;
        private String lat;
        /**
         * username and user_nickname are two separate fields, and setting one leaves the other
         * untouched.
         */
        private String username;
        private String mobile;
        private String address;
        /**
         * address_detail is kept apart from address, so any display that needs the full address
         * joins the two itself.
         */
        private String address_detail;
        private String need_title;
        private String need_note;
        /**
         * money, coupon_money and pay_money are all strings, and nothing here ties them together.
         * A reader deriving one from the others must parse each to a decimal type and check them
         * itself; for example, text 100.00 and 20.00 parse to 100.00 and 20.00, and no code here
         * checks pay_money against them.
         */
        private String money;
        private String coupon_money;
        private String pay_money;
        /**
         * pay_time, scheduled_time and create_time are held as text in whatever form they were
         * set, and nothing here parses or orders them.
         */
        private String pay_time;
        private String scheduled_time;
        private String create_time;
        private String need_cover;
        /**
         * status, comment_status and after_status have the same names and int type as in
         * OrderAll's records, and each defaults to 0 when not set.
         */
        private int status;
        private int comment_status;
        private int after_status;
        /**
         * uid is a String here, as in OrderAll, while id and order_no further down are separate
         * strings for the record id and the order number.
         */
        private String uid;
        private String user_nickname;
        private String id;
        private String order_no;

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getNeed_title() {
            return need_title;
        }

        public void setNeed_title(String need_title) {
            this.need_title = need_title;
        }

        public String getNeed_note() {
            return need_note;
        }

        public void setNeed_note(String need_note) {
            this.need_note = need_note;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNeed_cover() {
            return need_cover;
        }

        public void setNeed_cover(String need_cover) {
            this.need_cover = need_cover;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public int getAfter_status() {
            return after_status;
        }

        public void setAfter_status(int after_status) {
            this.after_status = after_status;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
