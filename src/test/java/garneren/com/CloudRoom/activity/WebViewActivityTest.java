/*
 * Checks the two H5 screens by starting each one from a bare caller activity. The helper fires an
 * intent, the test reads it back from the caller's shadow, and then builds the target activity
 * with it. On the bridge screen, the WebView created by AgentWeb is reached through mAgentWeb, and
 * its "_jh" interface is driven directly with Base64-wrapped JSON requests. On the plain screen,
 * the WebView is found by walking the view tree. Loaded URLs are read from Robolectric's WebView
 * shadow, so no page is really fetched.
 */
package garneren.com.CloudRoom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.CloudRoom.Interface.AndroidInterfaceWeb;
import garneren.com.CloudRoom.util.UIJsHelper;
import garneren.com.Utils.Base64Utils;
import garneren.com.util.UIHelper;

/**
 * H5 pages: the JS-bridge page (UIJsHelper) and the plain titled page (UIHelper.showWebView).
 */
public class WebViewActivityTest extends AppTestBase {

    @Test
    public void bridgePageLoadsUriWithJhInterface() {
        // A throwaway activity serves only as the launching context. Its shadow records the intent
        // UIJsHelper starts, and that intent is used unchanged to build the screen under test.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIJsHelper.showWebViewActivity(caller, "http://localhost/h5/page.html", "false");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = a.mAgentWeb.getWebCreator().getWebView();
        assertEquals("http://localhost/h5/page.html", shadowOf(web).getLastLoadedUrl());
        // Page scripts can reach the bridge only if it is registered under the name "_jh".
        assertTrue(shadowOf(web).getJavascriptInterface("_jh") instanceof AndroidInterfaceWeb);
    }

    @Test
    public void bridgeOpensOnlyTheAppsOwnPages() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIJsHelper.showWebViewActivity(caller, backend.base() + "h5/page.html", "false");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        AndroidInterfaceWeb bridge = (AndroidInterfaceWeb) shadowOf(a.mAgentWeb.getWebCreator().getWebView()).getJavascriptInterface("_jh");
        // Two requests go through the same bridge: first a page on a foreign host, then a page on
        // the backend's base. Only the second may start a screen.
        for (String uri : new String[] {"http://elsewhere.example/page.html", backend.base() + "h5/next.html"}) {
            // The bridge takes Base64 of a JSON envelope with RequestId, MethodName and Params.
            // Here nativeActivity with full "false" asks for another web screen for uri.
            bridge.api(Base64Utils.encodeToString("{\"RequestId\":\"1\",\"MethodName\":\"nativeActivity\",\"Params\":"
                    + "{\"mode\":\"\",\"uri\":\"" + uri + "\",\"meta\":\"\",\"full\":\"false\"}}"));
        }
        // The first started activity must carry the backend page, so the foreign request opened
        // nothing before it.
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(backend.base() + "h5/next.html", opened.getStringExtra("uri"));
        // Nothing else may follow it either.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void plainPageShowsTitleAndLoadsUrl() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showWebView(caller, "注册协议", "http://localhost/h5/register");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // This is a different WebViewActivity class, in another package, hence the full name.
        garneren.com.GongJiang.web.WebViewActivity a = Robolectric.buildActivity(garneren.com.GongJiang.web.WebViewActivity.class, intent).setup().get();
        assertTrue(texts(a).contains("注册协议"));
        WebView web = findWeb(a.getWindow().getDecorView());
        assertEquals("http://localhost/h5/register", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search for the first WebView under the view, the view itself included; returns
     * null when there is none.
     */
    private static WebView findWeb(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
