/*
 * Checks the member-side order detail screen, which is opened by order_no. The first test renders
 * an order with status 1, cancels it through the gray button and its confirm dialog, and checks
 * that the cancel call carries the id from the details reply. The second test renders status 3
 * with the cover and most other fields missing. Picasso's provider is set up before each test
 * because the first reply carries a cover URL.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** A member's legacy order detail; an unpaid order is cancelled. */
public class OrderDetailsVipActivityTest extends AppTestBase {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @Test
    public void showsTheOrderAndCancelsIt() throws Exception {
        backend.reply("/api/order_member_details", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"username\":\"张三\",\"mobile\":\"13812345678\","
                + "\"address\":\"北京路\",\"address_detail\":\"1号\",\"need_title\":\"修水管\",\"need_note\":\"厨房漏水\",\"money\":\"80\","
                + "\"coupon_money\":\"0\",\"pay_money\":\"80\",\"order_no\":\"A100\",\"scheduled_time\":\"1700000000\",\"create_time\":\"2026-12-01\","
                + "\"pay_time\":\"0\",\"artisan_nickname\":\"老王\",\"artisan_uid\":\"9\",\"need_cover\":\"http://127.0.0.1/c.png\",\"status\":1,\"id\":\"3\"}}");
        // Both replies are queued up front; the cancel reply is used only after the confirm button
        // is pressed.
        backend.reply("/api/order_member_cancel", "{\"code\":\"1\",\"msg\":\"订单已取消\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsVipActivity.class)
                .putExtra("token", "tok").putExtra("order_no", "A100");
        OrderDetailsVipActivity activity = Robolectric.buildActivity(OrderDetailsVipActivity.class, intent).setup().get();
        // The note is shown with a 需求详情： prefix, and waiting for that text means the details reply
        // has been applied.
        waitFor(() -> texts(activity).contains("需求详情：厨房漏水"));
        String shown = texts(activity);
        // The member's mobile is masked to its first three and last four digits.
        assertTrue(shown.contains("138****5678"));
        // With status 1, both 未付款 and 待付款 appear.
        assertTrue(shown.contains("未付款"));
        assertTrue(shown.contains("待付款"));
        // The screen is looked up by order_no, while the cancel request below uses the id "3"
        // taken from the reply.
        assertEquals("A100", backend.calls("/api/order_member_details").get(0).form.get("order_no"));

        // On an unpaid order the gray button opens a confirmation; cancellation is sent only from
        // its positive button.
        activity.findViewById(R.id.tv_button_gray).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the tasks queued by the click before polling for the toast.
        shadowOf(Looper.getMainLooper()).idle();
        // The server's msg 订单已取消 is toasted as is.
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", backend.calls("/api/order_member_cancel").get(0).form.get("order_id"));
    }

    @Test
    public void anOrderWithoutACoverPictureStillShows() throws Exception {
        backend.reply("/api/order_member_details", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"username\":\"张三\",\"mobile\":\"13812345678\","
                + "\"need_title\":\"修水管\",\"need_note\":\"厨房漏水\",\"scheduled_time\":\"1700000000\",\"pay_time\":\"0\","
                + "\"need_cover\":\"\",\"status\":3,\"id\":\"3\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsVipActivity.class)
                .putExtra("token", "tok").putExtra("order_no", "A100");
        OrderDetailsVipActivity activity = Robolectric.buildActivity(OrderDetailsVipActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("需求详情：厨房漏水"));
        String shown = texts(activity);
        // Status 3 shows 已取消 together with a 删除订单 action; the whole rendered text is passed as the
        // failure message so a mismatch shows what was on screen.
        assertTrue(shown, shown.contains("已取消") && shown.contains("删除订单"));
    }
}
