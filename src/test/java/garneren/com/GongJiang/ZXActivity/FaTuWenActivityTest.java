/*
 * Drives the picture-post screen against the fake backend and a fake Qiniu store. At start the
 * screen fetches an upload token. It refuses to submit until title, content and at least one
 * picture are given, uploads each picked picture, and posts the keys of the pictures still kept.
 * The static helpers readyToPublish, notified and published are shared with the video test in this
 * package. published only makes sense after pictures have been picked, since it waits for the view
 * gif1 to be hidden before submitting.
 */
package garneren.com.GongJiang.ZXActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelector;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.AdviceFeedbackActivityTest;
import garneren.com.R;

/**
 * Publishing a post with pictures: the checks, the pictures of two picks uploaded to Qiniu, one deleted in between, the post sent with the others' keys.
 */
public class FaTuWenActivityTest extends AppTestBase {

    /** A signed-in user, an upload token for the bucket, and a backend that takes the post. */
    static void readyToPublish(String bucket) {
        // The token is stored under "name" in the "token" preferences, where the screen reads it.
        // "tk" then appears both in the token request and in the post.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        // The upload token comes from qiniu.token(bucket), which ties the screen's uploads to the
        // store that qiniu.file later reads from.
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"token\":\"" + qiniu.token(bucket) + "\"}}");
        backend.reply("/api/FBZiXun", "{\"code\":\"1\",\"msg\":\"\"}");
    }

    /** Whether the latest notice shows the text. */
    static boolean notified(String text) {
        // Reads the latest dialog's text rather than a toast, because these checks are shown as a
        // dialog.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    /** Once the uploads are done, submits and returns the post that the backend got. */
    static Map<String, String> published(Activity activity, View submit) throws Exception {
        // Submitting before gif1 is hidden gets the not-yet-uploaded notice instead of a post, as
        // the second test shows.
        waitFor(() -> activity.findViewById(R.id.gif1).getVisibility() == View.GONE);
        submit.performClick();
        // Finishing is taken as the sign of a successful post, so the first recorded FBZiXun call
        // is the one this submit made.
        waitFor(activity::isFinishing);
        return backend.calls("/api/FBZiXun").get(0).form;
    }

    @Test
    public void checksThenUploadsThePictureAndPublishesThePost() throws Exception {
        readyToPublish("posts");
        FaTuWenActivity activity = Robolectric.buildActivity(FaTuWenActivity.class).setup().get();
        // Lets the token request complete before anything else, so the first recorded
        // qiniu_uptoken call can be checked.
        waitForReplies();
        assertEquals("tk", backend.calls("/api/qiniu_uptoken").get(0).form.get("token"));

        View submit = activity.findViewById(R.id.tv_right_button);
        // The checks run in order: title, then content, then pictures. Each click stops at the
        // first missing one, and nothing is posted.
        submit.performClick();
        assertTrue(notified("请输入发布的图文标题"));
        ((EditText) activity.findViewById(R.id.et_titles)).setText("New kitchen");
        submit.performClick();
        assertTrue(notified("请输入发布的图文内容"));
        ((EditText) activity.findViewById(R.id.et_contents)).setText("Tiles laid in a day");
        submit.performClick();
        assertTrue(notified("请选择上传至少一张图片"));
        assertEquals(0, backend.calls("/api/FBZiXun").size());

        // Qiniu's answer for the bytes {1, 2, 3} is delayed, so that upload is still pending while
        // the second picture is deleted.
        qiniu.answerLater(new byte[] {1, 2, 3}, 1000);
        // Request code 188 with two picked files, {1, 2, 3} then {4, 5}.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(picked(new byte[] {1, 2, 3}), picked(new byte[] {4, 5}))));
        GridView grid = activity.findViewById(R.id.gridView);
        // The grid must be measured and laid out so its cells exist for deleteInViewer to open the
        // viewer from.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Deletes the picture at index 1, {4, 5}, through the viewer, waiting until gif1 is
        // hidden.
        AdviceFeedbackActivityTest.deleteInViewer(activity, grid, 1, () -> activity.findViewById(R.id.gif1).getVisibility() == View.GONE);
        // A third picture, {6}, is picked after the deletion and is appended after the remaining
        // one.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {6}))));
        Map<String, String> form = published(activity, submit);
        assertEquals("New kitchen", form.get("title"));
        assertEquals("Tiles laid in a day", form.get("content"));
        assertEquals("tk", form.get("token"));
        assertEquals("1", form.get("file_type"));
        // Keys are comma-joined in grid order: {1, 2, 3} then {6}, with the deleted {4, 5} left
        // out.
        String[] keys = form.get("image").split(",");
        assertEquals(2, keys.length);
        assertArrayEquals(new byte[] {1, 2, 3}, qiniu.file(keys[0]));
        assertArrayEquals(new byte[] {6}, qiniu.file(keys[1]));
        // Idling the main looper lets the success toast posted after the reply be shown.
        shadowOf(getMainLooper()).idle();
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostWaitsForItsPictureToFinishUploading() throws Exception {
        readyToPublish("posts");
        FaTuWenActivity activity = Robolectric.buildActivity(FaTuWenActivity.class).setup().get();
        waitForReplies();
        ((EditText) activity.findViewById(R.id.et_titles)).setText("New kitchen");
        ((EditText) activity.findViewById(R.id.et_contents)).setText("Tiles laid in a day");
        // A longer delay keeps the only upload pending, so a submit right after picking gets the
        // not-yet-uploaded notice.
        qiniu.answerLater(new byte[] {7, 8}, 2000);
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {7, 8}))));
        View submit = activity.findViewById(R.id.tv_right_button);
        submit.performClick();
        assertTrue(notified("图片尚未上传完成"));
        // published waits for the upload to settle and submits again; a single picture gives a
        // single key with no comma.
        String key = published(activity, submit).get("image");
        assertArrayEquals(new byte[] {7, 8}, qiniu.file(key));
    }
}
