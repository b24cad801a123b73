/*
 * Wraps one DataBean with the full record of a need: note, address and its detail, scheduled time,
 * price, a list of FilesBean attachments, nickname, mobile, enroll count, marge_status, check
 * note, expiry time, title and id. Unlike the list replies in this package it holds a single
 * object, and none of its types implement Serializable.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply with the details of one need. */
public class MyNeedDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String note;
        private String address;
        /**
         * scheduled_time is text but expire_time below is an int, so the two cannot be compared
         * without converting one of them first.
         */
        private String scheduled_time;
        private String price;
        /**
         * files may be null or empty; each FilesBean pairs a key with a type, and the getter
         * returns the stored list itself.
         */
        private List<FilesBean> files;
        private String nickname;
        /**
         * nickname and mobile are plain strings carried as given; nothing here formats or checks
         * the number.
         */
        private String mobile;
        private String address_detail;
        /**
         * enroll_num and marge_status are ints defaulting to 0, where MyNeedAll keeps enroll_num
         * as text, so moving values between them needs a conversion.
         */
        private int enroll_num;
        private int marge_status;
        private String check_note;
        /**
         * expire_time is an int and reads 0 when unset, so a reader cannot tell a missing expiry
         * from one of 0.
         */
        private int expire_time;
        private String title;
        private String id;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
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

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public int getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(int enroll_num) {
            this.enroll_num = enroll_num;
        }

        public int getMarge_status() {
            return marge_status;
        }

        public void setMarge_status(int marge_status) {
            this.marge_status = marge_status;
        }

        public String getCheck_note() {
            return check_note;
        }

        public void setCheck_note(String check_note) {
            this.check_note = check_note;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class FilesBean {
            /**
             * key and type are unchecked strings, so a caller that handles only some types must
             * skip or reject the rest itself.
             */
            private String key;
            private String type;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
