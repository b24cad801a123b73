/*
 * Tests the user's posts screen and the short-video player. The posts screen requests its list
 * twice from the same endpoint, passing query parameters: file_type 1 for the picture tab and 2
 * for the video tab. The player takes a video list and a position from its intent and loads that
 * video's details for the like count. A like raises the count by one, and the cover image is
 * hidden once playback starts without a tap.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.MyReleaseVideo;
import garneren.com.R;

/** My posts in two tabs, and the short-video player with its like button. */
public class MyReleaseActivityTest extends AppTestBase {

    @Before
    public void picasso() {
        // Picasso takes its context from this provider, so it is set up before screens that load
        // images are built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @Test
    public void myPostsAskForPicturesAndVideosSeparately() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/myPublish", "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        MyReleaseActivity activity = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        // Each tab sends its own request, so two calls are expected; the empty data only leaves
        // both lists empty.
        waitFor(() -> backend.calls("/api/myPublish").size() == 2);
        assertTrue(texts(activity).contains("图文"));
        assertTrue(texts(activity).contains("小视频"));
        // This endpoint takes its values as query parameters, not a form, and only the picture-tab
        // call is checked for the token.
        assertTrue(backend.calls("/api/myPublish").stream().anyMatch(c -> "1".equals(c.query.get("file_type")) && "tok".equals(c.query.get("token"))));
        assertTrue(backend.calls("/api/myPublish").stream().anyMatch(c -> "2".equals(c.query.get("file_type"))));
    }

    @Test
    public void thePlayerShowsTheVideoLikesItAndStartsByItself() throws Exception {
        // The video list handed to the player is built with Gson from the same JSON shape the app
        // parses, with one item at position 0.
        MyReleaseVideo videos = new Gson().fromJson("{\"data\":[{\"page\":1,\"is_follow\":0,\"author\":\"木匠老李\",\"title\":\"做一把椅子\","
                + "\"avatar\":\"http://127.0.0.1/a.png\",\"id\":\"7\",\"files\":{\"cover\":[\"c.png\"],\"domain\":\"http://127.0.0.1/\",\"main\":[\"v.mp4\"]}}]}",
                MyReleaseVideo.class);
        // The detail reply sets the like count the player shows: "3" appears as 3, and one like
        // raises it to 3 + 1 = 4.
        backend.reply("/api/WenZhangDetailurl", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"laud_status\":2,\"laud_num\":\"3\","
                + "\"collect_status\":2,\"comment_num\":\"4\"}}");
        backend.reply("/api/WenZhangDianZanlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XSPbofangActivity.class)
                .putExtra("小视频", videos).putExtra("position", 0).putExtra("token", "tok").putExtra("id", 7);
        XSPbofangActivity activity = Robolectric.buildActivity(XSPbofangActivity.class, intent).setup().get();
        waitFor(() -> texts(activity).contains("做一把椅子"));
        assertTrue(texts(activity).contains("木匠老李"));
        TextView likes = activity.findViewById(R.id.tv_video_dianzan);
        waitFor(() -> likes.getText().toString().equals("3"));
        assertEquals("7", backend.calls("/api/WenZhangDetailurl").get(0).query.get("id"));

        activity.findViewById(R.id.bt_video_dianzan).performClick();
        waitFor(() -> likes.getText().toString().equals("4"));
        // The like is sent as status 1 for target 7, both as query parameters.
        assertEquals("1", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("status"));
        assertEquals("7", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("target_id"));

        // The cover view going away marks that the video has started playing by itself.
        waitFor(() -> activity.findViewById(R.id.img_thumb).getVisibility() == View.GONE);
    }
}
