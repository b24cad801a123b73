/*
 * Holds the reply for a craftsman's needs order. It has the order record with its ids, statuses
 * and prices, and the need with its schedule, contact, address and attached files. It also has a
 * list of progress entries and a top-level after value. All nested classes are bare holders
 * without constructors, so a missing part stays null and an unset int status stays 0. Nothing here
 * validates or converts values; screens read them through the getters.
 */
package garneren.com.GongJiang.order.bean;

import java.util.List;

/** Reply with the details of a craftsman's needs order and its progress. */
public class ArtisanDetailBean {
    private OrderBean order;
    private NeedBean need;
    /**
     * after is a String here, unlike the int after in the after-sale detail replies, so compare it
     * as text.
     */
    private String after;
    /**
     * progress is null until set. A null list and an empty list are separate cases for callers
     * that iterate it.
     */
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

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public List<ProgressBean> getProgress() {
        return progress;
    }

    public void setProgress(List<ProgressBean> progress) {
        this.progress = progress;
    }

    public static class OrderBean {
        private String id;
        /**
         * yunxin_accid is an account id stored as text next to the order id.
         */
        private String yunxin_accid;
        private String sn;
        /**
         * There are four separate int status codes: payment, main state, cancellation and break.
         * Each defaults to 0 when never set, so an unset field cannot be told apart from a 0
         * value.
         */
        private int pay_status;
        private int main_status;
        private int cancel_status;
        private int break_status;
        /**
         * total_price and final_price are both text. Neither is parsed here, and the caller
         * chooses which one to show.
         */
        private String total_price;
        /**
         * service_time and created_at stay as strings in whatever format they were set with.
         */
        private String service_time;
        private String final_price;
        private String created_at;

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

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getMain_status() {
            return main_status;
        }

        public void setMain_status(int main_status) {
            this.main_status = main_status;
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

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    public static class NeedBean {
        private String scheduled_time;
        private String cover;
        private String title;
        private String note;
        private String nickname;
        private String address;
        private String address_detail;
        /**
         * files is null when absent, so guard it before iterating.
         */
        private List<FilesBean> files;

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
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
         * Each file is a type plus a key string. The key is kept as given and is not resolved into
         * anything else here.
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
     * Each progress entry is text content with its creation time as a string. Entries keep the
     * list order they were set in.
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
