package garneren.com.CloudRoom.util;

import android.content.Context;
import android.content.Intent;

import garneren.com.CloudRoom.activity.WebViewActivity;

/** Opens an H5 page with the JS bridge (extras uri, and full: "true" draws under the status bar). */
public class UIJsHelper {

    /**
     * Both extras are Strings. "full" is not a boolean extra, so it has to be read with
     * getStringExtra.
     */
    public static void showWebViewActivity(Context context, String uri, String full) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("full", full);
        context.startActivity(intent);
    }
}
