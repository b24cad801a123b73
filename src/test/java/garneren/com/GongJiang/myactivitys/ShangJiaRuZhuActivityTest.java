/*
 * Checks which page each agreement screen loads. ShangJiaRuZhuActivity picks its document from the
 * "type" extra: two types map to bundled asset pages and one maps to a remote page. The enterprise
 * check-in screen loads a page under Contacts.shopDomainUrl. Each test reads the last URL given to
 * the WebView through its Robolectric shadow.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.Config.Contacts;
import garneren.com.R;

/** The agreement pages chosen by `type`, and the enterprise check-in page. */
public class ShangJiaRuZhuActivityTest extends AppTestBase {

    private static ShangJiaRuZhuActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangJiaRuZhuActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ShangJiaRuZhuActivity.class, intent).setup().get();
    }

    private static String loaded(android.app.Activity activity, int id) {
        // The Robolectric WebView shadow records the last URL passed to loadUrl without rendering
        // anything, so only the chosen address is checked.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void eachTypeLoadsItsDocument() {
        // The type string is also shown as the screen title.
        ShangJiaRuZhuActivity terms = open("用户使用协议");
        assertTrue(texts(terms).contains("用户使用协议"));
        assertEquals("file:///android_asset/yhsyxy.html", loaded(terms, R.id.webview));
        assertEquals("file:///android_asset/fwtk.html", loaded(open("服务条款说明"), R.id.webview));
        assertEquals("https://api.shop-app.example/page/pri_agreement/", loaded(open("隐私协议"), R.id.webview));

        YZEnterpriseCheckinActivity checkin = Robolectric.buildActivity(YZEnterpriseCheckinActivity.class).setup().get();
        // The check-in screen uses a different WebView id, mywebview, than the agreement screen.
        assertEquals(Contacts.shopDomainUrl + "single/alliance/index.html", loaded(checkin, R.id.mywebview));
    }
}
