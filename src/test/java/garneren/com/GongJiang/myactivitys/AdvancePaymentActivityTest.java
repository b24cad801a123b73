/*
 * Checks the advance-payment list. The first load posts page 1 to /api/artisanFund, and a
 * load-more posts page 2 and appends its row. Each row shows the note, the money, and the total
 * and service-fee labels. Tapping a row opens OrderDetailsActivity with the order id and
 * "order_artisan" in a "bundle" extra. An empty data array hides the refresh layout and shows the
 * empty-state text.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.order.activity.OrderDetailsActivity;
import garneren.com.R;

/**
 * Advance payments.
 */
public class AdvancePaymentActivityTest extends AppTestBase {
    /**
     * One payment row as JSON. The %s takes the order_id so that rows from the two pages can be
     * told apart.
     */
    private static final String ROW = "{\"need\":{\"cover\":\"\",\"note\":\"修水管\"},\"before_money\":\"90.00\",\"before_total\":\"100\","
            + "\"before_platform\":\"10\",\"before_time\":\"1700000000\",\"order_id\":\"%s\"}";

    @Test
    public void paymentsAreListedPagedAndOpenTheirOrder() throws Exception {
        backend.reply("/api/artisanFund", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + String.format(ROW, "77") + "]}");
        // A second reply for the same path; the test expects it to be served for the load-more
        // request.
        backend.reply("/api/artisanFund", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + String.format(ROW, "78") + "]}");
        AdvancePaymentActivity activity = Robolectric.buildActivity(AdvancePaymentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("1", backend.calls("/api/artisanFund").get(0).form.get("page"));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.calls("/api/artisanFund").get(1).form.get("page"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        String shown = texts(list);
        assertTrue(shown, shown.contains("修水管") && shown.contains("90.00") && shown.contains("总金额100元") && shown.contains("服务费10元"));
        // Row 0 is the page-1 entry, so the order it opens must be 77.
        list.getChildAt(0).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("77", order.getBundleExtra("bundle").getString("oid"));
        assertEquals("order_artisan", order.getBundleExtra("bundle").getString("order_type"));
    }

    @Test
    public void noPaymentsShowsTheEmptyPage() throws Exception {
        backend.reply("/api/artisanFund", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        AdvancePaymentActivity activity = Robolectric.buildActivity(AdvancePaymentActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertTrue(texts(activity).contains("暂无预收款信息"));
    }
}
