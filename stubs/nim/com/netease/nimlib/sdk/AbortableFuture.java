/** Stand-in for NetEase IM (not served): a pending SDK call that can be aborted. */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    boolean abort();
}
