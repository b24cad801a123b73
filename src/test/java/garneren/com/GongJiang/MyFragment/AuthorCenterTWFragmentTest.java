/*
 * Tests the article list of AuthorCenterTWFragment (type 1) and the short-video grid of
 * AuthorCenterXSPFragment (type 2), which both read AuthorCenterTW. host adds the fragment with
 * commitNow. row forces a layout pass so the first list row gets a view holder. The article test
 * likes, comments on and opens the same bound row. The video test checks that the tapped grid
 * position and id reach YuLeActivity.
 */
package garneren.com.GongJiang.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.ZXActivity.FaWuActivity;
import garneren.com.GongJiang.ZXActivity.WenZhangPingLunActivity;
import garneren.com.GongJiang.ZXActivity.YuLeActivity;
import garneren.com.R;

/**
 * An author's articles and short videos, as the author center pages them.
 */
public class AuthorCenterTWFragmentTest extends AppTestBase {
    /**
     * One article with id 7, laud_num 5 and laud_status 2, used to check that liking changes 5 to
     * 6.
     */
    private static final String ARTICLES = "{\"code\":\"1\",\"data\":[{\"id\":7,\"uid\":\"9\",\"title\":\"贴砖技巧\",\"cover\":[\"http://x/c.png\"],\"comment_num\":\"2\","
            + "\"click_num\":\"10\",\"laud_num\":5,\"laud_status\":2,\"collect_status\":2,\"author\":\"老王\",\"avatar_url\":\"http://x/a.png\",\"update_time\":\"2020-01-01\"}]}";

    /**
     * Every test here runs as a signed-in member with token "tok".
     */
    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
    }

    private static AppCompatActivity host(String uid) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AuthorCenterTWFragment(uid)).commitNow();
        return activity;
    }

    /**
     * Idles the main looper for 20 ms so posted work runs, then measures and lays out the list at
     * 1080×1920. Without a layout pass, the RecyclerView binds no holders.
     * findViewHolderForAdapterPosition returns null until row 0 is bound, so waitFor can poll row.
     */
    private static View row(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = activity.findViewById(R.id.recylerView_rel);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void articlesAreListedLikedAndOpened() throws Exception {
        backend.reply("/api/AuthorCenterTW", ARTICLES);
        backend.reply("/api/WenZhangDianZanlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        AppCompatActivity activity = host("9");
        // Polls until the list exists and its first row is bound, since both appear only after the
        // reply is handled.
        waitFor(() -> activity.findViewById(R.id.recylerView_rel) != null && row(activity) != null);
        View row = row(activity);
        assertEquals("贴砖技巧", ((TextView) row.findViewById(R.id.tv_titles)).getText().toString());
        // The uid, type and token arrive as query parameters for this fragment.
        assertEquals("9", backend.calls("/api/AuthorCenterTW").get(0).query.get("article_uid"));
        assertEquals("1", backend.calls("/api/AuthorCenterTW").get(0).query.get("type"));
        assertEquals("tok", backend.calls("/api/AuthorCenterTW").get(0).query.get("token"));
        // When the list has rows, the empty logo rl_logo is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_logo).getVisibility());

        row.findViewById(R.id.ll_dianzan).performClick();
        // Liking raises the shown count from 5 to 6, after the request with status 1 and
        // article_id 7.
        waitFor(() -> "6".equals(((TextView) row.findViewById(R.id.tv_laud_num)).getText().toString()));
        assertEquals("1", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("status"));
        assertEquals("7", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("article_id"));

        // The comment button and the row itself both pass the article id as an int extra, under
        // different keys: article_id and id.
        row.findViewById(R.id.ll_pinglun).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(WenZhangPingLunActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(7, comments.getIntExtra("article_id", 0));
        row.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaWuActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, article.getIntExtra("id", 0));
    }

    @Test
    public void shortVideosOpenTheSwipePlayerAtTheTappedOne() throws Exception {
        backend.reply("/api/AuthorCenterTW", "{\"code\":1,\"data\":[{\"id\":21,\"title\":\"抹灰\",\"cover\":[\"http://x/c.png\"],\"click_num\":3,\"laud_num\":1}]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AuthorCenterXSPFragment("9")).commitNow();
        // The grid fragment is added without a row poll, so the test waits for the replies before
        // reading the request.
        waitForReplies();
        assertEquals("2", backend.calls("/api/AuthorCenterTW").get(0).query.get("type"));
        assertEquals("9", backend.calls("/api/AuthorCenterTW").get(0).query.get("article_uid"));
        RecyclerView grid = activity.findViewById(R.id.rcv_xiaoshipin);
        // Measure and layout are needed for the same reason as in row, so that the holder at
        // position 0 exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YuLeActivity.class.getName(), next.getComponent().getClassName());
        // position is the tapped grid index (0 here), and id is the video's id 21.
        assertEquals(0, next.getIntExtra("position", -1));
        assertEquals(21, next.getIntExtra("id", 0));
    }
}
