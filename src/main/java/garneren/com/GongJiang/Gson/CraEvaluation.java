/*
 * Declares only the nested DataBean record and no top-level fields, so an outer instance holds
 * nothing. A DataBean keeps all of its values as Strings apart from files, a list of FilesBean
 * entries that each pair a domain with a key. Accessors only read or write a field, so nothing
 * joins domain and key or checks any value.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Holds the record type (DataBean) of one evaluation of a craftsman. */
public class CraEvaluation {
    public static class DataBean {
        private String avatar_url;
        private String nickname;
        private String create_time;
        private String user_note;
        /**
         * files is null until set; getFiles() returns the stored list itself, so edits through it
         * change this record.
         */
        private List<FilesBean> files;
        /**
         * The need_ fields sit beside the evaluation fields in the same flat record, so one
         * DataBean carries both.
         */
        private String need_cover;
        private String need_title;
        private String need_note;
        private String scheduled_time;
        /**
         * pay_money is text, so arithmetic on it needs a parse first.
         */
        private String pay_money;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public String getNeed_cover() {
            return need_cover;
        }

        public void setNeed_cover(String need_cover) {
            this.need_cover = need_cover;
        }

        public String getNeed_title() {
            return need_title;
        }

        public void setNeed_title(String need_title) {
            this.need_title = need_title;
        }

        public String getNeed_note() {
            return need_note;
        }

        public void setNeed_note(String need_note) {
            this.need_note = need_note;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public static class FilesBean {
            /**
             * domain and key are stored as two separate Strings, and nothing here combines them.
             */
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
