/*
 * Exercises a purchase order's contact, cancel and delete buttons. open stubs the details reply
 * with closed_at and pay_status spliced in and waits for the order number. shown finds the showing
 * dialog that contains a given view id, and the craftsman and after-sales tests in this package
 * reuse it. Each action is checked by the dialog it raises, the toast or intent that follows, and
 * the form the backend recorded.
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
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * A purchase order's buttons: contact the shop, cancel (after the breach-fee check), delete.
 */
public class OrderDetailsButtonsTest extends AppTestBase {

    /**
     * closed and payStatus are raw JSON fragments. In these tests, closed "1" puts delete on the
     * right button, "0" with payStatus "0" puts cancel on the left, and payStatus "1" is used for
     * calling the shop.
     */
    static OrderDetailsActivity open(String closed, String payStatus) throws Exception {
        backend.reply("/api/purchaseDetails", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"55\",\"sn\":\"SN2023\",\"shop_id\":\"3\",\"shop_name\":\"老王维修\","
                + "\"final_price\":\"90\",\"created_at\":\"1700000000\",\"service_time\":\"1700040000\",\"address\":\"北京路1号\",\"after_count\":0,"
                + "\"closed_at\":" + closed + ",\"cancel_status\":0,\"pay_status\":" + payStatus + ",\"status\":0,\"shop_goods\":[{\"name\":\"疏通下水道\"}]}}");
        Bundle bundle = new Bundle();
        bundle.putString("order_type", "order_purchase");
        bundle.putString("oid", "55");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("bundle", bundle);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitFor(() -> texts(details).contains("SN2023"));
        return details;
    }

    /**
     * Scans every dialog shown so far and returns the first that is still showing and contains the
     * view id. Dismissed dialogs from earlier steps are skipped, and if none matches, an
     * AssertionError fails the test.
     */
    static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void callsTheShop() throws Exception {
        backend.reply("/api/shopVirtual", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"mobile\":\"13800000000\"}}");
        OrderDetailsActivity details = open("0", "1");
        details.findViewById(R.id.ll_contact_customer).performClick();
        // The menu is the first child of the dialog's content frame. Its text lists chat and then
        // call, and the child at index 2 is the one clicked to call.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(texts(menu), texts(menu).contains("在线聊天\n拨打电话"));
        menu.getChildAt(2).performClick();
        // The dial intent is looked up on the application shadow, since it is not taken from the
        // activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("tel:13800000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        // The virtual-number request sends shop_id 3 as id, type "1" and the order id as oid.
        assertEquals("3", backend.calls("/api/shopVirtual").get(0).form.get("id"));
        assertEquals("1", backend.calls("/api/shopVirtual").get(0).form.get("type"));
        assertEquals("55", backend.calls("/api/shopVirtual").get(0).form.get("oid"));
    }

    @Test
    public void cancelsTheUnpaidOrderWithAReason() throws Exception {
        // All three replies are registered up front because cancelling calls cancelCheckBreak and
        // checkBreak before the reason dialog, and cancelOrder after it.
        backend.reply("/api/cancelCheckBreak", "{\"err_code\":\"1000\",\"msg\":\"\",\"data\":{\"is_break\":0}}");
        backend.reply("/api/checkBreak", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"break_status\":0,\"break_note\":\"现在取消不扣违约金\"}}");
        backend.reply("/api/cancelOrder", "{\"code\":\"1\",\"msg\":\"\"}");
        OrderDetailsActivity details = open("0", "0");
        details.findViewById(R.id.ll_left_button).performClick();
        // The test waits for the checkBreak request and then lets its reply be delivered, so the
        // dialog can show the fee note.
        waitFor(() -> backend.calls("/api/checkBreak").size() == 1);
        waitForReplies();
        assertEquals("55", backend.calls("/api/cancelCheckBreak").get(0).form.get("order_id"));
        Dialog dialog = shown(R.id.recyclerview_cancel);
        // break_note is shown with a leading "*".
        waitFor(() -> texts(dialog.getWindow().getDecorView()).contains("*现在取消不扣违约金"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming without a reason shows a prompt, and the sent note below comes from the
        // second press.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_note)).setText("不想要了");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("55", backend.calls("/api/cancelOrder").get(0).form.get("oid"));
        assertEquals("不想要了", backend.calls("/api/cancelOrder").get(0).form.get("note"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void deletesTheClosedOrder() throws Exception {
        backend.reply("/api/memberDel", "{\"code\":\"1\",\"msg\":\"\"}");
        OrderDetailsActivity details = open("1", "0");
        // With closed_at 1, the right button reads "删除订单" (delete order).
        assertTrue(texts(details).contains("删除订单"));
        details.findViewById(R.id.ll_right_button).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog confirm = shown(R.id.tv_determine_delect);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要删除订单吗？"));
        confirm.findViewById(R.id.tv_determine_delect).performClick();
        waitFor(() -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting sends the order id under "id" to memberDel.
        assertEquals("55", backend.calls("/api/memberDel").get(0).form.get("id"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }
}
