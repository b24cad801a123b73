/** Stand-in for MobSDK (not served): the answer to an SDK operation. */
package com.mob;

public interface OperationCallback<T> {

    void onComplete(T data);

    void onFailure(Throwable t);
}
