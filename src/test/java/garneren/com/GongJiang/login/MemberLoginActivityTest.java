/*
 * Tests the sign-in screens against canned replies: SMS login behind a captcha dialog, the local
 * checks that stop login or code sending, server refusals, social login, phone binding,
 * registration and password reset. Success shows up as the token saved under "name" in the "token"
 * preferences, as toasts, and as activities finishing or being started. LOGIN is the shared
 * success reply, and its token tk9 is what the success checks wait for.
 */
package garneren.com.GongJiang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.backend.Backend;

/**
 * Phone+SMS login, social login, phone binding, registration and password reset.
 */
public class MemberLoginActivityTest extends AppTestBase {
    static final String LOGIN = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"token\":\"tk9\",\"nickname\":\"Li\",\"level\":\"1\","
            + "\"mobile\":\"13800000000\",\"pay_password\":\"1\",\"member_id\":\"7\",\"yunxin_accid\":\"acc7\",\"red_alert\":0}}";

    /**
     * Answers the captcha dialog by copying the text shown in child 1 of the content layout into
     * the edit box at child 2 and tapping child 4. It depends on that child order in the latest
     * dialog.
     */
    private static void passCaptcha() {
        LinearLayout box = (LinearLayout) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(2)).setText(((TextView) box.getChildAt(1)).getText());
        box.getChildAt(4).performClick();
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    private static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).getString("name", "");
    }

    @Test
    public void smsLoginSendsCodeThenSignsInAndSavesToken() throws Exception {
        backend.reply("/api/send_code", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.reply("/api/quicklogin_or_registration", LOGIN);
        MemberLoginActivity a = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phonenumber)).setText("13800000000");
        // The send tap shows the captcha first; send_code is expected only after the captcha is
        // answered.
        a.findViewById(R.id.tv_send_vercode).performClick();
        passCaptcha();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call sms = backend.calls("/api/send_code").get(0);
        assertEquals("13800000000", sms.form.get("mobile"));
        assertEquals("5", sms.form.get("template"));

        // The agreement must be ticked before the login tap is accepted.
        a.findViewById(R.id.rl_select_reading).performClick();
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("123456");
        a.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "tk9".equals(token()));
        Backend.Call login = backend.calls("/api/quicklogin_or_registration").get(0);
        // Login posts type sms_code with the typed code; on success it saves tk9, shows a toast
        // and finishes the screen.
        assertEquals("sms_code", login.form.get("type"));
        assertEquals("123456", login.form.get("sms_code"));
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginRefusesUntilTickedAndCodeComplete() throws Exception {
        MemberLoginActivity a = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phonenumber)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("12345");
        // The checks run in a fixed order: the unticked agreement is reported even though the
        // 5-digit code is also wrong.
        a.findViewById(R.id.tv_login).performClick();
        assertEquals("请勾选同意下方的用户协议和隐私协议，即可登录哦", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_select_reading).performClick();
        a.findViewById(R.id.tv_login).performClick();
        // Once the agreement is ticked, a code shorter than 6 digits is refused.
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phonenumber)).setText("1380000");
        // A 7-digit number is refused at the send tap.
        a.findViewById(R.id.tv_send_vercode).performClick();
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
        // None of these refusals reached the backend.
        assertEquals(0, backend.calls().size());
    }

    @Test
    public void refusedLoginShowsMessageAndBusyDialog() throws Exception {
        // Two replies are registered for the same path. The first login tap is expected to get
        // code 0, shown as a toast, and the second to get code 500, shown in a dialog; both show
        // the server's msg.
        backend.reply("/api/quicklogin_or_registration", "{\"code\":\"0\",\"msg\":\"验证码错误\"}");
        backend.reply("/api/quicklogin_or_registration", "{\"code\":\"500\",\"msg\":\"系统繁忙\"}");
        MemberLoginActivity a = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        a.findViewById(R.id.rl_select_reading).performClick();
        ((EditText) a.findViewById(R.id.et_phonenumber)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("123456");
        a.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tv_login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("系统繁忙"));
        // Neither refusal saves a token or closes the screen.
        assertEquals("", token());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void socialLoginQqCancelledWechatMissingWechatCodeOpensPhoneBindingAlipayRefused() throws Exception {
        // This reply, code "123" with an sns_id, is what makes the screen open phone binding.
        backend.reply("/api/OtherLogin", "{\"code\":\"123\",\"msg\":\"bind\",\"data\":{\"sns_id\":\"wx-open-1\"}}");
        MemberLoginActivity a = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        // The QQ tap is expected to end in the cancelled toast here, and the WeChat tap in the
        // no-client toast.
        a.findViewById(R.id.iv_login_qq).performClick();
        waitFor(() -> "取消了".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.iv_login_wechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Posting event 40 with a code makes the screen sign in through OtherLogin as weixin with
        // that code.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(40, "wxcode"));
        waitFor(() -> !backend.calls("/api/OtherLogin").isEmpty());
        Backend.Call call = backend.calls("/api/OtherLogin").get(0);
        assertEquals("weixin", call.form.get("sns_platform"));
        assertEquals("wxcode", call.form.get("code"));
        // The binding screen is started only after the reply arrives, so the test waits for it
        // before taking it. It receives the sns_id as sns_openid, along with the platform.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BangDingPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-open-1", next.getStringExtra("sns_openid"));
        assertEquals("weixin", next.getStringExtra("sns_platform"));

        // Alipay signs in through the served SDK, which can't reach its gateway here.
        backend.reply("/api/Alipay_authorization", "{\"code\":1,\"data\":{\"sign\":\"apiname=com.alipay.account.auth&app_id=1\"}}");
        a.findViewById(R.id.iv_login_alipay).performClick();
        waitFor(() -> "支付宝授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one authorization request is sent before the failure toast.
        assertEquals(1, backend.calls("/api/Alipay_authorization").size());
    }

    @Test
    public void bindPhonePostsOnSixthDigitAndSignsIn() throws Exception {
        // Binding has no submit tap here: typing the sixth code digit sends the request.
        backend.reply("/api/BangDingLogin", LOGIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BangDingPhoneActivity.class)
                .putExtra("sns_openid", "wx-open-1").putExtra("sns_platform", "weixin").putExtra("regId", "dev1");
        BangDingPhoneActivity a = Robolectric.buildActivity(BangDingPhoneActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_phonenumber)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("12345");
        // Five digits send nothing.
        assertEquals(0, backend.calls().size());
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("123456");
        waitFor(() -> "tk9".equals(token()));
        Backend.Call call = backend.calls("/api/BangDingLogin").get(0);
        // sns_id is the intent's sns_openid, while mobile and sms_code are the typed values.
        assertEquals("wx-open-1", call.form.get("sns_id"));
        assertEquals("weixin", call.form.get("sns_platform"));
        assertEquals("13800000000", call.form.get("mobile"));
        assertEquals("123456", call.form.get("sms_code"));
    }

    @Test
    public void registerSendsAllFieldsAfterChecks() throws Exception {
        backend.reply("/api/quicklogin_or_registration", LOGIN);
        MembersRegistrationActivity a = Robolectric.buildActivity(MembersRegistrationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phonenumber)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("123456");
        ((EditText) a.findViewById(R.id.et_password)).setText("abc12");
        // The password rule is checked first: "abc12" has 5 characters, below the 6 to 24 range.
        a.findViewById(R.id.tv_registration).performClick();
        assertEquals("请输入6-24位字母和数字组合的密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_password)).setText("abc123");
        a.findViewById(R.id.tv_registration).performClick();
        // With a valid password, the unticked agreement is reported next.
        assertEquals("请勾选同意下方的注册协议，即可注册哦", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_select_reading).performClick();
        a.findViewById(R.id.tv_registration).performClick();
        waitFor(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call call = backend.calls("/api/quicklogin_or_registration").get(0);
        // Registration posts to the same endpoint as login, with type all and the password, and
        // saves the returned token.
        assertEquals("all", call.form.get("type"));
        assertEquals("abc123", call.form.get("password"));
        assertEquals("tk9", token());
    }

    @Test
    public void resetPasswordNeedsMatchingPasswordsAndClosesOnSuccess() throws Exception {
        backend.reply("/api/find_black_password", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phonenumber)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("123456");
        ((EditText) a.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) a.findViewById(R.id.et_again_password)).setText("abc124");
        // Mismatched new passwords are refused with a toast, and the screen stays open.
        a.findViewById(R.id.tv_modification).performClick();
        assertEquals("两次新密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_again_password)).setText("abc123");
        a.findViewById(R.id.tv_modification).performClick();
        // On success the screen finishes and the server's msg is shown as a toast; the form
        // carries the phone and the new password.
        waitFor(() -> a.isFinishing());
        Backend.Call call = backend.calls("/api/find_black_password").get(0);
        assertEquals("13800000000", call.form.get("mobile"));
        assertEquals("abc123", call.form.get("password"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
