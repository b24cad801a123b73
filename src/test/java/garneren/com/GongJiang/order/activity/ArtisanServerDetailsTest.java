/*
 * Drives the after-sales details screen in the craftsman's role. open stubs the after-sales
 * details reply, launches with order id 66 and after-sales id 8, and asserts both the request
 * fields and the pending-request screen with its refuse and agree buttons. The agree test goes
 * through the confirm dialog and checks that both ids are sent. The refuse test goes through the
 * reason dialog, first checking that confirming without a reason is blocked.
 */
package garneren.com.GongJiang.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * A craftsman answering an after-sales request: agree, or refuse with a reason.
 */
public class ArtisanServerDetailsTest extends AppTestBase {

    /**
     * Both tests call this helper, so its request and screen assertions are checked before every
     * action.
     */
    static ServerDetailsActivity open() throws Exception {
        // after_info.status 0 is the pending state, and its reason "没修好" is asserted to be on
        // screen.
        backend.reply("/api/artisanAfterDetails", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"after\":0,\"order\":{\"id\":66,\"sn\":\"SN66\",\"pay_status\":1},"
                + "\"after_info\":{\"id\":8,\"status\":0,\"apply_type\":1,\"created_at\":\"1700040000\",\"reason\":\"没修好\",\"images\":[]},"
                + "\"need\":{\"cover\":\"http://img/c.png\",\"title\":\"修水管\",\"price\":\"100\"}}}");
        Bundle bundle = new Bundle();
        bundle.putString("order_type", "order_artisan");
        bundle.putString("oid", "66");
        // The after-sales id comes from its own bundle key, next to the order's "oid".
        bundle.putString("after_id", "8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerDetailsActivity.class).putExtra("bundle", bundle);
        ServerDetailsActivity details = Robolectric.buildActivity(ServerDetailsActivity.class, intent).setup().get();
        waitFor(() -> texts(details).contains("SN66"));
        // The bundle's "oid" goes out as order_id and "after_id" as id; the order-details screens
        // use different key names.
        assertEquals("66", backend.calls("/api/artisanAfterDetails").get(0).form.get("order_id"));
        assertEquals("8", backend.calls("/api/artisanAfterDetails").get(0).form.get("id"));
        String shown = texts(details);
        assertTrue(shown, shown.contains("售后申请中") && shown.contains("没修好") && shown.contains("拒绝售后") && shown.contains("同意售后"));
        return details;
    }

    @Test
    public void agreesToTheRequest() throws Exception {
        backend.reply("/api/agree_applinafter", "{\"code\":\"1\",\"msg\":\"\"}");
        ServerDetailsActivity details = open();
        details.findViewById(R.id.ll_right_button).performClick();
        // Idling lets the posted dialog show before it is looked up.
        shadowOf(getMainLooper()).idle();
        Dialog confirm = OrderDetailsButtonsTest.shown(R.id.tv_determine_delect);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要同意售后吗？"));
        confirm.findViewById(R.id.tv_determine_delect).performClick();
        waitFor(() -> "售后已同意".equals(ShadowToast.getTextOfLatestToast()));
        // Agreeing sends the same pair of keys as the details request: order_id 66 and id 8.
        assertEquals("66", backend.calls("/api/agree_applinafter").get(0).form.get("order_id"));
        assertEquals("8", backend.calls("/api/agree_applinafter").get(0).form.get("id"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void refusesWithAReason() throws Exception {
        backend.reply("/api/refuse_applinafter", "{\"code\":\"1\",\"msg\":\"\"}");
        ServerDetailsActivity details = open();
        // The left button is the refuse button, the right one is agree.
        details.findViewById(R.id.ll_left_button).performClick();
        Dialog dialog = OrderDetailsButtonsTest.shown(R.id.recyclerview_cancel);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请选择拒绝售后的原因"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The first confirm with an empty note only shows this prompt. The get(0) call below finds
        // the later note, which shows that this attempt sent nothing.
        assertEquals("请选拒绝售后的原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_note)).setText("已沟通解决");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "售后拒接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已沟通解决", backend.calls("/api/refuse_applinafter").get(0).form.get("note"));
        // The refusal is keyed by the after-sales id 8, not by the order id.
        assertEquals("8", backend.calls("/api/refuse_applinafter").get(0).form.get("id"));
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }
}
