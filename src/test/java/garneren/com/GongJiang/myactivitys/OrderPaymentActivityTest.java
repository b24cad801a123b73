/*
 * Tests paying a chosen craftsman for a need. Before each test a token and a pay_password value
 * are stored. The start helper queues one coupon reply, builds the screen with the craftsman and
 * need beans, and waits until two coupon requests are recorded. The first test applies a coupon,
 * pays from the balance with a six-digit password, and checks both the order form and the bundle
 * passed to the finish page. The second test covers Alipay and WeChat failing, then a wrong
 * balance password reporting how many tries remain.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.Gson.MyNeedDemandSignUp;
import garneren.com.R;
import garneren.com.View.PayDialog.PayPassDialog;

/**
 * Paying the chosen craftsman for a need.
 */
public class OrderPaymentActivityTest extends AppTestBase {

    /**
     * Committed before each test; the balance path used later opens a password dialog.
     */
    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", "tok").putString("pay_password", "1").commit();
    }

    /**
     * Only one coupon reply is queued, but the helper waits until two coupon requests have been
     * recorded before it returns.
     */
    private OrderPaymentActivity start(String coupons) throws Exception {
        backend.reply("/api/coupon_orderpay", "{\"code\":\"1\",\"msg\":\"\",\"data\":" + coupons + "}");
        // The craftsman bean is parsed from JSON with uid 8 and price 100, while the need bean is
        // filled through setters with id 5.
        MyNeedDemandSignUp.DataBean craftsman = new Gson().fromJson("{\"uid\":\"8\",\"realname\":\"王师傅\",\"price\":\"100\"}", MyNeedDemandSignUp.DataBean.class);
        MyNeedAll.DataBean need = new MyNeedAll.DataBean();
        need.setId("5");
        need.setTitle("修水管");
        need.setScheduled_time("1800000000");
        OrderPaymentActivity activity = Robolectric.buildActivity(OrderPaymentActivity.class, new Intent()
                .putExtra("signup_dataBean", craftsman).putExtra("myneed_dataBean", need).putExtra("id", "5")).setup().get();
        waitFor(() -> backend.calls("/api/coupon_orderpay").size() == 2);
        return activity;
    }

    @Test
    public void payingFromTheBalanceWithACouponOpensTheFinishPage() throws Exception {
        OrderPaymentActivity activity = start("{\"usable\":[{\"id\":\"3\",\"use_money\":10,\"money_off\":\"50\",\"title\":\"满减\",\"use_start_time\":\"1700000000\",\"use_end_time\":\"1800000000\"}],\"unusable\":[]}");
        // With one usable coupon, the coupon row reads 有 1张可使用的优惠券.
        waitFor(() -> texts(activity).contains("有 1张可使用的优惠券"));
        String shown = texts(activity);
        assertTrue(shown, shown.contains("需求： 修水管") && shown.contains("工匠： 王师傅") && shown.contains("100"));
        // The craftsman's price 100 is sent as money when asking which coupons apply.
        assertEquals("100", backend.calls("/api/coupon_orderpay").get(0).form.get("money"));

        // Opens the coupon sheet; its RecyclerView is measured and laid out by hand so the first
        // row exists as a child before its checkbox is tapped.
        activity.findViewById(R.id.rl_coupon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.recyclerView);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 1000);
        coupons.getChildAt(0).findViewById(R.id.cb_is_default).performClick();
        sheet.findViewById(R.id.tv_commit).performClick();
        // The coupon's money_off 50 acts as the threshold and use_money 10 as the discount, shown
        // as 满50元 减10元, and the total 100 minus 10 is shown as 90.00.
        assertTrue(texts(activity).contains("满50元 减10元"));
        assertTrue(texts(activity).contains("90.00"));

        backend.reply("/api/order_pay", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"O1\",\"sn\":\"SN9\"}}");
        activity.findViewById(R.id.tv_button_pay).performClick();
        // The keyIn helper from WithDrawalActivityTest types the six digits into the pay dialog.
        WithDrawalActivityTest.keyIn(ShadowDialog.getLatestDialog(), "123456");
        waitFor(activity::isFinishing);
        // The order form sends need id 5, the craftsman's uid 8 as artisan_id, channel 4 for
        // balance, coupon_id 3 and the typed password.
        Map<String, String> form = backend.calls("/api/order_pay").get(0).form;
        assertEquals("5", form.get("need_id"));
        assertEquals("8", form.get("artisan_id"));
        assertEquals("4", form.get("channel"));
        assertEquals("3", form.get("coupon_id"));
        assertEquals("123456", form.get("pay_password"));
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The finish page gets a bundle in which order_money is the discounted 90.00,
        // discount_money is 10, oid is the id from the order_pay reply, and order_type is
        // order_needs.
        Bundle b = finish.getBundleExtra("bundle");
        assertEquals("90.00", b.getString("order_money"));
        assertEquals("10", b.getString("discount_money"));
        assertEquals("O1", b.getString("oid"));
        assertEquals("order_needs", b.getString("order_type"));
    }

    @Test
    public void alipayAndWeChatComeOutUnpaidAndAWrongPasswordIsShown() throws Exception {
        OrderPaymentActivity activity = start("{\"usable\":[],\"unusable\":[]}");
        waitFor(() -> texts(activity).contains("暂无可使用的优惠券"));
        // Three order_pay replies are queued in the order the three attempts use them: an Alipay
        // sign string, a WeChat sign object, then a wrong-password refusal.
        String paid = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"O2\",\"sn\":\"SN2\",\"sign\":\"app_id=1\"}}";
        backend.reply("/api/order_pay", paid).reply("/api/order_pay", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"O3\",\"sn\":\"SN3\",\"sign\":{\"appid\":\"wx\"}}}");
        backend.reply("/api/order_pay", "{\"code\":\"20190715\",\"msg\":\"密码错误\",\"data\":{\"num\":2}}");
        activity.findViewById(R.id.rl_alipay_recharge).performClick();
        activity.findViewById(R.id.tv_button_pay).performClick();
        // The Alipay attempt, sent as channel 1, ends in a 支付失败 toast, and with no coupon chosen
        // no coupon_id field is sent.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.calls("/api/order_pay").get(0).form.get("channel"));
        assertNull(backend.calls("/api/order_pay").get(0).form.get("coupon_id"));

        activity.findViewById(R.id.rl_wechat_recharge).performClick();
        activity.findViewById(R.id.tv_button_pay).performClick();
        // The WeChat attempt, sent as channel 2, toasts a message starting 您未安装最新版本微信 and starts
        // no activity.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您未安装最新版本微信"));
        assertEquals("2", backend.calls("/api/order_pay").get(1).form.get("channel"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.rl_yue_recharge).performClick();
        activity.findViewById(R.id.tv_button_pay).performClick();
        // Of the three channels, the balance path is the only one here that opens the password
        // dialog.
        PayPassDialog pay = (PayPassDialog) ShadowDialog.getLatestDialog();
        WithDrawalActivityTest.keyIn(pay, "111111");
        // The refusal's data.num 2 is shown inside the dialog as the number of remaining attempts,
        // and the screen stays open.
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains("支付密码错误，您还可以输入2次"));
        assertTrue(!activity.isFinishing());
    }
}
