/** Stand-in for NetEase IM (not served): the callback of an asynchronous SDK call. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
