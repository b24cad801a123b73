/*
 * Drives ServiceOrderActivity, which loads service orders from order_controller/list with the tab
 * index sent as type. open stores token "tok", fills ORDER with main_status and pay_status,
 * launches on tab 0 and waits until the shop name is rendered. shown lays out the list and returns
 * its text, and tap clicks the nearest clickable ancestor of a text. The tests cover paying,
 * cancelling with a reason, after-sale, refused deletion, the empty placeholder, rows reused
 * across orders, and reloading after recreate.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * My service orders: the status tabs, paying, cancelling, confirming and opening an order.
 */
public class ServiceOrderActivityTest extends AppTestBase {
    /**
     * One-order list template whose two %d slots take main_status and pay_status; open(3, 0)
     * yields an unpaid order and open(2, 1) a paid one. The goods price of 50 times num 2 and
     * pay_money 110 are separate fields, and the pay screen receives pay_money as it stands.
     */
    private static final String ORDER = "{\"code\":\"1\",\"data\":[{\"created_at\":\"1600000000\",\"total_amount\":\"110\",\"shop_name\":\"洁净店\",\"main_status\":%d,"
            + "\"cancel_status\":0,\"break_status\":0,\"pay_status\":%d,\"confirm_status\":0,\"score_status\":0,\"after_status\":0,\"order_id\":\"88\",\"shop_id\":\"7\","
            + "\"order_sn\":\"SN88\",\"pay_money\":\"110\",\"goods\":[{\"id\":\"12\",\"name\":\"空调清洗\",\"thumb\":\"http://x/t.png\",\"current_price\":\"50\",\"unit\":\"元\",\"num\":\"2\"}]}]}";

