/*
 * Tests ApplicationSaleFragment hosted in a bare AppCompatActivity and built with token "tok" and
 * order id "88". The fragment loads orderInfo and shows the total and shop. It takes a refund
 * amount through a dialog opened from ll_input_amount, which enterAmount fills and confirms.
 * Submitting checks the amount, then the reason, before sending order/refund. The amount dialog
 * does not open when the order details failed to load.
 */
package garneren.com.GouMaiFuWu.WodeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Requesting a refund amount for an order (the fragment hosted in a plain activity).
 */
public class ApplicationSaleFragmentTest extends AppTestBase {

    /**
     * The dialog's view is the EditText itself, so the shadow's view is cast directly. Confirming
     * either shows the accepted amount or leaves the placeholder text.
     */
    private static void enterAmount(AppCompatActivity host, String amount) {
        host.findViewById(R.id.ll_input_amount).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(amount);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void refundAmountIsCheckedAndTheRequestSent() throws Exception {
        backend.reply("/api/order/orderInfo", "{\"code\":1,\"data\":{\"shop_name\":\"洁净店\",\"total_amount\":\"110\",\"goods\":[]}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ApplicationSaleFragment("tok", "88")).commitNow();
        waitFor(() -> texts(host).contains("110元"));
        assertEquals("88", backend.calls("/api/order/orderInfo").get(0).form.get("order_id"));
        assertTrue(texts(host).contains("洁净店"));
        TextView amount = host.findViewById(R.id.tv_input_amount);

        host.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写您的售后退款金额", ShadowToast.getTextOfLatestToast());
        // With a total of 110, "200" is rejected and so is "5.5", so the label stays "输入退款金额".
        // "50" is accepted and shown.
        enterAmount(host, "200");
        assertEquals("输入退款金额", amount.getText().toString());
        enterAmount(host, "5.5");
        assertEquals("输入退款金额", amount.getText().toString());
        enterAmount(host, "50");
        assertEquals("50", amount.getText().toString());
        host.findViewById(R.id.tv_commit).performClick();
        // With an amount set, the next check is the reason; the refund request is not sent while
        // it is empty.
        assertEquals("请填写您的售后原因", ShadowToast.getTextOfLatestToast());

        ((EditText) host.findViewById(R.id.et_aftersale_info)).setText("少做一项");
        backend.reply("/api/order/refund", "{\"code\":\"1\",\"msg\":\"申请成功\"}");
        host.findViewById(R.id.tv_commit).performClick();
        // On success the toast is the fixed "申请成功，请勿重复提交", not the server's msg alone.
        waitFor(() -> "申请成功，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
        java.util.Map<String, String> sent = backend.calls("/api/order/refund").get(0).form;
        assertEquals("50", sent.get("aftersale_price"));
        assertEquals("少做一项", sent.get("aftersale_info"));
        assertEquals("tok", sent.get("token"));
    }
    @Test
    public void anAmountWaitsForTheOrderDetails() throws Exception {
        // code 0 makes orderInfo fail, and its msg is shown as a toast. Neither the tap before
        // that reply nor the tap after it opens an alert dialog.
        backend.reply("/api/order/orderInfo", "{\"code\":0,\"msg\":\"订单不存在\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ApplicationSaleFragment("tok", "88")).commitNow();
        host.findViewById(R.id.ll_input_amount).performClick();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        host.findViewById(R.id.ll_input_amount).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
