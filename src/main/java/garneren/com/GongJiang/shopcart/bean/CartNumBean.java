/*
 * Parsed reply that carries one int count inside data. A count the reply does not set stays 0, the
 * int default, and a missing data object leaves getData returning null.
 */
package garneren.com.GongJiang.shopcart.bean;

/** Reply with the cart's goods count. */
public class CartNumBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int cart_num;

        public int getCart_num() {
            return cart_num;
        }

        public void setCart_num(int cart_num) {
            this.cart_num = cart_num;
        }
    }
}
