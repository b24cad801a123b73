/*
 * Holds the reply of a balance payment: the same sn, coupon money and service time as AliBean and
 * WechatBean, but with no sign field.
 */
package garneren.com.GongJiang.pay.bean;

/** Reply of a balance payment: order sn, coupon money and service time. */
public class BlanceBean {
    private String sn;
    /**
     * Coupon amount kept as a string.
     */
    private String coupon_money;
    private String service_time;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }
}
