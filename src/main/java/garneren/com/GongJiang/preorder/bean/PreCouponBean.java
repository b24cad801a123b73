package garneren.com.GongJiang.preorder.bean;

import java.io.Serializable;

/** One coupon offered when confirming an order. */
public class PreCouponBean implements Serializable {
    private String money_off;
    private String use_money;
    private String id;
    private String title;
    private String shop_name;
    private String deny_reason;
    private String use_start_time;
    private String use_end_time;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDeny_reason() {
        return deny_reason;
    }

    public void setDeny_reason(String deny_reason) {
        this.deny_reason = deny_reason;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public void setUse_start_time(String use_start_time) {
        this.use_start_time = use_start_time;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }
}
