/*
 * Checks the wallet screen against one fixed wallet reply plus binding flags kept in the "token"
 * preferences. prefs writes the token, the coupon count and the Alipay, WeChat and pay-password
 * flags as "0" or "1". start queues the wallet reply, builds the activity and waits until the
 * balance shows, so each test begins with loaded data. The tests then follow the withdraw gate,
 * which depends on which accounts are bound, and the bind and unbind flows, which go through the
 * pay-password dialog; typePassword taps its keypad one digit at a time.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.RechargeActivity;
import garneren.com.GongJiang.myactivitys.WithDrawalActivity;
import garneren.com.R;
import garneren.com.View.PayDialog.PayPassDialog;

/**
 * The wallet: balances, withdrawal and binding the payout accounts.
 */
public class WalletActivityTest extends AppTestBase {
    /**
     * Balance 88.00, red money 5.00 and withdrawable 80.00 are all different, so each one can be
     * traced to the text or extra where it ends up.
     */
    private static final String WALLET = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"balance\":\"88.00\",\"red_money\":\"5.00\",\"withdraw_money\":\"80.00\",\"z_userid\":\"0\",\"wx_shanghu_openid\":\"1\"}}";

    /**
     * commit writes synchronously, so the next setup or click already sees these flags.
     */
    private static void prefs(String ali, String wx, String payPassword) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk")
                .putString("coupon_num", "3").putString("ali_userid", ali).putString("wx_shanghu_openid", wx).putString("pay_password", payPassword).commit();
    }

    /**
     * The reply is queued before setup because the screen asks for the wallet while it starts.
     */
    private static WalletActivity start(Intent intent) throws Exception {
        backend.reply("/api/wallet", WALLET);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("88.00"));
        return activity;
    }

    private static WalletActivity start() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
    }

    /**
     * Each digit view is found by its own text in the dialog's decor view, so the keypad must show
     * its digits as plain text. As the tests show, six taps are enough to submit the password.
     */
    private static void typePassword(Dialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            find(dialog.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
    }

    @Test
    public void theWalletShowsBalancesAndBindStates() throws Exception {
        prefs("0", "1", "1");
        WalletActivity activity = start();
        assertTrue(texts(activity).contains("88.00"));
        assertTrue(texts(activity).contains("5.00"));
        // "3张" comes from the coupon_num preference, not from the wallet reply.
        assertTrue(texts(activity).contains("3张"));
        // The statuses follow the preferences, not the reply. With ali "0" and wx "1", Alipay
        // shows 未绑定 and WeChat shows (已绑定).
        assertEquals("未绑定", ((TextView) activity.findViewById(R.id.tv_alipay_status)).getText().toString());
        assertEquals("(已绑定)", ((TextView) activity.findViewById(R.id.tv_wechat_status)).getText().toString());
        assertEquals("tk", backend.calls("/api/wallet").get(0).form.get("token"));

        activity.findViewById(R.id.ll_recharge).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The balance is passed on as an extra to the recharge screen.
        assertEquals("88.00", recharge.getStringExtra("balance"));
        activity.findViewById(R.id.rl_coupons).performClick();
        assertEquals(CouponsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawingGoesStraightOnWhenBothAccountsAreBound() throws Exception {
        prefs("1", "1", "1");
        WalletActivity activity = start();
        activity.findViewById(R.id.ll_withdrawal).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithDrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("88.00", withdraw.getStringExtra("balance"));
        // Both amounts are passed on: the balance field and the withdraw_money field.
        assertEquals("80.00", withdraw.getStringExtra("withdraw_money"));
    }

    @Test
    public void withdrawingWithOneAccountAsksFirstAndWithNoneOnlyAsks() throws Exception {
        prefs("0", "1", "1");
        WalletActivity activity = start();
        activity.findViewById(R.id.ll_withdrawal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的支付宝尚未绑定，是否继续提现至微信？"));
        dialog.findViewById(R.id.tv_determine).performClick();
        assertEquals(WithDrawalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The flags change on the live activity, so the next click shows that the withdraw gate
        // reads the preferences at click time, not at start.
        prefs("0", "0", "1");
        activity.findViewById(R.id.ll_withdrawal).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(texts(none.getWindow().getDecorView()).contains("您的微信和支付宝都尚未绑定，请先绑定"));
        none.findViewById(R.id.tv_determine).performClick();
        // With neither account bound, the confirm button only closes the dialog and starts
        // nothing.
        assertFalse(none.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theWeChatCodeFromSignInBindsWeChatWithThePayPassword() throws Exception {
        prefs("0", "0", "1");
        // Two replies are queued for the same path, and the test relies on them being served in
        // order. The first refuses the password and gives a remaining count of 4; the second
        // succeeds. That is why the checks below read call index 1.
        backend.reply("/api/BangDingAliURl", "{\"code\":\"20190715\",\"msg\":\"密码错误\",\"data\":{\"num\":\"4\"}}");
        backend.reply("/api/BangDingAliURl", "{\"code\":\"1\",\"msg\":\"\"}");
        WalletActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("wx_code", "WXC"));
        // The wx_code extra makes the screen open the pay-password dialog by itself at start,
        // without a click.
        PayPassDialog dialog = (PayPassDialog) ShadowDialog.getShownDialogs().get(0);
        typePassword(dialog, "111111");
        // After the refusal the dialog stays open and shows the remaining count from num, so a
        // second password can be typed into the same dialog.
        waitFor(() -> texts(dialog.getWindow().getDecorView()).contains("支付密码错误，您还可以输入4次"));
        typePassword(dialog, "123456");
        waitFor(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("weixin", backend.calls("/api/BangDingAliURl").get(1).form.get("sns_platform"));
        assertEquals("WXC", backend.calls("/api/BangDingAliURl").get(1).form.get("code"));
        assertEquals("123456", backend.calls("/api/BangDingAliURl").get(1).form.get("pay_password"));
        assertEquals("(已绑定)", ((TextView) activity.findViewById(R.id.tv_wechat_status)).getText().toString());
        // On success the screen stores "1" under wx_shanghu_openid, updates the status text and
        // closes the dialog.
        assertEquals("1", activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("wx_shanghu_openid", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bindingWeChatWithoutTheAppOrWithoutAPayPasswordStops() throws Exception {
        prefs("0", "0", "0");
        WalletActivity activity = start();
        activity.findViewById(R.id.rl_binding_wechat).performClick();
        // With no pay password, the click stops at a prompt to set one, before any WeChat check.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您尚未设置支付密码，请前往设置"));

        prefs("0", "0", "1");
        activity.findViewById(R.id.rl_binding_wechat).performClick();
        // With a pay password set, a missing WeChat client stops the flow with a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindingAlipayTakesThePayPassword() throws Exception {
        prefs("1", "0", "1");
        backend.reply("/api/JieChuBDAliUrl", "{\"code\":\"1\",\"msg\":\"\"}");
        WalletActivity activity = start();
        // When Alipay is already bound, a tap means unbinding, and the screen asks for the pay
        // password first.
        activity.findViewById(R.id.rl_binding_alipay).performClick();
        typePassword(ShadowDialog.getLatestDialog(), "123456");
        waitFor(() -> "支付宝绑定解除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", backend.calls("/api/JieChuBDAliUrl").get(0).form.get("sns_platform"));
        assertEquals("123456", backend.calls("/api/JieChuBDAliUrl").get(0).form.get("pay_password"));
        // A successful unbind sets ali_userid back to "0" in the preferences.
        assertEquals("0", activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("ali_userid", null));
    }

    @Test
    public void bindingAlipayAsksForAuthorizationAndACancelledAuthBindsNothing() throws Exception {
        prefs("0", "0", "1");
        backend.reply("/api/Alipay_authorization", "{\"code\":1,\"msg\":\"\",\"data\":{\"sign\":\"apiname=com.alipay.account.auth&app_id=1\"}}");
        WalletActivity activity = start();
        activity.findViewById(R.id.rl_binding_alipay).performClick();
        waitFor(() -> "支付宝绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        // The authorization signature is fetched with GET. The authorization is expected to fail
        // in this runtime, so the flow ends with the failure toast and never calls the bind
        // endpoint.
        assertEquals("GET", backend.calls("/api/Alipay_authorization").get(0).method);
        assertTrue(backend.calls("/api/BangDingAliURl").isEmpty());
    }
}
