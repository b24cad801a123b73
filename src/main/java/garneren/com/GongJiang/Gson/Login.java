/*
 * Wraps one DataBean of account data: two yunxin values, a token, nickname, level, mobile, two
 * password fields, member_id and z_userid, wx_shanghu_openid, check_status2, old_equipment and an
 * int red_alert. All but red_alert are strings passed through unchanged, so the object is only a
 * carrier; nothing here validates, masks or clears any field.
 */
package garneren.com.GongJiang.Gson;

/** Reply to signing in, with the member's account data. */
public class Login {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * yunxin_accid and yunxin_token are separate from token below, so code that replaces one
         * must set the others itself; nothing here keeps them in step.
         */
        private String yunxin_accid;
        private String yunxin_token;
        private String token;
        private String nickname;
        private String level;
        private String mobile;
        /**
         * pay_password and login_password are ordinary String fields; whatever is set stays in the
         * object, readable through the getters, until overwritten or the object is dropped.
         */
        private String pay_password;
        /**
         * member_id and z_userid are two separate text ids with no link kept between them here.
         */
        private String member_id;
        private String z_userid;
        private String wx_shanghu_openid;
        /**
         * check_status2 and old_equipment are strings whose accepted values are not defined in
         * this class, so any comparison against them belongs to the callers.
         */
        private String check_status2;
        private String old_equipment;
        private String login_password;
        /**
         * red_alert is the only int in DataBean; like any int field it starts at 0, so a missing
         * value reads as 0.
         */
        private int red_alert;

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getYunxin_token() {
            return yunxin_token;
        }

        public void setYunxin_token(String yunxin_token) {
            this.yunxin_token = yunxin_token;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPay_password() {
            return pay_password;
        }

        public void setPay_password(String pay_password) {
            this.pay_password = pay_password;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getZ_userid() {
            return z_userid;
        }

        public void setZ_userid(String z_userid) {
            this.z_userid = z_userid;
        }

        public String getWx_shanghu_openid() {
            return wx_shanghu_openid;
        }

        public void setWx_shanghu_openid(String wx_shanghu_openid) {
            this.wx_shanghu_openid = wx_shanghu_openid;
        }

        public String getCheck_status2() {
            return check_status2;
        }

        public void setCheck_status2(String check_status2) {
            this.check_status2 = check_status2;
        }

        public String getOld_equipment() {
            return old_equipment;
        }

        public void setOld_equipment(String old_equipment) {
            this.old_equipment = old_equipment;
        }

        public String getLogin_password() {
            return login_password;
        }

        public void setLogin_password(String login_password) {
            this.login_password = login_password;
        }

        public int getRed_alert() {
            return red_alert;
        }

        public void setRed_alert(int red_alert) {
            this.red_alert = red_alert;
        }
    }
}
