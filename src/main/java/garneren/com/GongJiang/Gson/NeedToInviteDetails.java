/*
 * Holds one detailed record plus an int reply code and a message. The record carries price, note,
 * nickname, mobile and address text, a scheduled time, enroll and status codes, an owner uid and a
 * list of typed file entries. Every class here implements Serializable, so the whole object graph,
 * including each file entry in the list, can pass through Java object serialization. Values are
 * stored and returned as given, with no checks.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;
import java.util.List;

/** Reply with the details of one need that invites craftsmen. */
public class NeedToInviteDetails implements Serializable {
    private DataBean data;
    /**
     * code is an int here, while NeedPayResultBean and OrderAll keep code as a String, so checks
     * against it differ between replies.
     */
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
        private String price;
        private String id;
        private String note;
        /**
         * scheduled_time is an int in this record, whereas the list records in NeedToInvite and
         * NewXuQiuGson keep it as a String. Formatting code must handle the type it actually gets.
         */
        private int scheduled_time;
        private String nickname;
        private String mobile;
        private String address;
        /**
         * files stays null until set; each FilesBean pairs a key string with an int type that
         * defaults to 0.
         */
        private List<FilesBean> files;
        /**
         * enroll_status and status are separate int codes, both 0 when unset.
         */
        private int enroll_status;
        private int status;
        private String cover;
        private String title;
        /**
         * uid is an int here, but OrderAll and OrderDetails keep uid as a String.
         */
        private int uid;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(int scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public int getEnroll_status() {
            return enroll_status;
        }

        public void setEnroll_status(int enroll_status) {
            this.enroll_status = enroll_status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Must stay Serializable because it is reached through the files list when a DataBean is
         * serialized.
         */
        public static class FilesBean implements Serializable {
            private String key;
            private int type;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
