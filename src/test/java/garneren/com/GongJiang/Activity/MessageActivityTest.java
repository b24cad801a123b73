/*
 * Checks the notice list's paging. Each request posts a page number and the stored token to
 * /api/systemMessage, and the replies queued for that path are used in order. A refused page is
 * asked for again with the same page number. An empty first page hides the list and shows the
 * empty text instead.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The system notices.
 */
public class MessageActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // The token stored here is sent with each request as the token field.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
    }

    @Test
    public void noticesLoadPageByPage() throws Exception {
        // Two replies for the same path: the first load gets page 1's reply and the load-more gets
        // page 2's.
        backend.reply("/api/systemMessage", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"title\":\"T1\",\"content\":\"C1\",\"created_at\":\"2026-01-01\"}]}");
        backend.reply("/api/systemMessage", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"title\":\"T2\",\"content\":\"C2\",\"created_at\":\"2026-01-02\"}]}");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && texts(list).contains("T1"));
        // The content and the created time are shown as consecutive lines of one item.
        assertTrue(texts(list).contains("C1\n2026-01-01"));
        assertEquals("1", backend.calls("/api/systemMessage").get(0).form.get("page"));
        assertEquals("tk", backend.calls("/api/systemMessage").get(0).form.get("token"));

        // Calls the load-more callback directly instead of dragging the refresh layout.
        activity.onLoadMore(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> texts(list).contains("T2"));
        assertEquals("2", backend.calls("/api/systemMessage").get(1).form.get("page"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyText() throws Exception {
        backend.reply("/api/systemMessage", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // An empty first page hides the whole refresh layout rather than showing an empty list.
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("暂时还没有系统通知哦~"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        // Four replies in order: page 1 refused, page 1 again succeeding, page 2 refused, page 2
        // again succeeding.
        backend.reply("/api/systemMessage", "{\"code\":\"0\",\"msg\":\"服务繁忙\"}");
        backend.reply("/api/systemMessage", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"title\":\"T1\",\"content\":\"C1\",\"created_at\":\"2026-01-01\"}]}");
        backend.reply("/api/systemMessage", "{\"code\":\"0\",\"msg\":\"服务繁忙\"}");
        backend.reply("/api/systemMessage", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"title\":\"T2\",\"content\":\"C2\",\"created_at\":\"2026-01-02\"}]}");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        waitFor(() -> backend.calls("/api/systemMessage").size() == 1);
        // Ensures the refusal has been handled before the next load is started.
        waitForReplies();

        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter() != null && texts(list).contains("T1"));
        // The refused first page did not advance the page number, so the retry asks for page 1
        // again.
        assertEquals("1", backend.calls("/api/systemMessage").get(1).form.get("page"));

        refresh.autoLoadMore();
        waitFor(() -> backend.calls("/api/systemMessage").size() == 3);
        waitForReplies();
        // A refused page must end the loading state so that a further load can be started.
        assertFalse(refresh.isLoading());
        refresh.autoLoadMore();
        waitFor(() -> texts(list).contains("T2"));
        // The fourth call retries page 2 after its refusal.
        assertEquals("2", backend.calls("/api/systemMessage").get(3).form.get("page"));
    }
}
