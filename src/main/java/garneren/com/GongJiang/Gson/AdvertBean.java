/*
 * Groups three record types and has no field of its own. DataBean holds an id, a fid and a url,
 * plus one TypeBean and one FileBean. TypeBean and FileBean are siblings of DataBean rather than
 * nested in it, so other code refers to them as AdvertBean.TypeBean and AdvertBean.FileBean.
 */
package garneren.com.GongJiang.Gson;

/** Advert records (DataBean) with their type and file, as AdvertHelper shows them. */
public class AdvertBean {
    public static class DataBean {
        private String id;
        private String fid;
        /**
         * This url belongs to the record itself and is separate from the url inside FileBean.
         * Nothing here keeps the two in step.
         */
        private String url;
        /**
         * type and file are null until set, so callers must check them before reading a name or
         * url from them.
         */
        private TypeBean type;
        private FileBean file;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public FileBean getFile() {
            return file;
        }

        public void setFile(FileBean file) {
            this.file = file;
        }
    }

    public static class TypeBean {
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

    public static class FileBean {
        private String key;
        private String url;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
