/*
 * Walks a member's view of a purchase after-sales request. A canned reply with after_type 1 and
 * after_status 0 renders a refund request in progress, showing after_money as the refund amount.
 * The right-hand button opens a confirm dialog, and confirming it cancels the request by the
 * after-sales id. The test ends by idling the looper and clearing sticky EventBus events.
 */
package garneren.com.GongJiang.order.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * An after-sales request's details, and the member cancelling it.
 */
public class ServerDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheRefundRequestAndCancelsIt() throws Exception {
        // The refund shown is after_money, so "50元" appears, not final_price or back_money, which
        // are both 90.
        backend.reply("/api/purchaseAfterDetails", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"55\",\"after_id\":\"8\",\"back_money\":\"90\",\"shop_id\":\"3\","
                + "\"sn\":\"SN2023\",\"shop_name\":\"老王维修\",\"final_price\":\"90\",\"after_type\":1,\"after_money\":\"50\",\"after_status\":0,"
                + "\"after_time\":\"1700040000\",\"after_reason\":\"没修好\",\"after_count\":0,\"closed_at\":0,\"shop_goods\":{\"goods_name\":\"疏通下水道\",\"goods_num\":\"1\"}}}");
        // The cancel reply is registered up front along with the details reply.
        backend.reply("/api/purchaseCancelServed", "{\"code\":\"1\",\"msg\":\"\"}");
        Bundle bundle = new Bundle();
        bundle.putString("order_type", "order_purchase");
        bundle.putString("oid", "55");
        bundle.putString("after_id", "8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerDetailsActivity.class).putExtra("bundle", bundle);
        ServerDetailsActivity details = Robolectric.buildActivity(ServerDetailsActivity.class, intent).setup().get();
        waitFor(() -> texts(details).contains("SN2023"));
        // The details request sends the order id under "oid".
        assertEquals("55", backend.calls("/api/purchaseAfterDetails").get(0).form.get("oid"));
        String shown = texts(details);
        assertTrue(shown, shown.contains("退款") && shown.contains("退款申请中") && shown.contains("50元") && shown.contains("没修好")
                && shown.contains("疏通下水道") && shown.contains("取消申请"));

        details.findViewById(R.id.ll_right_button).performClick();
        shadowOf(getMainLooper()).idle();
        // The latest dialog is taken instead of using shown(), which relies on the confirm dialog
        // being the newest one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要取消售后吗？"));
        confirm.findViewById(R.id.tv_determine_delect).performClick();
        waitFor(() -> "售后已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel request carries the after-sales id 8 as a_id.
        assertEquals("8", backend.calls("/api/purchaseCancelServed").get(0).form.get("a_id"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }
}
