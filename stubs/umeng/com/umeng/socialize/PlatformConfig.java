/** Stand-in for Umeng share (not served): takes the app ids of the share and sign-in platforms, which no stand-in needs. */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
