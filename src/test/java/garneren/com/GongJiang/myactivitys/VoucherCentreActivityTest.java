/*
 * Exercises VoucherCentreActivity. The category list from YouhuiquanFenlei becomes one tab per
 * entry. Each category's coupons are requested from YouhuiquanLiebiao with its id as cid. Tapping
 * a coupon's button posts its id to YouhuiquanLingqu. The tests check that a successful claim
 * changes the button both in the view and in the adapter's data, that a refusal keeps the button
 * and toasts the server's msg, and that a recreated screen requests the coupons again.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The coupon centre, one tab per category; claiming a coupon. */
public class VoucherCentreActivityTest extends AppTestBase {
    /**
     * usable_range 0 gives the all-category label, money_off 100 produces "订单满100元使用", user_status
     * 2 shows the claim button, and id 31 is what a claim posts.
     */
    private static final String COUPON = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"usable_range\":0,\"use_money\":\"10\","
            + "\"shop_name\":\"老王水电\",\"money_off\":\"100\",\"use_start_time\":\"1700000000\",\"use_end_time\":\"1800000000\","
            + "\"user_status\":2,\"shop_id\":\"2\",\"id\":\"31\"}]}";

    @Test
    public void showsCategoryTabsAndClaimsACoupon() throws Exception {
        // Tabs follow the array order, so tab 1 is 维修, whose id is 2.
        backend.reply("/api/YouhuiquanFenlei", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"name\":\"家政\",\"id\":\"1\"},{\"name\":\"维修\",\"id\":\"2\"}]}");
        backend.reply("/api/YouhuiquanLiebiao", COUPON);
        backend.reply("/api/YouhuiquanLingqu", "{\"code\":\"1\",\"msg\":\"ok\"}");
        VoucherCentreActivity activity = Robolectric.buildActivity(VoucherCentreActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("维修", tabs.getTabAt(1).getText().toString());
        waitFor(() -> texts(activity).contains("订单满100元使用"));
        // anyMatch allows other list requests to be recorded besides the one for the first
        // category.
        assertTrue(backend.calls("/api/YouhuiquanLiebiao").stream().anyMatch(call -> "1".equals(call.form.get("cid"))));
        assertTrue(texts(activity).contains("全品类可用优惠券"));

        // Lets pending replies through so that the claim below is the only request in flight.
        waitForReplies();
        // findViewById returns the first tv_button in the hierarchy, which is the first coupon
        // row's button.
        TextView claim = activity.findViewById(R.id.tv_button);
        assertEquals("立即领取", claim.getText().toString());
        claim.performClick();
        waitFor(() -> claim.getText().toString().equals("立即使用"));
        assertEquals("优惠券领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("31", backend.calls("/api/YouhuiquanLingqu").get(0).form.get("id"));
        // The button sits two levels below the list, row layout first. Rebinding item 0 proves the
        // adapter's data holds the claimed state, not just the old view's text.
        RecyclerView list = (RecyclerView) claim.getParent().getParent();
        list.getAdapter().notifyItemChanged(0);
        // Waits for the layout pass that follows the rebind before the child is read.
        waitFor(() -> !list.isLayoutRequested());
        assertEquals("立即使用", ((TextView) list.getChildAt(0).findViewById(R.id.tv_button)).getText().toString());
    }

    @Test
    public void aRefusedClaimShowsTheMessage() throws Exception {
        backend.reply("/api/YouhuiquanFenlei", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"name\":\"家政\",\"id\":\"1\"}]}");
        backend.reply("/api/YouhuiquanLiebiao", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"usable_range\":1,\"use_money\":\"10\","
                + "\"shop_name\":\"老王水电\",\"money_off\":\"100\",\"use_start_time\":\"1700000000\",\"use_end_time\":\"1800000000\","
                + "\"user_status\":2,\"shop_id\":\"2\",\"id\":\"31\"}]}");
        // code "0" is a refusal, and its msg is what the toast shows.
        backend.reply("/api/YouhuiquanLingqu", "{\"code\":\"0\",\"msg\":\"已领完\"}");
        VoucherCentreActivity activity = Robolectric.buildActivity(VoucherCentreActivity.class).setup().get();
        // tv_button lives inside a coupon row, so it is null until the list has loaded.
        waitFor(() -> activity.findViewById(R.id.tv_button) != null);
        TextView claim = activity.findViewById(R.id.tv_button);
        claim.performClick();
        waitFor(() -> "已领完".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button keeps its claim text.
        assertEquals("立即领取", claim.getText().toString());
    }

    @Test
    public void recreatedScreenShowsTheSameCouponsAgain() throws Exception {
        backend.reply("/api/YouhuiquanFenlei", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"name\":\"家政\",\"id\":\"1\"}]}");
        backend.reply("/api/YouhuiquanLiebiao", COUPON);
        ActivityController<VoucherCentreActivity> controller = Robolectric.buildActivity(VoucherCentreActivity.class).setup();
        waitFor(() -> texts(controller.get()).contains("订单满100元使用"));
        waitForReplies();
        // Counting first lets skip(before) examine only requests made by the recreated instance.
        int before = backend.calls("/api/YouhuiquanLiebiao").size();
        // recreate() destroys and rebuilds the activity, and controller.get() then returns the new
        // one.
        controller.recreate();
        waitFor(() -> texts(controller.get()).contains("订单满100元使用"));
        assertTrue(backend.calls("/api/YouhuiquanLiebiao").stream().skip(before).anyMatch(call -> "1".equals(call.form.get("cid"))));
    }
}
