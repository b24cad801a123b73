/*
 * Tests the nickname editor. start() opens it with the current name as the "name" extra, and
 * tapping tv_editfinish posts the field to /api/information_details_edit with key "nickname". On a
 * success reply the screen finishes with result code 4 and the new name in the
 * "IndividualitySignatures" extra, the values CraftsmanDataActivityTest feeds back to its screen.
 * An empty field is rejected without a request, and a refused reply keeps the screen open.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Changing the nickname.
 */
public class NickNameActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
    }

    /**
     * The extra is read from the starting intent when the activity is created.
     */
    private NickNameActivity start(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class).putExtra("name", name);
        return Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
    }

    @Test
    public void savingSendsTheNewNameAndReturnsIt() throws Exception {
        backend.reply("/api/information_details_edit", "{\"code\":\"1\",\"msg\":\"ok\"}");
        NickNameActivity activity = start("Old");
        EditText field = activity.findViewById(R.id.et_nickname);
        assertEquals("Old", field.getText().toString());
        field.setText("New name");
        activity.findViewById(R.id.tv_editfinish).performClick();
        // Finishing marks the reply as handled; the checks below read what was posted and
        // returned.
        waitFor(() -> activity.isFinishing());

        assertEquals("tk", backend.calls("/api/information_details_edit").get(0).form.get("token"));
        assertEquals("nickname", backend.calls("/api/information_details_edit").get(0).form.get("key"));
        assertEquals("New name", backend.calls("/api/information_details_edit").get(0).form.get("value"));
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals("New name", shadowOf(activity).getResultIntent().getStringExtra("IndividualitySignatures"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameIsNotSentAndARefusalKeepsTheScreen() throws Exception {
        NickNameActivity activity = start("");
        activity.findViewById(R.id.tv_editfinish).performClick();
        // The empty-name toast appears at once, and no request to any path is made.
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls().isEmpty());

        // Queued only now, so the earlier empty-name tap could not use it.
        backend.reply("/api/information_details_edit", "{\"code\":\"0\",\"msg\":\"bad\"}");
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("X");
        activity.findViewById(R.id.tv_editfinish).performClick();
        // Waits until the latest dialog has closed, which marks the refusal as handled, before
        // checking that the screen stays open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!activity.isFinishing());
    }
}
