/*
 * Holds a reply whose one top-level field is a list of DataBean entries, each with total and num
 * kept as Strings; accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the screening options of a category search. */
public class CatescreenSearch {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both values are text, so any sum or numeric comparison needs a parse first.
         */
        private String total;
        private String num;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
