/*
 * Tests the coupon list for a logged-in user. Three replies for the same path are expected in
 * order: the first load asks for page 1, onLoadMore asks for page 2, and event 27 on the default
 * bus reloads from page 1. A separate test shows that an empty list hides the refresh layout and
 * that a refusal's msg appears as a toast.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.myactivitys.VoucherCentreActivity;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * My coupons.
 */
public class CouponsActivityTest extends AppTestBase {
    /**
     * One coupon entry. type 1 with an empty cat_name and money_off 100 produce the two-line text
     * asserted in the first test; shop_name is the text each load is recognised by.
     */
    private static final String COUPON = "{\"shop_name\":\"Shop A\",\"type\":1,\"cat_name\":\"\",\"money_off\":\"100\",\"use_end_time\":\"1767225600\",\"use_money\":\"10\"}";

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tk").commit();
    }

    @Test
    public void myCouponsLoadPageByPageAndReloadOnEvent27() throws Exception {
        backend.reply("/api/WoDeYouhuiquan", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + COUPON + "]}");
        // Changing only the shop name makes each of the three replies recognisable in the list.
        backend.reply("/api/WoDeYouhuiquan", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + COUPON.replace("Shop A", "Shop B") + "]}");
        backend.reply("/api/WoDeYouhuiquan", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + COUPON.replace("Shop A", "Shop C") + "]}");
        CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("Shop A"));
        assertTrue(texts(list).contains("全场通用\n订单满100元可用"));
        assertEquals("1", backend.calls("/api/WoDeYouhuiquan").get(0).form.get("page"));

        // onLoadMore is called directly with the refresh layout, so no swipe is needed.
        activity.onLoadMore(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> texts(list).contains("Shop B"));
        assertEquals("2", backend.calls("/api/WoDeYouhuiquan").get(1).form.get("page"));

        EventBus.getDefault().post(new EventBusUtil.MessageEvent(27));
        waitFor(() -> texts(activity.findViewById(R.id.recyclerView)).contains("Shop C"));
        // The reload starts again at page 1 instead of continuing to page 3.
        assertEquals("1", backend.calls("/api/WoDeYouhuiquan").get(2).form.get("page"));

        activity.findViewById(R.id.ll_start_solid).performClick();
        assertEquals(VoucherCentreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyListHidesTheListAndARefusalIsShown() throws Exception {
        backend.reply("/api/WoDeYouhuiquan", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);

        // Clearing before queuing the refusal means the second screen receives the code-0 reply
        // and not a leftover one.
        backend.clear();
        backend.reply("/api/WoDeYouhuiquan", "{\"code\":\"0\",\"msg\":\"服务繁忙\"}");
        // The second activity is not kept; only its toast is checked.
        Robolectric.buildActivity(CouponsActivity.class).setup();
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }
}
