/*
 * Holds the turntable prize reply as a list of DataBean entries, each carrying only a string id.
 * The list is null until setData runs.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the prizes of the turntable. */
public class Turntable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
