/*
 * Drives the coupon-centre screen with canned backend replies: one category list, then one
 * coupon-list request per category, then a coupon claim. The first test stores a token in the
 * "token" preferences under "name". It then checks the rendered tabs and coupon text and that both
 * category ids were requested. Last, it taps the claim control on the first row and checks the
 * fields sent. The second test shows that a refused coupon-list reply has its msg shown as a
 * toast.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The coupon centre: category tabs and claiming a coupon.
 */
public class CollectionCenterActivityTest extends AppTestBase {

    @Test
    public void listsCouponsByCategoryAndClaimsOne() throws Exception {
        // The claim request is expected to send this stored value as its token field, which the
        // last assertion checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/shop_coupons/couponscenter_category", "{\"code\":\"1\",\"data\":[{\"id\":1,\"name\":\"保洁券\"},{\"id\":2,\"name\":\"维修券\"}]}");
        // The card is expected to join use_money and shop_name into "20元洁净店代金券" and to prefix
        // format_end_time with "截止领取至：".
        backend.reply("/api/shop_coupons/couponscenter", "{\"code\":\"1\",\"data\":[{\"id\":\"301\",\"use_money\":\"20\",\"achieve\":\"30%\",\"usable_range\":\"全场通用\","
                + "\"format_end_time\":\"2030-01-01\",\"shop_name\":\"洁净店\",\"is_get\":\"未领取\"}]}");
        CollectionCenterActivity center = Robolectric.buildActivity(CollectionCenterActivity.class).setup().get();
        // Polls until the list has an adapter, so the replies have been applied before the list is
        // laid out.
        waitFor(() -> center.findViewById(R.id.recyclerView) != null && ((RecyclerView) center.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView coupons = center.findViewById(R.id.recyclerView);
        // Measuring and laying out give the RecyclerView a size, so its rows are bound and
        // getChildAt(0) exists.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        String shown = texts(center);
        assertTrue(shown, shown.contains("保洁券") && shown.contains("维修券") && shown.contains("20元洁净店代金券") && shown.contains("截止领取至：2030-01-01"));
        // Two category ids mean two coupon-list calls, one each, and both must have arrived before
        // they are compared.
        waitFor(() -> backend.calls("/api/shop_coupons/couponscenter").size() == 2);
        // Sorting the category_one values makes the check independent of the order in which the
        // two requests were made.
        assertEquals(Arrays.asList("1", "2"), backend.calls("/api/shop_coupons/couponscenter").stream().map(call -> call.form.get("category_one")).sorted().collect(Collectors.toList()));
        backend.reply("/api/shop_coupons/receive", "{\"code\":\"1\",\"msg\":\"领取成功\"}");
        // rl_ljlq on the first row is the claim control. The receive reply is registered just
        // before, so the click gets a success message.
        coupons.getChildAt(0).findViewById(R.id.rl_ljlq).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("301", backend.calls("/api/shop_coupons/receive").get(0).form.get("cou_id"));
        assertEquals("tok", backend.calls("/api/shop_coupons/receive").get(0).form.get("token"));
    }

    @Test
    public void refusedClaimShowsTheMessage() throws Exception {
        backend.reply("/api/shop_coupons/couponscenter_category", "{\"code\":\"1\",\"data\":[{\"id\":1,\"name\":\"保洁券\"}]}");
        // A code of "-1" is a refused reply, and its msg is expected to appear as the toast.
        backend.reply("/api/shop_coupons/couponscenter", "{\"code\":\"-1\",\"msg\":\"请先登录\"}");
        Robolectric.buildActivity(CollectionCenterActivity.class).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
