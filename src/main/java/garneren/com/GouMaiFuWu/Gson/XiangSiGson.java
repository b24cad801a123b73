/*
 * Holds a list of goods entries, each with an int id and string image, name, price, shop name and
 * unit. The list holder and the entries implement Serializable, so the reply can go through Java
 * serialization when the list instance is serializable too.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing services similar to the one shown. */
public class XiangSiGson implements Serializable {
    /**
     * Null until set; callers need a null check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String thumb;
        private String name;
        /**
         * Price is a string; parsing is left to the caller.
         */
        private String price;
        private String shop_name;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
