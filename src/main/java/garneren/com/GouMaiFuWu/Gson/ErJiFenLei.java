/*
 * Gson target for a sub-category listing. data holds goods_list, the GoodsListBean entries that
 * ErJiFenLeiAdapter binds, and shop_list, whose ShopListBean entries carry only an int id.
 * GoodsListBean fields are strings except the int id.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the goods of a second-level category. */
public class ErJiFenLei {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * ErJiFenLeiAdapter reads thumb, name, shop_name, current_price, unit and sales from each
         * entry and calls size() on the list, so it must be non-null when passed in.
         */
        private List<GoodsListBean> goods_list;
        private List<ShopListBean> shop_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<ShopListBean> getShop_list() {
            return shop_list;
        }

        public void setShop_list(List<ShopListBean> shop_list) {
            this.shop_list = shop_list;
        }

        public static class GoodsListBean {
            private String thumb;
            private String name;
            private String shop_name;
            /**
             * current_price and unit are separate strings that the adapter joins without a
             * separator.
             */
            private String current_price;
            private String unit;
            private String sales;
            /**
             * An int, so String.valueOf is needed wherever it is compared against string ids.
             */
            private int id;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Only id is mapped; Gson ignores any other keys in a shop entry.
         */
        public static class ShopListBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
