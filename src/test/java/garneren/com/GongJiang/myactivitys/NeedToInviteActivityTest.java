/*
 * Tests the list of needs a craftsman is invited to, built from stubbed invite_needs replies. It
 * covers refusing through a confirmation dialog, opening the detail screen to agree, two refusals
 * whose replies are handled late, recycled rows for closed invitations, and the empty state. Each
 * refusal is confirmed with clickText, a recursive search by text that the sign-up test also uses.
 * Each refusal is then checked both in the refuse_Invite form and in the adapter count.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The needs a craftsman is invited to; refuse or agree. */
public class NeedToInviteActivityTest extends AppTestBase {

    @Test
    public void listsInvitationsRefusesOneAndAgreesToAnother() throws Exception {
        backend.reply("/api/invite_needs", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":["
                + "{\"note\":\"修水管\",\"scheduled_time\":\"1700000000\",\"price\":\"80\",\"status\":1,\"is_enroll\":\"0\",\"need_id\":\"5\"},"
                + "{\"note\":\"装灯\",\"scheduled_time\":\"1700000000\",\"price\":\"60\",\"status\":1,\"is_enroll\":\"0\",\"need_id\":\"6\"}]}");
        backend.reply("/api/refuse_Invite", "{\"code\":\"1\",\"msg\":\"ok\"}");
        NeedToInviteActivity activity = Robolectric.buildActivity(NeedToInviteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(texts(activity).contains("修水管"));
        // The first load requests page "1".
        assertEquals("1", backend.calls("/api/invite_needs").get(0).form.get("page"));

        // The left button on row 0 refuses need 5 once the dialog is confirmed. The right button
        // on the row that remains opens MyRegistrationDetailActivity with that row's need_id, 6,
        // as the id extra.
        list.getChildAt(0).findViewById(R.id.tv_button_left).performClick();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(texts(menu).contains("确定要拒绝此需求的邀请吗？"));
        clickText(menu, "确定");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("5", backend.calls("/api/refuse_Invite").get(0).form.get("need_id"));

        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_button_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRegistrationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void twoRefusalsAnsweredLateRemoveTheirOwnRows() throws Exception {
        backend.reply("/api/invite_needs", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":["
                + "{\"note\":\"修水管\",\"scheduled_time\":\"1700000000\",\"price\":\"80\",\"status\":1,\"is_enroll\":\"0\",\"need_id\":\"5\"},"
                + "{\"note\":\"装灯\",\"scheduled_time\":\"1700000000\",\"price\":\"60\",\"status\":1,\"is_enroll\":\"0\",\"need_id\":\"6\"},"
                + "{\"note\":\"刷墙\",\"scheduled_time\":\"1700000000\",\"price\":\"90\",\"status\":1,\"is_enroll\":\"0\",\"need_id\":\"7\"}]}");
        backend.reply("/api/refuse_Invite", "{\"code\":\"1\",\"msg\":\"ok\"}");
        NeedToInviteActivity activity = Robolectric.buildActivity(NeedToInviteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);

        // Both refusals are confirmed before the main looper lets the first reply in.
        list.getChildAt(0).findViewById(R.id.tv_button_left).performClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确定");
        // The first reply is only queued, not yet handled, so the adapter still holds three items
        // and child 1 is still 装灯, need 6, when it is clicked. Each reply must then remove the row
        // it was sent for, not whatever row now sits at a stale position.
        waitForRepliesQueued();
        list.getChildAt(1).findViewById(R.id.tv_button_left).performClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确定");
        // Calls are recorded in click order, so call 0 carries need 5 and call 1 carries need 6.
        // One remaining item means each reply removed its own row, and the survivor must be 刷墙,
        // need 7.
        waitFor(() -> backend.calls("/api/refuse_Invite").size() == 2 && list.getAdapter().getItemCount() == 1);
        waitForReplies();
        assertEquals("5", backend.calls("/api/refuse_Invite").get(0).form.get("need_id"));
        assertEquals("6", backend.calls("/api/refuse_Invite").get(1).form.get("need_id"));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("刷墙", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRowReusedForAClosedInvitationShowsNoButtons() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Rows 0 to 14 are open (status 1) and rows 15 to 29 are closed (status 2). After
        // scrolling to 需求29, every bound row is closed, so any 拒绝 text would have to come from a
        // recycled view.
        for (int i = 0; i < 30; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"note\":\"需求" + i + "\",\"scheduled_time\":\"1700000000\",\"price\":\"80\",\"status\":"
                    + (i < 15 ? 1 : 2) + ",\"is_enroll\":\"0\",\"need_id\":\"" + i + "\"}");
        }
        backend.reply("/api/invite_needs", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + rows + "]}");
        NeedToInviteActivity activity = Robolectric.buildActivity(NeedToInviteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        scrollUntilShown(list, "需求29");
        assertFalse(texts(list).contains("拒绝"));
    }

    @Test
    public void anEmptyListShowsTheEmptyState() throws Exception {
        backend.reply("/api/invite_needs", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        NeedToInviteActivity activity = Robolectric.buildActivity(NeedToInviteActivity.class).setup().get();
        // With an empty data array the refresh layout is hidden and the empty-state message is
        // shown instead.
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("暂时还没有接收到邀请哦"));
    }

    /**
     * Depth-first search that clicks each TextView whose text equals the given string, including
     * buttons, since Button extends TextView. The return only stops descent below the clicked
     * view; the loop in the parent goes on through the remaining siblings, so more than one
     * matching view can be clicked.
     */
    static void clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
