/*
 * Tests the after-sale details screen, which the open helper starts with the order's extras and a
 * stored token. The first test loads a status "0" request, expected to read 售后申请中, and cancels it
 * through 取消申请 and its confirm dialog. It then expects the screen to show 售后被取消, taken from the
 * second followDetail reply with status "4". The second test loads a status "3" request (售后被拒绝)
 * and follows the history entry to ServiceHistoryActivity. That screen is built from the started
 * intent, and the test checks that it queries purchaseHistory with the order number as oid.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * An after-sale request's status and what can be done with it.
 */
public class ServiceDetailsActivityTest extends AppTestBase {

    /**
     * Passes all six extras the screen may read. Only order_sn is asserted, and it reaches both
     * the followDetail and purchaseHistory requests.
     */
    private ServiceDetailsActivity open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class).putExtra("order_sn", "SN88").putExtra("shop_id", "7")
                .putExtra("shop_name", "洁净店").putExtra("pay_money", "110").putExtra("shop_thumb", "http://x/t.png").putExtra("order_id", "88");
        return Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void pendingRequestShowsItsDetailsAndCanBeCancelled() throws Exception {
        backend.reply("/api/order_controller/followDetail", "{\"code\":\"1\",\"data\":{\"status\":\"0\",\"deny_reason\":\"等待商家处理\",\"created_at\":\"1600000000\","
                + "\"updated_at\":\"1600000100\",\"reason\":\"空调仍不制冷\",\"money\":\"50\"}}");
        // This reply is registered before the screen opens, so the reload after cancelling has
        // status "4", which the test expects to read 售后被取消.
        backend.reply("/api/order_controller/followDetail", "{\"code\":\"1\",\"data\":{\"status\":\"4\",\"created_at\":\"1600000000\",\"updated_at\":\"1600000200\",\"reason\":\"空调仍不制冷\"}}");
        ServiceDetailsActivity details = open();
        waitFor(() -> texts(details).contains("售后申请中"));
        // The details request is keyed by the order_sn extra, not by order_id.
        assertEquals("SN88", backend.calls("/api/order_controller/followDetail").get(0).form.get("order_sn"));
        String shown = texts(details);
        // The reason, the money "50" and deny_reason are all expected on screen for a pending
        // request.
        assertTrue(shown, shown.contains("空调仍不制冷") && shown.contains("50") && shown.contains("等待商家处理"));
        RecyclerView buttons = details.findViewById(R.id.order_service_recycler);
        buttons.measure(0, 0);
        // The button list needs a size before its rows exist, so the helper can find 取消申请 among
        // them.
        buttons.layout(0, 0, 1000, 200);
        // Uses the text-based tap helper shared with ServiceOrderActivityTest to click the button
        // labelled 取消申请.
        ServiceOrderActivityTest.tap(buttons, "取消申请");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The cancel reply is registered before the dialog is confirmed, so the cancelFollow
        // request receives it.
        backend.reply("/api/order_controller/cancelFollow", "{\"code\":\"1\",\"msg\":\"已取消\"}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.calls("/api/order_controller/cancelFollow").size() == 1);
        // The cancel request is expected to send the same order_sn as the details request.
        assertEquals("SN88", backend.calls("/api/order_controller/cancelFollow").get(0).form.get("order_sn"));
        // Passes only once the status-4 text shows, so the cancel has to trigger another
        // followDetail load.
        waitFor(() -> texts(details).contains("售后被取消"));
    }

    @Test
    public void historyOpensTheHistoryScreen() throws Exception {
        backend.reply("/api/order_controller/followDetail", "{\"code\":\"1\",\"data\":{\"status\":\"3\",\"created_at\":\"1600000000\",\"updated_at\":\"1600000100\"}}");
        ServiceDetailsActivity details = open();
        waitFor(() -> texts(details).contains("售后被拒绝"));
        details.findViewById(R.id.ll_service_after_history).performClick();
        Intent history = shadowOf(details).getNextStartedActivity();
        assertEquals(ServiceHistoryActivity.class.getName(), history.getComponent().getClassName());
        backend.reply("/api/purchaseHistory", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"status\":3,\"apply_type\":1,\"money\":\"50\",\"created_at\":\"1600000000\",\"reason\":\"空调仍不制冷\"}]}");
        // The history screen is built from the exact intent the details screen started, so the
        // extras it was given reach it unchanged.
        ServiceHistoryActivity list = Robolectric.buildActivity(ServiceHistoryActivity.class, history).setup().get();
        waitFor(() -> backend.calls("/api/purchaseHistory").size() == 1);
        waitForReplies();
        // The order number SN88 given to the details screen is expected to reach the history
        // request as oid.
        assertEquals("SN88", backend.calls("/api/purchaseHistory").get(0).form.get("oid"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The one entry in the history reply must give exactly one adapter item.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }
}
