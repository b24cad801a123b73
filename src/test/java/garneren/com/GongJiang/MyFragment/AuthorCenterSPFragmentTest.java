/*
 * Tests AuthorCenterSPFragment: it lists an author's videos from AuthorCenterTW with type 3, and
 * tapping like sends WenZhangDianZanlurl and raises the shown count by one. It reuses host and row
 * from PacketBoxFragmentTest.
 */
package garneren.com.GongJiang.MyFragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * An author's videos in the author center: listed and liked.
 */
public class AuthorCenterSPFragmentTest extends AppTestBase {

    @Test
    public void videosAreListedAndLiked() throws Exception {
        backend.reply("/api/AuthorCenterTW", "{\"code\":1,\"data\":[{\"id\":\"31\",\"title\":\"刷墙视频\",\"author\":\"老王\",\"avatar_url\":\"http://x/a.png\",\"laud_num\":5,\"laud_status\":2,"
                + "\"comment_num\":\"1\",\"create_time\":\"2020-01-04\",\"cover\":[\"http://x/c.png\"],\"files\":[{\"key\":\"v.mp4\"}]}]}");
        backend.reply("/api/WenZhangDianZanlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        AppCompatActivity activity = PacketBoxFragmentTest.host(new AuthorCenterSPFragment("9"));
        waitFor(() -> texts(activity).contains("刷墙视频"));
        // This fragment sends type 3 and the constructor's "9" as form fields.
        // AuthorCenterTWFragmentTest reads the same endpoint's parameters from the query instead.
        assertEquals("3", backend.calls("/api/AuthorCenterTW").get(0).form.get("type"));
        assertEquals("9", backend.calls("/api/AuthorCenterTW").get(0).form.get("article_uid"));
        View row = PacketBoxFragmentTest.row(activity, R.id.recylerView, 0);
        row.findViewById(R.id.ll_dianzan).performClick();
        // The reply holds laud_num 5 and laud_status 2. A successful like shows 6 and sends status
        // 1 with the video id 31 in the query.
        waitFor(() -> "6".equals(((TextView) row.findViewById(R.id.tv_zixun_shipin_dianzan)).getText().toString()));
        assertEquals("1", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("status"));
        assertEquals("31", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("article_id"));
    }
}
