/*
 * Tests withdrawing the balance. Before each test, a token and a pay_password value are stored in
 * the "token" preferences. start opens the screen with a balance of 2000 and a given amount
 * already withdrawn, and amount types a value and presses cash. The account reply sets quota 300
 * together with current_num and max_num. The tests cover the plain pay-password path, the amount
 * limits with the fee notice and a wrong password, and the daily count with the SMS-code path.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.View.PayDialog.PayPassDialog;

/**
 * Withdrawing the balance.
 */
public class WithDrawalActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // Both values are written with commit, so they are stored before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", "tok").putString("pay_password", "1").commit();
    }

    /** Presses the digits on the pay password keyboard of a dialog. */
    static void keyIn(Dialog dialog, String digits) {
        // Each character is pressed by finding the view with that text in the dialog. The digits
        // must therefore be labels on the on-screen keyboard.
        for (char c : digits.toCharArray()) {
            find(dialog.getWindow().getDecorView(), String.valueOf(c)).performClick();
        }
    }

    private WithDrawalActivity start(String withdrawn) {
        // A balance of 2000 is shown as "2000元". withdraw_money is the amount already withdrawn.
        return Robolectric.buildActivity(WithDrawalActivity.class,
                new Intent().putExtra("balance", "2000").putExtra("withdraw_money", withdrawn)).setup().get();
    }

    private static void amount(WithDrawalActivity activity, String money) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(money);
        activity.findViewById(R.id.tv_cash).performClick();
    }

    @Test
    public void withdrawingAskesThePayPasswordAndOpensTheResult() throws Exception {
        backend.reply("/api/withdraealAccount", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"quota\":300,\"current_num\":1,\"max_num\":6}}");
        backend.reply("/api/withdraeal", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"W9\",\"num\":\"2\"}}");
        WithDrawalActivity activity = start("0");
        assertTrue(texts(activity).contains("2000元"));
        // With nothing withdrawn yet and the count at 1 of 6, 100 leads straight to the
        // pay-password dialog.
        amount(activity, "100");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        keyIn(ShadowDialog.getLatestDialog(), "123456");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Map<String, String> form = backend.calls("/api/withdraeal").get(0).form;
        // Channel 2 is used unless another channel is picked, as the SMS-code test below does.
        assertEquals("2", form.get("channel"));
        assertEquals("100", form.get("money"));
        assertEquals("123456", form.get("pay_password"));
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishRechWithActivity.class.getName(), finish.getComponent().getClassName());
        // The result screen gets type "4", bill_id as id, and the reply's num as current_num.
        assertEquals("4", finish.getStringExtra("type"));
        assertEquals("W9", finish.getStringExtra("id"));
        assertEquals("2", finish.getStringExtra("current_num"));
    }

    @Test
    public void amountLimitsAndAWrongPassword() throws Exception {
        backend.reply("/api/withdraealAccount", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"quota\":300,\"current_num\":1,\"max_num\":6}}");
        WithDrawalActivity activity = start("900");
        // 0.5 is below the 1.00 minimum, and 2500 is above the 2000 balance. Both are refused by
        // toast.
        amount(activity, "0.5");
        waitFor(() -> "提现金额至少为1.00元".equals(ShadowToast.getTextOfLatestToast()));
        amount(activity, "2500");
        waitFor(() -> "输入金额已超出可提现金额".equals(ShadowToast.getTextOfLatestToast()));
        // With 900 already withdrawn, 200 shows a fee notice mentioning 0.6% before the pay
        // dialog.
        amount(activity, "200");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog fee = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(fee).getMessage().toString().contains("0.6%"));
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm click, so the pay dialog is showing before it
        // is read.
        shadowOf(getMainLooper()).idle();
        // The reply must be scripted before the digits are keyed, because the sixth digit sends
        // the request. data.num of 2 is the remaining attempts count shown in the dialog.
        backend.reply("/api/withdraeal", "{\"code\":\"20190715\",\"msg\":\"密码错误\",\"data\":{\"num\":2}}");
        Dialog pay = ShadowDialog.getLatestDialog();
        keyIn(pay, "111111");
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains("支付密码错误，您还可以输入2次"));
        assertEquals("111111", backend.calls("/api/withdraeal").get(0).form.get("pay_password"));
        // A wrong password keeps the withdrawal screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aboveTheQuotaAsksAnSmsCodeAndTheDailyCountIsLimited() throws Exception {
        // current_num 6 equals max_num 6, so the first attempt shows a dialog about the
        // 6-withdrawal limit.
        backend.reply("/api/withdraealAccount", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"quota\":300,\"current_num\":6,\"max_num\":6}}");
        WithDrawalActivity activity = start("0");
        amount(activity, "100");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("6 次提现"));
        // ischeck_status is set to "1" and the reply is scripted before the next attempt, which
        // uses the rl_alipay_recharge channel.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("ischeck_status", "1").commit();
        backend.reply("/api/withdraeal", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"W1\",\"num\":\"7\"}}");
        activity.findViewById(R.id.rl_alipay_recharge).performClick();
        // 500 is above the quota of 300. The six keyed digits are sent as sms_code with channel 1,
        // and no pay_password field is sent.
        amount(activity, "500");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        keyIn(ShadowDialog.getLatestDialog(), "246810");
        waitFor(() -> backend.calls("/api/withdraeal").size() == 1);
        Map<String, String> form = backend.calls("/api/withdraeal").get(0).form;
        assertEquals("1", form.get("channel"));
        assertEquals("246810", form.get("sms_code"));
        assertNull(form.get("pay_password"));
    }
}
