/*
 * Checks that opening the ¥5 coupon popup reports it as shown to the backend, using the saved
 * token, and that its button opens the coupons screen and closes the popup.
 */
package garneren.com.GongJiang.plot.newgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.CouponsActivity;
import garneren.com.R;

/**
 * The ¥5 coupon popup shown after login.
 */
public class NewGiftPlotFiveActivityTest extends AppTestBase {

    @Test
    public void popupMarksItselfShownAndLeadsToTheCoupons() throws Exception {
        // The token is stored under the key "name" in the "token" preferences, and the mark
        // request is expected to send it. commit writes it synchronously, so it is in place before
        // the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/fiveDialogMark", "{\"code\":\"1\",\"msg\":\"ok\"}");
        NewGiftPlotFiveActivity activity = Robolectric.buildActivity(NewGiftPlotFiveActivity.class).setup().get();
        // The mark call is polled for before its form is read. Exactly one call is expected, so
        // the popup must not report itself twice.
        waitFor(() -> backend.calls("/api/fiveDialogMark").size() == 1);
        assertEquals("tok", backend.calls("/api/fiveDialogMark").get(0).form.get("token"));
        // The button is found by its drawn text rather than by a view id.
        tapDrawn(activity.getWindow().getDecorView(), "立即查看优惠券");
        assertEquals(CouponsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
