/*
 * Carries a list of records, each holding only a url and a name. getData() returns the stored list
 * itself, which is null until set.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the home page adverts. */
public class Advertising {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both values are plain strings with no format check.
         */
        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
