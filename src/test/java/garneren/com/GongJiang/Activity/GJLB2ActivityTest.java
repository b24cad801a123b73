/*
 * Exercises the craftsman list and its drop-down menu of category, area, sort and filter tabs.
 * Each filter change posts /api/gjlburl again, and the tests read the form of each call by its
 * index. Because of that, every step waits for the next call and its reply before acting again.
 * The first test also uses drawnAt to check which view is drawn at the centre of the empty-list
 * text, then taps the follow button and a row.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.backend.Backend;

/**
 * Craftsman list with drop-down filters.
 */
public class GJLB2ActivityTest extends AppTestBase {
    /**
     * A single list row with id 31 and uid 301; the follow test expects the id as artisan_id and
     * the uid as the web page's token extra, and the row starts with follow_status 2.
     */
    static final String ROW = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"realname\":\"王师傅\",\"order_num\":\"12\",\"earnest_money_status\":2,"
            + "\"cname\":\"水电工\",\"score\":\"4.9\",\"follow_status\":2,\"distance\":\"1.2km\",\"id\":\"31\",\"uid\":\"301\",\"level\":1,"
            + "\"avatar_url\":{\"url\":\"\"},\"sex\":{\"id\":1}}]}";

    /**
     * Runs on a 360 by 760 dp screen, so the position checks below work on known layout sizes.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void listsCraftsmenSortsByRatingFollowsAndOpensPage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        backend.reply("/api/bxsFenleiurl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"name\":\"水电\",\"list_img\":\"\",\"id\":8}]}");
        backend.reply("/api/gjlb_area_url", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"name\":\"西湖区\",\"adcode\":\"330106\"}]}");
        backend.reply("/api/gjlburl", ROW);
        backend.reply("/api/artisan_followUrl", "{\"code\":\"1\",\"msg\":\"关注成功\"}");
        GJLB2Activity a = Robolectric.buildActivity(GJLB2Activity.class).setup().get();
        waitFor(() -> texts(a).contains("王师傅"));
        assertTrue(texts(a).contains("接单量：12单"));
        assertTrue(texts(a).contains("1.2km"));
        // The empty text exists in the layout even while rows are shown; the check below finds
        // which view is uppermost at its centre.
        View rows = a.findViewById(R.id.refreshLayout), words = find(rows.getRootView(), "此地区暂无可服务的工匠~");
        int[] at = new int[2];
        words.getLocationInWindow(at);
        // The centre of the empty text in window coordinates: at (20, 300) with a size of 200 by
        // 40, the probe point is (120, 320).
        View top = drawnAt(rows.getRootView(), at[0] + words.getWidth() / 2, at[1] + words.getHeight() / 2);
        // Climbs from the hit view until it reaches the refresh layout or the root; if the hit
        // view lies outside refreshLayout, the loop ends at the root and assertSame fails.
        while (top != rows && top.getParent() instanceof View) {
            top = (View) top.getParent();
        }
        assertSame("the empty words show with the rows", rows, top);
        // An opaque background means the rows container covers whatever lies beneath it.
        assertEquals(PixelFormat.OPAQUE, rows.getBackground().getOpacity());
        // The first load sends cid "0", the same value that the reset below sends.
        assertEquals("0", backend.calls("/api/gjlburl").get(0).form.get("cid"));

        ViewGroup menu = (ViewGroup) a.findViewById(R.id.dropDownMenu);
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        tabs.getChildAt(2).performClick();
        // Path into the drop-down: child 1 of the menu holds the panels, its third child is the
        // sort panel, and that panel's third child is the list; a change to the menu layout breaks
        // this path.
        ListView sort = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(2);
        // Picking entry 2 sorts by rating (order good_comment_rate with sort_type desc), and the
        // tab takes that entry's title.
        sort.performItemClick(null, 2, 2);
        waitFor(() -> backend.calls("/api/gjlburl").size() == 2);
        Backend.Call call = backend.calls("/api/gjlburl").get(1);
        assertEquals("good_comment_rate", call.form.get("order"));
        assertEquals("desc", call.form.get("sort_type"));
        assertEquals("好评优先", ((TextView) tabs.getChildAt(2)).getText().toString());

        // The second list reply must be handled before the rows are touched again.
        waitForReplies();
        waitFor(() -> texts(a).contains("王师傅"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerView);
        // Follows the first row; the request carries status "1" and the row's id, not its uid.
        tapDrawn(a.getWindow().getDecorView(), "关注");
        waitFor(() -> backend.calls("/api/artisan_followUrl").size() == 1);
        assertEquals("1", backend.calls("/api/artisan_followUrl").get(0).form.get("status"));
        assertEquals("31", backend.calls("/api/artisan_followUrl").get(0).form.get("artisan_id"));
        // After a successful follow the icon switches to the newattention image, and the second
        // tap then unfollows with status "2".
        waitFor(() -> shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_isfocus)).getDrawable()).getCreatedFromResId() == R.mipmap.newattention);
        list.getChildAt(0).findViewById(R.id.iv_isfocus).performClick();
        waitFor(() -> backend.calls("/api/artisan_followUrl").size() == 2);
        assertEquals("2", backend.calls("/api/artisan_followUrl").get(1).form.get("status"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("garneren.com.GongJiang.web.CurrencyWebActivity", next.getComponent().getClassName());
        // The first element of the get_token array extra is the row's uid.
        assertEquals("301", next.getStringArrayExtra("get_token")[0]);
    }

    /**
     * Each filter step waits for its own call and reply so the calls can be read by index: call 1
     * is the first load, 2 the category, 3 the sort, 4 the switch and 5 the reset.
     */
    @Test
    public void resetSendsTheListWithoutTheFiltersThatWereSet() throws Exception {
        backend.reply("/api/bxsFenleiurl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"name\":\"水电\",\"list_img\":\"\",\"id\":8}]}");
        backend.reply("/api/gjlburl", ROW);
        GJLB2Activity a = Robolectric.buildActivity(GJLB2Activity.class).setup().get();
        waitFor(() -> texts(a).contains("王师傅"));
        waitForReplies();
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.dropDownMenu);
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        // Opening tab 0 and picking grid item 0 chooses the first category, whose id 8 is then
        // sent on later calls.
        tabs.getChildAt(0).performClick();
        ((GridView) a.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        waitFor(() -> backend.calls("/api/gjlburl").size() == 2);
        waitForReplies();
        tabs.getChildAt(2).performClick();
        ((ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(2)).performItemClick(null, 2, 2);
        waitFor(() -> backend.calls("/api/gjlburl").size() == 3);
        waitForReplies();
        // The switch adds earnest_money_status "4" while keeping the chosen category.
        a.findViewById(R.id.switch_button).performClick();
        waitFor(() -> backend.calls("/api/gjlburl").size() == 4);
        waitForReplies();
        assertEquals("8", backend.calls("/api/gjlburl").get(3).form.get("cid"));
        assertEquals("4", backend.calls("/api/gjlburl").get(3).form.get("earnest_money_status"));

        // Each tab shows its current choice: the category name, the default area, the sort title
        // and the filter tab.
        assertEquals("水电\n附近\n好评优先\n筛选\n", texts(tabs));

        ((TextView) a.findViewById(R.id.edtext)).setText("电工");
        // The keyword is typed but not searched; the filter tab is then opened to reach its reset
        // button.
        tabs.getChildAt(3).performClick();
        a.findViewById(R.id.tv_reset).performClick();
        waitFor(() -> backend.calls("/api/gjlburl").size() == 5);
        Backend.Call reset = backend.calls("/api/gjlburl").get(4);
        // Reset sends every filter at its default, including an empty keyword although the box
        // still held text, and the tab titles fall back to their defaults.
        assertEquals("0", reset.form.get("cid"));
        assertEquals("", reset.form.get("order"));
        assertEquals("", reset.form.get("sort_type"));
        assertEquals("0", reset.form.get("earnest_money_status"));
        assertEquals("", reset.form.get("keyword"));
        assertEquals("全部分类\n附近\n智能分类\n筛选\n", texts(tabs));
    }

    @Test
    public void emptyListShowsEmptyTextAndRefusalToasts() throws Exception {
        // Two replies for the same path, given in the order the two requests should receive them:
        // an empty first page, then a refusal for the keyword search.
        backend.reply("/api/gjlburl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        backend.reply("/api/gjlburl", "{\"code\":\"0\",\"msg\":\"服务繁忙\"}");
        GJLB2Activity a = Robolectric.buildActivity(GJLB2Activity.class).setup().get();
        waitFor(() -> texts(a).contains("此地区暂无可服务的工匠~"));
        ((TextView) a.findViewById(R.id.edtext)).setText("电工");
        // Pressing Enter in the search box starts a search with the box's text as the keyword.
        a.findViewById(R.id.edtext).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("电工", backend.calls("/api/gjlburl").get(1).form.get("keyword"));
    }

    /** The view drawn uppermost at a point of the window: the last visible child holding it, down to a leaf. */
    private static View drawnAt(View view, int x, int y) {
        // Starts at the last child because later children draw over earlier ones; for a plain View
        // the index starts at -1, so the loop is skipped and the view itself is returned.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            int[] at = new int[2];
            child.getLocationInWindow(at);
            // Bounds are half-open, so a point on the right or bottom edge is not inside the
            // child; invisible children are skipped even when they contain the point.
            if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                return drawnAt(child, x, y);
            }
        }
        return view;
    }
}
