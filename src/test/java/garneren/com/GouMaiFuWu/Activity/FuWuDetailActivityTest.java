/*
 * Tests the service detail screen, which is opened with the goods id under the "详情" extra and a
 * starting tab under "id". Tab 1 loads the service's web page from the backend base URL. Tab 2
 * loads reviews by type, shows the count for each filter, and lists comments or an empty view. A
 * refused review request shows its message as a toast.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * A service's detail screen: its web description and its reviews by filter.
 */
public class FuWuDetailActivityTest extends AppTestBase {
    /**
     * Counts of 7 in total, 5 good, 1 middle, 1 low and 2 with pictures, and a single comment.
     */
    private static final String REVIEWS = "{\"code\":\"1\",\"data\":{\"total\":\"7\",\"top\":\"5\",\"middle\":\"1\",\"low\":\"1\",\"annex\":\"2\","
            + "\"comments\":[{\"nickname\":\"阿花\",\"create_time\":\"1600000000\",\"content\":\"师傅很准时\",\"star\":5,\"annex\":{\"images\":[]}}]}}";

    private FuWuDetailActivity open(int tab) {
        // The goods id 12 goes under "详情" and the starting tab under "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuWuDetailActivity.class).putExtra("详情", 12).putExtra("id", tab);
        return Robolectric.buildActivity(FuWuDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailTabLoadsTheServicesWebPage() throws Exception {
        backend.reply("/api/goods/comments", REVIEWS);
        FuWuDetailActivity detail = open(1);
        shadowOf(getMainLooperForTest()).idle();
        WebView web = detail.findViewById(R.id.web);
        // The description URL is the backend base plus the web path, with the goods id as its
        // query.
        assertEquals(backend.base() + "api/shop_goods/web?id=12", shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(detail).contains("评价"));
    }

    private static android.os.Looper getMainLooperForTest() {
        return android.os.Looper.getMainLooper();
    }

    @Test
    public void reviewsTabShowsCountsAndFiltersByType() throws Exception {
        backend.reply("/api/goods/comments", REVIEWS);
        // The first review request is answered with REVIEWS and the filtered one with an empty
        // comment list, as the assertions below expect.
        backend.reply("/api/goods/comments", "{\"code\":\"1\",\"data\":{\"total\":\"7\",\"top\":\"5\",\"middle\":\"1\",\"low\":\"1\",\"annex\":\"2\",\"comments\":[]}}");
        FuWuDetailActivity detail = open(2);
        // Waits until the good-review count has been filled in from the reply.
        waitFor(() -> "5".equals(((android.widget.TextView) detail.findViewById(R.id.tv_haopingpinglun_num)).getText().toString()));
        RecyclerView list = detail.findViewById(R.id.rcv_pingjia);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).contains("师傅很准时"));
        assertEquals("12", backend.calls("/api/goods/comments").get(0).query.get("goods_id"));
        // The first load asks for type 0.
        assertEquals("0", backend.calls("/api/goods/comments").get(0).query.get("type"));
        assertEquals("5", ((android.widget.TextView) detail.findViewById(R.id.tv_haopingpinglun_num)).getText().toString());
        assertEquals("2", ((android.widget.TextView) detail.findViewById(R.id.tv_youtupinglun_num)).getText().toString());

        // The bad-review filter asks for type 3.
        detail.findViewById(R.id.bt_pingjia_chaping).performClick();
        waitFor(() -> backend.calls("/api/goods/comments").size() == 2);
        assertEquals("3", backend.calls("/api/goods/comments").get(1).query.get("type"));
        // The empty view is looked up inside the review list's container. An empty reply shows it
        // and hides the refresh layout.
        View reviews = (View) detail.findViewById(R.id.refreshLayouts).getParent();
        waitFor(() -> reviews.findViewById(R.id.ll_emptyorderlb).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reviews.findViewById(R.id.refreshLayouts).getVisibility());
    }

    @Test
    public void refusedReviewsShowTheMessage() throws Exception {
        // A code of "0" shows its msg as a toast.
        backend.reply("/api/goods/comments", "{\"code\":\"0\",\"msg\":\"商品不存在\"}");
        open(2);
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
