/*
 * Holds the reply for one craftsman after-sale detail screen, split into three parts. The parts
 * are the order (number, pay status, id), the after-sale request with its reason and attached
 * images, and the need being served (cover, title, price). A top-level int after sits beside them.
 * Every class is a bare getter/setter holder with no constructor, so absent parts stay null and
 * int fields stay 0.
 */
package garneren.com.GongJiang.order.bean;

import java.util.List;

/** Reply with the details of a craftsman's after-sale order. */
public class ArtisanAfterDetailBean {
    private OrderBean order;
    private AfterInfoBean after_info;
    private NeedBean need;
    /**
     * after is an int here, but ArtisanDetailBean keeps its own after as a String. Code that reads
     * both must not assume one type.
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

    public static class OrderBean {
        private String sn;
        private int pay_status;
        /**
         * The id is numeric here, unlike the String ids in ArtisanAfterBean. Using it where a
         * string is needed requires conversion.
         */
        private int id;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class AfterInfoBean {
        private int status;
        private int id;
        private int apply_type;
        /**
         * created_at is kept as text in whatever format it was set with.
         */
        private String created_at;
        private String reason;
        /**
         * images is null when never set, so check it before iterating.
         */
        private List<ImagesBean> images;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getApply_type() {
            return apply_type;
        }

        public void setApply_type(int apply_type) {
            this.apply_type = apply_type;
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
         * Each attachment is a type string and a value string, both left unparsed.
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

    public static class NeedBean {
        private String cover;
        private String title;
        /**
         * The price is text, so it must be formatted or parsed where it is used.
         */
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
