/*
 * Models one step of an order's progress timeline as read from a reply: when it happened, its text
 * and a list of extras. Each extra carries a type, a name and a StaffsBean as its data. A staff
 * member's avatar, name, mobile, id and messaging account therefore reach the caller through the
 * extras, not through a field of the step itself. Dates stay as strings.
 */
package garneren.com.GongJiang.order.bean;

import java.util.List;

/** One step of an order's progress, with its staff and extras. */
public class OrderProgressBean {
    /**
     * Kept as the reply's raw string; this class does no date parsing.
     */
    private String created_at;
    private String content;
    /**
     * Null until set; no empty list is created here, so callers check before iterating.
     */
    private List<ExtrasBean> extras;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ExtrasBean> getExtras() {
        return extras;
    }

    public void setExtras(List<ExtrasBean> extras) {
        this.extras = extras;
    }

    /**
     * Staff details; every field, the id included, is a string.
     */
    public static class StaffsBean {
        private String avatar_url;
        private String name;
        private String mobile;
        private String id;
        private String yunxin_accid;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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
    }

    public static class ExtrasBean {
        private String type;
        private String name;
        /**
         * The payload is always typed as StaffsBean, whatever value the type field holds.
         */
        private StaffsBean data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public StaffsBean getData() {
            return data;
        }

        public void setData(StaffsBean data) {
            this.data = data;
        }
    }
}
