/*
 * Drives the my-needs screen, whose tabs each ask /api/my_needs_all for one marge_status, against
 * queued backend replies. The tests wait on rendered text, tap or click through the view tree, and
 * scroll the lists by hand to force row reuse. They then check the posted form fields. The test
 * instance itself subscribes to the default EventBus, which the base class replaces before every
 * test, to record the codes of posted MessageEvents.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.backend.Backend;

/**
 * My needs, by status tab.
 */
public class MyNeedsActivityTest extends AppTestBase {
    /**
     * Event codes received while this test is registered, in order of arrival.
     */
    private final List<Integer> codes = new ArrayList<>();

    /**
     * With the default posting mode, EventBus calls this on the posting thread, so codes posted
     * during onBackPressed are recorded before it returns.
     */
    @Subscribe
    public void onEvent(EventBusUtil.MessageEvent event) {
        codes.add(event.getCode());
    }

    @Test
    public void tabsLoadNeedsByStatusAndBackPosts39() throws Exception {
        // One queued reply for the path is used for every tab's request, so each tab shows the
        // same single need.
        backend.reply("/api/my_needs_all", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"marge_status\":1,\"note\":\"修水管\",\"price\":\"80\","
                + "\"scheduled_time\":\"1700000000\",\"id\":\"5\",\"enroll_num\":\"2\"}]}");
        MyNeedsActivity a = Robolectric.buildActivity(MyNeedsActivity.class).setup().get();
        // Four tabs load at start, giving four calls whose statuses must be 0, 1, 4 and 11, each
        // asking for page 1.
        waitFor(() -> backend.calls("/api/my_needs_all").size() == 4 && texts(a).contains("修水管"));
        Set<String> statuses = new HashSet<>();
        for (Backend.Call call : backend.calls("/api/my_needs_all")) {
            statuses.add(call.form.get("marge_status"));
            assertEquals("1", call.form.get("page"));
        }
        assertEquals(new HashSet<>(Arrays.asList("0", "1", "4", "11")), statuses);
        assertTrue(texts(a).contains("发布中"));

        // The test is registered only around the back press, so only events posted then are
        // counted. Code 39 must be among them, and the screen must finish.
        EventBus.getDefault().register(this);
        a.onBackPressed();
        EventBus.getDefault().unregister(this);
        assertTrue(codes.contains(39));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRowReusedForACompletedNeedOffersNoCancel() throws Exception {
        StringBuilder needs = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Needs 0 to 7 have status 1 and needs 8 to 15 have status 4, so the completed rows at
            // the end reuse views from status-1 rows.
            needs.append(i == 0 ? "" : ",").append("{\"marge_status\":").append(i < 8 ? 1 : 4).append(",\"note\":\"需求").append(i)
                    .append("\",\"price\":\"80\",\"scheduled_time\":\"1700000000\",\"id\":\"").append(i).append("\",\"enroll_num\":\"2\"}");
        }
        backend.reply("/api/my_needs_all", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + needs + "]}");
        MyNeedsActivity a = Robolectric.buildActivity(MyNeedsActivity.class).setup().get();
        waitFor(() -> texts(a).contains("需求0"));
        // scroll() always returns true, so each pass scrolls every RecyclerView in the window by
        // 100 pixels and then checks for the last need.
        waitFor(() -> scroll(a.getWindow().getDecorView()) && texts(a).contains("需求15"));
        assertTrue(texts(a).contains("已完成"));
        // The completed rows must show neither the cancel button nor the enroll count 2 on a line
        // of its own.
        assertTrue(!texts(a).contains("取消需求") && !texts(a).contains("\n2\n"));
    }

    @Test
    public void aCancelledNeedStaysCancelledWhenScrolledBackTo() throws Exception {
        StringBuilder needs = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            needs.append(i == 0 ? "" : ",").append("{\"marge_status\":1,\"note\":\"需求").append(i)
                    .append("\",\"price\":\"80\",\"scheduled_time\":\"1700000000\",\"id\":\"").append(i).append("\",\"enroll_num\":\"2\"}");
        }
        backend.reply("/api/my_needs_all", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + needs + "]}");
        MyNeedsActivity a = Robolectric.buildActivity(MyNeedsActivity.class).setup().get();
        waitFor(() -> texts(a).contains("需求0"));
        // Climbs from need 0's text view to its row, whose parent is the list holding it. Several
        // tabs' lists share the window, so this picks the right one.
        View row = find(a.getWindow().getDecorView(), "需求0");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        backend.reply("/api/cancel_myneeds", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // The tap is dispatched through the window at the button's drawn position. The confirm
        // dialog's 确定 button then sends the cancel for id 0.
        tapDrawn(a.getWindow().getDecorView(), find(list, "取消需求"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> texts(list).contains("已取消"));
        assertEquals("0", backend.calls("/api/cancel_myneeds").get(0).form.get("id"));
        // Scrolls to the end, then back up 100 pixels at a time until need 0 shows again. Its row
        // must still begin with the cancelled label, not the state of the reused view.
        waitFor(() -> scroll(list) && texts(list).contains("需求15"));
        waitFor(() -> {
            list.scrollBy(0, -100);
            return texts(list).contains("需求0");
        });
        assertTrue(texts(list).startsWith("已取消\n"));
    }

    /**
     * Scrolls every RecyclerView under the view, the view itself included, by 100 pixels. It
     * always returns true, so it can sit in a waitFor condition joined with &&.
     */
    private static boolean scroll(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, 100);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i));
        }
        return true;
    }

    @Test
    public void emptyTabShowsItsOwnEmptyText() throws Exception {
        backend.reply("/api/my_needs_all", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        MyNeedsActivity a = Robolectric.buildActivity(MyNeedsActivity.class).setup().get();
        waitFor(() -> texts(a).contains("暂时没有发布的需求哦~"));
        // Switching to the cancelled tab replaces the first tab's empty text with that tab's own
        // empty text, and the publish link stays visible.
        clickTab(a.findViewById(R.id.tab), "已取消");
        waitFor(() -> texts(a).contains("暂时没有已取消的需求哦~"));
        assertTrue(!texts(a).contains("暂时没有发布的需求哦~"));
        assertTrue(texts(a).contains("去发布"));
    }

    /**
     * Finds the first text view whose text equals the label, climbs to its nearest ancestor with a
     * click listener, and clicks that ancestor. Returns false when no text matches.
     */
    private static boolean clickTab(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            View v = view;
            while (v != null && !v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickTab(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void recreatedScreenShowsTheSameNeedsAgain() throws Exception {
        backend.reply("/api/my_needs_all", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"marge_status\":1,\"note\":\"修水管\",\"price\":\"80\","
                + "\"scheduled_time\":\"1700000000\",\"id\":\"5\",\"enroll_num\":\"2\"}]}");
        ActivityController<MyNeedsActivity> controller = Robolectric.buildActivity(MyNeedsActivity.class).setup();
        waitFor(() -> texts(controller.get()).contains("修水管"));
        // Waits for all four tab loads to finish, so the count taken next includes them all and
        // only later calls are examined.
        waitForReplies();
        int before = backend.calls("/api/my_needs_all").size();
        controller.recreate();
        waitFor(() -> texts(controller.get()).contains("修水管"));
        // Among the calls made after recreation there must be one for status 11, so the recreated
        // tabs load again.
        assertTrue(backend.calls("/api/my_needs_all").stream().skip(before).anyMatch(c -> "11".equals(c.form.get("marge_status"))));
    }
}
