/*
 * Models a reply that holds only a list of DataBean entries, one per type that can be bought, each
 * with its price, unit, thumbnail and quantity limits. No selection or checking logic lives here.
 */
package garneren.com.GongJiang.goods.bean;

import java.util.List;

/** Reply listing the buyable types of a goods item. */
public class GoodsCategoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * The price is text, so arithmetic needs the caller to parse it first.
         */
        private String current_price;
        private String unit;
        private String thumb;
        /**
         * The int defaults to 0 when unset, so a missing min_num reads the same as a minimum of 0.
         */
        private int min_num;
        /**
         * Defaults to 0 the same way; nothing here checks that max_num is at least min_num.
         */
        private int max_num;
        /**
         * An int flag rather than a boolean; this class does not define which values are used.
         */
        private int is_def;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getMin_num() {
            return min_num;
        }

        public void setMin_num(int min_num) {
            this.min_num = min_num;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public int getIs_def() {
            return is_def;
        }

        public void setIs_def(int is_def) {
            this.is_def = is_def;
        }
    }
}
