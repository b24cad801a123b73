/*
 * Models one list reply in which each item keeps article fields, ad fields (ad_type, ad_url,
 * ad_fid) and a file_type in a single DataBean; fields an item doesn't carry stay null or 0. The
 * outer class and every nested class implement Serializable, and Gson builds List fields as
 * ArrayList, so a parsed reply can be passed to another component through Java serialization. No
 * serialVersionUID is declared, so the id is derived from the class shape, and changing any field
 * makes earlier serialized copies fail to load.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply listing news, videos and questions. */
public class ZiXunGson implements Serializable {
    /**
     * Null when data is absent; Gson fills it as an ArrayList, which keeps the object
     * serializable.
     */
    private List<DataBean> data;
    /**
     * code is an int here, so an absent key reads 0, and msg stays null.
     */
    private int code;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {
        private String author;
        private String title;
        private String create_time;
        /**
         * A list of plain strings, unlike files, whose elements are objects with a key.
         */
        private List<String> cover;
        private int id;
        private String avatar_url;
        /**
         * comment_num is a String while click_num and laud_num are ints, so the counters can't be
         * summed or compared without converting.
         */
        private String comment_num;
        private int collect_status;
        private int follow_status;
        private String update_time;
        private String source;
        /**
         * laud_status, collect_status and follow_status are ints stored as sent; their values
         * aren't interpreted here.
         */
        private int laud_status;
        private List<FilesBean> files;
        /**
         * An object holding only an int id; it is null when an item has no ad_type key, so reading
         * getAd_type().getId() needs a null check.
         */
        private AdTypeBean ad_type;
        private String uid;
        private String ad_url;
        private String ad_fid;
        /**
         * page is set on each item rather than on the outer reply, so every item can carry its own
         * value; a missing key reads 0.
         */
        private int page;
        private int click_num;
        private int laud_num;
        /**
         * Holds both an int id and a name; null when absent.
         */
        private FileTypeBean file_type;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<String> getCover() {
            return cover;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(int collect_status) {
            this.collect_status = collect_status;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getLaud_status() {
            return laud_status;
        }

        public void setLaud_status(int laud_status) {
            this.laud_status = laud_status;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public AdTypeBean getAd_type() {
            return ad_type;
        }

        public void setAd_type(AdTypeBean ad_type) {
            this.ad_type = ad_type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getAd_fid() {
            return ad_fid;
        }

        public void setAd_fid(String ad_fid) {
            this.ad_fid = ad_fid;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getClick_num() {
            return click_num;
        }

        public void setClick_num(int click_num) {
            this.click_num = click_num;
        }

        public int getLaud_num() {
            return laud_num;
        }

        public void setLaud_num(int laud_num) {
            this.laud_num = laud_num;
        }

        public FileTypeBean getFile_type() {
            return file_type;
        }

        public void setFile_type(FileTypeBean file_type) {
            this.file_type = file_type;
        }

        /**
         * Nested types implement Serializable because serializing the outer object writes every
         * reachable field, and a member that isn't serializable would throw
         * NotSerializableException.
         */
        public static class FileTypeBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Only key is mapped; other properties in a file element are discarded.
         */
        public static class FilesBean implements Serializable {
            private String key;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }

        /**
         * Only the int id is mapped; an ad_type object without id yields 0.
         */
        public static class AdTypeBean implements Serializable {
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
