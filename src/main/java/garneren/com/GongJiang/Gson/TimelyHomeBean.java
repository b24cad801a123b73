/*
 * Holds the timely service category reply as a list of DataBean categories with no status code.
 * Each category has a name, a home image, a list image, its own id and a parent_id.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the categories of the timely service home. */
public class TimelyHomeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String home_img;
        /**
         * parent_id is a String while id is an int, so matching a child to its parent means
         * converting one side, e.g. parsing "3" to compare with id 3.
         */
        private String parent_id;
        private String list_img;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHome_img() {
            return home_img;
        }

        public void setHome_img(String home_img) {
            this.home_img = home_img;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getList_img() {
            return list_img;
        }

        public void setList_img(String list_img) {
            this.list_img = list_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
