/*
 * Drives the buy-services screen through its three tabs against canned backend replies and checks
 * what each tap starts. Every test goes through open, which stubs the banner and category replies
 * before the activity is built, because the screen asks for both while it is set up. The home test
 * reads the banner pager and the category grid pager. The category and my tests switch tabs with
 * onTabSelected(1) and onTabSelected(2). Each test then clicks an item and reads the next started
 * intent.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.CollectionActivity;
import garneren.com.R;

/**
 * The buy-services area: its three tabs, home banners and category grid, the category tab and my summary.
 */
public class PurchasingMainActivityTest extends AppTestBase {
    /**
     * Two top categories: 5 has two subcategories and 6 has one. The home grid shows one cell per
     * top category, and the category tab lists the subcategories of the picked one.
     */
    private static final String CATEGORIES = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":\"5\",\"name\":\"保洁\",\"cale\":[{\"id\":\"51\",\"name\":\"日常保洁\"},{\"id\":\"52\",\"name\":\"深度保洁\"}]},"
            + "{\"id\":\"6\",\"name\":\"维修\",\"cale\":[{\"id\":\"61\",\"name\":\"水电维修\"}]}]}";

    private PurchasingMainActivity open() {
        // Banner type 22 is the kind whose click opens a service detail; the banner test uses type
        // 30 to get a toast instead.
        return open(22);
    }

    private PurchasingMainActivity open(int type) {
        // The type id is spliced into the reply, so one stub serves both kinds of banner; fid 9 is
        // what the detail intent must carry.
        backend.reply("/api/bannerurl", "{\"code\":\"1\",\"data\":[{\"fid\":\"9\",\"file\":{\"url\":\"http://x/b1.png\"},\"type\":{\"id\":" + type + "}}]}");
        backend.reply("/api/category/getcatall", CATEGORIES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasingMainActivity.class).putExtra("id", 1);
        return Robolectric.buildActivity(PurchasingMainActivity.class, intent).setup().get();
    }

    private static void tap(AbsListView list, int position) {
        // The list is given a size before the click. The item view is then built straight from the
        // adapter and passed to performItemClick, with the position used as both position and id.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void homeTabShowsBannersAndCategoryGridThatOpenTheirScreens() throws Exception {
        PurchasingMainActivity main = open();
        // Both requests must have gone out before waitForReplies, or the banner and grid could
        // still be empty when they are read.
        waitFor(() -> backend.calls("/api/bannerurl").size() == 1 && backend.calls("/api/category/getcatall").size() == 1);
        waitForReplies();
        assertEquals("2", backend.calls("/api/bannerurl").get(0).query.get("group"));
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner holds its ViewPager as first child and fills its adapter only after the reply
        // is handled, so the wait is on the adapter, not the view.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        // The pager is laid out by hand so its page views exist and can be clicked.
        pager.measure(0, 0);
        pager.layout(0, 0, 500, 300);
        pager.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FuWuDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The banner's fid 9 arrives as the int extra "详情".
        assertEquals(9, detail.getIntExtra("详情", 0));

        ViewGroup grid = main.findViewById(R.id.mgridviewpager);
        waitFor(() -> find(grid, ViewPager.class).getAdapter() != null);
        ViewPager gridPager = find(grid, ViewPager.class);
        gridPager.measure(0, 0);
        gridPager.layout(0, 0, 1000, 1000);
        GridView page = find(gridPager, GridView.class);
        // Two cells, one per top category. Position 1 is category 6, which is passed on as the
        // string "6".
        assertEquals(2, page.getAdapter().getCount());
        tap(page, 1);
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(FenLeiActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("6", category.getStringExtra("fenlei"));

        main.findViewById(R.id.ll_goumaifuwu_sousuo).performClick();
        assertEquals(FuWuSouSuoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerOfAnotherTypeTellsOfComingActivities() throws Exception {
        PurchasingMainActivity main = open(30);
        waitFor(() -> ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter() != null);
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pager.measure(0, 0);
        pager.layout(0, 0, 500, 300);
        pager.getChildAt(0).performClick();
        assertEquals("更多精彩活动，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryTabListsCategoriesAndOpensASubcategory() throws Exception {
        PurchasingMainActivity main = open();
        main.onTabSelected(1);
        // Switching to the category tab fetches the categories a second time, so the call count
        // reaches 2.
        waitFor(() -> backend.calls("/api/category/getcatall").size() == 2);
        ListView menu = main.findViewById(R.id.lv_menu);
        waitFor(() -> menu.getAdapter() != null);
        assertEquals(2, menu.getAdapter().getCount());
        // Tapping menu row 1 picks category 6. Its name then shows, and its single subcategory 61
        // fills the grid inside the first row of lv_home.
        tap(menu, 1);
        assertTrue(texts(main).contains("维修"));
        ListView home = main.findViewById(R.id.lv_home);
        GridView cale = (GridView) home.getAdapter().getView(0, null, home).findViewById(R.id.gridView);
        assertEquals(1, cale.getAdapter().getCount());
        tap(cale, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FenLeiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("fenlei"));
        assertEquals("61", intent.getStringExtra("fenlei2"));
    }

    @Test
    public void myTabShowsMySummaryAndRecommendations() throws Exception {
        // The summary request sends its token form field from the "token" preferences under the
        // key "name", so the value must be stored before the tab loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/myinfo/myCount", "{\"code\":\"1\",\"data\":{\"user\":{\"nickname\":\"小明\",\"avatar_url\":\"http://x/a.png\"},"
                + "\"count\":{\"goods\":\"3\",\"seller\":\"4\",\"order\":\"5\"},\"list\":[{\"id\":\"77\",\"name\":\"空调清洗\",\"current_price\":\"99\"}]}}");
        PurchasingMainActivity main = open();
        main.onTabSelected(2);
        waitFor(() -> texts(main).contains("空调清洗"));
        assertEquals("tok", backend.calls("/api/myinfo/myCount").get(0).form.get("token"));
        String shown = texts(main);
        // ¥99 is the recommended item's current_price with the currency sign in front, and 5 is
        // the order count.
        assertTrue(shown, shown.contains("小明") && shown.contains("¥99") && shown.contains("5"));
        main.findViewById(R.id.ll_shoucang).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
