/** Stand-in for AgentWeb (not served): calls a JavaScript function of the page. */
package com.just.agentweb;

public interface JsAccessEntrace {

    void quickCallJs(String method, String... params);
}
