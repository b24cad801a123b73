/*
 * Exercises the craftsman's sign-up list, which is built from stubbed my_registration replies. The
 * first test cancels row 0 through a confirmation dialog, checks the baomingurl form and waits for
 * the adapter to drop to one item. It then taps the remaining row's right button and checks the
 * extras passed to the detail screen. The second test loads a long mix of open and closed sign-ups
 * and scrolls to the end, so recycled rows must switch to the closed layout.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The craftsman's sign-ups; cancel one, re-sign another. */
public class MyRegistrationActivityTest extends AppTestBase {

    @Test
    public void listsSignUpsCancelsOneAndReSignsAnother() throws Exception {
        backend.reply("/api/my_registration", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":["
                + "{\"note\":\"修水管\",\"scheduled_time\":\"1700000000\",\"price\":\"80\",\"status\":1,\"id\":\"5\"},"
                + "{\"note\":\"装灯\",\"scheduled_time\":\"1700000000\",\"price\":\"60\",\"status\":1,\"id\":\"6\"}]}");
        backend.reply("/api/baomingurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        MyRegistrationActivity activity = Robolectric.buildActivity(MyRegistrationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(texts(activity).contains("装灯"));

        list.getChildAt(0).findViewById(R.id.tv_button_left).performClick();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(texts(menu).contains("确定要取消报名吗？"));
        // The confirm button is found by NeedToInviteActivityTest.clickText, which clicks the view
        // whose text equals 确定.
        NeedToInviteActivityTest.clickText(menu, "确定");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // need_id "5" is the id of the cancelled first row, which ties the request to that row,
        // and status is sent as "2".
        assertEquals("2", backend.calls("/api/baomingurl").get(0).form.get("status"));
        assertEquals("5", backend.calls("/api/baomingurl").get(0).form.get("need_id"));

        // The adapter count drops before the layout catches up, so the child count is awaited
        // separately. Child 0 is then the row with id 6, and the detail screen must receive it
        // with status 重新报名.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_button_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRegistrationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("id"));
        assertEquals("重新报名", next.getStringExtra("status"));
    }

    @Test
    public void aRowReusedForAClosedSignUpOffersNoCancel() throws Exception {
        StringBuilder signUps = new StringBuilder();
        // Rows 0 to 7 get status 1 and rows 8 to 15 get status 2. Scrolling to 需求15 therefore
        // rebinds views first used for open sign-ups to closed ones.
        for (int i = 0; i < 16; i++) {
            signUps.append(i == 0 ? "" : ",").append("{\"note\":\"需求").append(i).append("\",\"scheduled_time\":\"1700000000\",\"price\":\"80\",\"status\":")
                    .append(i < 8 ? 1 : 2).append(",\"id\":\"").append(i).append("\"}");
        }
        backend.reply("/api/my_registration", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + signUps + "]}");
        MyRegistrationActivity activity = Robolectric.buildActivity(MyRegistrationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> texts(activity).contains("需求0"));
        scrollUntilShown(list, "需求15");
        // Once the list has scrolled, the closed rows must show 删除, and no recycled view may still
        // show the 取消报名 button text.
        assertTrue(texts(activity).contains("删除") && !texts(activity).contains("取消报名"));
    }
}
