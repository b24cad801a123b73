/*
 * Robolectric tests of the screen where a member picks one of their needs to send as a chat card.
 * Each test queues a canned reply for the needs endpoint on the shared backend stub, builds the
 * activity, and waits for either the list adapter or the empty state before checking what was
 * requested and what came back. In the first two tests, checking a row and tapping the right-hand
 * button finishes the activity, returning the checked needs as a serializable list under
 * "attachment". The third covers an empty list, where that button only shows a toast and the other
 * button opens the form for a new need.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.YunXin.extension.NeedsAttachment;
import garneren.com.R;

/**
 * Choosing a need to send as a card in chat.
 */
public class DengjiDetailsActivityTest extends AppTestBase {

    @Test
    public void theCheckedNeedIsReturnedAsAnAttachment() throws Exception {
        // One page with two needs; the first item, id 5, is the one checked below, so the
        // attachment's id, note and price must match this entry.
        backend.reply("/api/my_needs_all2", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"5\",\"note\":\"修水管\",\"price\":\"80\",\"address\":\"国贸\","
                + "\"scheduled_time\":\"1800000000\",\"marge_status\":1,\"enroll_num\":\"0\"},"
                + "{\"id\":\"6\",\"note\":\"装灯\",\"price\":\"50\",\"scheduled_time\":\"1800000000\",\"marge_status\":1,\"enroll_num\":\"1\"}]}");
        DengjiDetailsActivity activity = Robolectric.buildActivity(DengjiDetailsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until the list has an adapter before reading the recorded request; the first page
        // must ask for page 1 with marge_status 1.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("1", backend.calls("/api/my_needs_all2").get(0).form.get("marge_status"));
        assertEquals("1", backend.calls("/api/my_needs_all2").get(0).form.get("page"));
        // A RecyclerView has no child views until it is measured and laid out; the 3000-pixel
        // height leaves room for both rows, so getChildAt(0) and its checkbox exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(texts(list).contains("修水管"));
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.tv_right_button).performClick();
        // Sending finishes the screen with RESULT_OK, and only the checked need is returned, so
        // the list holds one element though two were shown.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<NeedsAttachment> sent = (List<NeedsAttachment>) shadowOf(activity).getResultIntent().getSerializableExtra("attachment");
        assertEquals(1, sent.size());
        assertEquals("5", sent.get(0).getNeed_id());
        assertEquals("修水管", sent.get(0).getNote());
        assertEquals("80", sent.get(0).getPrice());
    }

    @Test
    public void aNeedCheckedOnTheFirstPageIsSentAfterMoreAreLoaded() throws Exception {
        backend.reply("/api/my_needs_all2", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"5\",\"note\":\"修水管\",\"price\":\"80\",\"scheduled_time\":\"1800000000\",\"marge_status\":1,\"enroll_num\":\"0\"},"
                + "{\"id\":\"6\",\"note\":\"装灯\",\"price\":\"50\",\"scheduled_time\":\"1800000000\",\"marge_status\":1,\"enroll_num\":\"1\"}]}");
        DengjiDetailsActivity activity = Robolectric.buildActivity(DengjiDetailsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Lets the first reply be fully handled before the second page's reply is queued, so the
        // load-more call below is the one that receives it.
        waitForReplies();
        backend.reply("/api/my_needs_all2", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"7\",\"note\":\"刷墙\",\"price\":\"300\",\"scheduled_time\":\"1800000000\",\"marge_status\":1,\"enroll_num\":\"0\"}]}");
        // Load more is driven directly with the refresh layout; the second call must ask for page
        // 2 and append, giving 2 + 1 = 3 items.
        activity.onLoadMore(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.calls("/api/my_needs_all2").get(1).form.get("page"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Child 1 is need 6 from the first page, not the appended need 7; the attachment must
        // carry id 6, so the checked position is resolved against the combined list.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.tv_right_button).performClick();
        assertTrue(activity.isFinishing());
        @SuppressWarnings("unchecked")
        List<NeedsAttachment> sent = (List<NeedsAttachment>) shadowOf(activity).getResultIntent().getSerializableExtra("attachment");
        assertEquals(1, sent.size());
        assertEquals("6", sent.get(0).getNeed_id());
        assertEquals("装灯", sent.get(0).getNote());
    }

    @Test
    public void withNoNeedsThereIsNothingToSend() throws Exception {
        backend.reply("/api/my_needs_all2", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        DengjiDetailsActivity activity = Robolectric.buildActivity(DengjiDetailsActivity.class).setup().get();
        // With an empty data array the refresh layout is hidden and the empty message is shown in
        // its place.
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("暂时没有进行中的需求哦~"));
        // With nothing listed, sending only shows a toast; the other button opens the screen for
        // posting a new need.
        activity.findViewById(R.id.tv_right_button).performClick();
        assertEquals("暂时没有可以发送的需求", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_button_new_2_fe5b4c_null).performClick();
        assertEquals(ReleaseRequirementsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
