/*
 * Tests the craftsman's after-sale detail screen for order 3. The start helper commits a token,
 * builds the activity and returns at once. Each test therefore queues the detail reply first, then
 * waits for rendered text or a toast. The cases cover an accepted refund with one photo that opens
 * the image viewer, a request the member cancelled, and a refused reply.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.R;

/** The craftsman's view of an after-sale request on one of his orders. */
public class OrderGenerateActivityTest extends AppTestBase {

    /**
     * Unlike the helpers in the other order tests, this one does not wait for any text, and each
     * test queues its reply before calling it.
     */
    private static OrderGenerateActivity start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGenerateActivity.class).putExtra("token", "tok").putExtra("order_id", "3");
        return Robolectric.buildActivity(OrderGenerateActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRequestAndItsPhotos() throws Exception {
        backend.reply("/api/getOrder_artisan_applinafter_detail", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"type\":2,\"money\":\"50\","
                + "\"artisan_note\":\"同意退款\",\"user_note\":\"没修好\",\"status\":430,\"files\":[{\"domain\":\"http://127.0.0.1/\",\"key\":\"a.jpg\"}]}}");
        OrderGenerateActivity activity = start();
        // With status 430 the screen shows 您已同意售后此单.
        waitFor(() -> texts(activity).contains("您已同意售后此单"));
        String shown = texts(activity);
        // Type 2 is shown as a refund, with money 50 rendered as 退款金额50元, followed by the member's
        // note and then the craftsman's reply.
        assertTrue(shown.contains("退款金额50元\n没修好\n同意退款"));
        assertEquals("3", backend.calls("/api/getOrder_artisan_applinafter_detail").get(0).form.get("order_id"));
        // Both the order id and the token are sent as form fields.
        assertEquals("tok", backend.calls("/api/getOrder_artisan_applinafter_detail").get(0).form.get("token"));

        GridView grid = activity.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlusImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.jpg", viewer.getStringArrayListExtra("img_list").get(0));
    }

    @Test
    public void aRequestTheMemberCancelledHidesTheReply() throws Exception {
        // Type 1 with status 410 and an empty files array.
        backend.reply("/api/getOrder_artisan_applinafter_detail", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":{\"type\":1,"
                + "\"artisan_note\":\"稍后上门\",\"user_note\":\"再修一次\",\"status\":410,\"files\":[]}}");
        OrderGenerateActivity activity = start();
        waitFor(() -> texts(activity).contains("会员已取消售后"));
        // Type 1 is shown as 再次服务, and with status 410 the member's note is followed by 会员已取消售后,
        // while the craftsman's note is not shown.
        assertTrue(texts(activity).contains("再次服务\n再修一次\n会员已取消售后"));
        assertTrue(!texts(activity).contains("稍后上门"));
    }

    @Test
    public void aRefusedReplyShowsItsMessage() throws Exception {
        backend.reply("/api/getOrder_artisan_applinafter_detail", "{\"code\":\"0\",\"msg\":\"订单不存在\"}");
        OrderGenerateActivity activity = start();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The type label stays empty when the reply is refused.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_aapplion_type)).getText().toString());
    }
}
