/*
 * Shows the invoice attached to an order. initView reads the order number and an invoice bean from
 * the intent's "bundle" extra, and initData writes them into the labels that
 * ShouYeActivity_ViewBinding binds. initData relies on the fields that initView filled. The
 * header's single right icon opens the customer service dialog.
 */
package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import garneren.com.GongJiang.order.bean.PurchaseDetailsBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DialogHelper;

/**
 * 发票详情
 */
public class ShouYeActivity extends BaseUtilsActivity {
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_invoice_title)
    TextView tv_invoice_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_unit_name)
    TextView tv_unit_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_taxpayer_no)
    TextView tv_taxpayer_no;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private PurchaseDetailsBean.InvoiceBean invoice_details;
    private String order_sn;
    /**
     * This is the single icon for the header's right side, returned by getRightImages.
     */
    private int[] list_image = {R.mipmap.icon_cuser};

    @Override
    protected void initView() {
        setHeaderTitle("发票详情");
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // The intent must carry a Bundle extra named "bundle"; order_sn and invoice_details are
        // both read from it.
        order_sn = bundleExtra.getString("order_sn");
        invoice_details = (PurchaseDetailsBean.InvoiceBean) bundleExtra.getSerializable("invoice_details");
    }

    @Override
    protected void initData() {
        tv_order_sn.setText(order_sn);
        // Type "1" is an ordinary invoice; any other value shows the VAT special invoice.
        if (invoice_details.getType().equals("1")) {
            tv_type.setText("普通发票");
        }else {
            tv_type.setText("增值税专用发票");
        }
        // Title "1" is a personal invoice: the two shared rows are relabelled as customer name and
        // phone, so tv_unit_name holds the user name and tv_taxpayer_no the mobile. Any other
        // value fills them with the company name and taxpayer number.
        if (invoice_details.getTitle().equals("1")) {

            tv_invoice_title.setText("个人");
            tv_name.setText("客户姓名");
            tv_number.setText("手机号");
            tv_taxpayer_no.setText(invoice_details.getMobile());
            tv_unit_name.setText(invoice_details.getUser_name());
        } else {
            tv_invoice_title.setText("单位");
            tv_name.setText("单位名称");
            tv_number.setText("纳税人识别号");
            tv_taxpayer_no.setText(invoice_details.getTaxpayer_no());
            tv_unit_name.setText(invoice_details.getUnit_name());
        }
        tv_content.setText(invoice_details.getContent());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shou_ye;
    }

    @Override
    protected int[] getRightImages() {
        return list_image;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void onRightClick(int position) {
        super.onRightClick(position);
        DialogHelper.getCustomerServiceDialog(this);
    }

}
