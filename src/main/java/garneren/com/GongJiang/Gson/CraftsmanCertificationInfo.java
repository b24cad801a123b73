/*
 * Holds one certification record as a tree of plain objects: the outer object wraps a single
 * DataBean. That bean carries strings for names, contact and address details, nested beans for the
 * two identity card images, a list of other files, a status bean, a user bean with an avatar and
 * an int level. Every accessor only stores or returns the reference it is given, with no checks,
 * copying or derived values. A caller that changes a returned list or nested bean therefore
 * changes this record too. Unset object fields read as null and unset ints as 0.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply with a craftsman's certification details. */
public class CraftsmanCertificationInfo {
    /**
     * Null until set; reading a nested value as getData().getCname() throws NullPointerException
     * when it is missing, since no getter here guards against null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String cname;
        private String address_detail;
        private String office_tel;
        private String realname;
        private String id_card;
        /**
         * id_card_a and id_card_b have separate types of identical shape (url and key), so a value
         * of one cannot be assigned to the other's field even when their contents match.
         */
        private IdCardABean id_card_a;
        private IdCardBBean id_card_b;
        private String note;
        private String address_id;
        private String cid;
        /**
         * The list is kept by reference: setOther_file does not copy it and getOther_file hands
         * back the same instance, so it may be null, empty or shared with the caller.
         */
        private List<OtherFileBean> other_file;
        /**
         * An absent status bean is null, while a bean whose id was never set reads 0, so a caller
         * sees two different cases and must handle both.
         */
        private CheckStatusBean check_status;
        private UserBean user;
        /**
         * Primitive int, so a record with no level set reads 0 rather than null; an unset level
         * cannot be told apart from a level of 0.
         */
        private int level;
        /**
         * Kept as raw text; nothing here parses or validates it, so any comparison or formatting
         * of the time happens outside this class.
         */
        private String create_time;
        private String check_note;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getOffice_tel() {
            return office_tel;
        }

        public void setOffice_tel(String office_tel) {
            this.office_tel = office_tel;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public IdCardABean getId_card_a() {
            return id_card_a;
        }

        public void setId_card_a(IdCardABean id_card_a) {
            this.id_card_a = id_card_a;
        }

        public IdCardBBean getId_card_b() {
            return id_card_b;
        }

        public void setId_card_b(IdCardBBean id_card_b) {
            this.id_card_b = id_card_b;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public List<OtherFileBean> getOther_file() {
            return other_file;
        }

        public void setOther_file(List<OtherFileBean> other_file) {
            this.other_file = other_file;
        }

        public CheckStatusBean getCheck_status() {
            return check_status;
        }

        public void setCheck_status(CheckStatusBean check_status) {
            this.check_status = check_status;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCheck_note() {
            return check_note;
        }

        public void setCheck_note(String check_note) {
            this.check_note = check_note;
        }

        /**
         * Pairs a url string with a key string; neither is checked, so either may be null or
         * empty.
         */
        public static class IdCardABean {
            private String url;
            private String key;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }

        public static class IdCardBBean {
            private String url;
            private String key;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }

        /**
         * Element type of other_file; it has the same url and key pair as the card beans but is
         * again a distinct type.
         */
        public static class OtherFileBean {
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

        public static class CheckStatusBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Holds only the avatar bean, so reaching the image url takes three null-prone steps:
         * getUser, getAvatar_url, then getUrl.
         */
        public static class UserBean {
            private AvatarUrlBean avatar_url;

            public AvatarUrlBean getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(AvatarUrlBean avatar_url) {
                this.avatar_url = avatar_url;
            }

            /**
             * A class of its own, distinct from the AvatarUrlBean classes nested in other reply
             * classes despite the same single url field.
             */
            public static class AvatarUrlBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
