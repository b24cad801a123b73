/*
 * Covers the work-video screens. WorkVideoActivity lists videos from videoList, opens a video in
 * WaitingForAuditActivity with the video's url, and deletes a row via videoDelete after a dialog.
 * AddWorkVideoActivity requests an upload token when it opens. It then checks title, content and
 * picked video in that order, uploads the picked file, and finally posts videoUpload. Replies are
 * registered before the requests that need them.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZVideoPlayerStandard;
import garneren.com.AppTestBase;
import garneren.com.R;

/** The craftsman's work videos, uploading one, and playing one. */
public class WorkVideoActivityTest extends AppTestBase {

    @Test
    public void listsUploadedVideosAndPlaysOne() throws Exception {
        // One video with play_num 12 and a file url. The play check expects that url to reach the
        // player.
        backend.reply("/api/videoList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"title\":\"水管改造\",\"content\":\"厨房\","
                + "\"update_time\":\"2026-12-01\",\"play_num\":\"12\",\"id\":\"4\",\"file\":{\"cover\":\"\",\"url\":\"http://127.0.0.1/v.mp4\"}}]}");
        WorkVideoActivity activity = Robolectric.buildActivity(WorkVideoActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("水管改造"));
        assertTrue(texts(activity).contains("播放量：12"));
        // The first list request carries status 2 and page 1.
        assertTrue(backend.calls("/api/videoList").stream().anyMatch(c -> "2".equals(c.form.get("status")) && "1".equals(c.form.get("page"))));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        // getNextStartedActivity returns the intent the play tap started. Building
        // WaitingForAuditActivity with that intent is what gives the player its url.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitingForAuditActivity.class.getName(), play.getComponent().getClassName());
        WaitingForAuditActivity player = Robolectric.buildActivity(WaitingForAuditActivity.class, play).setup().get();
        assertEquals("http://127.0.0.1/v.mp4", ((JZVideoPlayerStandard) player.findViewById(R.id.video1)).getCurrentUrl());

        ((RecyclerView) activity.findViewById(R.id.title_right_images)).getChildAt(0).performClick();
        // The first image in the title bar starts AddWorkVideoActivity.
        assertEquals(AddWorkVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Registered only here because nothing earlier deletes.
        backend.reply("/api/videoDelete", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // Delete is reached by its drawn label rather than by a view id.
        tapDrawn(activity.getWindow().getDecorView(), "删除");
        // Confirming posts videoDelete with the row's id, 4, and the row then disappears.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> !texts(activity).contains("水管改造"));
        assertEquals("4", backend.calls("/api/videoDelete").get(0).form.get("id"));
    }

    @Test
    public void twoDeletionsConfirmedBeforeTheRepliesRemoveBothRows() throws Exception {
        // Two rows, ids 4 and 5, with only a title and an empty cover.
        backend.reply("/api/videoList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"title\":\"水管改造\",\"id\":\"4\",\"file\":{\"cover\":\"\"}},"
                + "{\"title\":\"吊顶\",\"id\":\"5\",\"file\":{\"cover\":\"\"}}]}");
        backend.reply("/api/videoDelete", "{\"code\":\"1\",\"msg\":\"ok\"}");
        WorkVideoActivity activity = Robolectric.buildActivity(WorkVideoActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("吊顶"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int row = 0; row < 2; row++) {
            // Row indices stay 0 and 1 because no reply has yet come back to remove a row.
            list.getChildAt(row).findViewById(R.id.iv_delect).performClick();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            waitForRepliesQueued();
        }
        // Two successful replies take the count from 2 to 0.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, backend.calls("/api/videoDelete").size());
    }

    @Test
    public void publishingNeedsATitleAContentAndAnUploadedVideo() throws Exception {
        // The token reply carries a value made by qiniu.token("works"). The upload below is
        // checked against the same qiniu helper.
        backend.reply("/api/qiniu_uptoken", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"token\":\"" + qiniu.token("works") + "\"}}");
        backend.reply("/api/videoUpload", "{\"code\":\"1\",\"msg\":\"ok\"}");
        AddWorkVideoActivity activity = Robolectric.buildActivity(AddWorkVideoActivity.class).setup().get();
        // Opening the screen already requests a token, with type "video".
        waitForReplies();
        assertEquals("video", backend.calls("/api/qiniu_uptoken").get(0).form.get("type"));
        // Each missing field stops publishing with its own toast, and no videoUpload call is made.
        activity.findViewById(R.id.tv_right_button).performClick();
        assertEquals("请输入15字以内的简述标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("水管改造");
        activity.findViewById(R.id.tv_right_button).performClick();
        assertEquals("请输入上传视频的详细信息，50字以内", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("厨房");
        activity.findViewById(R.id.tv_right_button).performClick();
        assertEquals("请选择要上传的视频文件", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls("/api/videoUpload").isEmpty());

        // The picker result is fed straight into onActivityResult with one picked file holding the
        // bytes {3, 1}. The file is uploaded at once, and a success toast follows.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picked(new byte[] {3, 1}))));
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_right_button).performClick();
        // The button text turning to 完成 marks that the videoUpload reply has been handled.
        waitFor(() -> "完成".equals(((TextView) activity.findViewById(R.id.tv_right_button)).getText().toString()));
        Map<String, String> form = backend.calls("/api/videoUpload").get(0).form;
        assertEquals("水管改造", form.get("title"));
        // The form's file value names the stored upload, and its bytes must match what was picked.
        assertArrayEquals(new byte[] {3, 1}, qiniu.file(form.get("file")));
    }

    @Test
    public void recreatedScreenShowsTheSameVideosAgain() throws Exception {
        backend.reply("/api/videoList", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"title\":\"水管改造\",\"id\":\"4\",\"file\":{\"cover\":\"\"}}]}");
        ActivityController<WorkVideoActivity> controller = Robolectric.buildActivity(WorkVideoActivity.class).setup();
        waitFor(() -> texts(controller.get()).contains("水管改造"));
        waitForReplies();
        // Counting first lets skip(before) look only at requests from the recreated screen.
        int before = backend.calls("/api/videoList").size();
        controller.recreate();
        waitFor(() -> texts(controller.get()).contains("水管改造"));
        // The reload after recreation asks with status 1, not the 2 seen on first open.
        assertTrue(backend.calls("/api/videoList").stream().skip(before).anyMatch(c -> "1".equals(c.form.get("status"))));
    }
}
