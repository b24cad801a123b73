/*
 * Hosts ContentFragment, built with newInstance(5, "0371"), through ZXFragmentTest.host and taps a
 * feed row's actions against the test backend. Login state is the "name" string in the "token"
 * preferences: "tok" for a member, empty for a guest. row() lays out the list and returns its
 * first row, or null until a row is bound. more() opens the "更多" popup and returns it. Each action
 * is checked by the request fields sent, the text shown in the row, or the intent started.
 */
package garneren.com.GongJiang.ZXFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.AdviceFeedbackActivity;
import garneren.com.GongJiang.myactivitys.AuthorCenterDataActivity;
import garneren.com.R;

/**
 * Acting on a news feed video: collect, follow, the author, and the "more" popup's report and shield,
 * after which the article below it is drawn in its own layout.
 */
public class ContentFragmentTest extends AppTestBase {
    /**
     * Article 7 (author uid 9) starts with collect_status and follow_status 2 and has a video file
     * and cover. Article 8 (uid 6) has file_type 1 and is the row left after shielding.
     */
    private static final String VIDEO = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":7,\"uid\":\"9\",\"author\":\"老王\",\"title\":\"刷漆\",\"create_time\":\"2020-01-01\",\"comment_num\":\"3\","
            + "\"avatar_url\":\"\",\"cover\":[\"http://x/c.png\"],\"files\":[{\"key\":\"v.mp4\"}],\"follow_status\":2,\"collect_status\":2,\"file_type\":{\"id\":2},\"ad_type\":{\"id\":0}},"
            + "{\"id\":8,\"uid\":\"6\",\"author\":\"小李\",\"title\":\"铺砖\",\"update_time\":\"2020-01-02\",\"cover\":[\"http://x/d.png\"],\"file_type\":{\"id\":1},\"ad_type\":{\"id\":0}}]}";

