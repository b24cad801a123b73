/*
 * Wraps a single DataBean of five counts: shops, artisans, users, coupons and cart items. Every
 * count is a String, stored and returned as is, so a missing one reads as null rather than zero.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the member's follow counts. */
public class InfoFollowNumber {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * To show or compare a count, a caller parses it; for example Integer.parseInt on "3"
         * gives 3, while null or non-digit text throws NumberFormatException, so guard before
         * parsing.
         */
        private String shop_num;
        private String artisan_num;
        private String user_num;
        private String coupon_num;
        private String cart_num;

        public String getShop_num() {
            return shop_num;
        }

        public void setShop_num(String shop_num) {
            this.shop_num = shop_num;
        }

        public String getArtisan_num() {
            return artisan_num;
        }

        public void setArtisan_num(String artisan_num) {
            this.artisan_num = artisan_num;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }
    }
}
