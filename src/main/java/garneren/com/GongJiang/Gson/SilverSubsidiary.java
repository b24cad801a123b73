/*
 * Models a silver record list reply: an int code, a msg and a list of DataBean records, each with
 * a creation time, a symbol string, a num string and a nested TypeBean naming the record's type.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing silver records. */
public class SilverSubsidiary {
    private int code;
    private List<DataBean> data;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private TypeBean type;
        private String create_time;
        /**
         * symbol and num are kept apart as two strings and are never combined or parsed here.
         */
        private String symbol;
        private String num;

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Holds only a name; getType() is null until setType runs, so reading getType().getName()
         * needs a null check first.
         */
        public static class TypeBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
