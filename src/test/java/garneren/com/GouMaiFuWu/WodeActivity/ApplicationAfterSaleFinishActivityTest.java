/*
 * Checks the two buttons on the after-sale done screen. Progress opens the progress tabs on page
 * 5, which then requests the list of type 5. Finish closes both the done screen and the order
 * screen that was pushed into MyActivityManager. The order screen is built and pushed first, and
 * progress is checked before finish so the done screen is still open.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.MyActivityManager;
import garneren.com.R;

/**
 * The after-sale done screen: finishing closes the order screens, progress opens the after-sale tab.
 */
public class ApplicationAfterSaleFinishActivityTest extends AppTestBase {

    @Test
    public void finishClosesTrackedScreensAndProgressOpensTheAfterSaleTab() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        // The order list screen requests its list when it starts, so an empty reply is stubbed.
        backend.reply("/api/order_controller/list", "{\"code\":\"1\",\"data\":[]}");
        ServiceOrderActivity orders = Robolectric.buildActivity(ServiceOrderActivity.class).setup().get();
        MyActivityManager.getInstance().pushOneActivity(orders);
        ApplicationAfterSaleFinishActivity done = Robolectric.buildActivity(ApplicationAfterSaleFinishActivity.class).setup().get();

        done.findViewById(R.id.tv_progress).performClick();
        Intent progress = shadowOf(done).getNextStartedActivity();
        assertEquals(ViewProgressActivity.class.getName(), progress.getComponent().getClassName());
        ViewProgressActivity tabs = Robolectric.buildActivity(ViewProgressActivity.class, progress).setup().get();
        // Page 5 is the tab that requests the list with type 5, which the wait below confirms.
        assertEquals(5, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> backend.calls("/api/order_controller/list").stream().anyMatch(call -> "5".equals(call.form.get("type"))));

        done.findViewById(R.id.tv_allfinish).performClick();
        assertTrue(done.isFinishing());
        assertTrue(orders.isFinishing());
    }
}
