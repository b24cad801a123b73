/*
 * Drives the order form end to end. open stores a token, stubs the default address and coupon
 * replies, and builds the activity with quantity 2, goods id 12 and a parsed goods detail. It
 * keeps the controller so tests can pause and resume the activity, which triggers another coupon
 * request each time; the tests use this to swap the coupon reply and watch the total follow. Time,
 * coupon and address are picked through result intents and a popup. The purchase button's earnest
 * request is then read back field by field before the payment intent is checked.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.SelectAddressActivity;
import garneren.com.GouMaiFuWu.Gson.ShangPinDetail;
import garneren.com.R;

/**
 * Placing an order for a service: time, coupon, address and submission.
 */
public class XiaDanActivityTest extends AppTestBase {
    /**
     * use_money is the amount taken off the total, as the expected prices show. Its single closing
     * brace is what COUPONS replaces to add an id.
     */
    private static final String COUPON = "{\"use_money\":\"%s\",\"money_off\":\"50\",\"end_time\":\"1900000000\",\"is_receive\":1}";
    private static final String ADDRESS = "{\"code\":\"1\",\"data\":{\"name\":\"张三\",\"mobile\":\"13800000000\",\"province_code\":\"33\",\"city_code\":\"3301\","
            + "\"county_code\":\"330106\",\"street_code\":\"1\",\"lon\":\"120.1\",\"lat\":\"30.2\",\"address\":\"杭州西湖\",\"complete_address\":\"文三路1号\"}}";
    /**
     * Two coupons: id 21 takes 5 off and id 22 takes 7 off. The first is preselected, so an order
     * with no pick sends 21.
     */
    private static final String COUPONS = "{\"code\":1,\"data\":[" + String.format(COUPON, 5).replace("}", ",\"id\":21}") + "," + String.format(COUPON, 7).replace("}", ",\"id\":22}") + "]}";

    /**
     * Kept so a test can pause and resume the same activity to set off another coupon request.
     */
    private ActivityController<XiaDanActivity> controller;

