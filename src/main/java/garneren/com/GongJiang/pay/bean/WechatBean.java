/*
 * Holds the reply of a WeChat Pay order request: the order sn, coupon money and service time as
 * strings, plus a nested SignBean whose fields are named after the WeChat Pay app payment
 * parameters.
 */
package garneren.com.GongJiang.pay.bean;

import com.google.gson.annotations.SerializedName;

/** Reply of a WeChat order: order sn, coupon money, service time and the pay request. */
public class WechatBean {
    private String sn;
    private String coupon_money;
    private String service_time;
    /**
     * An object here, not a string as in AliBean, and null until set.
     */
    private SignBean sign;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    /**
     * Seven fields kept as strings, the timestamp included; this class converts none of them.
     */
    public static class SignBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a reserved word in Java and cannot be a field name, so Gson reads and
         * writes that JSON key through packageX; a library that ignores this annotation maps the
         * field by its own name instead.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        /**
         * Nested sign string, distinct from the outer sign object that holds it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
