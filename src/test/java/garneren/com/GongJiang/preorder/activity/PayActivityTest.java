/*
 * Drives the pay screen, which is built from a nested bundle carrying the order type, id, name and
 * amount, against canned backend replies. Each test lays out the payment-method list by hand so
 * that its rows exist. It then clicks a row and the pay button. Finally it checks the form sent to
 * the pay endpoint and whether the screen finished or started anything. Service orders (type 0)
 * and phone top-ups (type 1) are exercised, together with the local checks that stop a payment
 * before any request is made.
 */
package garneren.com.GongJiang.preorder.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Paying an order: the order's name and amount, the method, the request; the payment stays unpaid.
 */
public class PayActivityTest extends AppTestBase {

    /**
     * Opens a service-order payment (type 0) for order 55 with the given amount string. The screen
     * reads its extras from the bundle stored under "bundle", not from top-level extras. setup()
     * runs the activity through create, start and resume.
     */
    static PayActivity open(String money) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("oid", "55");
        bundle.putString("order_name", "疏通下水道");
        bundle.putString("order_money", money);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void wechatPayIsAskedForAndTheOrderStaysUnpaid() throws Exception {
        backend.reply("/api/payServiceOrder", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"sn\":\"S1\",\"coupon_money\":\"0\",\"service_time\":\"1700040000\","
                + "\"sign\":{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}}");
        PayActivity pay = open("90");
        RecyclerView methods = pay.findViewById(R.id.recycler_pay);
        // Until the RecyclerView is measured and laid out it has no child rows, so getChildAt
        // would return null. The same applies wherever the tests below click a row.
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 1000);
        String shown = texts(pay);
        // The three methods are listed in this order, which fixes the row indexes used below: 0 is
        // balance, 1 is WeChat and 2 is Alipay. The amount is shown with a 元 suffix, so "90"
        // appears as "90元".
        assertTrue(shown, shown.contains("疏通下水道") && shown.contains("90元") && shown.contains("账户余额\n微信付款\n支付宝付款"));
        // Row 1 (WeChat) is expected to go out as channel "1".
        methods.getChildAt(1).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> backend.calls("/api/payServiceOrder").size() == 1);
        assertEquals("55", backend.calls("/api/payServiceOrder").get(0).form.get("oid"));
        assertEquals("1", backend.calls("/api/payServiceOrder").get(0).form.get("channel"));
        // WeChat needs no payment password, yet the field is still sent, as an empty string.
        assertEquals("", backend.calls("/api/payServiceOrder").get(0).form.get("pay_password"));
        // The reply carries WeChat sign data. Once it is handled, the screen neither finishes nor
        // starts another activity, because handing off the sign data alone does not mark the order
        // paid.
        waitForReplies();

        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void refusalsAndChecksStopThePayment() throws Exception {
        // A reply code of "0" is a refusal, and its msg is expected to appear as a toast.
        backend.reply("/api/payServiceOrder", "{\"code\":\"0\",\"msg\":\"订单已关闭\"}");
        PayActivity pay = open("90");
        RecyclerView methods = pay.findViewById(R.id.recycler_pay);
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 1000);
        // Row 2 (Alipay) goes out as channel "2".
        methods.getChildAt(2).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // Runs the work posted to the main thread before the toast is polled.
        shadowOf(getMainLooper()).idle();
        waitFor(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", backend.calls("/api/payServiceOrder").get(0).form.get("channel"));
        assertFalse(pay.isFinishing());

        // On a fresh type 0 screen, pressing pay with no row clicked goes the balance way. With no
        // payment password set, this opens a dialog instead of calling the backend. The call count
        // therefore stays at the single Alipay attempt.
        PayActivity balance = open("90");
        balance.findViewById(R.id.btn_pay).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("您尚未设置支付密码"));
        assertEquals(1, backend.calls("/api/payServiceOrder").size());

        // An amount of "0" is rejected locally with a toast, and again no request is made.
        PayActivity free = open("0");
        free.findViewById(R.id.btn_pay).performClick();
        assertEquals("支付金额有误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.calls("/api/payServiceOrder").size());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aTopUpWaitsForAMethodAndSendsTheChosenOne() throws Exception {
        // The refusal reply lets the test see when the request has been answered, through its
        // toast.
        backend.reply("/api/huafeipay", "{\"code\":\"0\",\"msg\":\"充值暂停\"}");
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("oid", "1");
        bundle.putString("order_name", "50");
        bundle.putString("order_money", "49.8");
        bundle.putString("phone", "13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("bundle", bundle);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        RecyclerView methods = pay.findViewById(R.id.recycler_pay);
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 1000);
        // For a top-up, no method is preselected, so the first press only toasts and sends
        // nothing.
        pay.findViewById(R.id.btn_pay).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("/api/huafeipay").size());

        // Row 0 of the top-up list is sent as channel "2", so the row index does not map to the
        // same channel as on the service-order screen.
        methods.getChildAt(0).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "充值暂停".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", backend.calls("/api/huafeipay").get(0).form.get("channel"));
        // The phone extra is sent under the name "mobile".
        assertEquals("13800000000", backend.calls("/api/huafeipay").get(0).form.get("mobile"));
    }
}
