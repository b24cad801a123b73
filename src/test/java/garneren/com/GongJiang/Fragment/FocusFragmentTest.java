/*
 * Drives FocusCraftsmanActivity under Robolectric against recorded backend replies and checks the
 * followed-craftsmen and followed-users lists it shows. Each test first registers replies for the
 * paths it expects. It then opens the screen with a select_focus extra and waits for rendered text
 * or call counts. Finally it reads back the form fields the screen sent. The pages helper collects
 * the page numbers of artisan-role FocusAll calls in recorded order, and findList finds the first
 * RecyclerView that already holds rows. The unfollow tests click a row's attention icon and
 * confirm the AlertDialog before checking the request and the emptied list.
 */
package garneren.com.GongJiang.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.GongJiang.myactivitys.FocusCraftsmanActivity;
import garneren.com.R;
import garneren.com.backend.Backend;

/**
 * Followed shops and craftsmen (FocusFragment in FocusCraftsmanActivity).
 */
public class FocusFragmentTest extends AppTestBase {

    /**
     * Uses select_focus "1", which every craftsman test here passes. The two-user test builds its
     * own intent with "2" instead.
     */
    private static FocusCraftsmanActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusCraftsmanActivity.class).putExtra("select_focus", "1");
        return Robolectric.buildActivity(FocusCraftsmanActivity.class, intent).setup().get();
    }

    @Test
    public void followedCraftsmanListedAndUnfollowed() throws Exception {
        // The artisan id 31 comes back as artisan_id in the unfollow call. The cname 水电 is
        // expected in the rendered label 江湖手艺：水电.
        backend.reply("/api/FocusAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"role\":\"artisan\",\"artisan\":{\"realname\":\"王师傅\",\"score\":\"4.5\","
                + "\"cname\":\"水电\",\"avatar_url\":{\"url\":\"\"},\"level\":2,\"id\":\"31\"}}]}");
        backend.reply("/api/artisan_followUrl", "{\"code\":\"1\",\"msg\":\"ok\"}");
        FocusCraftsmanActivity a = start();
        waitFor(() -> texts(a).contains("王师傅"));
        assertTrue(texts(a).contains("江湖手艺：水电"));
        // FocusAll calls for other roles share this path, as pages() also filters by role. The |=
        // keeps the flag true once any call with role artisan and page "1" has been seen.
        boolean artisanAsked = false;
        for (Backend.Call call : backend.calls("/api/FocusAll")) {
            artisanAsked |= "artisan".equals(call.form.get("role")) && "1".equals(call.form.get("page"));
        }
        assertTrue(artisanAsked);

        // findList searches the whole decor view depth-first and skips RecyclerViews with no
        // children, so the result is a list that already shows rows.
        RecyclerView list = findList(a.getWindow().getDecorView());
        list.getChildAt(0).findViewById(R.id.iv_isattention).performClick();
        // Clicking the icon only opens a confirmation dialog; the positive button is what leads to
        // the artisan_followUrl request awaited next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.calls("/api/artisan_followUrl").size() == 1);
        // For an unfollow the screen sends status "2" together with the id 31 from the FocusAll
        // reply.
        assertEquals("2", backend.calls("/api/artisan_followUrl").get(0).form.get("status"));
        assertEquals("31", backend.calls("/api/artisan_followUrl").get(0).form.get("artisan_id"));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Once the only row is removed, the list's parent view is hidden.
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());
    }

    /**
     * Both users are unfollowed one after the other without waiting for the list to shrink between
     * clicks. Both rows must still go, and each ZuoZheFollow call must carry its own uid.
     */
    @Test
    public void twoFollowedUsersUnfollowedBeforeTheRepliesBothGo() throws Exception {
        backend.reply("/api/FocusAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"role\":\"user\",\"user\":{\"nickname\":\"小李\",\"avatar_url\":{\"url\":\"\"},\"id\":\"41\"}},"
                + "{\"role\":\"user\",\"user\":{\"nickname\":\"小张\",\"avatar_url\":{\"url\":\"\"},\"id\":\"42\"}}]}");
        backend.reply("/api/ZuoZheFollow", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusCraftsmanActivity.class).putExtra("select_focus", "2");
        FocusCraftsmanActivity a = Robolectric.buildActivity(FocusCraftsmanActivity.class, intent).setup().get();
        // Fragment index 2 of the pager's FragmentAdapter is used as the users page. Searching
        // only its view keeps findList from returning a list on another page.
        View users = ((FragmentAdapter) a.<ViewPager>findViewById(R.id.goods_pager).getAdapter()).getFragment(2).getView();
        waitFor(() -> texts(users).contains("小张"));
        RecyclerView list = findList(users);
        for (int row = 0; row < 2; row++) {
            // getChildAt(row) relies on both rows still being present on the second pass, since
            // nothing waits for the first removal.
            list.getChildAt(row).findViewById(R.id.iv_isattention).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForRepliesQueued();
        }
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        List<String> unfollowed = new ArrayList<>();
        for (Backend.Call call : backend.calls("/api/ZuoZheFollow")) {
            unfollowed.add(call.form.get("status") + call.form.get("uid"));
        }
        // Status and uid are joined per call: status "0" with uid "41" gives "041". containsAll
        // still passes if extra calls were recorded.
        assertTrue(unfollowed.containsAll(Arrays.asList("041", "042")));
    }

    /**
     * The first FocusAll reply is refused with code 0. The first load-more must then ask for page
     * "1" again and list the craftsman. A refused later page must end the loading state, and the
     * retry after it must ask for the same page number.
     */
    @Test
    public void loadMoreAfterARefusedFirstPageListsTheCraftsmenAndRetriesAFailedPage() throws Exception {
        String craftsman = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"role\":\"artisan\",\"artisan\":{\"realname\":\"王师傅\",\"score\":\"4.5\","
                + "\"cname\":\"水电\",\"avatar_url\":{\"url\":\"\"},\"level\":2,\"id\":\"31\"}}]}";
        backend.reply("/api/FocusAll", "{\"code\":\"0\",\"msg\":\"稍后再试\"}");
        FocusCraftsmanActivity a = start();
        // pages().size() == 1 means the refused initial artisan request has been made;
        // waitForReplies lets its reply be handled before load-more is triggered.
        waitFor(() -> pages().size() == 1);
        waitForReplies();
        // Fragment index 1 is the craftsmen page. Its SmartRefreshLayout is driven directly
        // through autoLoadMore instead of by scrolling.
        View craftsmen = ((FragmentAdapter) a.<ViewPager>findViewById(R.id.goods_pager).getAdapter()).getFragment(1).getView();
        SmartRefreshLayout refresh = craftsmen.findViewById(R.id.refreshLayout);

        backend.reply("/api/FocusAll", craftsman);
        refresh.autoLoadMore();
        waitFor(() -> texts(craftsmen).contains("王师傅") && !refresh.isLoading());
        // Entry 1 is the first load-more call. A page of "1" shows the refused first page did not
        // advance the page counter.
        assertEquals("1", pages().get(1));

        backend.reply("/api/FocusAll", "{\"code\":\"0\",\"msg\":\"稍后再试\"}");
        refresh.autoLoadMore();
        // Entry 2 is the request that receives the second refusal. The assertion below checks the
        // layout is no longer loading after it.
        waitFor(() -> pages().size() == 3);
        waitForReplies();
        assertTrue(!refresh.isLoading());
        backend.reply("/api/FocusAll", craftsman);
        refresh.autoLoadMore();
        waitFor(() -> pages().size() == 4);
        waitForReplies();
        // Entries 2 and 3 are the refused page and its retry. Equal values show a failed page is
        // requested again rather than skipped.
        assertEquals(pages().get(2), pages().get(3));
    }

    /**
     * Returns the page field of each artisan-role FocusAll call in recorded order, so the indices
     * used above count craftsmen requests alone.
     */
    private static List<String> pages() {
        List<String> pages = new ArrayList<>();
        for (Backend.Call call : backend.calls("/api/FocusAll")) {
            if ("artisan".equals(call.form.get("role"))) {
                pages.add(call.form.get("page"));
            }
        }
        return pages;
    }

    /**
     * Pre-order recursion: a node is tested before its children, and the first match found in
     * child order is returned. It returns null when no RecyclerView in the tree has rows.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The screen is recreated through the ActivityController, and the new instance must issue a
     * fresh artisan request and show the craftsman again.
     */
    @Test
    public void recreatedScreenShowsTheSameFollowsAgain() throws Exception {
        backend.reply("/api/FocusAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"role\":\"artisan\",\"artisan\":{\"realname\":\"王师傅\",\"score\":\"4.5\","
                + "\"cname\":\"水电\",\"avatar_url\":{\"url\":\"\"},\"level\":2,\"id\":\"31\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusCraftsmanActivity.class).putExtra("select_focus", "1");
        ActivityController<FocusCraftsmanActivity> controller = Robolectric.buildActivity(FocusCraftsmanActivity.class, intent).setup();
        waitFor(() -> texts(controller.get()).contains("王师傅"));
        waitForReplies();
        // Counts the calls made before recreate(). The final check skips that many, so only
        // requests from the recreated screen count.
        int before = backend.calls("/api/FocusAll").size();
        controller.recreate();
        waitFor(() -> texts(controller.get()).contains("王师傅"));
        assertTrue(backend.calls("/api/FocusAll").stream().skip(before).anyMatch(c -> "artisan".equals(c.form.get("role"))));
    }
}
