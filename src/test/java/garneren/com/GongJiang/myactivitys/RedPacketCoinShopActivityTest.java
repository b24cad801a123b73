/*
 * Tests the red-packet coin shop screen against a scripted backend. The list reply supplies a coin
 * balance and one coupon. The shared helper opens the screen, clicks that coupon's exchange
 * control, accepts the confirmation dialog and checks the exchange request. The two tests script
 * different exchange replies before calling the helper, then check what follows. On success the
 * list is fetched a second time. On refusal the server message appears as a toast and the list is
 * fetched only once.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** The red-packet coin shop; exchanging coins for a coupon. */
public class RedPacketCoinShopActivityTest extends AppTestBase {

    /**
     * The reply sets a balance of 500 and one coupon with id 12 that costs 200 coins. The 200
     * reappears in the confirmation message, and the 12 is used both as the view id that is
     * clicked and as the coupons_id that is sent.
     */
    private static final String SHOP = "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"red_money\":\"500\",\"list\":"
            + "[{\"money_off\":\"100\",\"use_money\":\"10\",\"cost\":\"200\",\"id\":\"12\"}]}}";

    /**
     * The caller must script the /api/buyCoupons reply first, because this helper triggers that
     * request itself.
     */
    private RedPacketCoinShopActivity openAndExchange() throws Exception {
        backend.reply("/api/buyCouponslist", SHOP);
        RedPacketCoinShopActivity activity = Robolectric.buildActivity(RedPacketCoinShopActivity.class).setup().get();
        waitFor(() -> texts(activity).contains("¥10元 抵用券"));
        assertTrue(texts(activity).contains("500"));
        GridView grid = activity.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 1);
        // The exchange control inside the grid row has the coupon's id from the reply (12) as its
        // view id.
        grid.getChildAt(0).findViewById(12).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要用200红包币兑换此优惠券么？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog click, so the exchange request
        // starts before the wait below.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> backend.calls("/api/buyCoupons").size() == 1);
        assertEquals("12", backend.calls("/api/buyCoupons").get(0).form.get("coupons_id"));
        return activity;
    }

    @Test
    public void exchangesCoinsForACouponAndReloads() throws Exception {
        backend.reply("/api/buyCoupons", "{\"code\":\"1\",\"msg\":\"ok\"}");
        openAndExchange();
        // A second /api/buyCouponslist call shows that a successful exchange reloads the shop.
        waitFor(() -> backend.calls("/api/buyCouponslist").size() == 2);
    }

    @Test
    public void aRefusedExchangeShowsTheMessage() throws Exception {
        backend.reply("/api/buyCoupons", "{\"code\":\"0\",\"msg\":\"红包币不足\"}");
        openAndExchange();
        waitFor(() -> "红包币不足".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused exchange the list request count stays at one, so a failure does not
        // reload the shop.
        assertEquals(1, backend.calls("/api/buyCouponslist").size());
    }
}
