/*
 * Drives the question-and-answer screens under Robolectric against the test backend, which returns
 * scripted replies per path and records each call's query and form. The checks look at toasts,
 * started intents and the fields sent. setUp stores token "tok" and member id "5" in the "token"
 * preferences before every test. question() builds the detail intent for question 7 with form
 * token "123". The layout helper must run on a list before its view holders can be fetched and
 * clicked.
 */
package garneren.com.GongJiang.ZXActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

/**
 * Q&A: asking, my questions, a question's answers, and an article's comment list.
 */
public class ZiXunDetailActivityTest extends AppTestBase {
    /**
     * Two answers: id 11 is by uid 5, the same member id setUp stores, and id 12 is by uid 6. The
     * detail test replies to row 1 and deletes row 0, so the asserted pid 12 and delete id 11 come
     * from this order.
     */
    private static final String COMMENTS = "{\"code\":1,\"data\":[{\"id\":11,\"uid\":5,\"nickname\":\"我\",\"content\":\"我的回答\",\"avatar_url\":\"http://x/a.png\"},"
            + "{\"id\":12,\"uid\":6,\"nickname\":\"他\",\"content\":\"他的回答\",\"avatar_url\":\"http://x/b.png\"}]}";

    /**
     * Advances the main looper by 20 ms so posted work such as adapter updates runs before the
     * texts are gathered. An Activity or a View is passed to the matching texts overload. This
     * lets waitFor poll for a row's text.
     */
    private static boolean shows(Object screen, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return (screen instanceof Activity ? texts((Activity) screen) : texts((View) screen)).contains(text);
    }

