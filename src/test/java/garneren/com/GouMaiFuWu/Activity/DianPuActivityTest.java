/*
 * Exercises DianPuActivity opened with shop id 7. The header and the service list come from
 * /api/seller/index as form posts with id, token, page and sort fields. Reviews come from
 * /api1/comment/index as query parameters shop_id and m. start() writes the token and registers
 * both replies before building, and open() just unwraps the activity. The tests cover header text
 * and chat, following and unfollowing, a guest being asked to log in, the sort buttons, review
 * counts with the image viewer, and reloading after recreation.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * A shop: its header, following it, its services sorted and its reviews.
 */
public class DianPuActivityTest extends AppTestBase {
    /**
     * The header text is built from these fields, for example "4.8分" and "好评97%". is_follow 0
     * means the first tap follows. yunxin_accid is the chat target, and the one service has id 41.
     */
    private static final String SHOP = "{\"code\":\"1\",\"data\":{\"shop_name\":\"洁净店\",\"logo\":\"\",\"score\":\"4.8\",\"good_rate\":\"97\",\"service_time\":\"8:00-18:00\","
            + "\"sum_sales\":\"120\",\"body_type\":\"企业\",\"recent_time\":{\"name\":\"明天\"},\"is_follow\":0,\"yunxin_accid\":\"shop7\","
            + "\"list\":[{\"id\":41,\"name\":\"油烟机清洗\",\"description\":\"拆洗\",\"current_price\":\"150\",\"unit\":\"元/台\",\"sales\":\"9\"}]}}";

    /**
     * open() is for tests that only need the activity. start() keeps the controller for the
     * recreation test.
     */
    private DianPuActivity open(String token) {
        return start(token).get();
    }

    private ActivityController<DianPuActivity> start(String token) {
        // The token is written before the build so the first requests carry it. An empty value is
        // used for a guest.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", token).commit();
        backend.reply("/api/seller/index", SHOP);
        // The good-review count shown is star3, "2". The first review has two image names, which
        // the viewer test uses.
        backend.reply("/api1/comment/index", "{\"code\":\"1\",\"data\":{\"count\":\"3\",\"star3\":\"2\",\"star2\":\"1\",\"star1\":\"0\",\"file\":\"1\","
                + "\"list\":[{\"nickname\":\"阿花\",\"create_time\":\"2020-01-01\",\"content\":\"擦得干净\",\"goods_name\":\"油烟机清洗\",\"star\":5,\"avatar_url\":\"http://x/a.png\",\"files\":{\"i\":[\"a.jpg\",\"b.jpg\"]}},"
                + "{\"nickname\":\"阿草\",\"create_time\":\"2020-01-02\",\"content\":\"准时\",\"goods_name\":\"油烟机清洗\",\"star\":4,\"avatar_url\":\"http://x/b.png\",\"files\":{\"i\":[\"c.jpg\"]}}]}}");
        // The id goes in as the int 7, and the requests send it as the string "7".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DianPuActivity.class).putExtra("id", 7);
        return Robolectric.buildActivity(DianPuActivity.class, intent).setup();
    }

    @Test
    public void showsShopAndChatsWithIt() throws Exception {
        DianPuActivity shop = open("tok");
        waitFor(() -> texts(shop).contains("洁净店"));
        String shown = texts(shop);
        // The message argument prints the whole shown text if any part is missing.
        assertTrue(shown, shown.contains("4.8分") && shown.contains("好评97%") && shown.contains("已接单120") && shown.contains("最近可约明天"));
        assertEquals("7", backend.calls("/api/seller/index").get(0).form.get("id"));
        assertEquals("tok", backend.calls("/api/seller/index").get(0).form.get("token"));
        shop.findViewById(R.id.bt_dianpu_zixun).performClick();
        // The chat button opens a P2P session with the shop's yunxin_accid.
        assertEquals("shop7", NimUIKit.getLastP2PAccount());
    }

