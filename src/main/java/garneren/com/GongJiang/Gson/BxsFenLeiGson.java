/*
 * Holds a reply whose one top-level field is a list of DataBean categories, each a name, a
 * list_img string and an int id; accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the craft categories of the craftsman list filter. */
public class BxsFenLeiGson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String list_img;
        /**
         * id is an int and reads 0 when unset.
         */
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
