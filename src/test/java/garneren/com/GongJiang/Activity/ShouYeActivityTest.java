/*
 * Opens the invoice-details screen with the same bundle layout its caller uses, and checks what it
 * shows for a personal invoice and for a company invoice. The start helper fills an invoice bean
 * and puts it in a bundle with the order number under the "bundle" extra. It then runs the
 * activity through its full setup, so the views are filled before texts reads them.
 */
package garneren.com.GongJiang.Activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.order.bean.PurchaseDetailsBean;

/**
 * Invoice details, opened as UIHelper.showInvoiceDetailsActivity opens it.
 */
public class ShouYeActivityTest extends AppTestBase {

    /**
     * Only the title changes between calls: the test passes "1" for the personal case and "2" for
     * the company case. Every other field is fixed, so each assertion can look for a known value.
     */
    private static ShouYeActivity start(String title) {
        PurchaseDetailsBean.InvoiceBean invoice = new PurchaseDetailsBean.InvoiceBean();
        invoice.setType("1");
        invoice.setTitle(title);
        invoice.setMobile("13800000000");
        invoice.setUser_name("李四");
        invoice.setUnit_name("某公司");
        invoice.setTaxpayer_no("9133");
        invoice.setContent("服务费");
        Bundle bundle = new Bundle();
        bundle.putString("order_sn", "SN100");
        bundle.putSerializable("invoice_details", invoice);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouYeActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(ShouYeActivity.class, intent).setup().get();
    }

    @Test
    public void showsPersonalAndCompanyInvoices() {
        String personal = texts(start("1"));
        assertTrue(personal.contains("SN100"));
        assertTrue(personal.contains("普通发票"));
        assertTrue(personal.contains("个人"));
        assertTrue(personal.contains("13800000000"));
        assertTrue(personal.contains("服务费"));
        String company = texts(start("2"));
        assertTrue(company.contains("单位名称"));
        assertTrue(company.contains("某公司"));
        assertTrue(company.contains("9133"));
    }
}
