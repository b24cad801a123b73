/*
 * Holds a reply whose one top-level field is a list of DataBean boxes, each with a creation time,
 * a status, a help count and an id. Accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing red packet boxes. */
public class BaoXiang {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String create_time;
        /**
         * status and help_num are plain ints with no range check here; either reads 0 when unset.
         */
        private int status;
        private int help_num;
        private String id;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHelp_num() {
            return help_num;
        }

        public void setHelp_num(int help_num) {
            this.help_num = help_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
