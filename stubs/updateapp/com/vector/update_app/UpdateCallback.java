/** Stand-in for UpdateAppManager (not served): turns the update reply into an UpdateAppBean and hears whether there is a new version. */
package com.vector.update_app;

public class UpdateCallback {

    /**
     * An empty bean means no update unless overridden; the library parses the reply.
     */
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    protected void noNewApp(String error) {
    }
}
