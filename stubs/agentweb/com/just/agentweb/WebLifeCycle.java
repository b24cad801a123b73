/** Stand-in for AgentWeb (not served): passes the screen's life cycle on to the WebView. */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
