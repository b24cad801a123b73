/** Stand-in for NetEase IM (not served): hands out the SDK services; nobody is signed in. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;

public class NIMClient {

    private static final MsgService msgService = new MsgService();

    /**
     * Only MsgService is served; any other class throws, unlike NetEase IM.
     */
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) {
            return clazz.cast(msgService);
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }
}
