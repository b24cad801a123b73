/*
 * Holds one order-list entry as six strings: order serial, payment amount, shop name, shop
 * thumbnail, shop id and order id. Each field has a plain getter and setter. Nothing is parsed or
 * validated, so the amount stays exactly the text it was given. The constructors mostly add one
 * field at a time in a fixed argument order, and any field a constructor does not take stays null
 * until its setter is called.
 */
package garneren.com.GouMaiFuWu.Gson;

/**
 * @Description: 创建订单列表的bean
 */

public class OrderOperationBean {
    private String order_sn;
    private String pay_money;
    private String shop_name;
    private String shop_thumb;
    private String shop_id;
    private String order_id;

    /**
     * Leaves every field null.
     */
    public OrderOperationBean() {
    }

    public OrderOperationBean(String order_sn) {
        this.order_sn = order_sn;
    }

    public OrderOperationBean(String order_sn, String pay_money) {
        this.order_sn = order_sn;
        this.pay_money = pay_money;
    }

    /**
     * These three strings go to serial, shop name and thumbnail, not to pay_money. This overload
     * is therefore not a shorter form of the four-argument one, and pay_money stays null.
     */
    public OrderOperationBean(String order_sn, String shop_name, String shop_thumb) {
        this.order_sn = order_sn;
        this.shop_name = shop_name;
        this.shop_thumb = shop_thumb;
    }

    public OrderOperationBean(String order_sn, String pay_money, String shop_name,
                              String shop_thumb) {
        this.order_sn = order_sn;
        this.pay_money = pay_money;
        this.shop_name = shop_name;
        this.shop_thumb = shop_thumb;
    }

    public OrderOperationBean(String order_sn, String pay_money, String shop_name,
                              String shop_thumb,String shop_id) {
        this.order_sn = order_sn;
        this.pay_money = pay_money;
        this.shop_name = shop_name;
        this.shop_thumb = shop_thumb;
        this.shop_id=shop_id;
    }

    /**
     * The only constructor that sets all six fields.
     */
    public OrderOperationBean(String order_sn, String pay_money, String shop_name,
                              String shop_thumb,String shop_id,String order_id) {
        this.order_sn = order_sn;
        this.pay_money = pay_money;
        this.shop_name = shop_name;
        this.shop_thumb = shop_thumb;
        this.shop_id=shop_id;
        this.order_id=order_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_thumb() {
        return shop_thumb;
    }

    public void setShop_thumb(String shop_thumb) {
        this.shop_thumb = shop_thumb;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
