/*
 * Drives the settings screen with login state written to the "token" preferences by logIn, and
 * with fingerprint hardware set through Robolectric's fingerprint shadow. The password rows open
 * dialogs or other screens depending on the stored flags, and the cache and version rows answer
 * with toasts. The fingerprint switch needs a successful fingerprint and a six-digit pay password
 * before it posts /api/printPasswordSet. Turning the switch off posts /api/printPasswordUnbind and
 * empties print_password in the "config" preferences. Logging out posts /api/loginOut, clears the
 * account entries and sends an event with code 22.
 */
package garneren.com.GongJiang.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.ModifyPayPasswordActivity;
import garneren.com.GongJiang.myactivitys.SettingLoginPasswordActivity;
import garneren.com.GongJiang.myactivitys.ShangJiaRuZhuActivity;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * Settings: password rows, cache, version, fingerprint payment and logging out.
 */
public class SettingActivityTest extends AppTestBase {
    /**
     * Codes of each MessageEvent received while this test is registered on the default bus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtil.MessageEvent event) {
        events.add(event.getCode());
    }

    /**
     * "1" marks a password as set and "0" as not set, for the pay password and the login password
     * respectively.
     */
    private static void logIn(String payPassword, String loginPassword) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk")
                .putString("pay_password", payPassword).putString("login_password", loginPassword).commit();
    }

    /**
     * Finds the view with the given text in the most recently shown dialog.
     */
    private static View inLatestDialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void eachPasswordRowFollowsItsOwnPasswordState() {
        // The pay password is set and the login password is not, so the two rows must read
        // differently.
        logIn("1", "0");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("（已设置）", ((TextView) activity.findViewById(R.id.tv_pay_password)).getText().toString());
        assertEquals("（未设置）", ((TextView) activity.findViewById(R.id.tv_login_password)).getText().toString());

        // With no login password set, the row opens the setting screen in "setting" mode.
        activity.findViewById(R.id.rl_login_password).performClick();
        Intent setLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingLoginPasswordActivity.class.getName(), setLogin.getComponent().getClassName());
        assertEquals("setting", setLogin.getStringExtra("type"));

        // With a pay password set, the row opens a dialog offering both to reset it after
        // forgetting it and to change it.
        activity.findViewById(R.id.rl_pay_password).performClick();
        assertTrue(inLatestDialog("忘记支付密码") != null);
        inLatestDialog("修改支付密码").performClick();
        assertEquals(ModifyPayPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cacheVersionAndTermsRows() {
        logIn("1", "1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_version_update).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_privacy_service).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShangJiaRuZhuActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("隐私协议", terms.getStringExtra("type"));

        // Before the label holds a size, the clean row reports that nothing is cached.
        activity.findViewById(R.id.rl_clean_cache).performClick();
        assertEquals("已经很干净了！", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tv_huancun)).setText("1.00KB");
        // With a nonzero size in the label, the row asks for confirmation, and confirming resets
        // the label to zero.
        activity.findViewById(R.id.rl_clean_cache).performClick();
        inLatestDialog("确定").performClick();
        // The label update after confirming is posted to the main looper.
        shadowOf(getMainLooper()).idle();
        assertEquals("0.00KB", ((TextView) activity.findViewById(R.id.tv_huancun)).getText().toString());
    }

    @Test
    public void fingerprintPaymentTurnsOnAfterTheFingerprintAndThePayPassword() throws Exception {
        logIn("1", "1");
        // Both hardware and an enrolled fingerprint are reported, which makes the fingerprint row
        // visible.
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setHasEnrolledFingerprints(true);
        backend.reply("/api/printPasswordSet", "{\"code\":\"1\",\"msg\":\"\"}");
        // No print_password is stored yet, so the switch starts off.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_open_fingerprint).getVisibility());
        CompoundButton toggle = activity.findViewById(R.id.switch_button);
        assertFalse(toggle.isChecked());

        // Turning the switch on starts fingerprint authentication, which the shadow then reports
        // as successful.
        toggle.performClick();
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).authenticationSucceeds();
        // Success callbacks are posted to the main looper; idling it brings up the pay-password
        // keyboard.
        shadowOf(getMainLooper()).idle();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        // Types the pay password one key at a time; after the sixth digit the request is expected
        // to go out.
        for (char digit : "123456".toCharArray()) {
            find(keyboard.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        waitFor(() -> "指纹支付开启成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(toggle.isChecked());
        Map<String, String> form = backend.calls("/api/printPasswordSet").get(0).form;
        assertEquals("123456", form.get("pay_password"));
        // print_password and old_equipment are produced by the screen, so only that they are
        // non-empty is checked.
        assertFalse(form.get("print_password").isEmpty());
        assertFalse(form.get("old_equipment").isEmpty());
        // The print_password that was sent is also stored in the "config" preferences, and a
        // stored value is what makes the switch start checked.
        assertEquals(form.get("print_password"), activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("print_password", null));
    }

    @Test
    public void fingerprintPaymentTurnsOffOnConfirmAndNeedsAPayPasswordToTurnOn() throws Exception {
        logIn("1", "1");
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        // A stored print_password alone makes the switch start checked.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("print_password", "abc").commit();
        backend.reply("/api/printPasswordUnbind", "{\"code\":\"1\",\"msg\":\"\"}");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton toggle = activity.findViewById(R.id.switch_button);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Turning the switch off asks for confirmation before posting the unbind request.
        inLatestDialog("确定").performClick();
        waitFor(() -> "指纹支付关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(toggle.isChecked());
        assertEquals(1, backend.calls("/api/printPasswordUnbind").size());
        // Turning off stores an empty string rather than removing the entry.
        assertEquals("", activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("print_password", null));

        // Rewriting the flags mid-test relies on the screen reading the pay-password flag when the
        // switch is tapped.
        logIn("0", "1");
        toggle.performClick();
        // Without a pay password, a prompt appears and the switch stays off.
        assertTrue(inLatestDialog("您尚未设置支付密码，请前往设置") != null);
        assertFalse(toggle.isChecked());
    }

    @Test
    public void loggingOutClearsTheAccountAndTellsTheOtherScreens() throws Exception {
        logIn("1", "1");
        backend.reply("/api/loginOut", "{\"code\":\"1\",\"msg\":\"\"}");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Registered in try/finally so a failure does not leave this test subscribed to the shared
        // default bus.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.tv_login_out).performClick();
            // The first dialog asks for confirmation, and its "退出登录" button confirms.
            assertTrue(inLatestDialog("确定到退出该账号吗？") != null);
            inLatestDialog("退出登录").performClick();
            waitFor(() -> activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("tk", backend.calls("/api/loginOut").get(0).form.get("token"));
        // Logging out removes the name and pay_password entries from the "token" preferences.
        assertNull(activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("name", null));
        assertNull(activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("pay_password", null));
        // Other screens are told through an event with code 22.
        assertTrue(events.contains(22));
    }
}
