/*
 * Hosts the Q&A list, the news feed, the followed-authors feed and the short-video grid, each in a
 * bare AppCompatActivity. Their list requests are answered with one shared article JSON. The tests
 * check which parameters each fragment sends and whether it sends them as query or form fields.
 * They also check what a tap on a row starts, and how a guest is treated when the stored token is
 * empty. The short-video test also checks the page counters that load-more and refresh send.
 */
package garneren.com.GongJiang.ZXFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.ZXActivity.FaWuActivity;
import garneren.com.GongJiang.ZXActivity.WenDaTiWenActivity;
import garneren.com.GongJiang.ZXActivity.YuLeActivity;
import garneren.com.GongJiang.ZXActivity.ZiXunDetailActivity;
import garneren.com.R;

/**
 * The news and Q&A fragments (Q&A list, news feed, followed authors, short videos), each hosted in a plain activity.
 */
public class ZXFragmentTest extends AppTestBase {
    /**
     * A single article used by every test: id 7, one cover URL, empty avatar_url, file_type id 1
     * and ad_type id 0. Tests make variants by string replacement; replacing "id":1} touches only
     * file_type, because ad_type's id is 0.
     */
    private static final String ITEM = "{\"id\":7,\"uid\":\"9\",\"author\":\"老王\",\"title\":\"瓷砖怎么贴\",\"create_time\":\"2020-01-01\",\"comment_num\":\"3\",\"avatar_url\":\"\",\"cover\":[\"http://x/c.png\"],\"file_type\":{\"id\":1},\"ad_type\":{\"id\":0}}";

    /**
     * Idles the main looper for 20 ms before reading, so pending UI posts land. It accepts an
     * Activity or a View and searches all the text under it.
     */
    private static boolean shows(Object screen, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return (screen instanceof Activity ? texts((Activity) screen) : texts((View) screen)).contains(text);
    }

    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Writes the token under "name" and member_id "5"; the tests use an empty token for a guest.
     */
    private static void login(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("name", token).putString("member_id", "5").commit();
    }

