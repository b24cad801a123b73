/*
 * Bundles five order and shop values in one object built through a single constructor. Each value
 * can then be read back through its getter or replaced through its setter.
 */
package garneren.com.GouMaiFuWu.Gson;

/** Order facts handed to the order's "more" pop-up menu. */
public class OrderMoreBean {
    private String order_sn;
    private String shop_name;
    private String shop_thum;
    private String shop_id;
    private String order_id;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles; the
     * order is order_sn, shop_name, shop_thum, shop_id, order_id.
     */
    public OrderMoreBean(String order_sn, String shop_name, String shop_thum, String shop_id, String order_id) {
        this.order_sn = order_sn;
        this.shop_name = shop_name;
        this.shop_thum = shop_thum;
        this.shop_id = shop_id;
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_thum() {
        return shop_thum;
    }

    public void setShop_thum(String shop_thum) {
        this.shop_thum = shop_thum;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
