/*
 * Checks that asking for fingerprint pay while the "token" preferences hold pay_password "0" fails
 * at once and sends the member to set a password. showPrintPasswordDialog must call onFails
 * exactly once and show an alert saying no pay password has been set yet. Pressing that alert's
 * positive button must start SettingPayPasswordActivity with type "setting".
 */
package garneren.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;

/**
 * Fingerprint pay: it first needs a pay password.
 */
public class PrintPayUtilsTest extends AppTestBase {

    @Test
    public void withoutAPayPasswordTheMemberIsSentToSetOneAndThePayFails() {
        // commit() writes at once rather than later as apply() does, so both values are stored
        // before showPrintPasswordDialog runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").putString("pay_password", "0").commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous callback count calls, because it cannot change a
        // plain local int.
        final int[] fails = {0};
        PrintPayUtils.showPrintPasswordDialog(activity, new PrintPayUtils.PrintPayCall() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFails() {
                fails[0]++;
            }
        });
        // onFails has already fired during showPrintPasswordDialog, before any button is pressed,
        // and only once.
        assertEquals(1, fails[0]);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("您尚未设置支付密码"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work posted by the click, so the started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("setting", next.getStringExtra("type"));
    }
}
