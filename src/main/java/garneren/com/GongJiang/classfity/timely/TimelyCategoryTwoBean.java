/*
 * Holds the second-level categories of instant delivery. Each entry carries only a name, with no
 * id.
 */
package garneren.com.GongJiang.classfity.timely;

import java.util.List;

/** The second-level categories of instant delivery. */
public class TimelyCategoryTwoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
