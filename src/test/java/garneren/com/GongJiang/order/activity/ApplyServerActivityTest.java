/*
 * Tests that the after-sales form checks its fields before sending. open passes the order id, a
 * refundable amount of 90 and the order type inside a Bundle under "bundle", and the screen shows
 * "90元". One test checks that a reason is required and then proof. The other picks the refund type
 * and enters "." as the amount. Both assert that no /api/purhaseServed request was made.
 */
package garneren.com.GongJiang.order.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Applying for after-sales: the refundable amount, and the checks before anything is sent.
 */
public class ApplyServerActivityTest extends AppTestBase {

    @Test
    public void needsAReasonAndProofBeforeSending() throws Exception {
        ApplyServerActivity apply = open();
        assertTrue(texts(apply).contains("90元"));

        apply.findViewById(R.id.btn_confirm).performClick();
        // Idling the main looper runs the work posted by the click before the toast is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入售后原因", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_reason)).setText("没修好");
        apply.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        // Without proof the request is never sent, even though a reason is given.
        assertEquals(0, backend.calls("/api/purhaseServed").size());
    }

    @Test
    public void aRefundAmountThatIsNoNumberIsRefused() throws Exception {
        ApplyServerActivity apply = open();

        // The type menu is a dialog. Choosing "申请退款" (request refund) makes the refund amount part
        // of the checks.
        apply.findViewById(R.id.rl_applay_type).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        find(menu.getWindow().getDecorView(), "申请退款").performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) apply.findViewById(R.id.et_reason)).setText("没修好");
        ((EditText) apply.findViewById(R.id.et_refund_money)).setText(".");
        apply.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入正确的退款金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("/api/purhaseServed").size());
    }

    /** Opens the form for a purchase order with 90 yuan refundable. */
    private static ApplyServerActivity open() {
        // The values are passed inside a nested Bundle under "bundle", not as direct intent
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("oid", "55");
        bundle.putString("back_money", "90");
        bundle.putString("order_type", "order_purchase");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyServerActivity.class).putExtra("bundle", bundle);
        ApplyServerActivity apply = Robolectric.buildActivity(ApplyServerActivity.class, intent).setup().get();
        return apply;
    }
}
