/*
 * Tests FaWuActivity, the article reader, and ZiXunVideoActivity, the news video page, on a
 * 360x760dp screen with token "tok" stored before each test. Each test registers replies for the
 * detail, comment-list, like, post-comment and follow paths it uses. It then builds the activity
 * and polls for rendered text through shows. Finally it compares the request fields and the
 * updated counters. DETAIL and COMMENTS are shared fixtures, and the video test adjusts DETAIL
 * with a string replace.
 */
package garneren.com.GongJiang.ZXActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Reading an article and watching a news video.
 */
@Config(qualifiers = "w360dp-h760dp")
public class FaWuActivityTest extends AppTestBase {
    /**
     * uid 9 is later expected as article_uid when following. laud_num 5 is expected to show as 6
     * after a like, and click_num 30 appears as "30次" on the video page.
     */
    private static final String DETAIL = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"uid\":\"9\",\"author\":\"老王\",\"title\":\"贴砖\",\"laud_num\":5,\"comment_num\":2,"
            + "\"click_num\":\"30\",\"collect_status\":2,\"laud_status\":2,\"follow_status\":2,\"update_time\":\"2020-01-01\",\"files\":[{\"key\":\"v.mp4\"}]}}";
    private static final String COMMENTS = "{\"code\":1,\"data\":[{\"id\":\"11\",\"uid\":6,\"nickname\":\"他\",\"content\":\"写得好\",\"avatar_url\":\"http://x/b.png\"}]}";

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
    }

    /**
     * Advances the main looper by 20 ms on each poll so posted and delayed UI work runs before the
     * text is read.
     */
    private static boolean shows(android.app.Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(activity).contains(text);
    }

    private static Intent article() {
        return new Intent(RuntimeEnvironment.getApplication(), FaWuActivity.class).putExtra("id", 7)
                .putExtra("avatar_url", "http://x/a.png").putExtra("image_url", "http://x/c.png");
    }

    @Test
    public void articleShowsItsCountsAndCommentsAndTakesALike() throws Exception {
        backend.reply("/api/WenZhangDetailurl", DETAIL);
        backend.reply("/api/WenZhangPingLunlurl", COMMENTS);
        backend.reply("/api/WenZhangDianZanlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        FaWuActivity activity = Robolectric.buildActivity(FaWuActivity.class, article()).setup().get();
        waitFor(() -> shows(activity, "老王") && shows(activity, "写得好"));
        assertEquals("7", backend.calls("/api/WenZhangDetailurl").get(0).form.get("id"));
        // The detail request sends id as a form field, while the comment list sends article_id as
        // a query parameter.
        assertEquals("7", backend.calls("/api/WenZhangPingLunlurl").get(0).query.get("article_id"));
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_wenzhang_dianzanliang)).getText().toString());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, ((WebView) activity.findViewById(R.id.webview)).getSettings().getMixedContentMode());

        activity.findViewById(R.id.wenzhang_dianzan).performClick();
        // A successful like raises the shown count from 5 to 6; status "1" is what the request
        // sends.
        waitFor(() -> "6".equals(((TextView) activity.findViewById(R.id.tv_wenzhang_dianzanliang)).getText().toString()));
        assertEquals("1", backend.calls("/api/WenZhangDianZanlurl").get(0).query.get("status"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndARefusedCommentSendsTheReaderToLogIn() throws Exception {
        backend.reply("/api/WenZhangDetailurl", DETAIL);
        backend.reply("/api/WenZhangPingLunlurl", COMMENTS);
        // The comment post is refused with code "0". The test expects the activity to finish and
        // start an activity whose class name ends with LoginActivity.
        backend.reply("/api/TianJiaPingLunlurl", "{\"code\":\"0\",\"msg\":\"请登录\"}");
        FaWuActivity activity = Robolectric.buildActivity(FaWuActivity.class, article()).setup().get();
        waitFor(() -> shows(activity, "老王"));
        activity.findViewById(R.id.bt_fasong).performClick();
        // An empty field shows this toast; a comment is sent only on the second click.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText comment = activity.findViewById(R.id.edt_zixun_pinglun);
        comment.setText("学到了");
        activity.findViewById(R.id.bt_fasong).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("学到了", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("content"));
        assertEquals("7", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("article_id"));
        assertEquals("tok", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("token"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aNewsVideoWithNoCommentsShowsItsDetailTakesTheFirstCommentAndFollowsTheAuthor() throws Exception {
        // comment_num is changed to 0 so the page starts with no comments.
        backend.reply("/api/WenZhangDetailurl", DETAIL.replace("\"comment_num\":2", "\"comment_num\":0"));
        // The two comment-list replies are registered in order, empty first and then COMMENTS. The
        // list holds one item before posting and two after.
        backend.reply("/api/WenZhangPingLunlurl", "{\"code\":1,\"data\":[]}");
        backend.reply("/api/WenZhangPingLunlurl", COMMENTS);
        backend.reply("/api/TianJiaPingLunlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.reply("/api/WenZhangGuanZhuUrl", "{\"code\":\"1\",\"msg\":\"关注成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZiXunVideoActivity.class).putExtra("id", "7")
                .putExtra("avatar_url", "http://x/a.png").putExtra("cover_url", "http://x/c.png");
        ZiXunVideoActivity activity = Robolectric.buildActivity(ZiXunVideoActivity.class, intent).setup().get();
        waitFor(() -> shows(activity, "30次"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(texts(activity).contains("2020-01-01 发布"));
        assertTrue(texts(activity).contains("老王"));
        // Unlike the article, the video detail sends id and token as query parameters.
        assertEquals("7", backend.calls("/api/WenZhangDetailurl").get(0).query.get("id"));
        assertEquals("tok", backend.calls("/api/WenZhangDetailurl").get(0).query.get("token"));

        activity.findViewById(R.id.tv_additem).performClick();
        assertEquals("发表内容不能为空！", ShadowToast.getTextOfLatestToast());
        EditText comment = activity.findViewById(R.id.et_additem);
        shadowOf(activity).setCurrentFocus(comment);
        comment.setText("写得好");
        activity.findViewById(R.id.tv_additem).performClick();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // After a successful post the input is cleared and tv_comment_num goes from 0 to "1".
        assertEquals("", comment.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("写得好", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("content"));

        activity.findViewById(R.id.tv_follow_status).performClick();
        waitFor(() -> backend.calls("/api/WenZhangGuanZhuUrl").size() == 1);
        // article_uid is DETAIL's uid 9. status "1" is sent for a follow, after which the button
        // reads 已关注.
        assertEquals("9", backend.calls("/api/WenZhangGuanZhuUrl").get(0).form.get("article_uid"));
        assertEquals("1", backend.calls("/api/WenZhangGuanZhuUrl").get(0).form.get("status"));
        waitFor(() -> "已关注".equals(((TextView) activity.findViewById(R.id.tv_follow_status)).getText().toString()));
    }
}
