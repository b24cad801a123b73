/*
 * Loads each navigated link in the same WebView and reports it handled, keeping navigation in the
 * app.
 */
package garneren.com.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
