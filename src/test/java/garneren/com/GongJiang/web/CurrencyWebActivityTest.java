/*
 * Checks the in-app web screens against Robolectric's shadow WebView, which records loads and
 * scripts instead of running pages. CurrencyWebActivity loads the url passed in its intent. When a
 * page finishes, it calls getToken with the stored token and an id. Its WebViewClient claims links
 * with type=101, which opens coupons or login, and type=1, which finishes the screen, and leaves
 * other links to the WebView. A MobLink scene sent by newIntent switches the open screen to the
 * shop page. The red-coin mall and share-gift screens each load their own page.
 */
package garneren.com.GongJiang.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CouponsActivity;
import garneren.com.R;
import garneren.com.util.UIHelper;

/**
 * The in-app H5 pages: the general web screen with its link bridge, and the red-coin mall.
 */
public class CurrencyWebActivityTest extends AppTestBase {

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Stores the token, then builds a plain caller activity so the intent from showWebViewParams
     * can be captured and replayed. It carries the title 店铺, the shop info url, two true flags and
     * the id "12".
     */
    private static CurrencyWebActivity open(String token) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the token is in place before the web screen reads it.
        app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", token).commit();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showWebViewParams(caller, "店铺", Contacts.shopInfoWeb, true, true, "12");
        return Robolectric.buildActivity(CurrencyWebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pageGetsTheTokenAndItsLinksOpenAppScreens() throws Exception {
        CurrencyWebActivity activity = open("tok");
        WebView web = webView(activity.getWindow().getDecorView());
        assertEquals(Contacts.shopInfoWeb, shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(activity).contains("店铺"));
        // Shadow WebViews never finish loading, so onPageFinished is called directly. It injects
        // getToken with 'tok' and the id '12'.
        shadowOf(web).getWebViewClient().onPageFinished(web, Contacts.shopInfoWeb);
        assertEquals("javascript:getToken('tok','12')", shadowOf(web).getLastEvaluatedJavascript());

        // Returning true means the app handled the link, here by starting CouponsActivity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Contacts.shopInfoWeb + "?type=101"));
        assertEquals(CouponsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A link without type returns false, leaving it to the WebView, and the screen stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Contacts.shopInfoWeb + "?id=3"));
        assertFalse(activity.isFinishing());
        // type=1 is handled by finishing the activity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Contacts.shopInfoWeb + "?type=1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSharedShopLinkOpensTheShopPageInTheOpenScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        // Starts with only a url extra pointing at the sign-in page.
        ActivityController<CurrencyWebActivity> controller = Robolectric.buildActivity(CurrencyWebActivity.class,
                new Intent(app, CurrencyWebActivity.class).putExtra("url", Contacts.siginWeb)).setup();
        Scene scene = new Scene();
        scene.params = new HashMap<>();
        scene.params.put("shopinfo", "{\"shop_id\":\"7\"}");
        // The scene's shopinfo JSON carries shop_id 7. Delivering it to the running screen reloads
        // the shop page with that id.
        controller.newIntent(new Intent().putExtra(MobLink.EXTRA_SCENE, scene));
        WebView web = webView(controller.get().getWindow().getDecorView());
        assertEquals(Contacts.shopInfoWeb, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, Contacts.shopInfoWeb);
        // Only the prefix is checked, up to the token and the id 7.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:getToken('tok','7'"));
    }

    @Test
    public void aGuestIsSentToLogInFromTheCouponLink() throws Exception {
        // An empty stored token makes the coupon link start LoginActivity instead of
        // CouponsActivity.
        CurrencyWebActivity activity = open("");
        WebView web = webView(activity.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Contacts.shopInfoWeb + "?type=101"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void redCoinMallOpensItsPage() throws Exception {
        RedCoinMallWebActivity activity = Robolectric.buildActivity(RedCoinMallWebActivity.class).setup().get();
        assertEquals(Contacts.redCoinMallWeb, shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(texts(activity).contains("红包币商城"));
    }

    @Test
    public void shareGiftOpensItsPageAndItsShareNeedsALink() throws Exception {
        ShareGiftActivity activity = Robolectric.buildActivity(ShareGiftActivity.class).setup().get();
        assertEquals(Contacts.shareGiftWeb, shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(texts(activity).contains("分享有礼"));
        ((RecyclerView) activity.findViewById(R.id.title_right_images)).getChildAt(0).performClick();
        // The share attempt has no link to share. Idling the main looper runs its posted work so
        // that the failure toast exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
