/*
 * Tests coupon choice on the order screen, reusing PreOrderActivityTest's order and address. The
 * quote reply lists one usable and one unusable coupon. Opening the coupon dialog shows them on
 * separate tabs. Picking the usable one and confirming sends a new quote request carrying its id,
 * after which the order shows the discount.
 */
package garneren.com.GongJiang.preorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.preorder.fragment.CouponFragment;
import garneren.com.R;

/**
 * Choosing a coupon for the order: usable and unusable tabs, pick one, and the order is re-quoted.
 */
public class PreOrderCouponTest extends AppTestBase {

    @Test
    public void picksAUsableCouponAndRequotes() throws Exception {
        backend.reply("/api/defaultAdress", PreOrderActivityTest.ADDRESS);
        // The usable coupon has id 5. The unusable one, id 6, carries a deny reason.
        backend.reply("/api/preCreateOrder", "{\"code\":\"1\",\"msg\":\"\",\"final_price\":\"90\","
                + "\"can_coupons\":[{\"id\":\"5\",\"money_off\":\"50\",\"use_money\":\"10\",\"title\":\"店铺券\",\"shop_name\":\"老王维修\",\"deny_reason\":\"\","
                + "\"use_start_time\":\"1700000000\",\"use_end_time\":\"1700600000\"}],"
                + "\"cant_coupons\":[{\"id\":\"6\",\"money_off\":\"500\",\"use_money\":\"50\",\"title\":\"大额券\",\"shop_name\":\"老王维修\",\"deny_reason\":\"未满500元\","
                + "\"use_start_time\":\"1700000000\",\"use_end_time\":\"1700600000\"}]}");
        PreOrderActivity pre = PreOrderActivityTest.open("1700040000");
        waitFor(() -> texts(pre).contains("北京路1号"));
        RecyclerView goods = pre.findViewById(R.id.preorder_recycler_goods);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000);
        waitFor(() -> backend.calls("/api/preCreateOrder").size() >= 1);
        waitForReplies();
        // Counts the quote calls only after pending replies settle. The re-quote is then the call
        // at index before, and no earlier request can land there.
        int before = backend.calls("/api/preCreateOrder").size();
        pre.findViewById(R.id.ll_select_coupon).performClick();
        // Advancing the main looper 500 ms lets the dialog fragment show and create its pages.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment dialog = pre.getSupportFragmentManager().findFragmentByTag("order_coupon_dialog");
        assertTrue(texts(dialog.getView()), texts(dialog.getView()).contains("不可用"));
        RecyclerView rows = null;
        for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
            // Pages are told apart by their "position" argument, and position 0 holds the usable
            // coupons.
            if (page instanceof CouponFragment && page.getArguments().getInt("position") == 0) {
                rows = page.getView().findViewById(R.id.recycler_view);
            }
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The row reads 满50元可用, taken from money_off 50. After the re-quote the order reads
        // 满50减10, taking 10 from use_money. So money_off is shown as the threshold and use_money
        // as the amount off.
        assertTrue(texts(rows), texts(rows).contains("店铺券") && texts(rows).contains("满50元可用"));
        rows.getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.ll_confirm).performClick();
        waitFor(() -> backend.calls("/api/preCreateOrder").size() > before);
        // The first call after the count is the re-quote, and it carries coupon_id 5.
        assertEquals("5", backend.calls("/api/preCreateOrder").get(before).form.get("coupon_id"));
        waitFor(() -> texts(pre).contains("满50减10"));
        shadowOf(getMainLooper()).idle();
    }
}
