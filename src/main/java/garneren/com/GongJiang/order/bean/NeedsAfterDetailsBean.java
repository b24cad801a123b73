/*
 * Holds the reply for a member's needs order detail screen. The order record carries its codes,
 * prices, names, times and four int status fields. The need carries its schedule, craftsman price,
 * contact, address and files. There is also an optional coupon, a list of progress entries and an
 * int after. Each nested class is a bare holder with no constructor or checks, so a missing part
 * is null and an unset int reads 0. Callers reach order, need and coupon through the getters and
 * must null-check each level.
 */
package garneren.com.GongJiang.order.bean;

import java.util.List;

/** Reply with the details of a member's needs order and its progress. */
public class NeedsAfterDetailsBean {
    private OrderBean order;
    private NeedBean need;
    /**
     * coupon is null when no coupon part was set. Code reading money_off or use_money must check
     * for that first.
     */
    private CouponBean coupon;
    /**
     * after is an int here, while ArtisanDetailBean keeps its after as a String.
     */
    private int after;
    private List<ProgressBean> progress;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public NeedBean getNeed() {
        return need;
    }

    public void setNeed(NeedBean need) {
        this.need = need;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public int getAfter() {
        return after;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public List<ProgressBean> getProgress() {
        return progress;
    }

    public void setProgress(List<ProgressBean> progress) {
        this.progress = progress;
    }

    public static class OrderBean {
        /**
         * safe_code is kept as a string, so it is shown exactly as received.
         */
        private String safe_code;
        private String yunxin_accid;
        /**
         * There are three string identifiers: the craftsman id, the order id and the order number
         * sn. Only the getter names tell them apart, so take care not to swap them.
         */
        private String artisan_id;
        private String id;
        private String sn;
        /**
         * final_price and refund_money are text amounts, so any arithmetic needs parsing first.
         * For example, "100.00" minus "30.00" only yields 70.00 after both are parsed.
         */
        private String final_price;
        private String refund_money;
        private String realname;
        private String created_at;
        private String service_time;
        /**
         * closed_at is an int while created_at and service_time are strings, so the two kinds
         * cannot be compared directly. 0 is also what an unset value reads.
         */
        private int closed_at;
        /**
         * The four int status codes cover cancellation, main state, after-sale and comment. Each
         * starts at 0, so a screen that branches on the value treats a missing field like a 0
         * value.
         */
        private int cancel_status;
        private int main_status;
        private int after_status;
        private int comment_status;

        public String getSafe_code() {
            return safe_code;
        }

        public void setSafe_code(String safe_code) {
            this.safe_code = safe_code;
        }

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getArtisan_id() {
            return artisan_id;
        }

        public void setArtisan_id(String artisan_id) {
            this.artisan_id = artisan_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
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

        public int getMain_status() {
            return main_status;
        }

        public void setMain_status(int main_status) {
            this.main_status = main_status;
        }

        public int getAfter_status() {
            return after_status;
        }

        public void setAfter_status(int after_status) {
            this.after_status = after_status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }
    }

    public static class NeedBean {
        private String cover;
        private String title;
        private String scheduled_time;
        /**
         * artisan_price is text and kept apart from the order's final_price and the coupon
         * amounts, so each can be shown on its own.
         */
        private String artisan_price;
        private String note;
        private String nickname;
        private String address;
        private String address_detail;
        /**
         * files is null when absent, so check it before iterating.
         */
        private List<FilesBean> files;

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

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getArtisan_price() {
            return artisan_price;
        }

        public void setArtisan_price(String artisan_price) {
            this.artisan_price = artisan_price;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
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

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * Each file is a type and a key string, kept as given.
         */
        public static class FilesBean {
            private String type;
            private String key;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }

    /**
     * money_off and use_money are both strings and must be parsed before any comparison or
     * arithmetic. Both are null until set.
     */
    public static class CouponBean {
        private String money_off;
        private String use_money;

        public String getMoney_off() {
            return money_off;
        }

        public void setMoney_off(String money_off) {
            this.money_off = money_off;
        }

        public String getUse_money() {
            return use_money;
        }

        public void setUse_money(String use_money) {
            this.use_money = use_money;
        }
    }

    /**
     * Each progress entry is content text with a creation time string. Entries keep the list order
     * they were set in.
     */
    public static class ProgressBean {
        private String content;
        private String created_at;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
