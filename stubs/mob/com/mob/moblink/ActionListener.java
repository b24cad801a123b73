/** Stand-in for MobLink (not served): the answer to a MobLink request. */
package com.mob.moblink;

public interface ActionListener {

    void onResult(Object data);

    void onError(Throwable t);
}
