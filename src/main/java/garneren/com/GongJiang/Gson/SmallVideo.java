/*
 * Wraps a single short-video reply: an int code and one DataBean, not a list, holding the video's
 * id, uid and comment_num, its laud and collect status and its laud count. The status and count
 * fields are ints that read 0 when unset, while id, uid and comment_num are strings that read
 * null.
 */
package garneren.com.GongJiang.Gson;

/** Reply listing short videos. */
public class SmallVideo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private int laud_status;
        /**
         * laud_num is an int but comment_num is a String, so the two counts need different
         * handling before they are compared or displayed.
         */
        private int laud_num;
        private int collect_status;
        private String uid;
        private String comment_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLaud_status() {
            return laud_status;
        }

        public void setLaud_status(int laud_status) {
            this.laud_status = laud_status;
        }

        public int getLaud_num() {
            return laud_num;
        }

        public void setLaud_num(int laud_num) {
            this.laud_num = laud_num;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(int collect_status) {
            this.collect_status = collect_status;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }
    }
}
