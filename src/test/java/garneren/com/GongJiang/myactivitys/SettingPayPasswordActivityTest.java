/*
 * Covers the password screens behind the security settings, all starting from one logged-in state.
 * A @Before step writes the token and the bound phone number into the "token" SharedPreferences
 * file. The tests walk SettingPayPasswordActivity in its "setting" and "modify" modes,
 * ModifyPayPasswordActivity, SettingLoginPasswordActivity, the SecuritySettingsActivity hub that
 * launches them, and the six-digit entry of SettingPayPassWordTwoActivity. Success paths check the
 * posted form fields and, where the screen writes one, the flag it stores back into the same
 * preferences.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Pay and login passwords.
 */
public class SettingPayPasswordActivityTest extends AppTestBase {

    private SharedPreferences prefs() {
        // The same file serves both the login state written before each test and the flags that
        // the assertions read back after a screen succeeds.
        return RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    @Before
    public void logIn() {
        // commit() writes synchronously, unlike apply(), so the token and phone are in place
        // before any activity is built.
        prefs().edit().putString("name", "tok").putString("phonenumber", "13800000000").commit();
    }

    /**
     * Casts the found view, so the id passed in must belong to an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void settingThePayPasswordSendsCodeAndPasswordAndMarksItSet() throws Exception {
        backend.reply("/api/send_code", "{\"code\":\"1\",\"msg\":\"\"}");
        backend.reply("/api/set_PayPassword", "{\"code\":\"1\",\"msg\":\"ok\"}");
        SettingPayPasswordActivity activity = Robolectric.buildActivity(SettingPayPasswordActivity.class,
                new Intent().putExtra("type", "setting")).setup().get();
        String shown = texts(activity);
        assertTrue(shown, shown.contains("设置支付密码") && shown.contains("13800000000（已绑定）"));
        activity.findViewById(R.id.tv_send_sms).performClick();
        // The SMS request completes asynchronously, so the toast is awaited. This screen sends
        // template "1", while the login-password screen below sends "2".
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sms = backend.calls("/api/send_code").get(0).form;
        assertEquals("13800000000", sms.get("mobile"));
        assertEquals("1", sms.get("template"));
        type(activity, R.id.et_send_sms, "123456");
        type(activity, R.id.et_pay_password1, "654321");
        type(activity, R.id.et_pay_password2, "654321");
        activity.findViewById(R.id.tv_button_determine).performClick();
        // Finishing marks success. Afterwards the pay_password flag reads "1" and the result code
        // is 4.
        waitFor(activity::isFinishing);
        Map<String, String> form = backend.calls("/api/set_PayPassword").get(0).form;
        assertEquals("123456", form.get("sms_code"));
        assertEquals("654321", form.get("pay_password"));
        assertEquals("tok", form.get("token"));
        assertEquals("1", prefs().getString("pay_password", ""));
        assertEquals(4, shadowOf(activity).getResultCode());
    }

    @Test
    public void aLeftScreenStopsItsCodeCountdown() throws Exception {
        backend.reply("/api/send_code", "{\"code\":\"1\",\"msg\":\"\"}");
        SettingPayPasswordActivity activity = Robolectric.buildActivity(SettingPayPasswordActivity.class,
                new Intent().putExtra("type", "setting")).setup().get();
        TextView send = activity.findViewById(R.id.tv_send_sms);
        send.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The button text is captured two seconds into the countdown, the activity is finished,
        // and three more seconds run. An unchanged text shows that the countdown stopped with the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String left = send.getText().toString();
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, send.getText().toString());
    }

    @Test
    public void payPasswordChecksAndRefusal() throws Exception {
        SettingPayPasswordActivity activity = Robolectric.buildActivity(SettingPayPasswordActivity.class,
                new Intent().putExtra("type", "modify")).setup().get();
        // In "modify" mode the screen is titled 忘记支付密码. The checks run in order: a code must be
        // present, the first password must have six characters (65432 has five), and the two
        // entries must match. None of these rejections reaches the backend.
        assertTrue(texts(activity).contains("忘记支付密码"));
        activity.findViewById(R.id.tv_button_determine).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_send_sms, "123456");
        type(activity, R.id.et_pay_password1, "65432");
        activity.findViewById(R.id.tv_button_determine).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_pay_password1, "654321");
        type(activity, R.id.et_pay_password2, "654320");
        activity.findViewById(R.id.tv_button_determine).performClick();
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("/api/set_PayPassword").size());
        // A reply with code "0" counts as a refusal: its msg is toasted and the screen stays open.
        backend.reply("/api/set_PayPassword", "{\"code\":\"0\",\"msg\":\"验证码错误\"}");
        type(activity, R.id.et_pay_password2, "654321");
        activity.findViewById(R.id.tv_button_determine).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void changingThePayPasswordSendsOldAndNew() throws Exception {
        backend.reply("/api/edit_PayPassword", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        ModifyPayPasswordActivity activity = Robolectric.buildActivity(ModifyPayPasswordActivity.class).setup().get();
        type(activity, R.id.et_old_password, "111111");
        type(activity, R.id.et_new_password1, "222222");
        type(activity, R.id.et_new_password2, "222223");
        activity.findViewById(R.id.tv_button_save).performClick();
        // The mismatch of the two new passwords is caught locally with no request. On success the
        // toast matches the stubbed msg.
        assertEquals("两次新密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_new_password2, "222222");
        activity.findViewById(R.id.tv_button_save).performClick();
        waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> form = backend.calls("/api/edit_PayPassword").get(0).form;
        assertEquals("111111", form.get("old_pay_password"));
        assertEquals("222222", form.get("pay_password"));
    }

    @Test
    public void settingTheLoginPasswordSendsPhoneCodeAndPassword() throws Exception {
        backend.reply("/api/send_code", "{\"code\":\"1\",\"msg\":\"\"}");
        backend.reply("/api/find_black_password", "{\"code\":\"1\",\"msg\":\"ok\"}");
        SettingLoginPasswordActivity activity = Robolectric.buildActivity(SettingLoginPasswordActivity.class,
                new Intent().putExtra("type", "setting")).setup().get();
        assertTrue(texts(activity).contains("设置登录密码"));
        activity.findViewById(R.id.tv_send_sms).performClick();
        // This screen is awaited by call count rather than by a toast, and its reply is drained
        // before typing begins.
        waitFor(() -> backend.calls("/api/send_code").size() == 1);
        waitForReplies();
        assertEquals("2", backend.calls("/api/send_code").get(0).form.get("template"));
        type(activity, R.id.et_send_sms, "123456");
        // abc12 has five characters and fails the 6-18 rule; abc123, which mixes letters and
        // digits, passes.
        type(activity, R.id.et_pay_password1, "abc12");
        activity.findViewById(R.id.tv_button_determine).performClick();
        assertEquals("请输入6-18位字母和数字组合的密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_pay_password1, "abc123");
        type(activity, R.id.et_pay_password2, "abc123");
        activity.findViewById(R.id.tv_button_determine).performClick();
        waitFor(activity::isFinishing);
        Map<String, String> form = backend.calls("/api/find_black_password").get(0).form;
        assertEquals("13800000000", form.get("mobile"));
        assertEquals("123456", form.get("sms_code"));
        assertEquals("abc123", form.get("password"));
        // On success the login_password flag becomes "1" and the result code is again 4.
        assertEquals("1", prefs().getString("login_password", ""));
        assertEquals(4, shadowOf(activity).getResultCode());
    }

    @Test
    public void securityHubOpensTheRightPasswordScreens() {
        // With pay_password_setting "1" the set-up entry is hidden. The forget Intent is built
        // into a screen to prove it opens in the mode titled 忘记支付密码.
        SecuritySettingsActivity hub = Robolectric.buildActivity(SecuritySettingsActivity.class,
                new Intent().putExtra("pay_password_setting", "1")).setup().get();
        assertEquals(View.GONE, hub.findViewById(R.id.setting_pay_password).getVisibility());
        hub.findViewById(R.id.forget_pay_password).performClick();
        Intent forget = shadowOf(hub).getNextStartedActivity();
        assertEquals(SettingPayPasswordActivity.class.getName(), forget.getComponent().getClassName());
        SettingPayPasswordActivity screen = Robolectric.buildActivity(SettingPayPasswordActivity.class, forget).setup().get();
        assertTrue(texts(screen).contains("忘记支付密码"));
        hub.findViewById(R.id.modify_pay_password).performClick();
        assertEquals(ModifyPayPasswordActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepTwoSendsTheSixDigitsAndFinishes() throws Exception {
        backend.reply("/api/reSetPayPassword", "{\"code\":\"1\",\"msg\":\"\"}");
        SettingPayPassWordTwoActivity activity = Robolectric.buildActivity(SettingPayPassWordTwoActivity.class,
                new Intent().putExtra("send_code_number", "123456")).setup().get();
        ViewGroup box = activity.findViewById(R.id.ppet);
        // The loop keeps the last EditText child found inside ppet. Typing six digits into it
        // starts the reset request without any button.
        EditText input = null;
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) {
                input = (EditText) box.getChildAt(i);
            }
        }
        input.setText("987654");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SettingFinishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The form combines the code passed in as send_code_number, the phone from preferences,
        // type "2" and the typed digits. The pay_password flag is then set to "1", as in the first
        // test.
        Map<String, String> form = backend.calls("/api/reSetPayPassword").get(0).form;
        assertEquals("2", form.get("type"));
        assertEquals("13800000000", form.get("mobile"));
        assertEquals("123456", form.get("code"));
        assertEquals("987654", form.get("password"));
        assertEquals("1", prefs().getString("pay_password", ""));
    }
}
