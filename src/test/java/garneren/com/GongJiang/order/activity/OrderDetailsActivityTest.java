/*
 * Walks an unpaid purchase order's details screen. The canned reply with pay_status 0 and status 0
 * renders the unpaid state. Tapping the code row puts safe_code into the code field, and the
 * right-hand button starts the pay screen with the order's id, its first goods name and its final
 * price in the nested bundle.
 */
package garneren.com.GongJiang.order.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.preorder.activity.PayActivity;
import garneren.com.R;

/**
 * An order's details: status, prices, the hidden code, and the bottom buttons.
 */
public class OrderDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheUnpaidOrderRevealsTheCodeAndPays() throws Exception {
        // pay_status 0, status 0 and cancel_status 0 together give the unpaid state, whose buttons
        // are cancel and pay now.
        backend.reply("/api/purchaseDetails", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"55\",\"sn\":\"SN2023\",\"shop_id\":\"3\",\"shop_name\":\"老王维修\","
                + "\"final_price\":\"90\",\"created_at\":\"1700000000\",\"service_time\":\"1700040000\",\"nickname\":\"张三\",\"address\":\"北京路1号\","
                + "\"safe_code\":\"123456\",\"after_count\":0,\"closed_at\":0,\"cancel_status\":0,\"pay_status\":0,\"status\":0,"
                + "\"shop_goods\":[{\"name\":\"疏通下水道\",\"current_price\":\"80\",\"unit\":\"次\"}]}}");
        Bundle bundle = new Bundle();
        bundle.putString("order_type", "order_purchase");
        bundle.putString("oid", "55");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("bundle", bundle);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitFor(() -> texts(details).contains("SN2023"));
        // Purchase details send the id under "oid", whereas craftsman details use "id".
        assertEquals("55", backend.calls("/api/purchaseDetails").get(0).form.get("oid"));
        String shown = texts(details);
        assertTrue(shown, shown.contains("订单待支付") && shown.contains("老王维修") && shown.contains("¥90") && shown.contains("疏通下水道")
                && shown.contains("北京路1号") && shown.contains("取消订单") && shown.contains("立即支付"));

        // The code is read only after tapping the code row and idling the looper.
        details.findViewById(R.id.ll_code).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("123456", ((android.widget.TextView) details.findViewById(R.id.tv_code)).getText().toString());

        details.findViewById(R.id.ll_right_button).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity takes the intent the pay button started.
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("55", pay.getBundleExtra("bundle").getString("oid"));
        assertEquals("疏通下水道", pay.getBundleExtra("bundle").getString("order_name"));
        // order_money carries final_price "90", not the goods' current_price "80".
        assertEquals("90", pay.getBundleExtra("bundle").getString("order_money"));
    }
}
