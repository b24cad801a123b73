/*
 * Drives the video detail screen from an intent that holds a video bean, a uid map and a member
 * id, while the backend answers the comment-list and add-comment endpoints. The first test follows
 * one session: comments load at start, a typed comment is posted and the field is cleared, then
 * the WeChat entry of the share popup is tapped. The second test shows that an empty field is
 * turned away before any request is made.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.GongJiangVideo;
import garneren.com.R;
import garneren.com.backend.Backend;

/**
 * Watching a craftsman's video, commenting and sharing.
 */
public class VideoXQActivityTest extends AppTestBase {

    /**
     * The id "9" is what both endpoints must receive as video_id.
     */
    private static VideoXQActivity start() {
        GongJiangVideo.DataBean video = new GongJiangVideo.DataBean();
        video.setId("9");
        video.setTitle("换水龙头");
        video.setContent("步骤");
        GongJiangVideo.DataBean.FilesBean files = new GongJiangVideo.DataBean.FilesBean();
        files.setDomain("http://localhost/");
        files.setV("v.mp4");
        files.setCover("c.png");
        video.setFiles(files);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "301");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoXQActivity.class)
                .putExtra("map", map).putExtra("member_id", 301).putExtra("dataBean", video);
        return Robolectric.buildActivity(VideoXQActivity.class, intent).setup().get();
    }

    @Test
    public void showsVideoAndCommentsPostsCommentAndShares() throws Exception {
        // The add-comment request takes its token from the "token" preferences under the key
        // "name", so this value comes back as the token field checked below.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
        backend.reply("/api/GJVideoPingLun", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"nickname\":\"小李\",\"content\":\"学到了\",\"create_time\":\"今天\",\"avatar_url\":\"\"}]}");
        backend.reply("/api/GJVideoTianJiaPingLunUrl", "{\"code\":\"1\",\"msg\":\"评论成功\"}");
        VideoXQActivity a = start();
        waitFor(() -> texts(a).contains("学到了"));
        assertTrue(texts(a).contains("换水龙头"));
        // "(1)" is the comment count, taken from the single entry in the reply's data array.
        assertTrue(texts(a).contains("(1)"));
        assertEquals("9", backend.calls("/api/GJVideoPingLun").get(0).form.get("video_id"));

        ((EditText) a.findViewById(R.id.et_shipin_pinglun)).setText("很实用");
        a.findViewById(R.id.bt_pinglun).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call call = backend.calls("/api/GJVideoTianJiaPingLunUrl").get(0);
        assertEquals("很实用", call.form.get("content"));
        assertEquals("9", call.form.get("video_id"));
        assertEquals("tk", call.form.get("token"));
        // The empty field after the success toast shows that the screen clears the input once the
        // post succeeds.
        assertEquals("", ((EditText) a.findViewById(R.id.et_shipin_pinglun)).getText().toString());

        a.findViewById(R.id.zixun_shipin_fenxiang).performClick();
        // The share menu is a PopupWindow, not a dialog, so it is found through the application
        // shadow's latest popup.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_share_wechat).performClick();
        // In this runtime the WeChat share is expected to end with the cancelled toast.
        waitFor(() -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        backend.reply("/api/GJVideoPingLun", "{\"code\":\"0\",\"msg\":\"暂无评论\"}");
        VideoXQActivity a = start();
        // Waiting for the toast first makes sure the list request has finished before the button
        // is pressed.
        waitFor(() -> "暂无评论".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.bt_pinglun).performClick();
        // The toast is read right after the click, with no wait, so the empty check runs before
        // any request. The zero count confirms that nothing was sent.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("/api/GJVideoTianJiaPingLunUrl").size());
    }
}
