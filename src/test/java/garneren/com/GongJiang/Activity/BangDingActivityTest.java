/*
 * Tests the binding screen against account state kept in the token preferences, which prefs writes
 * before each activity starts. One test unbinds a bound Alipay account through the six-digit
 * password dialog, then checks the request, the stored id being reset and the screen finishing.
 * The other test checks that a WeChat tap binds nothing: with a pay password set it ends in a
 * cancel toast, and without one it shows a prompt dialog.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The old account-binding screen.
 */
public class BangDingActivityTest extends AppTestBase {

    /**
     * The tests pass "1" for a bound account or a set password and "0" otherwise; the screen's
     * labels follow these values.
     */
    private static void prefs(String ali, String wx, String payPassword) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk")
                .putString("ali_userid", ali).putString("wx_shanghu_openid", wx).putString("pay_password", payPassword).commit();
    }

    /**
     * Depth-first search returning the first EditText at or under view, or null if there is none.
     * The password view holds its input field somewhere inside it.
     */
    private static EditText passwordField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = passwordField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void unbindingTheBoundAlipayTakesTheSixDigits() throws Exception {
        // Alipay bound, WeChat not bound, pay password set.
        prefs("1", "0", "1");
        backend.reply("/api/BangDingAliURl", "{\"code\":\"1\",\"msg\":\"\"}");
        BangDingActivity activity = Robolectric.buildActivity(BangDingActivity.class).setup().get();
        assertEquals("解除已绑定的支付宝账号", ((TextView) activity.findViewById(R.id.tv_zhifubao)).getText().toString());
        assertEquals("未绑定微信账号", ((TextView) activity.findViewById(R.id.tv_weixin)).getText().toString());

        activity.findViewById(R.id.rl_bangding_alipay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Typing the six digits alone is enough to send the request; no confirm button is pressed.
        passwordField(dialog.findViewById(R.id.ppet)).setText("123456");
        waitFor(() -> "绑定支付宝账号".equals(((TextView) activity.findViewById(R.id.tv_zhifubao)).getText().toString()));
        Map<String, String> form = backend.calls("/api/BangDingAliURl").get(0).form;
        // The request carries type 1, the typed digits and the stored token tk.
        assertEquals("1", form.get("type"));
        assertEquals("123456", form.get("pay_password"));
        assertEquals("tk", form.get("token"));
        // After a successful unbind, the stored ali_userid becomes "0", which matches the label
        // switching back.
        assertEquals("0", activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("ali_userid", null));
        // Advancing the main looper 1600 ms shows that the screen finishes on a delay shorter than
        // that.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatSignInCancelledOrNoPayPasswordBindsNothing() throws Exception {
        prefs("0", "0", "1");
        BangDingActivity activity = Robolectric.buildActivity(BangDingActivity.class).setup().get();
        activity.findViewById(R.id.rl_bangding_WX).performClick();
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));

        // Rewriting the preferences affects only the activity built next, which reads pay_password
        // "0" at start.
        prefs("0", "0", "0");
        BangDingActivity noPassword = Robolectric.buildActivity(BangDingActivity.class).setup().get();
        noPassword.findViewById(R.id.rl_bangding_WX).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未设置支付密码"));
        // Neither path sends the binding request.
        assertTrue(backend.calls("/api/BangDingAliURl").isEmpty());
    }
}
