/*
 * Holds a picture-and-text search reply as a list of DataBean results, each pairing a name with
 * its parent_name as strings. There is no status code, and data is null until setData runs.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing picture-and-text search results. */
public class TWsearch {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String parent_name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent_name() {
            return parent_name;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }
    }
}
