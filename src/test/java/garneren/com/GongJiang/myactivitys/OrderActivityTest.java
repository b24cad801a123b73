/*
 * Checks the member's order list opened with type_order "1". It covers the tab bar, the row text
 * built from stubbed order_member replies, opening an order's detail and a row with an empty cover
 * url. It also covers recycled rows moving from after-sale orders to unpaid ones, and a recreate
 * that must reload the tab chosen by select_item_position. A @Before step sets up Picasso's
 * content provider before each test, because rows carry cover urls.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The legacy order tabs of a member; a row opens the order's detail. */
public class OrderActivityTest extends AppTestBase {

    @Before
    public void picasso() {
        // Under Robolectric the provider is not started from the manifest, so it is set up by hand
        // to give Picasso its context before any row loads a cover.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @Test
    public void listsTheMembersOrdersAndOpensOne() throws Exception {
        backend.reply("/api/order_member", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"need_cover\":\"http://127.0.0.1/c.png\",\"order_no\":\"A100\","
                + "\"status\":1,\"need_title\":\"修水管\",\"pay_money\":\"80\",\"scheduled_time\":\"1700000000\",\"yunxin_accid\":\"im9\",\"id\":\"3\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type_order", "1");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        // The bar has seven tabs, with 售后/退款 at index 5.
        assertEquals(7, tabs.getTabCount());
        assertEquals("售后/退款", tabs.getTabAt(5).getText().toString());
        waitFor(() -> texts(activity).contains("订单号：A100"));
        assertTrue(texts(activity).contains("待付款"));
        // With no select_item_position extra, the first request carries merge_status "0" and page
        // "1". Status 1 renders as 待付款 and the order number gets the 订单号： prefix.
        assertTrue(backend.calls("/api/order_member").stream().anyMatch(c -> "0".equals(c.form.get("merge_status")) && "1".equals(c.form.get("page"))));

        RecyclerView list = activity.findViewById(R.id.recylerView);
        // Clicking row 0 opens OrderDetailsVipActivity with order_no A100 as an extra.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("order_no"));
    }

    @Test
    public void anOrderWithAnEmptyCoverStillShows() throws Exception {
        // The cover url is empty and the title, price and IM fields are absent altogether, yet the
        // row must still bind and show its order number.
        backend.reply("/api/order_member", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"need_cover\":\"\",\"order_no\":\"A100\",\"status\":1,\"scheduled_time\":\"1700000000\",\"id\":\"3\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type_order", "1");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("订单号：A100"));
    }

    @Test
    public void aRowReusedForAnUnpaidOrderShowsNoAfterSaleNote() throws Exception {
        StringBuilder orders = new StringBuilder();
        // Orders 0 to 14 carry status 200, after_status 420 and comment_status 300, while orders
        // 15 to 29 carry only status 1. Scrolling to A29 rebinds views from the first group to the
        // second, and no 工匠已拒绝售后 text may remain.
        for (int i = 0; i < 30; i++) {
            orders.append(i == 0 ? "" : ",").append("{\"order_no\":\"A").append(i).append("\",\"scheduled_time\":\"1700000000\",\"id\":\"").append(i)
                    .append(i < 15 ? "\",\"status\":200,\"after_status\":420,\"comment_status\":300}" : "\",\"status\":1}");
        }
        backend.reply("/api/order_member", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + orders + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type_order", "1");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recylerView);
        scrollUntilShown(list, "订单号：A29");
        assertFalse(texts(list).contains("工匠已拒绝售后"));
    }

    @Test
    public void recreatedScreenShowsTheSameOrdersAgain() throws Exception {
        backend.reply("/api/order_member", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"need_cover\":\"http://127.0.0.1/c.png\",\"order_no\":\"A100\","
                + "\"status\":1,\"need_title\":\"修水管\",\"pay_money\":\"80\",\"scheduled_time\":\"1700000000\",\"yunxin_accid\":\"im9\",\"id\":\"3\"}]}");
        // select_item_position 2 selects a tab, and the first instance is expected to show the
        // same order as before. After recreate, at least one new request must carry merge_status
        // "2", so the chosen tab survives recreation. Draining replies before counting keeps the
        // first instance's calls out of that check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type_order", "1").putExtra("select_item_position", 2);
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        waitFor(() -> texts(controller.get()).contains("订单号：A100"));
        waitForReplies();
        int before = backend.calls("/api/order_member").size();
        controller.recreate();
        waitFor(() -> texts(controller.get()).contains("订单号：A100"));
        assertTrue(backend.calls("/api/order_member").stream().skip(before).anyMatch(c -> "2".equals(c.form.get("merge_status"))));
    }
}
