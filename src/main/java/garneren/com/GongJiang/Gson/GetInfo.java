/*
 * Holds the member record: an int code beside one DataBean with avatar, nickname, mobile, level,
 * sex, member id, two check statuses and earnest money. Every class in the tree implements
 * Serializable and holds only strings, ints or other Serializable nested beans, so the whole
 * object can pass through Java serialization as one graph. Accessors store and return values
 * unchanged.
 */
package garneren.com.GongJiang.Gson;

import java.io.Serializable;

/** Reply with the signed-in member's information. */
public class GetInfo implements Serializable {
    private DataBean data;
    /**
     * Int, so a reply without a code reads 0; nothing here maps code values to success or failure.
     */
    private int code;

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

    /**
     * No class here declares serialVersionUID, so Java derives it from each class's shape; adding,
     * removing or retyping a field changes it, and copies serialized earlier then fail to read
     * back with InvalidClassException.
     */
    public static class DataBean implements Serializable {
        private AvatarUrlBean avatar_url;
        private String nickname;
        private String mobile;
        /**
         * check_status2 is a bare int while check_status is a bean with id and name; the two are
         * independent fields and nothing here keeps them consistent.
         */
        private int check_status2;
        private int level;
        private SexBean sex;
        private String member_id;
        private CheckStatusBean check_status;
        /**
         * Earnest money is text; nothing here parses it or checks that it is numeric.
         */
        private String earnest_money;

        public AvatarUrlBean getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(AvatarUrlBean avatar_url) {
            this.avatar_url = avatar_url;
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

        public int getCheck_status2() {
            return check_status2;
        }

        public void setCheck_status2(int check_status2) {
            this.check_status2 = check_status2;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public SexBean getSex() {
            return sex;
        }

        public void setSex(SexBean sex) {
            this.sex = sex;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public CheckStatusBean getCheck_status() {
            return check_status;
        }

        public void setCheck_status(CheckStatusBean check_status) {
            this.check_status = check_status;
        }

        public String getEarnest_money() {
            return earnest_money;
        }

        public void setEarnest_money(String earnest_money) {
            this.earnest_money = earnest_money;
        }

        public static class AvatarUrlBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Carries both an int id and a name string; when unset, id reads 0 while name reads null.
         */
        public static class SexBean implements Serializable {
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
         * Same shape as SexBean (int id and name) but a separate type, so values cannot be swapped
         * between the two fields.
         */
        public static class CheckStatusBean implements Serializable {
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
    }
}
