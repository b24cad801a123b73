/*
 * Tests the invoice sheet on the order screen and the invoice fields that then go into the
 * create-order request. Both tests start from openInvoiceSheet, choose an invoice kind in the
 * latest dialog, confirm, and place the order. The company case checks that validation asks for
 * the name before the tax number, and checks the JSON invoice body. The personal-then-none case
 * checks that reopening the sheet and picking no invoice sends is_invoice as 0.
 */
package garneren.com.GongJiang.preorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The invoice sheet of the order page: a company invoice needs its name and tax number.
 */
public class PreOrderInvoiceTest extends AppTestBase {

    @Test
    public void aCompanyInvoiceNeedsNameAndTaxNumberAndGoesWithTheOrder() throws Exception {
        PreOrderActivity pre = openInvoiceSheet();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Opening invoicing lets a kind be chosen. The enterprise kind needs a unit name and a
        // taxpayer number.
        sheet.findViewById(R.id.tv_open_invoicing).performClick();
        sheet.findViewById(R.id.tv_enterprise).performClick();
        // Each confirm reports only the first missing field: the unit name first, then the
        // taxpayer number.
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_unit_name)).setText("老王公司");
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_taxpayer_no)).setText("91110000");
        sheet.findViewById(R.id.tv_confirm).performClick();
        // A valid confirm closes the sheet, and the order then shows the invoice label.
        assertTrue(!sheet.isShowing() && texts(pre).contains("商品发票"));

        shadowOf(getMainLooper()).idle();
        pre.findViewById(R.id.ll_pay).performClick();
        waitFor(() -> backend.calls("/api/createServiceOrder").size() == 1);
        garneren.com.backend.Backend.Call call = backend.calls("/api/createServiceOrder").get(0);
        // The company invoice is sent as is_invoice 1 and invoice_title 2, with the name and tax
        // number as a JSON object in "invoice".
        assertEquals("1", call.form.get("is_invoice"));
        assertEquals("2", call.form.get("invoice_title"));
        assertEquals("{\"unit_name\":\"老王公司\",\"taxpayer_no\":\"91110000\"}", call.form.get("invoice"));
        waitFor(() -> pre.isFinishing());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void choosingNoInvoiceAgainSendsTheOrderWithoutOne() throws Exception {
        PreOrderActivity pre = openInvoiceSheet();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_open_invoicing).performClick();
        sheet.findViewById(R.id.tv_personal).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertTrue(!sheet.isShowing() && texts(pre).contains("个人发票"));

        // The earlier sheet reference is still used after reopening, so the screen shows the same
        // dialog object again.
        pre.findViewById(R.id.ll_select_invoice).performClick();
        sheet.findViewById(R.id.tv_no_invoicing).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertTrue(!sheet.isShowing() && texts(pre).contains("不开发票"));

        shadowOf(getMainLooper()).idle();
        pre.findViewById(R.id.ll_pay).performClick();
        waitFor(() -> backend.calls("/api/createServiceOrder").size() == 1);
        // After switching back to no invoice, is_invoice is "0".
        assertEquals("0", backend.calls("/api/createServiceOrder").get(0).form.get("is_invoice"));
        waitFor(() -> pre.isFinishing());
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the order page for one goods and its invoice sheet. */
    private static PreOrderActivity openInvoiceSheet() throws Exception {
        // Queues the same address, quote and creation replies as PreOrderActivityTest, so both
        // tests can go on to place the order.
        backend.reply("/api/defaultAdress", PreOrderActivityTest.ADDRESS);
        backend.reply("/api/preCreateOrder", "{\"code\":\"1\",\"msg\":\"\",\"final_price\":\"90\",\"can_coupons\":[],\"cant_coupons\":[]}");
        backend.reply("/api/createServiceOrder", "{\"code\":\"1\",\"msg\":\"\",\"order_id\":\"55\",\"final_price\":\"90\",\"order_name\":\"疏通下水道\"}");
        PreOrderActivity pre = PreOrderActivityTest.open("1700040000");
        waitFor(() -> texts(pre).contains("北京路1号"));
        RecyclerView goods = pre.findViewById(R.id.preorder_recycler_goods);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000);
        // Clicking the invoice row shows the sheet, and callers fetch it with
        // ShadowDialog.getLatestDialog.
        pre.findViewById(R.id.ll_select_invoice).performClick();
        return pre;
    }
}
