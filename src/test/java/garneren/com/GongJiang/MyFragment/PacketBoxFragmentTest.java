/*
 * Tests the prize list fragments PacketBoxFragment, RedEnvelopesFragment and TurntableFragment,
 * each attached to a plain AppCompatActivity by host. Every test registers an artisan_level_prize
 * reply and waits for rows. Some tests then tap a row's views and check the resulting requests,
 * popup, dialog or started activity. The host and row helpers are package-visible and also used by
 * MyPostingFragmentTest.
 */
package garneren.com.GongJiang.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The boxes, red envelopes and turntable prize lists, each hosted in a plain activity.
 */
public class PacketBoxFragmentTest extends AppTestBase {

    /**
     * Writes "tok" under key "name" in the "token" preferences before the activity is built, so
     * requests made on attach can carry it. commitNow adds the fragment to android.R.id.content
     * synchronously, so its views can be looked up as soon as this returns.
     */
    static AppCompatActivity host(Fragment fragment) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static View row(AppCompatActivity activity, int position) {
        return row(activity, R.id.recylerView_rel, position);
    }

    /**
     * Measuring and laying out at an exact 1080x1920 makes the RecyclerView create and bind
     * children. Without that, findViewHolderForAdapterPosition returns null and .itemView would
     * throw.
     */
    static View row(AppCompatActivity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void boxesListShowsHelpersAndSharesABox() throws Exception {
        backend.reply("/api/artisan_level_prize", "{\"code\":\"1\",\"data\":[{\"id\":\"7\",\"create_time\":\"2020-01-02\",\"status\":1}]}");
        backend.reply("/api/artisan_level_prize_userhelp", "{\"code\":\"1\",\"data\":[{\"nickname\":\"阿强\",\"avatar_url\":\"http://x/a.png\"}]}");
        AppCompatActivity activity = host(new PacketBoxFragment("1"));
        waitFor(() -> texts(activity).contains("2020-01-02"));
        waitForReplies();
        // Each fragment sends its own type: "2" here, "3" for red envelopes and "1" for the
        // turntable. status matches the "1" passed to the constructor.
        assertEquals("2", backend.calls("/api/artisan_level_prize").get(0).form.get("type"));
        assertEquals("1", backend.calls("/api/artisan_level_prize").get(0).form.get("status"));
        assertEquals("tok", backend.calls("/api/artisan_level_prize").get(0).form.get("token"));
        row(activity, 0).findViewById(R.id.ll_bangchaihaoyou).performClick();
        // row() is called again inside the wait so each check reads the row as currently laid out.
        // The helper nickname from the userhelp reply must appear in it.
        waitFor(() -> texts(row(activity, 0)).contains("阿强"));
        // prize_id is the row's id "7" from the artisan_level_prize reply.
        assertEquals("7", backend.calls("/api/artisan_level_prize_userhelp").get(0).form.get("prize_id"));
        row(activity, 0).findViewById(R.id.tv_fenxianghaoyou).performClick();
        // The share action opens a PopupWindow taken from the application shadow; its tv_cancel
        // view must dismiss it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void redEnvelopeOpensItsPageAndAnEmptyListShowsThePlaceholder() throws Exception {
        backend.reply("/api/artisan_level_prize", "{\"code\":\"1\",\"data\":[{\"id\":\"8\",\"create_time\":\"2020-01-03\",\"status\":3,\"help_num\":2}]}");
        AppCompatActivity activity = host(new RedEnvelopesFragment("3"));
        waitFor(() -> texts(activity).contains("打开红包"));
        assertEquals("3", backend.calls("/api/artisan_level_prize").get(0).form.get("type"));
        row(activity, 0).findViewById(R.id.tv_fenxianghaoyou).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The share URL carries the row id 8 and the stored token "tok".
        assertTrue(next.getStringExtra("url").endsWith("h5/artisan_level_prize/share?id=8&token=tok"));

        backend.reply("/api/artisan_level_prize", "{\"code\":\"1\",\"data\":[]}");
        AppCompatActivity empty = host(new RedEnvelopesFragment("1"));
        // The second host gets the empty reply. An empty data list hides refreshLayouts and shows
        // ll_emptyorderlb.
        waitFor(() -> empty.findViewById(R.id.refreshLayouts).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_emptyorderlb).getVisibility());
    }

