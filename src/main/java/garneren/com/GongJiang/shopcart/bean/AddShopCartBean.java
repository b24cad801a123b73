package garneren.com.GongJiang.shopcart.bean;

/** Reply of adding goods to the cart, with the cart's goods count. */
public class AddShopCartBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it stays 0 when the reply never sets it.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
