/*
 * Opens the pay screen for order SN88 with pay_money 110 and checks that the order number and
 * amount are shown. It then selects 微信付款 in the payment list and presses pay. The payServiceOrder
 * request must send the order number as oid and channel "1". The reply holds signing fields for
 * the payment app, but no payment result follows in the test, so the screen must stay open and no
 * 支付成功 toast may appear.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Paying an unpaid service order (from the order list's 立即付款).
 */
public class ServiceOrderPayActivityTest extends AppTestBase {

    @Test
    public void weChatPaymentIsRequestedAndComesOutUnpaid() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderPayActivity.class).putExtra("pay_money", "110").putExtra("order_sn", "SN88");
        ServiceOrderPayActivity pay = Robolectric.buildActivity(ServiceOrderPayActivity.class, intent).setup().get();
        String shown = texts(pay);
        // The order number is expected after the 订单号： label, and pay_money is expected with 元
        // appended.
        assertTrue(shown, shown.contains("订单号：SN88") && shown.contains("110元"));
        RecyclerView ways = pay.findViewById(R.id.recycler_pay);
        ways.measure(0, 0);
        // The payment list needs a size before its rows exist for the tap helper to find.
        ways.layout(0, 0, 1000, 1000);
        // The row chosen here is the one expected to make the request send channel "1".
        ServiceOrderActivityTest.tap(ways, "微信付款");
        // The reply is registered after the selection but before the pay click, so the request
        // sent on that click receives it.
        backend.reply("/api/payServiceOrder", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"sn\":\"SN88\",\"sign\":{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}}");
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> backend.calls("/api/payServiceOrder").size() == 1);
        assertEquals("SN88", backend.calls("/api/payServiceOrder").get(0).form.get("oid"));
        assertEquals("1", backend.calls("/api/payServiceOrder").get(0).form.get("channel"));
        // Lets the reply be processed before the test checks that nothing reported success or
        // closed the screen.
        waitForReplies();
        assertFalse(pay.isFinishing());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
