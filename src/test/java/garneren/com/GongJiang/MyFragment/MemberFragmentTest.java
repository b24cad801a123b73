/*
 * Tests MemberFragment and ArtisanFragment. The member tests check the order badges, wallet and
 * follow counts, and where the tiles lead for a member and for a guest. The craftsman test checks
 * the badges, the invitation counts, paging of in-progress orders and the order-tab shortcut.
 * Every hosted fragment gets freshIsLogin before it is added. The token in the "token" preferences
 * is what the requests carry. A badge shows only for a count above zero.
 */
package garneren.com.GongJiang.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.WalletActivity;
import garneren.com.GongJiang.Gson.GridViewPagerArtisan;
import garneren.com.GongJiang.order.activity.OrderListActivity;
import garneren.com.R;

/**
 * The member and craftsman center pages of "Me", each hosted in a plain activity with the login flag set first, as WoDeFragment does.
 */
public class MemberFragmentTest extends AppTestBase {

    /**
     * freshIsLogin is called before commitNow, so the fragment's view creation already sees the
     * login flag.
     */
    private static AppCompatActivity host(boolean isLogin) {
        MemberFragment fragment = new MemberFragment();
        fragment.freshIsLogin(isLogin);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Reads a TextView's current text as a String, for comparison with the replied values.
     */
    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMemberSeesOrderBadgesWalletAndFollowCountsAndOpensTiles() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/MemberOrderCount", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"wait_pay\":2,\"wait_service\":0,\"in_progress\":1,\"wait_appraise\":0,\"after\":0}}");
        backend.reply("/api/wallet", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"balance\":\"12.50\",\"red_money\":\"30\"}}");
        backend.reply("/api/user_infoFollow", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"shop_num\":\"1\",\"artisan_num\":\"2\",\"user_num\":\"3\",\"coupon_num\":\"4\",\"cart_num\":\"5\"}}");
        AppCompatActivity activity = host(true);
        // The three values come from three separate endpoints, so the wait covers all of them.
        waitFor(() -> "12.50".equals(text(activity, R.id.tv_balance)) && "4".equals(text(activity, R.id.tv_coupon_num))
                && "2".equals(text(activity, R.id.tv_order_number_1)));
        // wait_pay 2 shows badge 1, wait_service 0 hides badge 2, and in_progress 1 fills badge 3.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_order_number_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_order_number_2).getVisibility());
        assertEquals("1", text(activity, R.id.tv_order_number_3));
        // red_money and artisan_num come from the wallet and follow replies.
        assertEquals("30", text(activity, R.id.tv_red_money));
        assertEquals("2", text(activity, R.id.tv_artisan_num));
        assertEquals("tok", backend.calls("/api/wallet").get(0).form.get("token"));

        activity.findViewById(R.id.ll_yu_e).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_wait_pay).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The wait_pay tile opens the purchase order list at tab index 1, passed inside a "bundle"
        // extra.
        Bundle bundle = orders.getBundleExtra("bundle");
        assertEquals("order_purchase", bundle.getString("order_type"));
        assertEquals(1, bundle.getInt("index"));
    }

    @Test
    public void aGuestSeesZerosAndIsSentToLogIn() throws Exception {
        // An empty name counts as no login, matching host(false).
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "").commit();
        AppCompatActivity activity = host(false);
        // A guest sees 0.00, no badge and no requests, since none of the endpoints is called.
        assertEquals("0.00", text(activity, R.id.tv_balance));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_order_number_1).getVisibility());
        assertEquals(0, backend.calls().size());
        activity.findViewById(R.id.ll_yu_e).performClick();
        // The test only requires the class name to end with LoginActivity, because both tiles
        // redirect a guest to login.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        activity.findViewById(R.id.ll_wait_pay).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void craftsmanCenterShowsBadgesAndInvitationCountsAndOpensOrderTabs() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        // Two in-progress orders, 31 and 32, feed the paged order grid checked below.
        backend.reply("/api/order_artisan_inprogress", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"31\",\"service_time\":\"1577836800\",\"address\":\"金水区\",\"address_detail\":\"1号\"},"
                + "{\"id\":\"32\",\"service_time\":\"1577923200\",\"address\":\"二七区\",\"address_detail\":\"2号\"}]}");
        backend.reply("/api/ArtisanOrderCount", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"prepare\":3,\"start\":0,\"complete\":1,\"after\":0}}");
        backend.reply("/api/invitedNum", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"enroll_num\":\"6\",\"invite_num\":\"7\",\"follow_num\":\"8\",\"money\":\"99.00\"}}");
        ArtisanFragment fragment = new ArtisanFragment();
        fragment.freshIsLogin(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // prepare 3 fills badge 1, and money 99.00 appears as tv_advance_payment.
        waitFor(() -> "3".equals(text(activity, R.id.tv_order_number_1)) && "99.00".equals(text(activity, R.id.tv_advance_payment)));
        // start 0 leaves badge 2 hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_order_number_2).getVisibility());
        assertEquals("7", text(activity, R.id.tv_invite_num));
        assertEquals("tok", backend.calls("/api/invitedNum").get(0).form.get("token"));
        // With these two orders, the pager reports two pages. The first item of page two is order
        // 32.
        waitFor(() -> activity.<GridViewPagerArtisan>findViewById(R.id.viewPager).getPageCount() == 2);
        // Two views are used here: setCurrentItem goes to the ViewPager with id viewpager, while
        // the page list is read from the GridViewPagerArtisan with id viewPager.
        activity.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        GridView second = activity.<GridViewPagerArtisan>findViewById(R.id.viewPager).getmPagerList().get(1);
        // performItemClick with a null view and position 0 starts the order screen, and the oid
        // inside its bundle is 32.
        second.performItemClick(null, 0, 0);
        assertEquals("32", shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle").getString("oid"));

        // ll_serving opens the craftsman order list (order_artisan) at tab index 2.
        activity.findViewById(R.id.ll_serving).performClick();
        Bundle bundle = shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("order_artisan", bundle.getString("order_type"));
        assertEquals(2, bundle.getInt("index"));
    }
}
