/*
 * Hosts the member's order tab and the craftsman's order tab, each inside a bare
 * AppCompatActivity, and feeds them canned backend replies for their order endpoints. Each test
 * then checks what the tab renders, which form fields it posts and where a tapped row leads. The
 * reply is always registered before the fragment is added, because nothing else in a test triggers
 * the load; the fragment asks for its list on its own once committed. While waiting, the main
 * looper is idled in 20 ms steps so that posted UI work, such as filling the list, gets to run.
 */
package garneren.com.GongJiang.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.OrderDetailsVipActivity;
import garneren.com.R;

/**
 * The member's and the craftsman's order tabs, hosted in a plain activity with the token and status OrderActivity gives them.
 */
public class VipMembersOrderFragmentTest extends AppTestBase {

    /**
     * commitNow runs the transaction before returning, so the fragment's views exist for the
     * caller. The token is fixed at "tok" so tests can match it in the posted form.
     */
    private static AppCompatActivity host(String status) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VipMembersOrderFragment("tok", status)).commitNow();
        return activity;
    }

    @Test
    public void unpaidOrdersAreListedAndOpenTheirDetail() throws Exception {
        // A single order with order_no A100 and status 1; its row should show the order number
        // behind a label and the unpaid status text.
        backend.reply("/api/order_member", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"order_no\":\"A100\",\"status\":1,\"need_title\":\"修水管\",\"scheduled_time\":\"1600000000\",\"yunxin_accid\":\"y1\"}]}");
        AppCompatActivity activity = host("1");
        waitFor(() -> {
            // Without advancing the main looper here, callbacks posted by the fragment would not
            // run, and the text could never appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(activity).contains("订单号：A100");
        });
        assertTrue(texts(activity).contains("待付款"));
        // The status handed to the fragment goes out as merge_status, and the first request is for
        // page 1.
        assertEquals("1", backend.calls("/api/order_member").get(0).form.get("merge_status"));
        assertEquals("tok", backend.calls("/api/order_member").get(0).form.get("token"));
        assertEquals("1", backend.calls("/api/order_member").get(0).form.get("page"));
        RecyclerView list = activity.findViewById(R.id.recylerView);
        // This relies on row 0 already having a view; if the list had not been laid out,
        // findViewHolderForAdapterPosition would return null and the click would throw.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tapped row starts the member order detail screen and passes that row's order_no.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A100", next.getStringExtra("order_no"));
    }

    @Test
    public void noOrdersShowTheEmptyViewAndARefusalIsShown() throws Exception {
        // An empty data array must hide the refresh layout and show the empty-order view instead.
        backend.reply("/api/order_member", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        AppCompatActivity empty = host("400");
        waitFor(() -> empty.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_emptyorderlb).getVisibility());
        // With status "400" the value is sent as after_status, not merge_status.
        assertEquals("400", backend.calls("/api/order_member").get(0).form.get("after_status"));

        // Clearing the canned replies lets the same path answer differently for the second
        // fragment.
        backend.clear();
        // A reply with code "0" has its msg shown as a toast.
        backend.reply("/api/order_member", "{\"code\":\"0\",\"msg\":\"登录已过期\"}");
        host("1");
        waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCraftsmansUnpaidOrderWaitsForPayment() throws Exception {
        // The craftsman tab has its own endpoint, and it words the unpaid status differently from
        // the member tab.
        backend.reply("/api/order_artisan", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"order_no\":\"B200\",\"status\":1,\"need_title\":\"刷墙\",\"scheduled_time\":\"1600000000\"}]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Added by hand because host() only builds the member fragment.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ArtisanOrderFragment("tok", "1")).commitNow();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(activity).contains("订单号：B200");
        });
        assertTrue(texts(activity).contains("等待付款"));
        assertEquals("1", backend.calls("/api/order_artisan").get(0).form.get("merge_status"));
        assertEquals("tok", backend.calls("/api/order_artisan").get(0).form.get("token"));
    }
}
