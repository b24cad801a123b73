/** Stand-in for iFlytek speech (not served): the answer to creating an engine. */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