    /**
     * Lays the list out at 1080x1920 and returns null rather than throwing while no holder exists
     * yet, so waitFor conditions can poll it.
     */
    private static View row(AppCompatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_zixun_guanzhu);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Finds the drawn "更多" text anywhere in the window and taps it. It then takes the app's most
     * recent popup window, so it must be called again for each popup action.
     */
    private static PopupWindow more(AppCompatActivity activity) {
        tapDrawn(activity.getWindow().getDecorView(), "更多");
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Collect sends query status "1" with article_id 7. Follow sends form status "1" with
     * article_uid 9. The avatar opens the author centre with uid 9. Report opens feedback with fid
     * 9 and relation "user". Shield posts the same fid and relation with status "1" and removes
     * the video, leaving article 8 as the only row.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aMemberCollectsFollowsReportsAndShieldsAVideo() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/WenZhangLieBiaourl", VIDEO);
        backend.reply("/api/WenZhangShouCanglurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.reply("/api/WenZhangGuanZhuUrl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.reply("/api/article_shield", "{\"code\":\"1\",\"msg\":\"已屏蔽\"}");
        AppCompatActivity activity = ZXFragmentTest.host(ContentFragment.newInstance(5, "0371"));
        waitFor(() -> texts(activity).contains("刷漆") && row(activity) != null);

        row(activity).findViewById(R.id.ll_shoucang).performClick();
        waitFor(() -> texts(row(activity)).contains("已收藏"));
        assertEquals("1", backend.calls("/api/WenZhangShouCanglurl").get(0).query.get("status"));
        assertEquals("7", backend.calls("/api/WenZhangShouCanglurl").get(0).query.get("article_id"));
        row(activity).findViewById(R.id.tv_is_follow).performClick();
        waitFor(() -> texts(row(activity)).contains("已关注"));
        assertEquals("1", backend.calls("/api/WenZhangGuanZhuUrl").get(0).form.get("status"));
        assertEquals("9", backend.calls("/api/WenZhangGuanZhuUrl").get(0).form.get("article_uid"));
        row(activity).findViewById(R.id.iv_zuozhetouxiang).performClick();
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorCenterDataActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("9", author.getStringExtra("uid"));

        more(activity).getContentView().findViewById(R.id.tv_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdviceFeedbackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("9", report.getStringExtra("fid"));
        assertEquals("user", report.getStringExtra("relation"));
        more(activity).getContentView().findViewById(R.id.tv_shield).performClick();
        // Shielding is done when the adapter is down from two items to one.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcv_zixun_guanzhu)).getAdapter().getItemCount() == 1);
        assertEquals(true, texts(row(activity)).contains("铺砖"));
        assertEquals("9", backend.calls("/api/article_shield").get(0).form.get("fid"));
        assertEquals("user", backend.calls("/api/article_shield").get(0).form.get("relation"));
        assertEquals("1", backend.calls("/api/article_shield").get(0).form.get("status"));
    }

    /**
     * Three articles with file_type 1. "Not interested" on rows 0 and 1 must send fids 7 and 8,
     * the article ids, and both rows must leave, so only "装灯" remains.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void twoArticlesMarkedNotInterestedBeforeTheRepliesBothLeave() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":["
                + "{\"id\":7,\"uid\":\"9\",\"author\":\"老王\",\"title\":\"刷漆\",\"update_time\":\"2020-01-01\",\"cover\":[\"http://x/c.png\"],\"file_type\":{\"id\":1},\"ad_type\":{\"id\":0}},"
                + "{\"id\":8,\"uid\":\"6\",\"author\":\"小李\",\"title\":\"铺砖\",\"update_time\":\"2020-01-02\",\"cover\":[\"http://x/d.png\"],\"file_type\":{\"id\":1},\"ad_type\":{\"id\":0}},"
                + "{\"id\":9,\"uid\":\"5\",\"author\":\"小赵\",\"title\":\"装灯\",\"update_time\":\"2020-01-03\",\"cover\":[\"http://x/e.png\"],\"file_type\":{\"id\":1},\"ad_type\":{\"id\":0}}]}");
        backend.reply("/api/article_shield", "{\"code\":\"1\",\"msg\":\"ok\"}");
        AppCompatActivity activity = ZXFragmentTest.host(ContentFragment.newInstance(5, "0371"));
        waitFor(() -> texts(activity).contains("装灯") && row(activity) != null);
        RecyclerView list = activity.findViewById(R.id.rcv_zixun_guanzhu);

        // Both rows are marked before the main looper lets the first reply in.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_nolike).performClick();
        waitForRepliesQueued();
        // Position 1 is still article 8 here because the first removal has not been applied yet. A
        // fid of "9" in the second call would show the taps had lined up with the wrong rows.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_nolike).performClick();
        // Waits for both requests and for both removals before draining the remaining replies.
        waitFor(() -> backend.calls("/api/article_shield").size() == 2 && list.getAdapter().getItemCount() == 1);
        waitForReplies();
        assertEquals("7", backend.calls("/api/article_shield").get(0).form.get("fid"));
        assertEquals("8", backend.calls("/api/article_shield").get(1).form.get("fid"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(true, texts(row(activity)).contains("装灯"));
        assertEquals(false, texts(list).contains("刷漆") || texts(list).contains("铺砖"));
    }

    /**
     * An empty "name" makes the collect tap open a login activity instead of sending any collect
     * request.
     */
    @Test
    public void aGuestIsSentToLogInToCollect() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "").commit();
        backend.reply("/api/WenZhangLieBiaourl", VIDEO);
        AppCompatActivity activity = ZXFragmentTest.host(ContentFragment.newInstance(5, "0371"));
        waitFor(() -> texts(activity).contains("刷漆") && row(activity) != null);
        row(activity).findViewById(R.id.ll_shoucang).performClick();
        assertEquals(0, backend.calls("/api/WenZhangShouCanglurl").size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(true, next.getComponent().getClassName().contains("Login"));
    }
}
