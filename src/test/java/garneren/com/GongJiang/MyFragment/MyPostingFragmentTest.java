/*
 * Checks the two my-publications fragments, each hosted by PacketBoxFragmentTest.host in a bare
 * AppCompatActivity with token "tok" stored. Each listing test registers a myPublish reply and
 * waits for its title. It then checks the file_type and token query fields, taps a row, and reads
 * the next started activity's component and extras. The remaining tests cover removing the video
 * fragment before its reply is handled and an empty data list showing the placeholder.
 */
package garneren.com.GongJiang.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.ZXActivity.FaWuActivity;
import garneren.com.GongJiang.ZXActivity.YuLeActivity;
import garneren.com.R;

/**
 * My posts and my short videos: listed from myPublish and opened.
 */
public class MyPostingFragmentTest extends AppTestBase {

    @Test
    public void myPostsAreListedAndOpenTheArticle() throws Exception {
        backend.reply("/api/myPublish", "{\"code\":\"1\",\"data\":[{\"id\":7,\"uid\":\"9\",\"title\":\"贴砖技巧\",\"cover\":[\"http://x/c.png\"],\"comment_num\":\"2\","
                + "\"click_num\":\"10\",\"laud_num\":5,\"laud_status\":2,\"collect_status\":2,\"author\":\"老王\",\"avatar_url\":\"http://x/a.png\",\"update_time\":\"2020-01-01\"}]}");
        AppCompatActivity activity = PacketBoxFragmentTest.host(new MyPostingFragment());
        waitFor(() -> texts(activity).contains("贴砖技巧"));
        // Posts are requested with file_type "1" and short videos with "2", as asserted in the
        // video test below.
        assertEquals("1", backend.calls("/api/myPublish").get(0).query.get("file_type"));
        // "tok" is the value host() writes under key "name" in the "token" preferences before the
        // fragment is attached.
        assertEquals("tok", backend.calls("/api/myPublish").get(0).query.get("token"));
        // rl_logo stays hidden when rows exist; the empty-list test expects it visible.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_logo).getVisibility());
        PacketBoxFragmentTest.row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaWuActivity.class.getName(), next.getComponent().getClassName());
        // The extra id 7 is the id of the tapped row in the reply.
        assertEquals(7, next.getIntExtra("id", 0));
    }

    @Test
    public void myShortVideosAreListedAndOpenTheSwipePlayer() throws Exception {
        // Here code is the number 1 rather than the string "1" used in the post replies, and the
        // list still loads.
        backend.reply("/api/myPublish", "{\"code\":1,\"data\":[{\"id\":21,\"title\":\"抹灰\",\"cover\":[\"http://x/c.png\"],\"click_num\":3}]}");
        AppCompatActivity activity = PacketBoxFragmentTest.host(new MyReleaseVideoFragment());
        waitFor(() -> texts(activity).contains("抹灰"));
        assertEquals("2", backend.calls("/api/myPublish").get(0).query.get("file_type"));
        // The video list is rcv_xiaoshipin, so the overload with an explicit list id is used
        // instead of the default recylerView_rel.
        PacketBoxFragmentTest.row(activity, R.id.rcv_xiaoshipin, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YuLeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("id", 0));
        // position carries the tapped row's index; -1 as the default makes a missing extra fail
        // the check.
        assertEquals(0, next.getIntExtra("position", -1));
    }

    @Test
    public void myShortVideosLeftBeforeTheReplyLeaveNoCrash() throws Exception {
        backend.reply("/api/myPublish", "{\"code\":1,\"data\":[{\"id\":21,\"title\":\"抹灰\",\"cover\":[\"http://x/c.png\"],\"click_num\":3}]}");
        MyReleaseVideoFragment fragment = new MyReleaseVideoFragment();
        AppCompatActivity activity = PacketBoxFragmentTest.host(fragment);
        waitForRepliesQueued();
        // commitNow removes the fragment synchronously while its myPublish reply is still pending.
        // waitForReplies then delivers that reply to a detached fragment, and the test passes as
        // long as nothing throws.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitForReplies();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void anEmptyListShowsThePlaceholder() throws Exception {
        backend.reply("/api/myPublish", "{\"code\":\"1\",\"data\":[]}");
        AppCompatActivity activity = PacketBoxFragmentTest.host(new MyPostingFragment());
        waitForReplies();
        // With an empty data list, gif1 is hidden and the rl_logo placeholder is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.gif1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_logo).getVisibility());
    }
}