    /**
     * The list is measured at exactly 1080x1920 and laid out before the holder lookup, since a
     * position without a laid-out view gives null.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void qaListShowsQuestionsAndTheMembersHeaderAndOpensAQuestion() throws Exception {
        login("tok");
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":1,\"data\":[" + ITEM + "]}");
        backend.reply("/api/personal_information", "{\"code\":1,\"data\":{\"nickname\":\"小李\",\"avatar_url\":{\"url\":\"http://x/a.png\"}}}");
        // ZXFragment sends cid 3 and city_code "0371" as query parameters.
        AppCompatActivity activity = host(ZXFragment.newInstance(3, "0371"));
        waitFor(() -> shows(activity, "小李"));
        assertTrue(texts(activity).contains("瓷砖怎么贴"));
        assertEquals("3", backend.calls("/api/WenZhangLieBiaourl").get(0).query.get("cid"));
        assertEquals("0371", backend.calls("/api/WenZhangLieBiaourl").get(0).query.get("city_code"));
        assertEquals("tok", backend.calls("/api/personal_information").get(0).form.get("token"));
        // The question sits at position 1, after the header row that shows the member.
        click((RecyclerView) activity.findViewById(R.id.rv_zixun), 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZiXunDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the whole item under the extra "提问", along with the token.
        assertEquals(7, ((ZiXunGson.DataBean) next.getSerializableExtra("提问")).getId());
        assertEquals("tok", next.getStringExtra("token"));
        activity.findViewById(R.id.tv_tiwen).performClick();
        assertEquals(WenDaTiWenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qaListAsksAGuestToLogInBeforeAsking() throws Exception {
        // With an empty token the header shows "未登录". Tapping ask raises an alert dialog and
        // starts no activity.
        login("");
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":1,\"data\":[" + ITEM + "]}");
        AppCompatActivity activity = host(ZXFragment.newInstance(3, "0371"));
        waitFor(() -> shows(activity, "未登录"));
        activity.findViewById(R.id.tv_tiwen).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newsFeedShowsArticlesAndOpensTheArticle() throws Exception {
        login("tok");
        // Unlike ZXFragment, ContentFragment sends cid and page as form fields.
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + ITEM + "]}");
        AppCompatActivity activity = host(ContentFragment.newInstance(5, "0371"));
        waitFor(() -> shows(activity, "瓷砖怎么贴"));
        assertEquals("5", backend.calls("/api/WenZhangLieBiaourl").get(0).form.get("cid"));
        assertEquals("1", backend.calls("/api/WenZhangLieBiaourl").get(0).form.get("page"));
        // The article opens FaWuActivity with its id and its first cover URL.
        click((RecyclerView) activity.findViewById(R.id.rcv_zixun_guanzhu), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaWuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", 0));
        assertEquals("http://x/c.png", next.getStringExtra("image_url"));
    }

    @Test
    public void newsFeedShowsAnArticleWithNoCoverAndOpensIt() throws Exception {
        login("tok");
        // An empty cover array means no image_url extra is set, so reading it gives null.
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + ITEM.replace("[\"http://x/c.png\"]", "[]") + "]}");
        AppCompatActivity activity = host(ContentFragment.newInstance(5, "0371"));
        waitFor(() -> shows(activity, "瓷砖怎么贴"));
        click((RecyclerView) activity.findViewById(R.id.rcv_zixun_guanzhu), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaWuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", 0));
        assertEquals(null, next.getStringExtra("image_url"));
    }

    @Test
    public void followedFeedTellsAGuestToLogInAndShowsTheFollowedArticles() throws Exception {
        login("");
        // A guest gets the "账号未登录" toast straight away. The code-0 reply then brings the "请重新登录"
        // toast, and the no-content view rl_notupian is shown.
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":0,\"msg\":\"no\"}");
        AppCompatActivity guest = host(GZFragment.newInstance(4));
        assertEquals("账号未登录", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, guest.findViewById(R.id.rl_notupian).getVisibility());

        login("tok");
        // Replies are cleared so the member's fragment gets the success reply rather than the
        // earlier failure.
        backend.clear();
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":1,\"data\":[" + ITEM + "]}");
        AppCompatActivity member = host(GZFragment.newInstance(4));
        waitFor(() -> shows(member, "瓷砖怎么贴"));
        // GZFragment sends the token and cid as query parameters.
        assertEquals("tok", backend.calls("/api/WenZhangLieBiaourl").get(0).query.get("token"));
        assertEquals("4", backend.calls("/api/WenZhangLieBiaourl").get(0).query.get("cid"));
    }

    @Test
    public void shortVideoGridOpensTheSwipePlayerAtTheTappedVideoAndPagesBothWays() throws Exception {
        login("tok");
        // file_type id 2 marks the item as a video for the short-video grid.
        backend.reply("/api/WenZhangLieBiaourl", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[" + ITEM.replace("\"id\":1}", "\"id\":2}") + "]}");
        AppCompatActivity activity = host(XSPFragment.newInstance(8));
        waitFor(() -> shows(activity, "瓷砖怎么贴"));
        assertEquals("8", backend.calls("/api/WenZhangLieBiaourl").get(0).form.get("cid"));
        assertEquals("2", backend.calls("/api/WenZhangLieBiaourl").get(0).form.get("page_type"));
        click((RecyclerView) activity.findViewById(R.id.rcv_xiaoshipin), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YuLeActivity.class.getName(), next.getComponent().getClassName());
        // The swipe player opens at the tapped position, 0, and gets the fragment's cid, 8, as its
        // id.
        assertEquals(0, next.getIntExtra("position", -1));
        assertEquals(8, next.getIntExtra("id", 0));

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Each load-more waits for loading to end before the next one, so every call makes its own
        // request.
        refresh.autoLoadMore();
        waitFor(() -> backend.calls("/api/WenZhangLieBiaourl").size() == 2 && !refresh.isLoading());
        refresh.autoLoadMore();
        waitFor(() -> backend.calls("/api/WenZhangLieBiaourl").size() == 3 && !refresh.isLoading());
        refresh.autoRefresh();
        waitFor(() -> backend.calls("/api/WenZhangLieBiaourl").size() == 4);
        // Load-more sends up_page 2, then 3. The first load sent lower_page 1 and the refresh
        // sends lower_page 2, so each direction keeps its own count.
        assertEquals("2", backend.calls("/api/WenZhangLieBiaourl").get(1).form.get("up_page"));
        assertEquals("3", backend.calls("/api/WenZhangLieBiaourl").get(2).form.get("up_page"));
        assertEquals("1", backend.calls("/api/WenZhangLieBiaourl").get(0).form.get("lower_page"));
        assertEquals("2", backend.calls("/api/WenZhangLieBiaourl").get(3).form.get("lower_page"));
    }
}
