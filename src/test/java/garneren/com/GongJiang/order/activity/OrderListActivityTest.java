/*
 * Drives the order list screen. open launches it with an order type and a starting tab index. rows
 * takes a tab's fragment from the ViewPager adapter, waits until that fragment has a view, and
 * lays out its RecyclerView so rows are bound. Purchase rows read their fields from the shop
 * object, needs rows from the artisan object, and the artisan type loads from its own endpoint.
 * Tests check each tab's request parameters, the row text and buttons, and the intents started by
 * tapping a row or the shop or craftsman name.
 */
package garneren.com.GongJiang.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * My orders: status tabs, the rows with their status and buttons, a row opening the order.
 */
public class OrderListActivityTest extends AppTestBase {

    static OrderListActivity open(String type, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("order_type", type);
        bundle.putInt("index", index);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    /**
     * The fragment's view exists only once the pager has attached it, hence the wait. Each call
     * measures and lays out again in 1000 by 3000, so calling it after data arrives binds fresh
     * rows.
     */
    static RecyclerView rows(OrderListActivity list, int tab) throws Exception {
        ViewPager pager = list.findViewById(R.id.vp_order);
        waitFor(() -> ((FragmentAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        RecyclerView rows = ((FragmentAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_order);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    @Test
    public void theFirstTabListsTheUnpaidOrderWithItsButtonsAndOpensItAndItsShop() throws Exception {
        backend.reply("/api/memberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":55,\"type\":\"1\",\"shop_id\":3,\"closed_at\":0,\"artisan\":[],"
                + "\"shop\":{\"shop_name\":\"老王维修\",\"s_order_name\":\"疏通下水道\",\"s_total_price\":\"90\",\"s_service_time\":1700040000,"
                + "\"s_addr_note\":\"3楼\",\"s_final_price\":\"90\",\"s_pay_status\":0,\"s_cancel_status\":0}}]}");
        // A sticky event is posted before the screen opens, so it is already pending when the
        // screen registers. It is removed at the end of the test.
        EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<>(31));
        OrderListActivity list = open("order_purchase", 0);
        // Every list request is scanned, since more than one may be made. The wait passes once any
        // request asked for status "0" and page "1", which is the first page of tab 0.
        waitFor(() -> {
            boolean asked = false;
            for (garneren.com.backend.Backend.Call call : backend.calls("/api/memberList")) {
                asked |= "0".equals(call.form.get("status")) && "1".equals(call.form.get("page"));
            }
            return asked;
        });
        assertTrue(texts(list).contains("我的订单"));

        waitFor(() -> texts(rows(list, 0)).contains("疏通下水道"));
        // The row's buttons live in a nested RecyclerView that needs its own measure and layout
        // before its text appears.
        RecyclerView buttons = rows(list, 0).getChildAt(0).findViewById(R.id.rv_rigiht);
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1000, 200);
        String row = texts(rows(list, 0).getChildAt(0));
        assertTrue(row, row.contains("待支付") && row.contains("老王维修") && row.contains("¥90") && row.contains("3楼")
                && row.contains("立即支付") && row.contains("取消订单"));

        // Tapping the row body opens the details screen with the order id and type in the nested
        // bundle.
        rows(list, 0).getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getBundleExtra("bundle").getString("oid"));
        assertEquals("order_purchase", next.getBundleExtra("bundle").getString("order_type"));

        buttons.requestLayout();
        waitForReplies();
        // tapDrawn clicks the drawn shop name, which opens the shop page.
        tapDrawn(list.getWindow().getDecorView(), "老王维修");
        next = shadowOf(list).getNextStartedActivity();
        assertEquals("店铺信息", next.getStringExtra("title"));
        // The shop page receives shop_id 3 as the first element of the get_token string array,
        // with the title "店铺信息" (shop information).
        assertEquals("3", next.getStringArrayExtra("get_token")[0]);
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aNeedsOrderRowOpensItsCraftsmansPage() throws Exception {
        // A type "2" row renders from the artisan object, and its artisan_id 31 is what the
        // craftsman page receives.
        backend.reply("/api/memberList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":56,\"type\":\"2\",\"artisan_id\":31,\"closed_at\":0,\"shop\":[],"
                + "\"artisan\":{\"realname\":\"王师傅\",\"title\":\"修空调\",\"a_total_price\":\"120\",\"a_service_time\":1700040000,"
                + "\"note\":\"5楼\",\"a_final_price\":\"120\",\"a_pay_status\":0,\"a_cancel_status\":0}}]}");
        OrderListActivity list = open("order_needs", 0);
        waitFor(() -> texts(rows(list, 0)).contains("王师傅"));
        tapDrawn(list.getWindow().getDecorView(), "王师傅");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("工匠信息", next.getStringExtra("title"));
        assertEquals("31", next.getStringArrayExtra("get_token")[0]);
    }

    @Test
    public void opensOnTheGivenTabWhichSaysItIsEmpty() throws Exception {
        backend.reply("/api/artisanList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        // Index 1 opens the second tab, and its request asks for status "1", matching the tab
        // index as in the first test.
        OrderListActivity list = open("order_artisan", 1);
        waitFor(() -> backend.calls("/api/artisanList").size() >= 1);
        // The empty data array makes the tab show its empty-list message instead of rows.
        waitFor(() -> texts(rows(list, 1)).contains("暂无订单哦，快去逛逛吧~"));
        assertEquals("1", backend.calls("/api/artisanList").get(0).form.get("status"));
    }
}
