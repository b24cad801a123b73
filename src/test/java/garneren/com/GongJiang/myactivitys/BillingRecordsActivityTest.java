/*
 * Covers the bill list and bill details. The list screen loads categories from /api/money_log_fl
 * and page 1 of bills from /api/money_log_lb with an empty cid. Picking a category in the popup
 * grid and confirming reloads the bills with that category's id. A row tap opens
 * BillingRecordsDetailsActivity with the bill id, which posts it as bill_id to /api/money_log_xq.
 * The details screen shows the signed amount, status, serial number, channel and update time.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import java.util.Map;

import com.zyyoona7.popup.EasyPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Bills and a bill's details.
 */
public class BillingRecordsActivityTest extends AppTestBase {

    /**
     * Forces a measure and layout pass so the RecyclerView creates its row views, then returns all
     * of their text. It is also called before clicking a child, for the same reason.
     */
    private static String rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return texts(list);
    }

    @Test
    public void billsAreListedFilteredByCategoryAndOpenTheirDetails() throws Exception {
        backend.reply("/api/money_log_fl", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"name\":\"全部\",\"id\":\"0\"},{\"name\":\"提现\",\"id\":\"3\"}]}");
        backend.reply("/api/money_log_lb", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"11\",\"title\":\"余额充值\",\"created_at\":\"2026-12-01\",\"symbol\":\"+\",\"money\":\"50.00\"}]}");
        BillingRecordsActivity activity = Robolectric.buildActivity(BillingRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && backend.calls("/api/money_log_fl").size() == 1);
        waitForReplies();
        String shown = rows(list);
        // The symbol and money fields are expected to be joined on screen, so "+" and "50.00" show
        // as "+50.00".
        assertTrue(shown, shown.contains("余额充值") && shown.contains("+50.00") && shown.contains("2026-12-01"));
        Map<String, String> first = backend.calls("/api/money_log_lb").get(0).form;
        assertEquals("1", first.get("page"));
        assertEquals("", first.get("cid"));

        activity.findViewById(R.id.ll_fl_class).performClick();
        // Reads the popup by reflection from the activity field "popup", so renaming that field
        // breaks this test.
        EasyPopup popup = ReflectionHelpers.getField(activity, "popup");
        GridView grid = popup.findViewById(R.id.gridView);
        // Position 1 picks the second category, whose id "3" must then appear as cid.
        grid.performItemClick(null, 1, 1);
        popup.findViewById(R.id.tv_commit).performClick();
        // Any list call carrying cid "3" proves the filter was applied; earlier calls with an
        // empty cid are ignored.
        waitFor(() -> backend.calls("/api/money_log_lb").stream().anyMatch(c -> "3".equals(c.form.get("cid"))));
        assertTrue(texts(activity).contains("提现"));
    }

    @Test
    public void aBillRowOpensItsDetails() throws Exception {
        backend.reply("/api/money_log_fl", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.reply("/api/money_log_lb", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"11\",\"title\":\"余额提现\",\"created_at\":\"2026-12-01\",\"symbol\":\"-\",\"money\":\"20.00\"}]}");
        BillingRecordsActivity activity = Robolectric.buildActivity(BillingRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        rows(list);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingRecordsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra("id"));

        backend.reply("/api/money_log_xq", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"sn\":\"SN001\",\"symbol\":\"-\",\"scenes_type\":{\"id\":3},"
                + "\"ct\":{\"money\":\"20.00\",\"type\":{\"name\":\"提现\"},\"status\":{\"name\":\"已到账\",\"id\":1},\"channel\":{\"name\":\"支付宝\"},"
                + "\"created_at\":\"2026-12-01 10:00\",\"updated_at\":\"2026-12-02 10:00\",\"note\":\"无\"}}}");
        // Builds the details screen from the exact intent the row click produced, so it receives
        // the same "id" extra.
        BillingRecordsDetailsActivity details = Robolectric.buildActivity(BillingRecordsDetailsActivity.class, open).setup().get();
        RecyclerView items = details.findViewById(R.id.recyclerView);
        waitFor(() -> items.getAdapter() != null);
        assertEquals("11", backend.calls("/api/money_log_xq").get(0).form.get("bill_id"));
        // Searches the header text and the item rows together, because the asserted values are
        // split between them.
        String shown = texts(details) + rows(items);
        assertTrue(shown, shown.contains("-20.00") && shown.contains("已到账") && shown.contains("SN001")
                && shown.contains("支付宝") && shown.contains("2026-12-02 10:00"));
    }
}
