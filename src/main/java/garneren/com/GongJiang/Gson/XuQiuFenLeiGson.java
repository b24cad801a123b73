/*
 * Models a two-level category tree: each top-level entry has a name, an id and a childs list of
 * name and id pairs. Only these two levels are mapped, so Gson drops any deeper nesting inside a
 * child element.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the need categories. */
public class XuQiuFenLeiGson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null if the entry has no childs key, and empty if the array is empty.
         */
        private List<ChildsBean> childs;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class ChildsBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
