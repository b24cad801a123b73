/*
 * Tests MyEvaluationActivity, whose fragment requests MyEvaluateAll once for each review type. The
 * tests cover a filled list, an empty list, a refused reply shown as a toast, and a row whose
 * cover arrives as a JSON array instead of a string.
 */
package garneren.com.GongJiang.Fragment;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.MyEvaluationActivity;
import garneren.com.backend.Backend;

/**
 * My reviews (MyEvaluateFragment in MyEvaluationActivity).
 */
public class MyEvaluateFragmentTest extends AppTestBase {

    @Test
    public void reviewsListedByType() throws Exception {
        backend.reply("/api/MyEvaluateAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"score\":5,\"content\":\"师傅很专业\",\"cover\":\"\",\"artisan_id\":31,"
                + "\"shop_name\":\"王师傅\",\"shop_id\":0,\"goods_name\":\"修水管\",\"price\":\"80\",\"created_at\":\"1700000000\",\"annex\":[]}]}");
        MyEvaluationActivity a = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        // The activity makes two MyEvaluateAll requests, so the wait needs both calls and the
        // rendered content.
        waitFor(() -> backend.calls("/api/MyEvaluateAll").size() == 2 && texts(a).contains("师傅很专业"));
        // A score of 5 is shown as 好评, and the price "80" gets a 元 suffix.
        assertTrue(texts(a).contains("好评"));
        assertTrue(texts(a).contains("80元"));
        String types = "";
        for (Backend.Call call : backend.calls("/api/MyEvaluateAll")) {
            types += call.form.get("type");
        }
        // The two requests can arrive in either order, so the joined type values may be "01" or
        // "10".
        assertTrue(types.equals("01") || types.equals("10"));
    }

    @Test
    public void emptyAndRefusedReplies() throws Exception {
        backend.reply("/api/MyEvaluateAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        MyEvaluationActivity a = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        waitFor(() -> texts(a).contains("您暂时没有任何评价"));
        // After clear, a second activity is built against a reply with code "0". Its msg is
        // expected as the latest toast.
        backend.clear();
        backend.reply("/api/MyEvaluateAll", "{\"code\":\"0\",\"msg\":\"加载失败\"}");
        Robolectric.buildActivity(MyEvaluationActivity.class).setup();
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReviewWhoseFieldComesAsAListStillShows() throws Exception {
        // Here cover is a two-element array where the first test sent a string. The row must still
        // render, which shows the parser accepts both shapes.
        backend.reply("/api/MyEvaluateAll", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"score\":5,\"content\":\"准时上门\",\"cover\":[\"a.png\",\"b.png\"],"
                + "\"artisan_id\":31,\"shop_name\":\"王师傅\",\"goods_name\":\"修水管\",\"price\":\"80\",\"created_at\":\"1700000000\",\"annex\":[]}]}");
        MyEvaluationActivity a = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        waitFor(() -> texts(a).contains("准时上门"));
    }
}