    @Test
    public void followsAndUnfollowsTheShop() throws Exception {
        DianPuActivity shop = open("tok");
        waitFor(() -> texts(shop).contains("洁净店"));
        backend.reply("/api/shop_goods/setfollow", "{\"code\":\"1\",\"msg\":\"ok\"}");
        // Both taps post setfollow with type seller and key 7. The first follows and the second
        // unfollows.
        shop.findViewById(R.id.bt_dianpu_shoucang).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("seller", backend.calls("/api/shop_goods/setfollow").get(0).form.get("type"));
        assertEquals("7", backend.calls("/api/shop_goods/setfollow").get(0).form.get("key"));
        shop.findViewById(R.id.bt_dianpu_shoucang).performClick();
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void followingWithoutLoginAsksToLogIn() throws Exception {
        DianPuActivity shop = open("");
        waitFor(() -> texts(shop).contains("洁净店"));
        // A guest gets a login dialog, and no follow request is sent.
        shop.findViewById(R.id.bt_dianpu_shoucang).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否登录"));
        assertEquals(0, backend.calls("/api/shop_goods/setfollow").size());
    }

    @Test
    public void servicesTabSortsByPriceAndOpensAService() throws Exception {
        DianPuActivity shop = open("tok");
        RecyclerView list = shop.findViewById(R.id.rcv_dianpu);
        waitFor(() -> list.getAdapter() != null && texts(shop).contains("洁净店"));
        shop.findViewById(R.id.bt_jiage).performClick();
        // Loading already recorded two seller/index calls, so the first price tap is call 3 (index
        // 2) with descending order. The second tap flips it to ascending, and the hot-sales button
        // sends is_type is_pro.
        waitFor(() -> backend.calls("/api/seller/index").size() == 3);
        assertEquals("current_price:desc", backend.calls("/api/seller/index").get(2).form.get("order"));
        shop.findViewById(R.id.bt_jiage).performClick();
        waitFor(() -> backend.calls("/api/seller/index").size() == 4);
        assertEquals("current_price:asc", backend.calls("/api/seller/index").get(3).form.get("order"));
        shop.findViewById(R.id.bt_rexiao).performClick();
        waitFor(() -> backend.calls("/api/seller/index").size() == 5);
        assertEquals("is_pro", backend.calls("/api/seller/index").get(4).form.get("is_type"));
        waitFor(() -> list.getAdapter() != null);
        // Lays the list out by hand at 1000×2000 so its rows exist as children to read and click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).contains("油烟机清洗"));
        list.getChildAt(0).performClick();
        // A service row starts the detail screen with the int extra 详情 set to the service id, 41.
        assertEquals(41, shadowOf(shop).getNextStartedActivity().getIntExtra("详情", 0));
    }

    @Test
    public void reviewsTabShowsCountsAndFilters() throws Exception {
        DianPuActivity shop = open("tok");
        ((ViewPager) shop.findViewById(R.id.vp_2)).setCurrentItem(1);
        // Switching to the reviews page loads the counts, and the good-review count reads "2".
        waitFor(() -> "2".equals(((TextView) shop.findViewById(R.id.tv_haopingpinglun_num)).getText().toString()));
        RecyclerView reviews = shop.findViewById(R.id.rcv_pingjia);
        reviews.measure(0, 0);
        reviews.layout(0, 0, 1000, 2000);
        assertTrue(texts(reviews).contains("擦得干净"));
        GridView pictures = reviews.getChildAt(0).findViewById(R.id.gridView);
        // Tapping image position 1 of the first review hands the viewer all of that review's
        // images plus position 1.
        pictures.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(shop).getNextStartedActivity();
        // The relative names a.jpg and b.jpg come back prefixed with the static host.
        assertEquals(Arrays.asList("http://static.appserver.example/a.jpg", "http://static.appserver.example/b.jpg"), viewer.getStringArrayListExtra("img_list"));
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals("7", backend.calls("/api1/comment/index").get(0).query.get("shop_id"));
        // The first reviews request sends an empty m, and the bad-review button sends m 1.
        assertEquals("", backend.calls("/api1/comment/index").get(0).query.get("m"));
        assertEquals("2", ((TextView) shop.findViewById(R.id.tv_haopingpinglun_num)).getText().toString());
        shop.findViewById(R.id.bt_pingjia_chaping).performClick();
        waitFor(() -> backend.calls("/api1/comment/index").size() == 2);
        assertEquals("1", backend.calls("/api1/comment/index").get(1).query.get("m"));
    }

    @Test
    public void recreatedScreenShowsTheSameServicesAndReviewsAgain() throws Exception {
        ActivityController<DianPuActivity> controller = start("tok");
        waitFor(() -> "2".equals(((TextView) controller.get().findViewById(R.id.tv_haopingpinglun_num)).getText().toString()));
        waitForReplies();
        // Per-endpoint counts taken before recreation mark where the new instance's calls start:
        // get(reviews) is its first reviews call, and skip(services) limits the search to its
        // service calls.
        int services = backend.calls("/api/seller/index").size(), reviews = backend.calls("/api1/comment/index").size();
        controller.recreate();
        waitFor(() -> "2".equals(((TextView) controller.get().findViewById(R.id.tv_haopingpinglun_num)).getText().toString()));
        assertEquals("7", backend.calls("/api1/comment/index").get(reviews).query.get("shop_id"));
        // The reload asks for page 1 of shop 7 again.
        assertTrue(backend.calls("/api/seller/index").stream().skip(services).anyMatch(c -> "7".equals(c.form.get("id")) && "1".equals(c.form.get("page"))));
    }
}
