/*
 * Wraps an int code, a msg and one data record. The record holds a UserBean with avatar_url,
 * nickname and sign, three count strings for follows, fans and lauds, an int follow_status, and a
 * list c of CBean entries that each carry only a name. Callers go through getData() first, and
 * data, user and c are null until set.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply with an author's profile and counts. */
public class AuthorCenterData {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * The three counts are Strings, so sorting or adding them needs parsing first. Compared as
         * text, "12" sorts below "9".
         */
        private String follow_num;
        private String fans_num;
        private String laud_num;
        /**
         * follow_status is an int with no named values here, and it reads 0 until set.
         */
        private int follow_status;
        private List<CBean> c;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getLaud_num() {
            return laud_num;
        }

        public void setLaud_num(String laud_num) {
            this.laud_num = laud_num;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public List<CBean> getC() {
            return c;
        }

        public void setC(List<CBean> c) {
            this.c = c;
        }

        public static class UserBean {
            private String avatar_url;
            private String nickname;
            /**
             * This sign belongs to UserBean, and nothing links it to the sign fields of AliGson or
             * Alipay.
             */
            private String sign;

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

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * CBean holds a single name, and the list c that holds these entries may be empty or null.
         */
        public static class CBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
