package garneren.com.GongJiang.Gson;

/** Reply to changing or deleting shopping cart goods, with the new cart count. */
public class ShopCarDelectNumber {
    private int code;
    /**
     * Null if the reply has no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so a reply without num reads as 0 rather than null.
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
