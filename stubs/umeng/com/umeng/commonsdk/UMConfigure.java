/** Stand-in for Umeng common SDK (not served): keeps the app key it is started with; nothing is reported. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appkey;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appkey = appkey;
    }

    public static String getAppkey() {
        return appkey;
    }
}
