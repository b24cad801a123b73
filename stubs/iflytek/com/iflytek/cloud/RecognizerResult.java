/** Stand-in for iFlytek speech (not served): a piece of recognised text as the engine's JSON. */
package com.iflytek.cloud;

public class RecognizerResult {

    private String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
