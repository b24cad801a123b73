/*
 * Tests the certification form in two modes. With the edite_cracer extra, the screen preloads
 * saved info from cracer_create_info. Editing it sends cracer_edit with the note, location fields
 * and the keys of deleted saved pictures, but without the name and ID-card fields, then posts code
 * 87 and finishes. Without the extra, each submit stops at the first missing item in a fixed order
 * with its own toast. Once everything is supplied, cracer_create is sent with the uploaded keys
 * and FinishCertificationActivity opens. photograph drives the camera and crop results, and reads
 * a private field by reflection to tell when an upload is done.
 */
package garneren.com.GongJiang.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.classfity.activity.SelectClassfityActivity;
import garneren.com.GongJiang.myactivitys.FinishCertificationActivity;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * Applying for and editing the craftsman certification.
 */
public class CraftsmanCertificationActivityTest extends AppTestBase {
    /**
     * Every MessageEvent code received while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtil.MessageEvent event) {
        events.add(event.getCode());
    }

    @Before
    public void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        // The stored phone number is expected to show on the new form.
        app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").putString("phonenumber", "13800000000").commit();
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"" + qiniu.token("ids") + "\"}}");
    }

    @Test
    public void aCertifiedCraftsmanEditsTheInfoAfterItIsPreloaded() throws Exception {
        // Saved data includes three other pictures keyed saved-A, saved-B and saved-C; their keys
        // are what the edit reports as deleted.
        backend.reply("/api/cracer_create_info", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"cname\":\"水电工\",\"cid\":\"4\",\"address_detail\":\"Hangzhou No. 1\",\"address_id\":\"11\","
                + "\"office_tel\":\"057100000\",\"realname\":\"Li\",\"id_card\":\"330100199001010000\",\"note\":\"Ten years\","
                + "\"id_card_a\":{\"url\":\"http://127.0.0.1:9/a.png\",\"key\":\"ka\"},\"id_card_b\":{\"url\":\"http://127.0.0.1:9/b.png\",\"key\":\"kb\"},\"other_file\":["
                + "{\"url\":\"http://127.0.0.1:9/sa.png\",\"key\":\"saved-A\"},{\"url\":\"http://127.0.0.1:9/sb.png\",\"key\":\"saved-B\"},{\"url\":\"http://127.0.0.1:9/sc.png\",\"key\":\"saved-C\"}]}}");
        backend.reply("/api/cracer_edit", "{\"code\":\"1\",\"msg\":\"\"}");
        // This extra puts the screen on the edit path, which loads saved info instead of starting
        // empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CraftsmanCertificationActivity.class).putExtra("edite_cracer", "edite_cracer_finish");
        CraftsmanCertificationActivity activity = Robolectric.buildActivity(CraftsmanCertificationActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("水电工"));
        assertTrue(texts(activity).contains("Hangzhou No. 1"));
        assertEquals("Li", ((EditText) activity.findViewById(R.id.et_realname)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_note)).setText("Twenty years");
        GridView grid = activity.findViewById(R.id.gridView);
        // Deleting position 0 twice removes saved-A and then saved-B, because the second picture
        // moves to position 0. The idle in between lets the grid update.
        AdviceFeedbackActivityTest.deleteInViewer(activity, grid, 0, () -> true);
        shadowOf(getMainLooper()).idle();
        AdviceFeedbackActivityTest.deleteInViewer(activity, grid, 0, () -> true);
        EventBus.getDefault().register(this);
        // finally unregisters even if waiting fails, so the shared bus does not keep this test
        // object.
        try {
            activity.findViewById(R.id.tv_commit_apply).performClick();
            waitFor(() -> activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        Map<String, String> form = backend.calls("/api/cracer_edit").get(0).form;
        assertEquals("Twenty years", form.get("note"));
        assertEquals("saved-A,saved-B", form.get("del_other_file"));
        // No pictures were added, so other_file is absent rather than empty.
        assertFalse(form.containsKey("other_file"));
        assertEquals("11", form.get("address_id"));
        assertEquals("4", form.get("cid"));
        assertEquals("057100000", form.get("office_tel"));
        // The preloaded name and ID-card fields are not sent on edit.
        assertFalse(form.containsKey("realname"));
        assertFalse(form.containsKey("id_card_a"));
        assertEquals("信息修改完成！", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(87));
    }

    /** Takes a photo of one side of the ID card, crops it and waits until the app holds the side's uploaded key. */
    private static void photograph(CraftsmanCertificationActivity activity, int side, String key, byte content) throws Exception {
        activity.findViewById(side).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍一张").performClick();
        // The camera result carries no data. The screen is then expected to start a crop, whose
        // intent is taken next.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The crop output file is written before the crop result arrives, so the uploaded content
        // is exactly the single content byte.
        Files.write(new File(Environment.getExternalStorageDirectory(), "crop_photo.jpg").toPath(), new byte[] {content});
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // key names a private field, positive_key or reverse_key, which is non-null once that
        // side's upload has produced a key.
        Field held = CraftsmanCertificationActivity.class.getDeclaredField(key);
        held.setAccessible(true);
        waitFor(() -> held.get(activity) != null);
    }