    /**
     * No artisan_level_prize_userhelp reply is registered in this test. The wait dialog shown on
     * click must close once that call completes, in both the box and red-envelope lists.
     */
    @Test
    public void aFailedHelperLookupClosesTheWaitDialog() throws Exception {
        backend.reply("/api/artisan_level_prize", "{\"code\":\"1\",\"data\":[{\"id\":\"7\",\"create_time\":\"2020-01-02\",\"status\":1}]}");
        AppCompatActivity boxes = host(new PacketBoxFragment("1"));
        waitFor(() -> texts(boxes).contains("2020-01-02"));
        row(boxes, 0).findViewById(R.id.ll_bangchaihaoyou).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> backend.calls("/api/artisan_level_prize_userhelp").size() == 1);
        waitForReplies();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppCompatActivity envelopes = host(new RedEnvelopesFragment("3"));
        waitFor(() -> texts(envelopes).contains("2020-01-02"));
        row(envelopes, 0).findViewById(R.id.ll_bangchaihaoyou).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The count is 2 because calls are recorded across both hosts within the test.
        waitFor(() -> backend.calls("/api/artisan_level_prize_userhelp").size() == 2);
        waitForReplies();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRowReusedForAnOpenedBoxOffersNoShare() throws Exception {
        // Builds 30 boxes with ids 0 to 29 and create_time 箱0 to 箱29. Boxes 0 to 14 get status 1
        // and 15 to 29 get status 2. After scrolling to 箱29 the visible rows are status-2 rows
        // bound into reused holders, and none may still show the share label.
        StringBuilder boxes = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            boxes.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"create_time\":\"箱").append(i).append("\",\"status\":").append(i < 15 ? 1 : 2).append("}");
        }
        backend.reply("/api/artisan_level_prize", "{\"code\":\"1\",\"data\":[" + boxes + "]}");
        AppCompatActivity activity = host(new PacketBoxFragment("1"));
        waitFor(() -> texts(activity).contains("箱0"));
        RecyclerView list = activity.findViewById(R.id.recylerView_rel);
        scrollUntilShown(list, "箱29");
        assertFalse(texts(activity).contains("分享好友"));
    }

    @Test
    public void refusedBoxesReplyShowsTheMessage() throws Exception {
        backend.reply("/api/artisan_level_prize", "{\"code\":\"0\",\"msg\":\"活动已结束\"}");
        host(new PacketBoxFragment("1"));
        // A code "0" reply shows its msg as a toast.
        waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void turntablePrizeOpensTheRafflePage() throws Exception {
        // The row has only an id, so nothing textual can be waited for; the test waits for the
        // adapter to be set instead.
        backend.reply("/api/artisan_level_prize", "{\"code\":\"1\",\"data\":[{\"id\":\"9\"}]}");
        AppCompatActivity activity = host(new TurntableFragment("1"));
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recylerView_rel)).getAdapter() != null);
        assertEquals("1", backend.calls("/api/artisan_level_prize").get(0).form.get("type"));
        waitForReplies();
        View row = ((RecyclerView) activity.findViewById(R.id.recylerView_rel)).getChildAt(0);
        // The row must have a nonzero height from layout before tapDrawn is used on it through the
        // decor view.
        assertTrue(row.getHeight() > 0);
        tapDrawn(activity.getWindow().getDecorView(), row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The raffle URL carries the row id 9 and the stored token "tok".
        assertTrue(next.getStringExtra("url").endsWith("h5/artisan_level_prize/turn?id=9&token=tok"));
    }
}
