/*
 * Tests the home tab that MainActivity shows first. homeReplies stubs all six endpoints the feed
 * requests, and home() waits until the recommended goods, the article and the floor title have all
 * rendered. The first test checks that the stored location and the fixed flags reach the requests,
 * and that loading more appends page 2. The second test checks where each shortcut leads, and that
 * member-only shortcuts check the token at click time.
 */
package garneren.com.GongJiang.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.CloudRoom.activity.WebViewActivity;
import garneren.com.GongJiang.myactivitys.BxsSearchActivity;
import garneren.com.GongJiang.Activity.MainActivity;
import garneren.com.GongJiang.Activity.WalletActivity;
import garneren.com.GongJiang.login.MemberLoginActivity;
import garneren.com.GongJiang.classfity.activity.CategoryActivity;
import garneren.com.R;

/**
 * The home feed (tab 0 of the main screen).
 */
public class JiShiFragmentTest extends AppTestBase {

    /**
     * Must run before MainActivity is built, because the feed sends its requests while the
     * activity is being set up.
     */
    private static void homeReplies() {
        backend.reply("/api/bannerurl", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.reply("/api/categoryOne", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":0,\"name\":\"全部\"},{\"id\":1,\"name\":\"家庭维修\",\"home_img\":\"\"}]}");
        backend.reply("/api/advertising", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"name\":\"A\",\"url\":\"http://a\"},{\"name\":\"B\",\"url\":\"http://b\"}]}");
        backend.reply("/api/adsFloor", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":3,\"name\":\"家电清洗\",\"goods\":[],\"ads\":[]}]}");
        backend.reply("/api/home_article", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"5\",\"title\":\"Spring cleaning tips\",\"source\":\"JH\",\"create_time\":\"2026-01-01\",\"cover\":[\"http://127.0.0.1:9/c.png\"]}]}");
        backend.reply("/api/hometuijian", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"good_id\":\"7\",\"good_name\":\"Air-con clean\",\"current_price\":\"99\",\"unit\":\"/台\",\"shop_name\":\"Shop A\",\"good_thumb\":\"\"}]}");
    }

    /**
     * getRootView widens the search from refreshLayout to the whole window. The wait needs text
     * from three different endpoints, so it covers the slowest of them.
     */
    private static View home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.refreshLayout).getRootView();
        waitFor(() -> texts(home).contains("Air-con clean") && texts(home).contains("Spring cleaning tips") && texts(home).contains("家电清洗"));
        return home;
    }

    @Test
    public void theFeedLoadsForTheStoredLocationAndLoadsMore() throws Exception {
        // The keys are written exactly as the app reads them, including loaction_lon and
        // loaction_address. The lon and city code assertions below confirm that the app reads
        // these spellings.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("location_lat", "30.2")
                .putString("loaction_lon", "120.1").putString("location_citycode", "330100").putString("loaction_address", "杭州市").commit();
        homeReplies();
        View home = home();
        assertTrue(texts(home).contains("杭州市"));
        assertTrue(texts(home).contains("家庭维修"));
        // The price 99 and the unit "/台" are joined behind a "¥" sign to give "¥99/台".
        assertTrue(texts(home).contains("¥99/台"));
        // is_index=1 and type=1 are constants the feed sends, not values taken from the stored
        // preferences.
        assertEquals("1", backend.calls("/api/categoryOne").get(0).form.get("is_index"));
        assertEquals("1", backend.calls("/api/bannerurl").get(0).form.get("type"));
        assertEquals("120.1", backend.calls("/api/adsFloor").get(0).form.get("lon"));
        assertEquals("30.2", backend.calls("/api/adsFloor").get(0).form.get("lat"));
        assertEquals("330100", backend.calls("/api/adsFloor").get(0).form.get("city_code"));
        assertEquals("1", backend.calls("/api/hometuijian").get(0).form.get("page"));

        // clear empties the recorded calls, so get(0) below is the load-more request; the
        // hometuijian reply is registered again right after.
        backend.clear();
        backend.reply("/api/hometuijian", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"good_id\":\"8\",\"good_name\":\"Pipe fix\",\"current_price\":\"50\",\"unit\":\"/次\",\"shop_name\":\"Shop B\",\"good_thumb\":\"\"}]}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> texts(home).contains("Pipe fix"));
        // The first load asked for page 1, so the next load-more asks for page 2.
        assertEquals("2", backend.calls("/api/hometuijian").get(0).form.get("page"));
        // The first page's item is still shown, so the second page is appended to the list rather
        // than replacing it.
        assertTrue(texts(home).contains("Air-con clean"));
    }

    @Test
    public void theShortcutsOpenTheirScreensAndTheMemberOnesAskAGuestToLogIn() throws Exception {
        homeReplies();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Search needs no login, so it opens even with no token stored.
        main.findViewById(R.id.rl_search_context).performClick();
        assertEquals(BxsSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With no token, the wallet shortcut ll_11 redirects to login.
        main.findViewById(R.id.ll_11).performClick();
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The jsd3 shortcut starts CategoryActivity with fixed extras, checked below, that need no
        // backend data.
        main.findViewById(R.id.jsd3).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("20", category.getStringExtra("cid"));
        assertEquals("家电维修", category.getStringExtra("title"));
        assertEquals("fast_timely", category.getStringExtra("fast_timely"));

        // After the token is written, the same ll_11 click now opens WalletActivity. This shows
        // the login check happens on each click, not when the view is built.
        main.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        main.findViewById(R.id.ll_11).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_14).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web shortcut puts the token into a JSON params value inside the uri it opens.
        assertTrue(web.getStringExtra("uri").contains("url_js_html?params={\"token\":\"tk\""));
    }
}
