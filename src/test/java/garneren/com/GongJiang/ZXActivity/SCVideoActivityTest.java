/*
 * Runs the video-post screen through the picture-post test's helpers. The screen asks for an
 * upload token with type "video". It refuses to submit without a title, then without a video. It
 * uploads the one picked video and posts its key.
 */
package garneren.com.GongJiang.ZXActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Publishing a video: the checks, the video uploaded to Qiniu with a video token, the post sent with its key.
 */
public class SCVideoActivityTest extends AppTestBase {

    @Test
    public void checksThenUploadsTheVideoAndPublishesIt() throws Exception {
        FaTuWenActivityTest.readyToPublish("videos");
        SCVideoActivity activity = Robolectric.buildActivity(SCVideoActivity.class).setup().get();
        waitForReplies();
        // The token request says the upload is a video, unlike the picture screen's.
        assertEquals("video", backend.calls("/api/qiniu_uptoken").get(0).form.get("type"));

        View submit = activity.findViewById(R.id.rl_commit);
        submit.performClick();
        assertTrue(FaTuWenActivityTest.notified("请输入视频标题"));
        ((EditText) activity.findViewById(R.id.et_title)).setText("Laying tiles");
        submit.performClick();
        assertTrue(FaTuWenActivityTest.notified("请选择上传的视频"));
        assertEquals(0, backend.calls("/api/FBZiXun").size());

        // Picking goes through PictureConfig.CHOOSE_REQUEST, and the single picked file is taken
        // as the video; picking it shows rl_look_see.
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {4, 5, 6}))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_look_see).getVisibility());
        Map<String, String> form = FaTuWenActivityTest.published(activity, submit);
        assertEquals("Laying tiles", form.get("title"));
        // file_type "2" and cid "8" are never set by the test, so they come from the screen
        // itself; the picture post sends file_type "1".
        assertEquals("2", form.get("file_type"));
        assertEquals("8", form.get("cid"));
        assertArrayEquals(new byte[] {4, 5, 6}, qiniu.file(form.get("video")));
    }
}
