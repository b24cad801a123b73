/*
 * Holds a category reply. data is the list of categories, each with an int id, a name and a
 * cate_img image reference.
 */
package garneren.com.GongJiang.classfity.bean;

import java.util.List;

/** Reply listing the goods categories shown as tabs. */
public class CategoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cate_img;

        /**
         * This is the only constructor and it takes all three values, so entries can be built
         * directly in code as well as filled in from a reply.
         */
        public DataBean(int id, String name, String cate_img) {
            this.id = id;
            this.name = name;
            this.cate_img = cate_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCate_img() {
            return cate_img;
        }

        public void setCate_img(String cate_img) {
            this.cate_img = cate_img;
        }
    }
}
