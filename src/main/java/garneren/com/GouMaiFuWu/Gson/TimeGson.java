/*
 * Holds a code and a list of days, each with a date string and its slots, each slot a name and a
 * time string. The day and slot types implement Serializable but the outer reply does not, so only
 * a day or a slot, not the whole reply, can go through Java serialization.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing the bookable days and time slots of a shop. */
public class TimeGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String date;
        /**
         * Null until set, so a day may carry no slot list at all.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String name;
            /**
             * Raw string; no time parsing happens here.
             */
            private String time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
