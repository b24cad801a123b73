/** Stand-in for NetEase IM (not served): the pending answer of an SDK call. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
