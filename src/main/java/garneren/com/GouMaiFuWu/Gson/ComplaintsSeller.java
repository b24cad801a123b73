/*
 * Gson target with code and msg strings next to data. data holds shop_name and a list of ListBean
 * entries, each with title, val and id, all strings.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply for the complain-about-seller page: the shop name and the complaint reasons to choose from. */
public class ComplaintsSeller {
    private DataBean data;
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Either member may be null if its key is missing from the reply.
     */
    public static class DataBean {
        /**
         * Null when the key is absent, so iterating it without a check would throw.
         */
        private List<ListBean> list;
        private String shop_name;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        /**
         * All three fields are strings, so an id is passed on as text without parsing.
         */
        public static class ListBean {
            private String title;
            private String val;
            private String id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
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
