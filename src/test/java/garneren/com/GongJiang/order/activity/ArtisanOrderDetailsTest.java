/*
 * Drives the order details screen in the craftsman's role against canned backend replies. open
 * stubs the details reply with a chosen main_status, launches the activity with the nested bundle
 * it reads, waits for the order number to render and checks that the order id was sent. Each test
 * then taps a bottom or contact button and checks what follows: the dialog that appears, the toast
 * or finish, and the form fields the backend recorded. The two tests that send an action end by
 * idling the main looper and removing sticky EventBus events, so none carry into the next test.
 */
package garneren.com.GongJiang.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.NimUIKit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.View.PayDialog.PayPassView;

/**
 * A craftsman's order: confirming arrival, then completion with the customer's code.
 */
public class ArtisanOrderDetailsTest extends AppTestBase {

    /**
     * mainStatus is spliced into the JSON as a bare number. As the tests assert, 0 renders the
     * pending-service state with cancel and confirm-arrival buttons, and 1 renders the in-service
     * state with a confirm-completion button.
     */
    static OrderDetailsActivity open(int mainStatus) throws Exception {
        // The reply is registered before the activity is built, so the details request made during
        // launch finds it. yunxin_accid "yx66" is the value the chat test later expects as the
        // chat partner.
        backend.reply("/api/artisanDetails", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"after\":\"0\",\"progress\":[],"
                + "\"order\":{\"id\":\"66\",\"sn\":\"SN66\",\"yunxin_accid\":\"yx66\",\"pay_status\":1,\"main_status\":" + mainStatus + ",\"cancel_status\":0,\"break_status\":0,"
                + "\"total_price\":\"100\",\"final_price\":\"100\",\"service_time\":\"1700040000\",\"created_at\":\"1700000000\"},"
                + "\"need\":{\"cover\":\"http://img/c.png\",\"title\":\"修水管\",\"note\":\"\",\"nickname\":\"张三\",\"address\":\"北京路\",\"address_detail\":\"1号\","
                + "\"scheduled_time\":\"1700040000\",\"files\":[]}}}");
        Bundle bundle = new Bundle();
        bundle.putString("order_type", "order_artisan");
        bundle.putString("oid", "66");
        // The activity reads its extras from a Bundle nested under the key "bundle", not from
        // top-level extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("bundle", bundle);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The reply is handled asynchronously, so the test waits until the order number appears;
        // asserting earlier would read unfilled views.
        waitFor(() -> texts(details).contains("SN66"));
        // Craftsman details send the order id under the form key "id", taken from the bundle's
        // "oid".
        assertEquals("66", backend.calls("/api/artisanDetails").get(0).form.get("id"));
        return details;
    }

    @Test
    public void confirmsArrival() throws Exception {
        backend.reply("/api/order_artisan_agree", "{\"code\":\"1\",\"msg\":\"\"}");
        OrderDetailsActivity details = open(0);
        String shown = texts(details);
        // The whole screen text is passed as the failure message, so a failed check shows what was
        // actually rendered.
        assertTrue(shown, shown.contains("待服务") && shown.contains("修水管") && shown.contains("取消订单") && shown.contains("确认上门"));
        details.findViewById(R.id.ll_right_button).performClick();
        // Idling runs the work posted to the main thread, so the confirm dialog is already showing
        // when shown() searches for it.
        shadowOf(getMainLooper()).idle();
        // The confirm dialog is found by its confirm-button id through the helper shared with
        // OrderDetailsButtonsTest.
        Dialog confirm = OrderDetailsButtonsTest.shown(R.id.tv_determine_delect);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要进行上门吗？"));
        confirm.findViewById(R.id.tv_determine_delect).performClick();
        // Success is detected only through the toast text set after the agree reply arrives.
        waitFor(() -> "上门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("66", backend.calls("/api/order_artisan_agree").get(0).form.get("id"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void contactingTheCustomerOpensOneMenuThatChatsWithThem() throws Exception {
        OrderDetailsActivity details = open(0);
        details.findViewById(R.id.ll_contact_customer).performClick();
        // Showing dialogs that contain the chat entry are counted instead of taking the latest
        // one, so a click that stacked two menus would fail the count of 1.
        int menus = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            menus += dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("在线聊天") ? 1 : 0;
        }
        assertEquals(1, menus);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "在线聊天").performClick();
        // The chat opens with the yunxin_accid from the details reply, "yx66", not with the order
        // id.
        assertEquals("yx66", NimUIKit.getLastP2PAccount());
    }

    @Test
    public void confirmsCompletionWithTheCustomersCode() throws Exception {
        backend.reply("/api/order_artisan_complete", "{\"code\":\"1\",\"msg\":\"\"}");
        OrderDetailsActivity details = open(1);
        assertTrue(texts(details).contains("服务中") && texts(details).contains("确认完工"));
        details.findViewById(R.id.ll_right_button).performClick();
        shadowOf(getMainLooper()).idle();
        // pass stays null if no PayPassDialog is showing; the getChildAt call below then throws
        // and fails the test.
        PayPassView pass = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof garneren.com.View.PayDialog.PayPassDialog) {
                pass = ((garneren.com.View.PayDialog.PayPassDialog) dialog).getPayViewPass();
            }
        }
        // The fourth child of the pass view is used as the keypad. Clicking its first six keys
        // yields the safe_code "123456" asserted below, so these keys enter the digits 1 to 6 in
        // order.
        ViewGroup keys = (ViewGroup) pass.getChildAt(3);
        for (int i = 0; i < 6; i++) {
            keys.getChildAt(i).performClick();
        }
        // A successful completion is detected by the activity finishing, not by a toast.
        waitFor(details::isFinishing);
        assertEquals("66", backend.calls("/api/order_artisan_complete").get(0).form.get("id"));
        // The entered code goes to the backend as safe_code, alongside the order id.
        assertEquals("123456", backend.calls("/api/order_artisan_complete").get(0).form.get("safe_code"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }
}
