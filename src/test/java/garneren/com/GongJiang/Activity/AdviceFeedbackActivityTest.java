/*
 * Tests the report screen. A report is refused without text or without a picture, a sent report
 * carries only the pictures left after deletion, and the microphone opens dictation. logIn stores
 * a token and a canned upload-token reply before each test. start() opens the screen with fid and
 * relation extras, and both come back in the sent form. The static helpers parcelled and
 * deleteInViewer drive the picture viewer round trip and are also called from other screens'
 * tests.
 */
package garneren.com.GongJiang.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.iflytek.cloud.ui.RecognizerDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import okio.ByteString;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.R;

/**
 * Reporting a user: text and at least one picture.
 */
public class AdviceFeedbackActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // commit writes before returning, so the token is stored before start() builds the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        // The upload-token reply wraps a token made by qiniu.token for the name reports, in the
        // code/msg/data shape the screen parses.
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"" + qiniu.token("reports") + "\"}}");
    }

    private static AdviceFeedbackActivity start() {
        // The relation value keeps its trailing space, and the sending test asserts the same
        // string, so the value must reach the form unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdviceFeedbackActivity.class).putExtra("fid", "9").putExtra("relation", "user ");
        return Robolectric.buildActivity(AdviceFeedbackActivity.class, intent).setup().get();
    }

    /** The Intent as a device hands it over between activities: written to a Parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding to position 0 is required; without it, createFromParcel would start reading
        // after the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Opens the picture at a position of a screen's grid in the viewer, deletes it there, waits
     * with the viewer open until the condition holds and goes back.
     */
    public static void deleteInViewer(Activity activity, GridView grid, int position, Callable<Boolean> whileOpen) throws Exception {
        // The tile click is expected to start the viewer. The test takes that intent from the
        // shadow and builds the viewer itself.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // The viewer gets a parcelled copy of the intent, so extras that cannot survive parcelling
        // fail here just as they would between real activities.
        PlusImageActivity viewer = Robolectric.buildActivity(PlusImageActivity.class, parcelled(shown)).setup().get();
        viewer.findViewById(R.id.delete_iv).performClick();
        // The delete button opens a confirmation dialog, and the test presses its confirm button,
        // found by the button's text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // whileOpen lets a caller wait for side effects of the deletion while the viewer is still
        // open, for example a path leaving a list.
        waitFor(whileOpen);
        viewer.findViewById(R.id.rl_back).performClick();
        // Passes the viewer's result code and a parcelled copy of its result intent back to the
        // host, as if the viewer had finished, so the host can update its grid.
        shadowOf(activity).receiveResult(shown, shadowOf(viewer).getResultCode(), parcelled(shadowOf(viewer).getResultIntent()));
    }

    private static void pick(AdviceFeedbackActivity activity, GridView grid, LocalMedia... media) throws Exception {
        // Running the pending main-looper work first makes sure the grid has children before its
        // last child is clicked. The test treats that last child as the tile that opens the
        // picker.
        shadowOf(getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        // Confirms that the click reached the picture selector with this activity as the host of
        // the request.
        assertEquals(activity, PictureSelectionModel.getLastRequest().getActivity());
        waitForReplies();
        // The selection is delivered straight to onActivityResult, in the result format
        // PictureSelector builds for the picked media.
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(media)));
        // Returns only after the latest dialog has closed, which the test takes as the end of
        // processing the picked pictures.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReportWithTextAndAPictureIsSent() throws Exception {
        // The msg of this reply is the toast asserted at the end.
        backend.reply("/api/report_create", "{\"code\":\"1\",\"msg\":\"举报成功\"}");
        AdviceFeedbackActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Spam messages");
        GridView grid = activity.findViewById(R.id.gridView);
        // The upload for content 21 answers late. Its key still appears in the files asserted
        // below, so sending has to wait for it.
        qiniu.answerLater(new byte[] {21}, 1000);
        pick(activity, grid, picked((byte) 21), picked((byte) 22), picked((byte) 23));
        // The grid tiles carry no delete label here, so deletion can only go through the viewer.
        assertFalse(texts(grid).contains("删除"));
        // Position 1 holds the picture with content 22, so only the keys for 21 and 23 should be
        // sent.
        deleteInViewer(activity, grid, 1, () -> true);
        activity.findViewById(R.id.tv_button_release).performClick();
        waitFor(() -> activity.isFinishing());

        Map<String, String> form = backend.calls("/api/report_create").get(0).form;
        assertEquals("Spam messages", form.get("content"));
        assertEquals("9", form.get("fid"));
        assertEquals("user ", form.get("relation"));
        // The expected keys are the hex SHA-1 of each picture's single content byte.
        String first = ByteString.of((byte) 21).sha1().hex(), third = ByteString.of((byte) 23).sha1().hex();
        // files is Base64 of a JSON array with one type-1 entry per remaining picture, in grid
        // order, decoded here as UTF-8.
        assertEquals("[{\"type\":\"1\",\"key\":\"" + first + "\"},{\"type\":\"1\",\"key\":\"" + third + "\"}]", new String(Base64.decode(form.get("files"), Base64.DEFAULT), "UTF-8"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportNeedsTextAndAPicture() {
        AdviceFeedbackActivity activity = start();
        // The empty text is rejected first. Only once text is set does the missing picture produce
        // its own toast.
        activity.findViewById(R.id.tv_button_release).performClick();
        assertEquals("请简要的输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("Spam messages");
        activity.findViewById(R.id.tv_button_release).performClick();
        assertEquals("举报必须要上传相关的图片的哟", ShadowToast.getTextOfLatestToast());
        // Neither refusal may send a report request.
        assertTrue(backend.calls("/api/report_create").isEmpty());
    }

    @Test
    public void theDrawnMicrophoneOpensDictation() {
        // The permission is granted before start, so the tap goes straight to dictation instead of
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AdviceFeedbackActivity activity = start();
        ImageView microphone = activity.findViewById(R.id.iv_microphone);
        assertNotNull(microphone.getDrawable());
        tapDrawn(activity.getWindow().getDecorView(), "语音输入");
        // The latest dialog must be a RecognizerDialog and must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecognizerDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
