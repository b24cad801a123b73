/*
 * Drives the change-password screen under Robolectric. Each test fills the three fields through
 * fill, taps save, and then checks the latest toast and what was posted to
 * /api/modify_loginpassword. One test covers a change the server accepts, which must close the
 * screen. The other walks through the local refusals and proves that none of them reached the
 * backend.
 */
package garneren.com.GongJiang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Changing the login password.
 */
public class ModifyLoginPasswordActivityTest extends AppTestBase {

    /**
     * Sets the old password and both new-password fields, then always clicks save. A test that
     * checks validation can therefore read the toast straight after the call, because a refused
     * save never waits on the backend.
     */
    private static void fill(ModifyLoginPasswordActivity activity, String old, String new1, String new2) {
        ((EditText) activity.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_new_password1)).setText(new1);
        ((EditText) activity.findViewById(R.id.et_new_password2)).setText(new2);
        activity.findViewById(R.id.tv_button_save).performClick();
    }

    @Test
    public void savingSendsOldAndNewPasswordAndCloses() throws Exception {
        // Stores a token under the "name" key of the "token" preferences before the activity is
        // built, so the screen runs as a logged-in user and can send the request.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        backend.reply("/api/modify_loginpassword", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        ModifyLoginPasswordActivity activity = Robolectric.buildActivity(ModifyLoginPasswordActivity.class).setup().get();
        fill(activity, "old123", "new456", "new456");
        waitFor(() -> activity.isFinishing());

        assertEquals("old123", backend.calls("/api/modify_loginpassword").get(0).form.get("old_password"));
        assertEquals("new456", backend.calls("/api/modify_loginpassword").get(0).form.get("password"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortOrDifferentPasswordsAreNotSent() {
        ModifyLoginPasswordActivity activity = Robolectric.buildActivity(ModifyLoginPasswordActivity.class).setup().get();
        fill(activity, "", "", "");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        fill(activity, "old123", "new", "new");
        assertEquals("新的登录密码必须是6-18数字字母组合", ShadowToast.getTextOfLatestToast());
        fill(activity, "old123", "new456", "new789");
        assertEquals("两次新密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls().isEmpty());
    }
}