    private ServiceOrderActivity open(int main, int paid) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order_controller/list", String.format(ORDER, main, paid));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("buy_select_item_position", 0);
        ServiceOrderActivity orders = Robolectric.buildActivity(ServiceOrderActivity.class, intent).setup().get();
        // Returns only once the row is rendered, so callers can tap its buttons right away.
        waitFor(() -> shown(orders).contains("洁净店"));
        return orders;
    }

    /**
     * Returns "" while no adapter is set, so wait conditions can poll before the reply is handled.
     * Otherwise it lays the list out first, so rows exist to read.
     */
    private static String shown(ServiceOrderActivity orders) {
        RecyclerView list = orders.findViewById(R.id.recylerView);
        if (list.getAdapter() == null) {
            return "";
        }
        layout(list);
        return texts(list);
    }

    /**
     * Exact 1000 by 3000 specs force the list to create child views for its rows; without this
     * layout pass the list has no children to read or tap.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    /**
     * The label may sit inside a clickable container, so the loop climbs parents until one has a
     * click listener. It needs such an ancestor to exist, and each parent up to it must be a View.
     */
    static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void unpaidOrderIsListedAndGoesToPayment() throws Exception {
        ServiceOrderActivity orders = open(3, 0);
        // type "0" comes from buy_select_item_position 0.
        assertEquals("0", backend.calls("/api/order_controller/list").get(0).form.get("type"));
        assertEquals("tok", backend.calls("/api/order_controller/list").get(0).form.get("token"));
        String shown = shown(orders);
        assertTrue(shown, shown.contains("未付款") && shown.contains("空调清洗") && shown.contains("取消订单"));
        // Tapping "立即付款" must open ServiceOrderPayActivity with the row's order_sn and pay_money.
        tap(orders.findViewById(R.id.recylerView), "立即付款");
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(ServiceOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SN88", pay.getStringExtra("order_sn"));
        assertEquals("110", pay.getStringExtra("pay_money"));
    }

    @Test
    public void cancellingNeedsAReasonThenSendsItAndReloads() throws Exception {
        ServiceOrderActivity orders = open(3, 0);
        // Loads are counted before cancelling, so the reload after a successful cancel shows up as
        // any further call.
        int loads = backend.calls("/api/order_controller/list").size();
        tap(orders.findViewById(R.id.recylerView), "取消订单");
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming before a reason is picked only shows a toast; no cancel request is sent.
        dialog.findViewById(R.id.tv_cancel_order).performClick();
        assertEquals("请选择您要取消订单的原因", ShadowToast.getTextOfLatestToast());
        // tv_bxml picks the reason sent as main_reason "不想买了", and the custom text goes out as
        // more_reason.
        dialog.findViewById(R.id.tv_bxml).performClick();
        ((TextView) dialog.findViewById(R.id.et_custom)).setText("临时有事");
        backend.reply("/api/order_controller/cancel", "{\"code\":\"1\",\"msg\":\"取消成功\"}");
        dialog.findViewById(R.id.tv_cancel_order).performClick();
        waitFor(() -> backend.calls("/api/order_controller/cancel").size() == 1);
        java.util.Map<String, String> sent = backend.calls("/api/order_controller/cancel").get(0).form;
        assertEquals("SN88", sent.get("order_sn"));
        assertEquals("不想买了", sent.get("main_reason"));
        assertEquals("临时有事", sent.get("more_reason"));
        // A successful cancel reloads the list and shows the server's msg as a toast.
        waitFor(() -> backend.calls("/api/order_controller/list").size() > loads);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSaleGetsTheOrdersShop() throws Exception {
        // main_status 2 with pay_status 1 gives a row offering "申请售后". That action must pass
        // shop_name and shop_id to ApplicationAfterSaleActivity.
        ServiceOrderActivity orders = open(2, 1);
        tap(orders.findViewById(R.id.recylerView), "申请售后");
        Intent apply = shadowOf(orders).getNextStartedActivity();
        assertEquals(ApplicationAfterSaleActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("洁净店", apply.getStringExtra("shop_name"));
        assertEquals("7", apply.getStringExtra("shop_id"));
    }

    @Test
    public void refusedOrderDeletionLeavesTheList() throws Exception {
        // cancel_status 1 shows the order as "已取消" with a delete action. The stub is set before
        // launch because this test does not go through open.
        backend.reply("/api/order_controller/list", "{\"code\":\"1\",\"data\":[{\"shop_name\":\"洁净店\",\"created_at\":\"1600000000\",\"main_status\":3,\"cancel_status\":1,"
                + "\"pay_status\":0,\"order_sn\":\"SN9\",\"order_id\":\"9\",\"shop_id\":\"7\",\"goods\":[{\"id\":\"1\",\"name\":\"a\",\"thumb\":\"http://x/t.png\"}]}]}");
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("buy_select_item_position", 0);
        ServiceOrderActivity orders = Robolectric.buildActivity(ServiceOrderActivity.class, intent).setup().get();
        waitFor(() -> shown(orders).contains("已取消"));
        tap(orders.findViewById(R.id.recylerView), "删除订单");
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Code "-1" is a refusal: the screen toasts the server's msg, and the request still
        // carried order number "SN9".
        backend.reply("/api/order_controller/deleteOrder", "{\"code\":\"-1\",\"msg\":\"订单不可删除\"}");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "订单不可删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SN9", backend.calls("/api/order_controller/deleteOrder").get(0).form.get("order_sn"));
    }

    @Test
    public void emptyTabShowsThePlaceholder() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order_controller/list", "{\"code\":\"1\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("buy_select_item_position", 0);
        ServiceOrderActivity orders = Robolectric.buildActivity(ServiceOrderActivity.class, intent).setup().get();
        // An empty data array must hide the refresh layout and show the placeholder.
        waitFor(() -> orders.findViewById(R.id.ll_emptyorderlb).getVisibility() == View.VISIBLE
                && orders.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
    }

    @Test
    public void aRowReusedForAnOrderWithoutButtonsShowsNone() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        StringBuilder rows = new StringBuilder();
        // Builds 30 orders named 店0 to 店29: the first 15 unpaid, the last 15 paid, all with
        // confirm_status 3. Each order is cut from the template between its outer brackets and
        // joined with commas.
        for (int i = 0; i < 30; i++) {
            String order = String.format(ORDER, 3, i < 15 ? 0 : 1).replace("洁净店", "店" + i).replace("\"confirm_status\":0", "\"confirm_status\":3");
            rows.append(i == 0 ? "" : ",").append(order, order.indexOf('[') + 1, order.lastIndexOf(']'));
        }
        backend.reply("/api/order_controller/list", "{\"code\":\"1\",\"data\":[" + rows + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("buy_select_item_position", 0);
        ServiceOrderActivity orders = Robolectric.buildActivity(ServiceOrderActivity.class, intent).setup().get();
        RecyclerView list = orders.findViewById(R.id.recylerView);
        // Scrolling to 店29 makes rows first bound to unpaid orders get reused for paid ones. No
        // row then on screen may still show "立即付款".
        scrollUntilShown(list, "店29");
        assertFalse(texts(list).contains("立即付款"));
    }

    @Test
    public void recreatedScreenShowsTheSameOrdersAgain() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order_controller/list", String.format(ORDER, 3, 0));
        // Starts on tab 1, so list requests carry type "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("buy_select_item_position", 1);
        ActivityController<ServiceOrderActivity> controller = Robolectric.buildActivity(ServiceOrderActivity.class, intent).setup();
        waitFor(() -> shown(controller.get()).contains("洁净店"));
        waitForReplies();
        int before = backend.calls("/api/order_controller/list").size();
        controller.recreate();
        waitFor(() -> shown(controller.get()).contains("洁净店"));
        // Only calls made after recreate are checked, and at least one must ask for tab 1 again.
        assertTrue(backend.calls("/api/order_controller/list").stream().skip(before).anyMatch(c -> "1".equals(c.form.get("type"))));
    }
}