    @Test
    public void aNewApplicationIsCheckedFieldByFieldThenSentWithBothIdPhotosAndOtherPictures() throws Exception {
        // Camera and storage permissions plus mounted external storage let photograph use the
        // camera and crop file without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.reply("/api/cracer_create", "{\"code\":\"1\",\"msg\":\"\"}");
        CraftsmanCertificationActivity activity = Robolectric.buildActivity(CraftsmanCertificationActivity.class).setup().get();
        assertTrue(texts(activity).contains("13800000000"));
        // With an empty form, the type check fails first.
        activity.findViewById(R.id.tv_commit_apply).performClick();
        assertEquals("请选择认证的工种类型", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_select_type).performClick();
        Intent types = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectClassfityActivity.class.getName(), types.getComponent().getClassName());
        // Result code 0 is still accepted. The ids become cid "4,5", and the names are shown
        // joined by a full-width comma.
        shadowOf(activity).receiveResult(types, 0, new Intent()
                .putStringArrayListExtra("select_list", new ArrayList<>(Arrays.asList("4", "5")))
                .putStringArrayListExtra("names_list", new ArrayList<>(Arrays.asList("水电工", "木工"))));
        assertTrue(texts(activity).contains("水电工，木工"));
        activity.findViewById(R.id.tv_commit_apply).performClick();
        assertEquals("请选择认证的地址", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_select_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        // The address picker is started with select "1".
        assertEquals("1", pick.getStringExtra("select"));
        // Result code 4 carries the address text and its id.
        shadowOf(activity).receiveResult(pick, 4, new Intent().putExtra("result_address", "Hangzhou No. 1").putExtra("result_address_id", "11"));
        activity.findViewById(R.id.tv_commit_apply).performClick();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_realname)).setText("Li");
        ((EditText) activity.findViewById(R.id.et_idcard_number)).setText("330100199001010000");
        ((EditText) activity.findViewById(R.id.et_note)).setText("Ten years");
        // Name, ID number and note are set together, so the next failure is the front ID photo.
        activity.findViewById(R.id.tv_commit_apply).performClick();
        assertEquals("请上传身份证头像面", ShadowToast.getTextOfLatestToast());
        waitForReplies();
        photograph(activity, R.id.iv_positive, "positive_key", (byte) 1);
        activity.findViewById(R.id.tv_commit_apply).performClick();
        assertEquals("请上传身份证国徽面", ShadowToast.getTextOfLatestToast());
        // Until every check passes, no create request is sent.
        assertTrue(backend.calls("/api/cracer_create").isEmpty());

        photograph(activity, R.id.iv_reverse, "reverse_key", (byte) 2);
        // The upload for content 3 answers late, while content 4 uploads without delay.
        qiniu.answerLater(new byte[] {3}, 1000);
        LocalMedia third = picked((byte) 3), fourth = picked((byte) 4);
        // Three pictures are picked, with contents 3, 4 and 5, and delivered straight to
        // onActivityResult.
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(third, fourth, picked((byte) 5))));
        // Keep_key is a private list holding compress paths; the test waits for the paths of
        // pictures 3 and 4 to leave it.
        Field keys = CraftsmanCertificationActivity.class.getDeclaredField("Keep_key");
        keys.setAccessible(true);
        GridView grid = activity.findViewById(R.id.gridView);
        // Measuring and laying out the grid creates its child views, so getChildAt(2) is not null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Position 2 is picture 5. It is deleted, and the viewer stays open until picture 3's path
        // has left Keep_key.
        AdviceFeedbackActivityTest.deleteInViewer(activity, grid, 2, () -> !((List<?>) keys.get(activity)).contains(third.getCompressPath()));
        waitFor(() -> !((List<?>) keys.get(activity)).contains(fourth.getCompressPath()));
        activity.findViewById(R.id.tv_commit_apply).performClick();
        waitFor(() -> activity.isFinishing());
        Map<String, String> form = backend.calls("/api/cracer_create").get(0).form;
        assertEquals("Li", form.get("realname"));
        assertEquals("4,5", form.get("cid"));
        // qiniu.file returns the bytes uploaded under a key: byte 1 for side a and byte 2 for side
        // b.
        assertArrayEquals(new byte[] {1}, qiniu.file(form.get("id_card_a")));
        assertArrayEquals(new byte[] {2}, qiniu.file(form.get("id_card_b")));
        // other_file lists the keys for pictures 3 and 4 in pick order; the deleted picture 5 is
        // absent.
        assertEquals(ByteString.of((byte) 3).sha1().hex() + "," + ByteString.of((byte) 4).sha1().hex(), form.get("other_file"));
        assertEquals(FinishCertificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
