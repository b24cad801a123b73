/*
 * Models the category reply as a two-level tree. A code string sits beside a list of top-level
 * DataBean categories, and each category has its own id, name and cale list of CaleBean
 * sub-categories, which carry only an id and a name. Every id is a String.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the service categories with their sub-categories. */
public class FenLeiGson {
    private List<DataBean> data;
    /**
     * code is kept as a String, so any check against a status value must be a string comparison.
     */
    private String code;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        private String name;
        /**
         * Null until set, so walking the tree should check each category's cale list before
         * iterating it.
         */
        private List<CaleBean> cale;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CaleBean> getCale() {
            return cale;
        }

        public void setCale(List<CaleBean> cale) {
            this.cale = cale;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class CaleBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
