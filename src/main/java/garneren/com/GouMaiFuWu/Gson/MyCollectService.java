/*
 * Holds the collected-service reply as a flat list of DataBean entries, each with an id, thumbnail
 * address, name and current price, all Strings. The outer getter returns null until data is set.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the services the user has collected. */
public class MyCollectService {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is a String here but an int in FuWuGeRen's list entries with the same four fields, so
         * code shared between the two needs a conversion.
         */
        private String id;
        private String thumb;
        private String name;
        private String current_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }
    }
}
