/*
 * Exercises the craftsman's order detail screen against a canned details reply whose status field
 * varies per test. The start helper stores a token, queues the details reply, and builds the
 * screen for order 3. It returns only once the need note has rendered. Tests then drive the blue
 * action button, the code-entry dialog and the phone menu, and they check the form fields each
 * endpoint receives. The last test skips the helper to show that a reply missing many fields still
 * renders.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** A craftsman's order detail: agreeing to come, completing with the member's code, calling the member. */
public class OrderDetailsArtisanActivityTest extends AppTestBase {

    /**
     * Builds the screen for order 3 with the given status and returns once "厨房漏水" is shown, so
     * callers can assert on the rendered fields at once; replies for other endpoints may be queued
     * before or after, as long as it is before the action that uses them.
     */
    private static OrderDetailsArtisanActivity start(int status) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order_artisan_details", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"id\":\"3\",\"uid\":\"8\",\"user_nickname\":\"小李\","
                + "\"username\":\"李四\",\"mobile\":\"13812345678\",\"address\":\"北京路\",\"address_detail\":\"1号\",\"need_title\":\"修水管\","
                + "\"need_note\":\"厨房漏水\",\"money\":\"80\",\"coupon_money\":\"0\",\"pay_money\":\"80\",\"pay_time\":\"0\",\"scheduled_time\":\"0\","
                + "\"create_time\":\"2026-12-01\",\"order_no\":\"A100\",\"channel\":\"\",\"need_cover\":\"http://127.0.0.1/c.png\","
                + "\"lon\":\"113.3\",\"lat\":\"23.1\",\"yunxin_accid\":\"u8\",\"status\":" + status + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsArtisanActivity.class)
                .putExtra("token", "tok").putExtra("Yunxin_accid", "u8").putExtra("order_id", "3");
        OrderDetailsArtisanActivity activity = Robolectric.buildActivity(OrderDetailsArtisanActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("厨房漏水"));
        return activity;
    }

    @Test
    public void aPaidOrderIsAgreedAndOpensTheMap() throws Exception {
        backend.reply("/api/order_artisan_agree", "{\"code\":\"1\",\"msg\":\"ok\"}");
        OrderDetailsArtisanActivity activity = start(2);
        String shown = texts(activity);
        // The mobile 13812345678 is masked to its first three and last four digits as 138****5678,
        // and address plus address_detail are joined as 北京路1号, each on its own line after the
        // masked number.
        assertTrue(shown.contains("138****5678\n北京路1号\n修水管"));
        // With status 2 the screen lists the steps 未付款, 已付款, 同意上门 and 取消订单, one per line in that
        // order.
        assertTrue(shown.contains("A100\n") && shown.contains("未付款\n已付款\n同意上门\n取消订单"));
        assertEquals("3", backend.calls("/api/order_artisan_details").get(0).form.get("order_id"));

        // For a paid order the blue button first asks for confirmation; the agree request is
        // posted only from the dialog's positive button.
        activity.findViewById(R.id.tv_button_blue).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits on the started activity rather than on the request, because the map screen opens
        // only after the agree reply has been handled.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("3", backend.calls("/api/order_artisan_agree").get(0).form.get("order_id"));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsDoorsActivity.class.getName(), map.getComponent().getClassName());
        // The lat string "23.1" from the details reply reaches the map screen as a double extra.
        assertEquals(23.1, map.getDoubleExtra("lat", 0), 0.001);
    }

    @Test
    public void completingNeedsTheMembersCode() throws Exception {
        // The first completion attempt is refused with code 0, so the dialog's error path can be
        // checked before a successful retry.
        backend.reply("/api/order_artisan_complete", "{\"code\":\"0\",\"msg\":\"验证码错误\"}");
        // With status 100, the blue button opens the code-entry dialog instead of the agree
        // confirmation.
        OrderDetailsArtisanActivity activity = start(100);
        activity.findViewById(R.id.tv_button_blue).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        EditText code = find(codeDialog.findViewById(R.id.ppet), EditText.class);
        code.setText("123456");
        // Entering six digits submits without any button press, and the refusal msg is shown in
        // the dialog's tv_show_wrong view.
        waitFor(() -> "验证码错误".equals(((TextView) codeDialog.findViewById(R.id.tv_show_wrong)).getText().toString()));
        assertEquals("123456", backend.calls("/api/order_artisan_complete").get(0).form.get("validation_code"));
        // After a refusal the entered code is cleared, ready for another attempt.
        assertEquals("", code.getText().toString());

        // A second reply is queued for the retry, this time with success.
        backend.reply("/api/order_artisan_complete", "{\"code\":\"1\",\"msg\":\"ok\"}");
        code.setText("654321");
        // A successful completion toasts 订单已完成！, dismisses the code dialog and finishes the
        // screen.
        waitFor(() -> activity.isFinishing());
        assertEquals("订单已完成！", ShadowToast.getTextOfLatestToast());
        assertTrue(!codeDialog.isShowing());
    }

    @Test
    public void thePhoneMenuAsksForTheMembersNumber() throws Exception {
        backend.reply("/api/getphone", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"mobile\":\"13812345678\"}}");
        OrderDetailsArtisanActivity activity = start(2);
        activity.findViewById(R.id.ll_phone_call).performClick();
        // The phone button opens a menu dialog, and tapping its 电话 entry triggers the number
        // request.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电话").performClick();
        waitFor(() -> backend.calls("/api/getphone").size() == 1);
        // subject_id carries the member's uid 8 from the details reply, not the order id 3, and
        // type is sent as 1.
        assertEquals("8", backend.calls("/api/getphone").get(0).form.get("subject_id"));
        assertEquals("1", backend.calls("/api/getphone").get(0).form.get("type"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The fetched number is shown unmasked as the message of an alert dialog.
        assertEquals("13812345678", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anOrderWithoutACoverPictureStillShows() throws Exception {
        // This case leaves out the Yunxin_accid extra and the nickname, address, money and
        // coordinate fields, and it sends an empty need_cover.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order_artisan_details", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"id\":\"3\",\"uid\":\"8\","
                + "\"username\":\"李四\",\"mobile\":\"13812345678\",\"need_title\":\"修水管\",\"need_note\":\"厨房漏水\","
                + "\"pay_time\":\"0\",\"scheduled_time\":\"0\",\"order_no\":\"A100\",\"channel\":\"\",\"need_cover\":\"\",\"status\":2}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsArtisanActivity.class)
                .putExtra("token", "tok").putExtra("order_id", "3");
        OrderDetailsArtisanActivity activity = Robolectric.buildActivity(OrderDetailsArtisanActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("厨房漏水"));
        // Status 2 still produces the same step list when those fields are absent.
        assertTrue(texts(activity).contains("已付款\n同意上门\n取消订单"));
    }
}
