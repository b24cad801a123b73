/*
 * Wraps the reply listing a purchase order's after-sale records as a data list of DataBean
 * entries. Each entry has int status and apply_type codes, a money amount and a creation time kept
 * as strings, a reason, and images typed with AnnexBean from the goods package. Nothing is parsed
 * or validated here.
 */
package garneren.com.GongJiang.order.bean;

import garneren.com.GongJiang.goods.bean.AnnexBean;
import java.util.List;

/** Reply listing the after-sale records of a purchase order. */
public class PurchaseHistoryBean {
    /**
     * Null until set; no list is created by default.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        private int apply_type;
        private String money;
        private String created_at;
        private String reason;
        /**
         * Reuses the goods package's AnnexBean, so a change to that class changes how these images
         * are read.
         */
        private List<AnnexBean> images;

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

        public List<AnnexBean> getImages() {
            return images;
        }

        public void setImages(List<AnnexBean> images) {
            this.images = images;
        }
    }
}
