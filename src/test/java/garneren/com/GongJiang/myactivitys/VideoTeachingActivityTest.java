/*
 * Tests the video tutorial list, which is fetched from /api1/xkl/help/video. On success each row
 * shows its title and content with no delete option, and clicking a row starts
 * WaitingForAuditActivity with the video's url. A reply with code 0 shows its msg as a toast.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The video tutorials list; a row opens the player. */
public class VideoTeachingActivityTest extends AppTestBase {

    @Test
    public void listsTutorialsAndOpensOne() throws Exception {
        // code is a JSON number here, and cover is empty. The url is carried through unchanged as
        // video_url.
        backend.reply("/api1/xkl/help/video", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"cover\":\"\",\"title\":\"如何发布需求\","
                + "\"content\":\"三步完成\",\"url\":\"http://127.0.0.1/help.mp4\"}]}");
        VideoTeachingActivity activity = Robolectric.buildActivity(VideoTeachingActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("如何发布需求"));
        assertTrue(texts(activity).contains("三步完成"));
        // Rows in this list must not show the "删除" (delete) action.
        assertFalse(texts(activity).contains("删除"));

        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The player screen is WaitingForAuditActivity, and it receives the address as its
        // video_url extra.
        assertEquals(WaitingForAuditActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help.mp4", play.getStringExtra("video_url"));
    }

    @Test
    public void aRefusedReplyShowsItsMessage() throws Exception {
        backend.reply("/api1/xkl/help/video", "{\"code\":0,\"msg\":\"暂无教程\"}");
        // No activity reference is kept, because only the toast text is checked.
        Robolectric.buildActivity(VideoTeachingActivity.class).setup();
        waitFor(() -> "暂无教程".equals(ShadowToast.getTextOfLatestToast()));
    }
}
