/*
 * Wraps a list of order records with a String reply code and a message. Each record holds the
 * need's cover, title and note, the order number and id, payment amount and scheduled time as
 * text, and three int status codes. It also holds user and artisan ids and nicknames, a
 * yunxin_accid string and a location as text. The outer class and its records implement
 * Serializable, so a list of orders can go through Java object serialization as long as the list
 * itself is serializable. Every accessor stores or returns its value unchanged.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing orders. */
public class OrderAll implements Serializable {
    /**
     * code is a String, so compare it with equals; it stays null when unset.
     */
    private String code;
    private List<DataBean> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must stay Serializable because serializing an OrderAll writes every DataBean held in data.
     */
    public static class DataBean implements Serializable {
        private String need_cover;
        private String order_no;
        /**
         * status, comment_status and after_status are three independent int codes. Each defaults
         * to 0 when absent, so 0 and a missing value look the same.
         */
        private int status;
        private int comment_status;
        private int after_status;
        private String need_title;
        private String need_note;
        /**
         * pay_money is text. To sum amounts, parse it to a decimal type first, and expect null if
         * it was never set.
         */
        private String pay_money;
        private String scheduled_time;
        private String yunxin_accid;
        private String id;
        /**
         * uid pairs with user_nickname and artisan_uid with artisan_nickname. Both ids are kept as
         * strings, unlike the int uid in NewXuQiuGson and PaiMingGson.
         */
        private String uid;
        private String user_nickname;
        /**
         * lon and lat are strings, so a reader converts them to numbers before any distance or map
         * use, and must handle null or blank text there.
         */
        private String lon;
        private String lat;
        private String artisan_uid;
        private String artisan_nickname;

        public String getNeed_cover() {
            return need_cover;
        }

        public void setNeed_cover(String need_cover) {
            this.need_cover = need_cover;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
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

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getArtisan_uid() {
            return artisan_uid;
        }

        public void setArtisan_uid(String artisan_uid) {
            this.artisan_uid = artisan_uid;
        }

        public String getArtisan_nickname() {
            return artisan_nickname;
        }

        public void setArtisan_nickname(String artisan_nickname) {
            this.artisan_nickname = artisan_nickname;
        }
    }
}
