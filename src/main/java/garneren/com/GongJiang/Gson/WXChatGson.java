/*
 * Models a reply whose data object holds an order's sn and id plus a sign object of seven strings,
 * which a caller reads through getData().getSign() and passes on unchanged. Gson binds each JSON
 * key to the field of the same name, and nothing here computes or checks a value. A key missing
 * from the reply leaves its field null, so a missing data or sign object means the chained getters
 * must be null-checked first.
 */
package garneren.com.GongJiang.Gson;

import com.google.gson.annotations.SerializedName;

/** Reply carrying the WeChat pay request. */
public class WXChatGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String sn;
        private String id;
        private SignBean sign;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public SignBean getSign() {
            return sign;
        }

        public void setSign(SignBean sign) {
            this.sign = sign;
        }

        public static class SignBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * A String, so a numeric JSON value arrives as its text and is passed on without
             * parsing.
             */
            private String timestamp;
            /**
             * package is a Java keyword and can't name a field, so the annotation binds the JSON
             * key package to packageX; without it Gson would look for a key named packageX and
             * leave this null.
             */
            @SerializedName("package")
            private String packageX;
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

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
