/** Stand-in for Umeng share (not served): the app ids of the share and sign-in platforms. */
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String qqId;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqId = appId;
    }

    public static String getWeixinId() {
        return weixinId;
    }

    public static String getQqId() {
        return qqId;
    }
}
