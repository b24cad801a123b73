package garneren.com.GongJiang.preorder.bean;

import java.util.List;

/** Reply of preparing an order: coupons, activities and the final price. */
public class PrepareCreateOrderBean {
    private List<PreCouponBean> can_coupons;
    private List<PreCouponBean> cant_coupons;
    private List<Activities> activities;
    private String final_price;

    public List<PreCouponBean> getCan_coupons() {
        return can_coupons;
    }

    public void setCan_coupons(List<PreCouponBean> can_coupons) {
        this.can_coupons = can_coupons;
    }

    public List<PreCouponBean> getCant_coupons() {
        return cant_coupons;
    }

    public void setCant_coupons(List<PreCouponBean> cant_coupons) {
        this.cant_coupons = cant_coupons;
    }

    public List<Activities> getActivities() {
        return activities;
    }

    public void setActivities(List<Activities> activities) {
        this.activities = activities;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public static class Activities {
        private String title;
        private String operator;
        private String money;
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
