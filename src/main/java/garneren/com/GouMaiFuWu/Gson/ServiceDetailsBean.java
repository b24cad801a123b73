/*
 * Holds one after-sale request in a ServiceDetailsDataBean: its status, deny reason, creation and
 * update times, reason, money and image list. Every value is kept exactly as set, with the times
 * and money stored as Strings.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply with the details of a service order's after-sale request. */
public class ServiceDetailsBean {
    private ServiceDetailsDataBean data;

    public ServiceDetailsDataBean getData() {
        return data;
    }

    public void setData(ServiceDetailsDataBean data) {
        this.data = data;
    }

    public static class ServiceDetailsDataBean {
        /**
         * status is a String here, while ServiceHistoryBean's records hold it as an int, so code
         * reading both must convert.
         */
        private String status;
        /**
         * deny_reason is null unless set.
         */
        private String deny_reason;
        private String created_at;
        private String updated_at;
        private String reason;
        private String money;
        /**
         * A flat list of image addresses, unlike the type and value pairs used in
         * ServiceHistoryBean.
         */
        private List<String> images;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
