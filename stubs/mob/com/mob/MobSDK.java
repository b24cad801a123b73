/** Stand-in for MobSDK (not served): keeps its keys and the privacy answer; reaches no server. */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appkey;
    private static boolean policyGranted;

    public static void init(Context context, String appkey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
        MobSDK.appkey = appkey;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appkey;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
