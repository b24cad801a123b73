/*
 * Two screens reached from the gift menu. The red-packet list shows its empty message until the
 * first page arrives, requests page 1 with the stored token, and opens a share dialog from an
 * item's share button. The invite page fetches its share link with the token passed as an extra.
 * Its share button opens a popup of share targets, which closes once one is chosen.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The legacy gift screens, my red packets and the invite-share page. */
public class MyRedPacketActivityTest extends AppTestBase {

    @Test
    public void listsRedPacketsAndOffersToShareOne() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/my_redpacket", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"create_time\":\"2026-12-01 10:00\",\"expire_time\":1800000,\"id\":\"15\"}]}");
        MyRedPacketActivity activity = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        // Checked straight after setup, before the reply is handled, so the empty message is what
        // shows while loading.
        assertTrue(texts(activity).contains("您的红包记录是空的哟"));
        waitFor(() -> texts(activity).contains("2026-12-01 10:00"));
        assertEquals("1", backend.calls("/api/my_redpacket").get(0).form.get("page"));
        assertEquals("tok", backend.calls("/api/my_redpacket").get(0).form.get("token"));

        RecyclerView list = activity.findViewById(R.id.recylerView);
        // Each row has its own share button; tapping the first one opens a dialog holding the
        // ll_share_wechat target.
        list.getChildAt(0).findViewById(R.id.tv_share_redpacket).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(share.findViewById(R.id.ll_share_wechat) != null);
    }

    @Test
    public void theInvitePageFetchesItsLinkAndOpensTheShareTargets() throws Exception {
        // Here the code field is the number 1 rather than the string used by the other endpoints.
        backend.reply("/api/activity/shareGiftLink", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"url\":\"http://127.0.0.1/gift\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAndPoliteActivity.class).putExtra("token_share", "tok");
        ShareAndPoliteActivity activity = Robolectric.buildActivity(ShareAndPoliteActivity.class, intent).setup().get();
        waitFor(() -> backend.calls("/api/activity/shareGiftLink").size() == 1);
        // Lets the link reply be handled, so the share button is tapped only after the link has
        // arrived.
        waitForReplies();
        assertEquals("tok", backend.calls("/api/activity/shareGiftLink").get(0).form.get("token"));

        activity.findViewById(R.id.tv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ll_share_wechat).performClick();
        // Choosing a share target dismisses the popup.
        assertFalse(popup.isShowing());
    }
}