    @Before
    public void setUp() {
        // commit writes synchronously, so the preferences are in place before any activity in the
        // test reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", "tok").putString("member_id", "5").commit();
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so it binds rows and
     * findViewHolderForAdapterPosition returns holders instead of null.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * The detail screen reads the question bean from "提问" and the form token from "时间戳"; tests
     * check that id 7 comes back as target_id and "123" as form_token.
     */
    private static Intent question() {
        ZiXunGson.DataBean question = new ZiXunGson.DataBean();
        question.setId(7);
        question.setTitle("瓷砖怎么贴");
        question.setAuthor("老王");
        return new Intent(RuntimeEnvironment.getApplication(), ZiXunDetailActivity.class)
                .putExtra("提问", question).putExtra("token", "tok").putExtra("member_id", "5").putExtra("时间戳", "123");
    }

    /**
     * An empty title is refused with a toast before any request. A filled one is posted with
     * title, a fixed cid "3" and the intent's timestamp as form_token, and the activity then
     * finishes.
     */
    @Test
    public void askingPostsTheQuestionAndRefusesAnEmptyOne() throws Exception {
        backend.reply("/api/TiWenURL", "{\"code\":1,\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenDaTiWenActivity.class).putExtra("token", "tok").putExtra("时间戳", "123");
        WenDaTiWenActivity activity = Robolectric.buildActivity(WenDaTiWenActivity.class, intent).setup().get();
        activity.findViewById(R.id.bt_wenti_fabu).performClick();
        assertEquals("提问内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_wenti)).setText("地暖怎么选");
        activity.findViewById(R.id.bt_wenti_fabu).performClick();
        // The success toast is only checked once the activity is finishing, which happens after
        // the reply is handled.
        waitFor(() -> activity.isFinishing());
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        assertEquals("地暖怎么选", backend.calls("/api/TiWenURL").get(0).form.get("title"));
        assertEquals("3", backend.calls("/api/TiWenURL").get(0).form.get("cid"));
        assertEquals("123", backend.calls("/api/TiWenURL").get(0).form.get("form_token"));
    }

    /**
     * This activity is built without an intent, so the "5" it passes on as member_id can only come
     * from the preferences written in setUp.
     */
    @Test
    public void myQuestionsListOpensTheQuestionWithTheMembersId() throws Exception {
        backend.reply("/api/MyUrl", "{\"code\":1,\"data\":[{\"id\":7,\"author\":\"我\",\"title\":\"地暖怎么选\",\"comment_num\":\"0\"}]}");
        MyWoDeTiWenActivity activity = Robolectric.buildActivity(MyWoDeTiWenActivity.class).setup().get();
        waitFor(() -> shows(activity, "地暖怎么选"));
        // The list request carries cid "3", the same value the ask screen posts.
        assertEquals("3", backend.calls("/api/MyUrl").get(0).query.get("cid"));
        RecyclerView list = activity.findViewById(R.id.recyclerview_mytiwen);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZiXunDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("member_id"));
        assertEquals(7, ((ZiXunGson.DataBean) next.getSerializableExtra("提问")).getId());
    }

    /**
     * The first wait makes sure the list was requested before polling for the empty-content view.
     */
    @Test
    public void myQuestionsShowsTheEmptyViewForNoQuestions() throws Exception {
        backend.reply("/api/MyUrl", "{\"code\":1,\"data\":[]}");
        MyWoDeTiWenActivity activity = Robolectric.buildActivity(MyWoDeTiWenActivity.class).setup().get();
        waitFor(() -> backend.calls("/api/MyUrl").size() == 1);
        waitFor(() -> activity.findViewById(R.id.rl_zanwuneirong).getVisibility() == View.VISIBLE);
    }

    /**
     * The screen-size qualifier gives the list room to lay out both answer rows. The answers are
     * loaded with target_id 7 and type 1. An empty send is refused. Tapping the other member's
     * answer (row 1, id 12) makes the next comment a reply with pid 12. Tapping one's own answer
     * (row 0, id 11) asks for confirmation and then deletes by id 11.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void questionDetailRepliesToOthersAndDeletesOwnAnswer() throws Exception {
        backend.reply("/api/WenZhangPingLunlurl", COMMENTS);
        backend.reply("/api/TianJiaPingLunlurl", "{\"code\":\"1\",\"msg\":\"评论成功\"}");
        backend.reply("/api/DElPingLunurl", "{\"code\":\"1\",\"msg\":\"删除成功\"}");
        ZiXunDetailActivity activity = Robolectric.buildActivity(ZiXunDetailActivity.class, question()).setup().get();
        waitFor(() -> shows(activity, "他的回答"));
        assertTrue(texts(activity).contains("瓷砖怎么贴"));
        assertEquals("7", backend.calls("/api/WenZhangPingLunlurl").get(0).query.get("target_id"));
        assertEquals("1", backend.calls("/api/WenZhangPingLunlurl").get(0).query.get("type"));

        activity.findViewById(R.id.bt_fasong).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        RecyclerView list = activity.findViewById(R.id.rev_zixun);
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) activity.findViewById(R.id.edt_zixun_pinglun)).setText("谢谢");
        activity.findViewById(R.id.bt_fasong).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("谢谢", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("content"));
        assertEquals("12", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("pid"));
        assertEquals("123", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("form_token"));

        // A successful comment triggers a second answers request. The list is fetched and laid out
        // again before row 0 is tapped, because its rows are rebound by that reload.
        waitFor(() -> backend.calls("/api/WenZhangPingLunlurl").size() == 2);
        RecyclerView again = activity.findViewById(R.id.rev_zixun);
        waitFor(() -> shows(again, "我的回答"));
        layout(again);
        again.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.calls("/api/DElPingLunurl").size() == 1);
        assertEquals("11", backend.calls("/api/DElPingLunurl").get(0).query.get("id"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A code-0 answers reply must not block commenting. waitForReplies lets that failed reply be
     * handled before typing, and the comment still targets question 7.
     */
    @Test
    public void questionDetailTakesACommentWhenItsAnswersFailedToLoad() throws Exception {
        backend.reply("/api/WenZhangPingLunlurl", "{\"code\":0,\"msg\":\"加载失败\"}");
        backend.reply("/api/TianJiaPingLunlurl", "{\"code\":\"1\",\"msg\":\"评论成功\"}");
        ZiXunDetailActivity activity = Robolectric.buildActivity(ZiXunDetailActivity.class, question()).setup().get();
        waitForReplies();
        ((EditText) activity.findViewById(R.id.edt_zixun_pinglun)).setText("先刷底漆");
        activity.findViewById(R.id.bt_fasong).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("先刷底漆", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("content"));
        assertEquals("7", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("target_id"));
    }

    /**
     * The answer has no avatar_url key at all, and its row must still render.
     */
    @Test
    public void anAnswerWithoutAnAvatarStillShows() throws Exception {
        backend.reply("/api/WenZhangPingLunlurl", "{\"code\":1,\"data\":[{\"id\":12,\"uid\":6,\"nickname\":\"他\",\"content\":\"他的回答\"}]}");
        ZiXunDetailActivity activity = Robolectric.buildActivity(ZiXunDetailActivity.class, question()).setup().get();
        waitFor(() -> shows(activity, "他的回答"));
    }

    /**
     * Each pass waits until at least one comment call exists and the input box is cleared again,
     * which marks that comment's success handling. The first comment sends the intent's "123"; the
     * second must carry a different form_token.
     */
    @Test
    public void aSecondCommentSendsANewFormToken() throws Exception {
        backend.reply("/api/TianJiaPingLunlurl", "{\"code\":\"1\",\"msg\":\"评论成功\"}");
        ZiXunDetailActivity activity = Robolectric.buildActivity(ZiXunDetailActivity.class, question()).setup().get();
        for (String comment : new String[] {"先刷底漆", "再刷面漆"}) {
            ((EditText) activity.findViewById(R.id.edt_zixun_pinglun)).setText(comment);
            activity.findViewById(R.id.bt_fasong).performClick();
            waitFor(() -> backend.calls("/api/TianJiaPingLunlurl").size() > 0 && "".equals(((EditText) activity.findViewById(R.id.edt_zixun_pinglun)).getText().toString()));
        }
        assertEquals("123", backend.calls("/api/TianJiaPingLunlurl").get(0).form.get("form_token"));
        assertNotEquals("123", backend.calls("/api/TianJiaPingLunlurl").get(1).form.get("form_token"));
    }

    /**
     * An empty token shows a login dialog instead of loading answers. The activity stays open
     * behind the dialog.
     */
    @Test
    public void questionDetailAsksAGuestToLogIn() throws Exception {
        ZiXunDetailActivity activity = Robolectric.buildActivity(ZiXunDetailActivity.class, question().putExtra("token", "")).setup().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, backend.calls("/api/WenZhangPingLunlurl").size());
        assertFalse(activity.isFinishing());
    }

    /**
     * The comment list is requested with article_id 7 and page 1. A long press on row 0 (id 11, by
     * member 5) and a confirm posts the delete with form id 11. The success toast text is checked
     * even though the reply's msg is "ok". The deleted answer's text must then be gone from the
     * screen.
     */
    @Test
    public void articleCommentsListAndDeleteOwnByLongPress() throws Exception {
        backend.reply("/api/WenZhangPingLunlurl", COMMENTS);
        backend.reply("/api/ShanChuPingLunlurl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenZhangPingLunActivity.class).putExtra("article_id", 7);
        WenZhangPingLunActivity activity = Robolectric.buildActivity(WenZhangPingLunActivity.class, intent).setup().get();
        waitFor(() -> shows(activity, "他的回答"));
        assertEquals("7", backend.calls("/api/WenZhangPingLunlurl").get(0).query.get("article_id"));
        assertEquals("1", backend.calls("/api/WenZhangPingLunlurl").get(0).query.get("page"));
        RecyclerView list = activity.findViewById(R.id.rcv_pinglun_wenzheng);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.calls("/api/ShanChuPingLunlurl").size() == 1);
        assertEquals("11", backend.calls("/api/ShanChuPingLunlurl").get(0).form.get("id"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(activity).contains("我的回答"));
    }

    /**
     * A code "0" reply to the delete keeps the row. waitForReplies and a fresh layout make sure
     * any list change from that reply is drawn before checking.
     */
    @Test
    public void aRefusedCommentDeletionKeepsTheComment() throws Exception {
        backend.reply("/api/WenZhangPingLunlurl", COMMENTS);
        backend.reply("/api/ShanChuPingLunlurl", "{\"code\":\"0\",\"msg\":\"删除失败\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenZhangPingLunActivity.class).putExtra("article_id", 7);
        WenZhangPingLunActivity activity = Robolectric.buildActivity(WenZhangPingLunActivity.class, intent).setup().get();
        waitFor(() -> shows(activity, "他的回答"));
        RecyclerView list = activity.findViewById(R.id.rcv_pinglun_wenzheng);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.calls("/api/ShanChuPingLunlurl").size() == 1);
        waitForReplies();
        layout(list);
        assertTrue(texts(activity).contains("我的回答"));
    }

    /**
     * Both replies are set on the same path: the first activity is expected to get the empty list
     * and show the empty view, the second to get the refusal and toast its msg.
     */
    @Test
    public void articleCommentsShowsTheEmptyViewAndARefusal() throws Exception {
        backend.reply("/api/WenZhangPingLunlurl", "{\"code\":1,\"data\":[]}");
        backend.reply("/api/WenZhangPingLunlurl", "{\"code\":0,\"msg\":\"文章不存在\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenZhangPingLunActivity.class).putExtra("article_id", 7);
        WenZhangPingLunActivity empty = Robolectric.buildActivity(WenZhangPingLunActivity.class, intent).setup().get();
        waitFor(() -> empty.findViewById(R.id.zanwuneirong).getVisibility() == View.VISIBLE);
        Robolectric.buildActivity(WenZhangPingLunActivity.class, intent).setup();
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
