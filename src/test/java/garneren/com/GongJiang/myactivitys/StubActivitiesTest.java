/*
 * Tests screens with little logic of their own. These include the customer-service chat and
 * hotline popup, message details, a few fixed-text pages, the order dialog, the collection confirm
 * popup, silver reward details and the deposit finish screen. Each test builds an activity through
 * setup and checks the shown text or the effect of one click. Only the reward screen talks to the
 * scripted backend.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The small screens with little or no logic of their own. */
public class StubActivitiesTest extends AppTestBase {

    @Test
    public void customerServiceKeepsTypedLinesAndOffersTheHotline() throws Exception {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.input_text);
        // Pressing send with empty input must add no line, as the adapter count checked below
        // confirms.
        activity.findViewById(R.id.send).performClick();
        RecyclerView lines = activity.findViewById(R.id.msg_recycler_view);
        assertEquals(0, lines.getAdapter().getItemCount());
        input.setText("师傅几点到？");
        activity.findViewById(R.id.send).performClick();
        // After text is typed and sent, one row appears and the input box is cleared.
        waitFor(() -> lines.getChildCount() == 1);
        assertTrue(texts(lines).contains("师傅几点到？"));
        assertEquals("", input.getText().toString());

        activity.findViewById(R.id.rl_cs_phone).performClick();
        // The hotline popup is found through the application's shadow. Its yes button starts a
        // dial intent for the number it shows.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("000-00000000"));
        popup.getContentView().findViewById(R.id.tv_yes).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getData().toString());
    }

    @Test
    public void informationScreensShowWhatTheyAreGiven() throws Exception {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class)
                .putExtra("content", "您的订单已完成").putExtra("edit_time", "2026-12-01");
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, message).setup().get();
        assertTrue(texts(details).contains("您的订单已完成"));
        assertTrue(texts(details).contains("2026-12-01"));

        // The record and about screens are checked only for fixed text.
        assertTrue(texts(Robolectric.buildActivity(RedRecordActivity.class).setup().get()).contains("兑换记录"));
        assertTrue(texts(Robolectric.buildActivity(AboutUsActivity.class).setup().get()).contains("自定义测试页面"));
        MakeSureOrderActivity order = Robolectric.buildActivity(MakeSureOrderActivity.class).setup().get();
        // Clicking bt_dianji on the order screen must leave a dialog showing.
        order.findViewById(R.id.bt_dianji).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        collection.findViewById(R.id.all).performClick();
        // The collection "all" button opens a confirmation popup, and its no button dismisses it.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        confirm.getContentView().findViewById(R.id.tv_no).performClick();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void silverDetailsListTheFirstPageAndDepositFinishClosesTheFlow() throws Exception {
        // The reward reply holds one record, and its symbol and num are shown joined as "+5".
        backend.reply("/api/reward", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"type\":{\"name\":\"签到奖励\"},"
                + "\"create_time\":\"2026-12-01\",\"symbol\":\"+\",\"num\":\"5\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SilverSubsidiaryActivity.class).putExtra("token", "tok");
        SilverSubsidiaryActivity silver = Robolectric.buildActivity(SilverSubsidiaryActivity.class, intent).setup().get();
        waitFor(() -> texts(silver).contains("签到奖励"));
        assertTrue(texts(silver).contains("+5"));
        // The token comes from the intent extra and is sent as a form field. The first load asks
        // for page 1.
        assertEquals("tok", backend.calls("/api/reward").get(0).form.get("token"));
        assertEquals("1", backend.calls("/api/reward").get(0).form.get("page"));

        DepositFinishActivity finish = Robolectric.buildActivity(DepositFinishActivity.class).setup().get();
        finish.findViewById(R.id.tv_finish).performClick();
        // tv_finish closes the deposit finish screen straight away, with no request.
        assertTrue(finish.isFinishing());
    }
}
