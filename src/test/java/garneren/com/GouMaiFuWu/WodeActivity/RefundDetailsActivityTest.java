/*
 * Opens the refund-details screen through the shared open helper, which stores a token and passes
 * order_sn SN88 and shop_id 7. One test checks that the detail request sends order_sn and that the
 * refund fields are rendered. It also checks that the complaint entry starts
 * ComplaintsSellerActivity with the shop and order ids. The other test checks that a refused reply
 * shows its msg as a toast.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * A refund's details, and complaining about the shop from there.
 */
public class RefundDetailsActivityTest extends AppTestBase {

    /**
     * Each test registers its detail reply before calling this helper, because setup starts the
     * screen that makes the request.
     */
    private RefundDetailsActivity open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class).putExtra("order_sn", "SN88").putExtra("shop_id", "7");
        return Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRefundAndOpensAComplaint() throws Exception {
        backend.reply("/api/order_controller/detail", "{\"code\":\"1\",\"data\":{\"consignee\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"杭州西湖\","
                + "\"complete_address\":\"文三路1号\",\"aftersale_info\":\"空调仍不制冷\",\"aftersale_price\":\"50\",\"status_name\":\"退款中\",\"aftersale_img\":[],\"order_id\":88}}");
        RefundDetailsActivity refund = open();
        waitFor(() -> texts(refund).contains("退款中"));
        assertEquals("SN88", backend.calls("/api/order_controller/detail").get(0).form.get("order_sn"));
        String shown = texts(refund);
        // aftersale_price "50" is expected to read as "50元", and the address line is expected to
        // include complete_address.
        assertTrue(shown, shown.contains("张三") && shown.contains("50元") && shown.contains("空调仍不制冷") && shown.contains("文三路1号"));
        refund.findViewById(R.id.ll_tousu).performClick();
        Intent complain = shadowOf(refund).getNextStartedActivity();
        // Tapping ll_tousu must start the complaint screen. getNextStartedActivity removes and
        // returns the intent recorded for that start.
        assertEquals(ComplaintsSellerActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("7", complain.getStringExtra("shop_id"));
        // shop_id comes from the intent extra, while order_id comes from the reply's numeric 88
        // and is passed on as the string "88".
        assertEquals("88", complain.getStringExtra("order_id"));
    }

    @Test
    public void refusedReplyShowsItsMessage() throws Exception {
        // A code of "-1" is the refused case, and its msg 订单不存在 is expected as the toast.
        backend.reply("/api/order_controller/detail", "{\"code\":\"-1\",\"msg\":\"订单不存在\"}");
        open();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
