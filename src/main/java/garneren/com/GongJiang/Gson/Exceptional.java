/*
 * Holds a list of reward entries, each with title, creation time, price and description strings;
 * the list is stored and handed back by reference without copying.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing rewards. */
public class Exceptional {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String create_at;
        /**
         * Price is text, so any arithmetic on it requires parsing by the caller.
         */
        private String price;
        /**
         * Accessor names follow this field's spelling exactly, so renaming it means renaming
         * getDiscribe, setDiscribe and every call site together.
         */
        private String discribe;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscribe() {
            return discribe;
        }

        public void setDiscribe(String discribe) {
            this.discribe = discribe;
        }
    }
}
