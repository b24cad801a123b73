/*
 * Holds an int code and a list of video entries, each with id, title, content and tid strings and
 * a files bean of three strings named v, domain and cover. All classes implement Serializable, so
 * a whole reply can go through Java serialization as long as its list can.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing a craftsman's videos. */
public class GongJiangVideo implements Serializable {
    /**
     * Int, so an unset code reads 0.
     */
    private int code;
    /**
     * Declared as List, which is not itself Serializable; serialization succeeds only if the list
     * stored through setData is a serializable implementation such as ArrayList, and otherwise
     * NotSerializableException is thrown.
     */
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
        private String id;
        /**
         * Files may be null when unset, so reading v, domain or cover needs a null check on
         * getFiles first.
         */
        private FilesBean files;
        private String title;
        private String content;
        private String tid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public FilesBean getFiles() {
            return files;
        }

        public void setFiles(FilesBean files) {
            this.files = files;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        /**
         * Three separate strings; nothing here joins them into one value or checks them.
         */
        public static class FilesBean implements Serializable {
            private String v;
            private String domain;
            private String cover;

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
