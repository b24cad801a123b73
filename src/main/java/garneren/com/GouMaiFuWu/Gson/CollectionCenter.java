/*
 * Gson target holding a code string and a list of DataBean entries, each a name and an int id.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the voucher centre's categories, whose names become the tab titles. */
public class CollectionCenter {
    /**
     * code is kept as a String, so any check on it is a text comparison.
     */
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * id is an int, so a non-numeric id value in the JSON makes the parse fail.
         */
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
