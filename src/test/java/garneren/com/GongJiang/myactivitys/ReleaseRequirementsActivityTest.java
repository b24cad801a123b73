/*
 * Tests publishing a new service need and editing an existing one. Before each test, a token is
 * stored in the "token" preferences and the upload-token reply is scripted. openEdit scripts the
 * detail and modify replies and passes an "id" extra, which puts the screen in edit mode with two
 * pictures and a video. The edit tests hand the picture viewer back a shortened list with keep
 * keys and check the "files" field sent to /api/modify_requirements. The new-need test presses
 * release once per validation step, in order, and finishes with one uploaded picture.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import okio.ByteString;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.AddressActivity;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GongJiang.plot.TimeSelectorDevice.WheelView;
import garneren.com.R;

/**
 * Publishing and editing a need.
 */
public class ReleaseRequirementsActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // The value is written with commit, so it is stored before any activity in the test is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        // The upload token comes from the base class's helper for "needs" and is wrapped in the
        // usual code/msg/data reply.
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"" + qiniu.token("needs") + "\"}}");
    }

    /**
     * Simulates one vertical drag: press at y 100, then move and release at 100 + dy. All three
     * events share one timestamp, and a negative dy drags upward.
     */
    private static void drag(WheelView wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void editingLoadsTheNeedAndSendsItWithoutTheDeletedPicture() throws Exception {
        // The scheduled time is three days ahead in epoch seconds. The modify request must send it
        // rounded down to a whole minute, for example 1000000099 becomes 1000000080.
        long in3Days = System.currentTimeMillis() / 1000 + 3 * 86400;
        ReleaseRequirementsActivity activity = openEdit(in3Days);
        assertEquals("5", backend.calls("/api/my_needs_detail").get(0).form.get("id"));
        String shown = texts(activity);
        assertTrue(shown, shown.contains("修水管") && shown.contains("国贸") && shown.contains("80"));

        GridView grid = activity.findViewById(R.id.gridView);
        // Clicking grid position 0, the first picture, opens the viewer with the need's full media
        // list.
        grid.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlusImageActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> pics = viewer.getStringArrayListExtra("img_list");
        // The viewer result keeps items 1 and 2 (the second picture and the video) with keep key
        // k2. The sent files value "1=k2,2=v1" shows that the first picture is dropped and the
        // video stays as type 2.
        Intent back = new Intent().putStringArrayListExtra("img_list", new ArrayList<>(pics.subList(1, 3)))
                .putStringArrayListExtra("Keep_key", new ArrayList<>(Arrays.asList("k2")));
        // The result is delivered with request code 11, the code the screen handles for the
        // viewer.
        shadowOf(activity).receiveResult(viewer, 11, back);

        activity.findViewById(R.id.tv_button_release).performClick();
        // The screen finishes only after the modify reply arrives, so once it is finishing the
        // request is recorded.
        waitFor(activity::isFinishing);
        Map<String, String> form = backend.calls("/api/modify_requirements").get(0).form;
        assertEquals("5", form.get("id"));
        assertEquals("修水管", form.get("note"));
        assertEquals("80", form.get("price"));
        assertEquals("1=k2,2=v1", form.get("files"));
        // in3Days / 60 * 60 uses integer division to drop the seconds, matching the minute
        // rounding described above.
        assertEquals(String.valueOf(in3Days / 60 * 60), form.get("scheduled_time"));
        Intent silver = shadowOf(activity).getNextStartedActivity();
        assertEquals(SilverActivity.class.getName(), silver.getComponent().getClassName());
        // The started SilverActivity is built from the exact intent it received, so its "修改成功"
        // (changed successfully) text comes from those extras.
        SilverActivity done = Robolectric.buildActivity(SilverActivity.class, silver).setup().get();
        assertTrue(texts(done).contains("修改成功"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aVideoDeletedInTheViewerIsNotSentAgain() throws Exception {
        long in3Days = System.currentTimeMillis() / 1000 + 3 * 86400;
        ReleaseRequirementsActivity activity = openEdit(in3Days);

        GridView grid = activity.findViewById(R.id.gridView);
        // Grid position 2 is the video, the third entry of the need's files.
        grid.performItemClick(null, 2, 2);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> pics = viewer.getStringArrayListExtra("img_list");
        // Only the two pictures come back, with keys k1 and k2, so the video is no longer in the
        // sent files value.
        Intent back = new Intent().putStringArrayListExtra("img_list", new ArrayList<>(pics.subList(0, 2)))
                .putStringArrayListExtra("Keep_key", new ArrayList<>(Arrays.asList("k1", "k2")));
        shadowOf(activity).receiveResult(viewer, 11, back);

        activity.findViewById(R.id.tv_button_release).performClick();
        waitFor(activity::isFinishing);
        assertEquals("1=k1,1=k2", backend.calls("/api/modify_requirements").get(0).form.get("files"));
    }

    @Test
    public void aNewNeedIsCheckedThenSentWithItsUploadedPicture() throws Exception {
        // The default-address reply fills the address field when the screen opens, before any
        // release press.
        backend.reply("/api/defaultAdress", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":9,\"address\":\"望京SOHO\"}}");
        backend.reply("/api/release_requirements", "{\"code\":\"1\",\"msg\":\"\"}");
        ReleaseRequirementsActivity activity = Robolectric.buildActivity(ReleaseRequirementsActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("望京SOHO"));
        // Each release press below must fail on the next missing field, in this order: title,
        // address, time, price, price floor, media. Only after all of them pass is a request sent.
        activity.findViewById(R.id.tv_button_release).performClick();
        assertEquals("请简要的输入需求标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("装灯");

        activity.findViewById(R.id.rl_select_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("1", pick.getStringExtra("select"));
        // The address picker result uses result code 4. Its result_address_id of 12 is later sent
        // as address_id.
        shadowOf(activity).receiveResult(pick, 4, new Intent().putExtra("result_address", "国贸大厦").putExtra("result_address_id", "12"));
        assertTrue(texts(activity).contains("国贸大厦"));
        activity.findViewById(R.id.tv_button_release).performClick();
        assertEquals("请选择一下您的预约时间", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_scheduled_time).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        WheelView days = times.findViewById(R.id.wv1);
        // Dragging the day wheel up by 80 pixels moves the selection from the first entry to
        // position 2.
        drag(days, -80);
        assertEquals(2, days.getSelectedPosition());
        times.findViewById(R.id.tv_ok).performClick();
        // The chosen day followed by two spaces appears in the scheduled-time field.
        assertTrue(texts(activity).contains(days.getSelectedItem() + "  "));
        activity.findViewById(R.id.tv_button_release).performClick();
        assertEquals("请输入一下您预算的佣金", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_price)).setText("20");
        activity.findViewById(R.id.tv_button_release).performClick();
        // A price of 20 is below the floor, so release shows an alert that mentions 30 yuan
        // instead of a toast. A price of 50 gets past this check.
        AlertDialog low = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(low).getMessage().toString().contains("不能低于30元"));
        ((EditText) activity.findViewById(R.id.et_price)).setText("50");
        activity.findViewById(R.id.tv_button_release).performClick();
        assertEquals("发布的需求是必须要上传相关的图片或视频哟", ShadowToast.getTextOfLatestToast());
        // Every check so far has failed, so no release request has been sent.
        assertEquals(0, backend.calls("/api/release_requirements").size());

        waitForReplies();
        GridView grid = activity.findViewById(R.id.gridView);
        // The last grid cell is the add cell. Clicking it opens a chooser dialog, and "图片"
        // (picture) is chosen from it.
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片").performClick();
        // The picker result is delivered directly with request code 188 and carries one file
        // holding the single byte 6.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {6}))));
        // The test waits for the latest dialog to close before pressing release.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.tv_button_release).performClick();
        waitFor(() -> activity.isFinishing());
        Map<String, String> form = backend.calls("/api/release_requirements").get(0).form;
        assertEquals("装灯", form.get("note"));
        assertEquals("12", form.get("address_id"));
        // The sent key is the hex SHA-1 of the uploaded bytes, and 1 is the picture type.
        assertEquals("1=" + ByteString.of((byte) 6).sha1().hex(), form.get("files"));
        assertEquals(SilverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens need 5 for editing: two pictures (k1, k2) and a video (v1). */
    private static ReleaseRequirementsActivity openEdit(long in3Days) throws Exception {
        // In the detail reply, type 1 marks the pictures k1 and k2 and type 2 marks the video v1.
        // scheduled_time is the caller's seconds value sent as a string.
        backend.reply("/api/my_needs_detail", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"note\":\"修水管\",\"address\":\"国贸\",\"scheduled_time\":\"" + in3Days
                + "\",\"price\":\"80\",\"files\":[{\"key\":\"k1\",\"type\":\"1\"},{\"key\":\"k2\",\"type\":\"1\"},{\"key\":\"v1\",\"type\":\"2\"}]}}");
        backend.reply("/api/modify_requirements", "{\"code\":\"1\",\"msg\":\"\"}");
        ReleaseRequirementsActivity activity = Robolectric.buildActivity(ReleaseRequirementsActivity.class,
                new Intent().putExtra("id", "5")).setup().get();
        // "确认修改" (confirm changes) appears once the screen has loaded the need in edit mode.
        waitFor(() -> texts(activity).contains("确认修改"));
        return activity;
    }
}
