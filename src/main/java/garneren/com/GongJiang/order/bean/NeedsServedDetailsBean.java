/*
 * Holds the reply for a member's after-sale request on a needs order. It has a trimmed order
 * record, the after-sale info with amount, reasons and images, the craftsman's real name, and the
 * need with contact and address. An int after flag sits beside them. Like the other order replies,
 * every class is a plain getter/setter holder with no constructor, so absent parts are null,
 * absent ints are 0, and nothing is validated.
 */
package garneren.com.GongJiang.order.bean;

import java.util.List;

/** Reply with the details of a member's needs order after-sale request. */
public class NeedsServedDetailsBean {
    private OrderBean order;
    private AfterInfoBean after_info;
    /**
     * artisan holds only realname and is null if that part was never set, so check it before
     * showing the name.
     */
    private ArtisanBean artisan;
    private NeedBean need;
    /**
     * after is an int, matching NeedsAfterDetailsBean and ArtisanAfterDetailBean rather than the
     * String after in ArtisanDetailBean.
     */
    private int after;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public AfterInfoBean getAfter_info() {
        return after_info;
    }

    public void setAfter_info(AfterInfoBean after_info) {
        this.after_info = after_info;
    }

    public ArtisanBean getArtisan() {
        return artisan;
    }

    public void setArtisan(ArtisanBean artisan) {
        this.artisan = artisan;
    }

    public NeedBean getNeed() {
        return need;
    }

    public void setNeed(NeedBean need) {
        this.need = need;
    }

    public int getAfter() {
        return after;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    /**
     * This carries a subset of NeedsAfterDetailsBean.OrderBean's fields, but the two are separate
     * types. An object of one cannot be passed where the other is expected.
     */
    public static class OrderBean {
        private String yunxin_accid;
        private String artisan_id;
        private String id;
        private String sn;
        private String final_price;
        /**
         * closed_at is an int, unlike the string times elsewhere, and is 0 when unset.
         */
        private int closed_at;
        /**
         * refund_money is text next to final_price, so parse both before comparing them.
         */
        private String refund_money;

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

        public int getClosed_at() {
            return closed_at;
        }

        public void setClosed_at(int closed_at) {
            this.closed_at = closed_at;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }
    }

    public static class AfterInfoBean {
        /**
         * The after-sale id is a String here but an int in ArtisanAfterDetailBean.AfterInfoBean.
         * Logic shared between the two must convert.
         */
        private String id;
        /**
         * status and apply_type are int codes that read 0 until set.
         */
        private int status;
        private int apply_type;
        /**
         * money is text. deny_reason and reason are free text and may be null.
         */
        private String money;
        private String deny_reason;
        private String created_at;
        private String reason;
        /**
         * images is null when absent, so check it before iterating.
         */
        private List<ImagesBean> images;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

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

        public String getDeny_reason() {
            return deny_reason;
        }

        public void setDeny_reason(String deny_reason) {
            this.deny_reason = deny_reason;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Each image is a type and a value string, both unparsed.
         */
        public static class ImagesBean {
            private String type;
            private String value;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    public static class ArtisanBean {
        private String realname;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }

    /**
     * Unlike the other NeedBean classes, this one carries mobile but has no files list or
     * scheduled time.
     */
    public static class NeedBean {
        private String cover;
        private String title;
        private String nickname;
        /**
         * mobile is kept as a string exactly as given, so any leading characters are preserved.
         */
        private String mobile;
        private String address;
        private String address_detail;
        private String note;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
