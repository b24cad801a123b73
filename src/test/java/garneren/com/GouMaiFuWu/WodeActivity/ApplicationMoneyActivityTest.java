/*
 * Checks that ApplicationMoneyActivity, opened with order id "88" and stored token "tok", loads
 * orderInfo and shows the total as "110元". After recreate, it must send a second orderInfo request
 * with the same order id and token and show the total again.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import garneren.com.AppTestBase;

/**
 * A service order's refund, in tabs 申请退款 / 申请记录.
 */
public class ApplicationMoneyActivityTest extends AppTestBase {

    @Test
    public void recreatedScreenShowsTheSameOrderAgain() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        backend.reply("/api/order/orderInfo", "{\"code\":1,\"data\":{\"shop_name\":\"洁净店\",\"total_amount\":\"110\",\"goods\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationMoneyActivity.class).putExtra("order_id", "88");
        ActivityController<ApplicationMoneyActivity> controller = Robolectric.buildActivity(ApplicationMoneyActivity.class, intent).setup();
        waitFor(() -> texts(controller.get()).contains("110元"));
        // Letting the first reply settle before recreating makes the call at index 1 the one sent
        // by the recreated screen.
        waitForReplies();
        controller.recreate();
        waitFor(() -> backend.calls("/api/order/orderInfo").size() == 2 && texts(controller.get()).contains("110元"));
        assertEquals("88", backend.calls("/api/order/orderInfo").get(1).form.get("order_id"));
        assertEquals("tok", backend.calls("/api/order/orderInfo").get(1).form.get("token"));
    }
}
