/** Stand-in for NetEase IM (not served): messages; not signed in, so sending fails and nothing is unread. */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgService {

    public static final int NOT_LOGGED_IN = 1000;

    private final List<IMMessage> sentMessages = new ArrayList<>();

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
    }

    /**
     * The message is only kept in sentMessages, and a callback set later always gets
     * onFailed(1000), while the real service sends it.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        sentMessages.add(message);
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(final RequestCallback<Void> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(NOT_LOGGED_IN);
                    }
                });
            }
        };
    }

    public List<IMMessage> getSentMessages() {
        return sentMessages;
    }

    public int getTotalUnreadCount() {
        return 0;
    }
}
