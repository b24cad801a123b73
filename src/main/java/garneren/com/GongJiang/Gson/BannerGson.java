/*
 * Holds a reply listing DataBean banners; each item nests a FileBean with a url and a TypeBean
 * with an int id, plus an int fid. Accessors only read or write a field.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing the banners of the service shop home page. */
public class BannerGson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * file and type are separate objects and stay null when absent, so calling
         * getFile().getUrl() on such an item throws NullPointerException.
         */
        private FileBean file;
        private TypeBean type;
        /**
         * fid is an int and reads 0 when unset.
         */
        private int fid;

        public FileBean getFile() {
            return file;
        }

        public void setFile(FileBean file) {
            this.file = file;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public static class FileBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class TypeBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
