/*
 * Wraps one data record made of an int type and status, a money string, separate artisan_note and
 * user_note strings, and a list of files. Each FilesBean keeps a domain and a key as separate
 * strings, and nothing here joins them into one location.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply with the details of a craftsman's application for a need. */
public class ArtisanApplicaDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * type and status are plain ints with no named values here. Both read 0 until set, and a
         * caller cannot tell that apart from a real 0.
         */
        private int type;
        /**
         * money is a String, so parse it before doing any arithmetic.
         */
        private String money;
        private String artisan_note;
        private String user_note;
        /**
         * files may be null or empty, so check before iterating.
         */
        private List<FilesBean> files;
        private int status;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getArtisan_note() {
            return artisan_note;
        }

        public void setArtisan_note(String artisan_note) {
            this.artisan_note = artisan_note;
        }

        public String getUser_note() {
            return user_note;
        }

        public void setUser_note(String user_note) {
            this.user_note = user_note;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class FilesBean {
            private String domain;
            private String key;

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
