/*
 * Tests YuLeActivity, the swipe player for short videos, started with a ZiXunGson list parsed from
 * JSON, a start position, a token and an id. The first test waits until both pages have view
 * holders and both detail requests are recorded. It then likes each page's video and follows each
 * page's author, checking the counts and the ZuoZheFollow fields. The second test long-presses the
 * viewer's own comment in the comment popup and confirms deletion. A refused reply must leave the
 * comment in the list.
 */
package garneren.com.GongJiang.ZXActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

/**
 * Swiping short videos: each page loads its detail, and the viewer likes each page's video and follows its author.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class YuLeActivityTest extends AppTestBase {

    @Test
    public void eachVideoPageShowsItsCountsAndIsLikedAndItsAuthorFollowed() throws Exception {
        // In each detail reply, id, uid and laud_num are the same number, 21 or 22. That lets the
        // loop compare the shown like count with the article_id and uid sent: page 0 shows "21"
        // and sends article_id "21".
        backend.reply("/api/WenZhangDetailurl", "{\"code\":1,\"data\":{\"id\":\"21\",\"uid\":\"21\",\"laud_num\":21,\"laud_status\":2,\"collect_status\":2,\"comment_num\":\"3\"}}");
        backend.reply("/api/WenZhangDetailurl", "{\"code\":1,\"data\":{\"id\":\"22\",\"uid\":\"22\",\"laud_num\":22,\"laud_status\":2,\"collect_status\":2,\"comment_num\":\"5\"}}");
        backend.reply("/api/WenZhangDianZanlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.reply("/api/ZuoZheFollow", "{\"code\":\"1\",\"msg\":\"关注成功\"}");
        ZiXunGson videos = new Gson().fromJson("{\"code\":1,\"data\":[{\"id\":21,\"uid\":\"21\",\"author\":\"老王\",\"title\":\"抹灰\",\"avatar_url\":\"http://x/a.png\","
                + "\"cover\":[\"http://x/c.png\"],\"files\":[{\"key\":\"v.mp4\"}],\"follow_status\":0,\"page\":1},{\"id\":22,\"uid\":\"22\",\"author\":\"小李\",\"title\":\"刷墙\","
                + "\"avatar_url\":\"http://x/b.png\",\"cover\":[\"http://x/d.png\"],\"files\":[{\"key\":\"w.mp4\"}],\"follow_status\":0,\"page\":1}]}", ZiXunGson.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuLeActivity.class)
                .putExtra("小视频", videos).putExtra("position", 0).putExtra("token", "tok").putExtra("id", 8);
        YuLeActivity activity = Robolectric.buildActivity(YuLeActivity.class, intent).setup().get();
        RecyclerView pager = activity.findViewById(R.id.recycler);
        // Both conditions are needed: position 1 must have a holder and both detail requests must
        // be recorded before the loop reads each page.
        waitFor(() -> pager.findViewHolderForAdapterPosition(1) != null && backend.calls("/api/WenZhangDetailurl").size() == 2);
        waitForReplies();
        assertEquals("tok", backend.calls("/api/WenZhangDetailurl").get(0).query.get("token"));

        for (int i = 0; i < 2; i++) {
            View page = pager.findViewHolderForAdapterPosition(i).itemView;
            TextView likes = page.findViewById(R.id.tv_video_dianzan);
            String shown = likes.getText().toString();
            page.findViewById(R.id.bt_video_dianzan).performClick();
            // The expected count is the shown one plus one, for example "21" becomes "22".
            waitFor(() -> String.valueOf(Integer.parseInt(shown) + 1).equals(likes.getText().toString()));
            // get(i) matches page i because pages are clicked in order and each wait ensures the
            // earlier page's call came first.
            assertEquals(shown, backend.calls("/api/WenZhangDianZanlurl").get(i).query.get("article_id"));
            assertEquals("1", backend.calls("/api/WenZhangDianZanlurl").get(i).query.get("status"));
            page.findViewById(R.id.tv_gz).performClick();
            // A successful follow makes tv_ygz visible on that page.
            waitFor(() -> page.findViewById(R.id.tv_ygz).getVisibility() == View.VISIBLE);
            assertEquals(shown, backend.calls("/api/ZuoZheFollow").get(i).form.get("uid"));
            assertEquals("1", backend.calls("/api/ZuoZheFollow").get(i).form.get("status"));
        }
    }
    @Test
    public void aRefusedCommentDeletionKeepsTheComment() throws Exception {
        // member_id "5" equals the comment's uid 5, so the comment belongs to the viewer and
        // offers deletion on long press.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("member_id", "5").commit();
        backend.reply("/api/WenZhangDetailurl", "{\"code\":1,\"data\":{\"id\":\"21\",\"uid\":\"21\",\"laud_num\":1,\"laud_status\":2,\"collect_status\":2,\"comment_num\":\"1\"}}");
        backend.reply("/api/WenZhangPingLunlurl", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":11,\"uid\":5,\"nickname\":\"我\",\"content\":\"我的评论\",\"avatar_url\":\"http://x/a.png\"}]}");
        backend.reply("/api/ShanChuPingLunlurl", "{\"code\":\"0\",\"msg\":\"删除失败\"}");
        ZiXunGson videos = new Gson().fromJson("{\"code\":1,\"data\":[{\"id\":21,\"uid\":\"21\",\"author\":\"老王\",\"title\":\"抹灰\",\"cover\":[\"http://x/c.png\"],"
                + "\"files\":[{\"key\":\"v.mp4\"}],\"page\":1}]}", ZiXunGson.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuLeActivity.class)
                .putExtra("小视频", videos).putExtra("position", 0).putExtra("token", "tok").putExtra("id", 8);
        YuLeActivity activity = Robolectric.buildActivity(YuLeActivity.class, intent).setup().get();
        RecyclerView pager = activity.findViewById(R.id.recycler);
        waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null && backend.calls("/api/WenZhangDetailurl").size() == 1);
        waitForReplies();
        pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_video_pinglun).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView comments = popup.findViewById(R.id.rcv_video_pinglun);
        waitFor(() -> comments.getAdapter() != null);
        // The popup's list is measured and laid out at 1080x1920 so a view holder exists at
        // position 0 before the long press.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 1920);
        comments.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.calls("/api/ShanChuPingLunlurl").size() == 1);
        waitForReplies();
        // ShanChuPingLunlurl answered code "0", so the comment count stays at 1.
        assertEquals(1, comments.getAdapter().getItemCount());
    }
}
