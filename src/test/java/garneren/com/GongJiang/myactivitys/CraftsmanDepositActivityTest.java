/*
 * Covers the deposit overview and its two follow-on screens, with a token, a pay-password flag and
 * a 300.00 balance stored before each test. The overview fetches /api/personal_information, shows
 * and stores earnest_money, and links to paying, withdrawing and the bills. Paying by balance
 * posts channel 4 with the password typed into PayPassDialog, then opens FinishRechWithActivity.
 * The alipay option posts channel 1, and a flag of "0" leads to SettingPayPasswordActivity.
 * Withdrawing checks the amount against the stored deposit, then the password, and allows a retry
 * after a refusal.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * The craftsman's deposit: overview, paying it and withdrawing it.
 */
public class CraftsmanDepositActivityTest extends AppTestBase {

    /**
     * Every value these screens read in the tests lives in the "token" preferences of the test
     * application.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    @Before
    public void logIn() {
        // pay_password "1" is the value under which paying goes straight to the password dialog.
        // Setting it to "0" later brings up the set-password alert instead.
        prefs().edit().putString("name", "tok").putString("pay_password", "1").putString("balance_money", "300.00").commit();
    }

    @Test
    public void overviewShowsAndStoresTheDepositAndLinksOn() throws Exception {
        backend.reply("/api/personal_information", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"earnest_money\":\"500.00\"}}");
        CraftsmanDepositActivity activity = Robolectric.buildActivity(CraftsmanDepositActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("500.00"));
        // The overview copies the deposit into the preferences, where the withdrawal screen reads
        // it as earnest_money.
        assertEquals("500.00", prefs().getString("earnest_money", ""));
        assertEquals("tok", backend.calls("/api/personal_information").get(0).form.get("token"));
        activity.findViewById(R.id.ll_recharge).performClick();
        assertEquals(RefundDepositDWActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_withdrawal).performClick();
        assertEquals(RefundDepositActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_bill).performClick();
        assertEquals(BillingRecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingFromTheBalanceAsksThePayPassword() throws Exception {
        backend.reply("/api/artisan_ensure_money", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"D5\"}}");
        RefundDepositDWActivity activity = Robolectric.buildActivity(RefundDepositDWActivity.class).setup().get();
        assertTrue(texts(activity).contains("300.00"));
        ((EditText) activity.findViewById(R.id.et_money)).setText("200");
        activity.findViewById(R.id.tv_recharge).performClick();
        // The password is entered into the dialog that the tap opened, using
        // WithDrawalActivityTest.keyIn.
        WithDrawalActivityTest.keyIn(ShadowDialog.getLatestDialog(), "135790");
        waitFor(activity::isFinishing);
        Map<String, String> form = backend.calls("/api/artisan_ensure_money").get(0).form;
        // Channel "4" is posted although no payment row was tapped, so the balance option is the
        // one chosen when the screen opens.
        assertEquals("4", form.get("channel"));
        assertEquals("200", form.get("money"));
        assertEquals("135790", form.get("pay_password"));
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishRechWithActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("5", finish.getStringExtra("type"));
        assertEquals("D5", finish.getStringExtra("id"));
    }

    @Test
    public void alipayComesOutUnpaidAndNoPayPasswordLeadsToSettingIt() throws Exception {
        // A reply carrying a sign string sends the alipay path on. No payment completes under the
        // test, so the failure toast appears and no next screen is started.
        backend.reply("/api/artisan_ensure_money", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"D6\",\"sign\":\"app_id=1\"}}");
        RefundDepositDWActivity activity = Robolectric.buildActivity(RefundDepositDWActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_money)).setText("100");
        activity.findViewById(R.id.rl_alipay_recharge).performClick();
        activity.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.calls("/api/artisan_ensure_money").get(0).form.get("channel"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        prefs().edit().putString("pay_password", "0").commit();
        activity.findViewById(R.id.rl_yue_recharge).performClick();
        activity.findViewById(R.id.tv_recharge).performClick();
        // With the flag set to "0", choosing balance and tapping recharge shows this alert instead
        // of the password dialog. Its positive button leads to the setting screen.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("您尚未设置支付密码"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted by the button click runs before the started
        // activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(SettingPayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawingTheDepositChecksTheAmountThenThePassword() throws Exception {
        prefs().edit().putString("earnest_money", "500").commit();
        RefundDepositActivity activity = Robolectric.buildActivity(RefundDepositActivity.class).setup().get();
        assertTrue(texts(activity).contains("500元"));
        activity.findViewById(R.id.tv_cash).performClick();
        // An empty amount is refused before any other check.
        assertEquals("请输入要提现保证金的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_money)).setText("600");
        activity.findViewById(R.id.tv_cash).performClick();
        // 600 is above the stored 500 deposit, so it is refused locally and nothing is sent.
        assertEquals("输入金额已超出可提现保证金金额", ShadowToast.getTextOfLatestToast());
        // The first refund reply is a refusal whose data.num of 4 must show up in the dialog as
        // the remaining-attempts text. The second reply succeeds with bill_id "R6".
        backend.reply("/api/artisan_ensure_money_refund", "{\"code\":\"20190715\",\"msg\":\"密码错误\",\"data\":{\"num\":4}}");
        backend.reply("/api/artisan_ensure_money_refund", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"bill_id\":\"R6\"}}");
        // The all-money button fills in the whole stored deposit, so "500" is the money sent.
        activity.findViewById(R.id.tv_all_money).performClick();
        activity.findViewById(R.id.tv_cash).performClick();
        PayPassDialog pay = (PayPassDialog) ShadowDialog.getLatestDialog();
        WithDrawalActivityTest.keyIn(pay, "000000");
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains("您还可以输入4次"));
        WithDrawalActivityTest.keyIn(pay, "123456");
        waitFor(activity::isFinishing);
        // Index 1 is the retry; the first call carried the refused password "000000".
        Map<String, String> form = backend.calls("/api/artisan_ensure_money_refund").get(1).form;
        assertEquals("500", form.get("money"));
        assertEquals("123456", form.get("pay_password"));
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals("6", finish.getStringExtra("type"));
        assertEquals("R6", finish.getStringExtra("id"));
    }
}
