/** Stand-in for MobSDK (not served): takes its keys and answers the privacy grant; reaches no server. */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appkey, String appSecret) {
    }

    /**
     * This stub always succeeds and sends nothing; the library reports the grant to its server.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