    private XiaDanActivity open(String address) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/address/getDefault", address);
        backend.reply("/api/order_controller/coupons", COUPONS);
        // The goods carry their own coupons with use_money 5 and 9, but the popup lists those from
        // the coupons reply, whose second entry shows 7.
        ShangPinDetail goods = new Gson().fromJson("{\"data\":{\"goods_thumb\":\"http://x/t.png\",\"goods_price\":\"50\",\"goods_door_price\":\"10\",\"goods_unit\":\"元/次\","
                + "\"goods_name\":\"空调清洗\",\"shop_name\":\"洁净店\",\"shop_id\":7,\"coupons\":[" + String.format(COUPON, 5) + "," + String.format(COUPON, 9) + "]}}", ShangPinDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiaDanActivity.class).putExtra("数量", 2).putExtra("id", 12).putExtra("商品", goods);
        controller = Robolectric.buildActivity(XiaDanActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersWithPickedTimeAndCouponAndOpensPayment() throws Exception {
        XiaDanActivity order = open(ADDRESS);
        waitFor(() -> texts(order).contains("张三") && texts(order).contains("2张优惠券可用"));
        // 50 × 2 plus the door price of 10 gives 110; less the first coupon's 5, that is 105.0.
        assertEquals("105.0元", text(order, R.id.tv_zuizhong_pice));
        assertEquals("12", backend.calls("/api/order_controller/coupons").get(0).form.get("goods_id"));
        // A new reply only takes effect on the next request, which the pause and resume below
        // trigger.
        backend.reply("/api/order_controller/coupons", "{\"code\":1,\"data\":[]}");
        controller.pause().resume();
        waitFor(() -> texts(order).contains("暂无优惠券可用"));
        assertEquals("110.0元", text(order, R.id.tv_zuizhong_pice));
        // With no coupon the discount reads -0 and the total stays at the full 110.
        assertEquals("-0元", text(order, R.id.tv_youhui_price));
        backend.reply("/api/order_controller/coupons", COUPONS);
        controller.pause().resume();
        waitFor(() -> texts(order).contains("2张优惠券可用"));

        order.findViewById(R.id.bt_fuwushijian).performClick();
        ShadowActivity.IntentForResult time = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(TimeActivity.class.getName(), time.intent.getComponent().getClassName());
        assertEquals(7, time.intent.getIntExtra("shop_id", 0));
        // The form takes result code 2 with its "key" and "时间戳" extras. The key is shown, and the
        // timestamp is kept for the order.
        shadowOf(order).receiveResult(time.intent, 2, new Intent().putExtra("key", "明天 09:00").putExtra("时间戳", 1900000000));
        assertEquals("明天 09:00", text(order, R.id.tv_dingdan_time));

        order.findViewById(R.id.bt_youhuiquan).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView coupons = popup.getContentView().findViewById(R.id.rcv_youhuiquan);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        // Row 1 of the popup is coupon 22; picking it sets the total to 110 − 7 = 103.0.
        assertEquals("7", ((TextView) coupons.getChildAt(1).findViewById(R.id.tv_youhui_price)).getText().toString());
        coupons.getChildAt(1).performClick();
        assertEquals("103.0元", text(order, R.id.tv_zuizhong_pice));
        controller.pause().resume();
        // The first request plus one per resume makes four coupon requests. The picked coupon must
        // survive the last refresh, so the total and discount stay at 103.0 and -7.
        waitFor(() -> backend.calls("/api/order_controller/coupons").size() == 4);
        waitForReplies();
        assertEquals("103.0元", text(order, R.id.tv_zuizhong_pice));
        assertEquals("-7元", text(order, R.id.tv_youhui_price));

        backend.reply("/api/order_controller/earnest", "{\"code\":\"1\",\"data\":{\"order_sn\":\"SN1\",\"pay_money\":\"103\"}}");
        order.findViewById(R.id.bt_lijigoumai).performClick();
        waitFor(() -> backend.calls("/api/order_controller/earnest").size() == 1);
        java.util.Map<String, String> sent = backend.calls("/api/order_controller/earnest").get(0).form;
        // work_time is the timestamp from the time picker and coupon_id is the picked 22. address
        // carries complete_address, not the address field.
        assertEquals("1900000000", sent.get("work_time"));
        assertEquals("22", sent.get("coupon_id"));
        assertEquals("2", sent.get("goods_num"));
        assertEquals("文三路1号", sent.get("address"));
        assertEquals("张三", sent.get("name"));
        Intent[] started = new Intent[1];
        // getNextStartedActivity pops one intent per call, so the loop drains any others until the
        // payment screen's intent appears.
        waitFor(() -> {
            Intent next = shadowOf(order).getNextStartedActivity();
            if (next != null && FuWuZhiFuActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Intent pay = started[0];
        assertEquals(1, pay.getIntExtra("判断", 0));
        assertNotNull(pay.getSerializableExtra("下单成功"));
    }

    @Test
    public void withoutDefaultAddressAsksForOneAndWillNotOrder() throws Exception {
        XiaDanActivity order = open("{\"code\":\"-1\",\"msg\":\"无\"}");
        // A refused default-address reply sends the user straight to the address picker.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(SelectAddressActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> texts(order).contains("2张优惠券可用"));
        order.findViewById(R.id.bt_lijigoumai).performClick();
        // Without an address, buying only shows a toast and no earnest request goes out.
        assertEquals("请填写收货信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("/api/order_controller/earnest").size());
    }

    @Test
    public void refusedOrderShowsTheMessage() throws Exception {
        XiaDanActivity order = open(ADDRESS);
        waitFor(() -> texts(order).contains("张三") && texts(order).contains("2张优惠券可用"));
        backend.reply("/api/order_controller/earnest", "{\"code\":\"-1\",\"msg\":\"该时间不可预约\"}");
        order.findViewById(R.id.bt_lijigoumai).performClick();
        waitFor(() -> "该时间不可预约".equals(ShadowToast.getTextOfLatestToast()));
        // No coupon was picked, so the preselected first coupon, 21, is sent.
        assertEquals("21", backend.calls("/api/order_controller/earnest").get(0).form.get("coupon_id"));
    }

    @Test
    public void buyingWithoutCouponsAndLeavingThePickersKeepTheOrder() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/address/getDefault", ADDRESS);
        // These goods carry no coupons, and no coupons reply is stubbed in this test.
        ShangPinDetail goods = new Gson().fromJson("{\"data\":{\"goods_thumb\":\"http://x/t.png\",\"goods_price\":\"50\",\"goods_door_price\":\"10\",\"goods_unit\":\"元/次\","
                + "\"goods_name\":\"空调清洗\",\"shop_name\":\"洁净店\",\"shop_id\":7}}", ShangPinDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiaDanActivity.class).putExtra("数量", 2).putExtra("id", 12).putExtra("商品", goods);
        XiaDanActivity order = Robolectric.buildActivity(XiaDanActivity.class, intent).setup().get();
        waitFor(() -> texts(order).contains("张三"));
        waitForReplies();

        order.findViewById(R.id.bt_youhuiquan).performClick();
        order.findViewById(R.id.bt_fuwushijian).performClick();
        // Cancelled results from the time and address pickers must leave the loaded address in
        // place.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        order.findViewById(R.id.bt_xuanzedizhi).performClick();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("张三", text(order, R.id.tv_name));

        backend.reply("/api/order_controller/earnest", "{\"code\":\"-1\",\"msg\":\"该时间不可预约\"}");
        order.findViewById(R.id.bt_lijigoumai).performClick();
        waitFor(() -> backend.calls("/api/order_controller/earnest").size() == 1);
        // With no coupon in play, coupon_id is sent as an empty string rather than left out.
        assertEquals("", backend.calls("/api/order_controller/earnest").get(0).form.get("coupon_id"));
        assertEquals("张三", backend.calls("/api/order_controller/earnest").get(0).form.get("name"));
    }
}
