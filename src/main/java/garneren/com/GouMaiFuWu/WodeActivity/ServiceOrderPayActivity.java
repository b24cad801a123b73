/*
 * Repackages the order_sn and pay_money extras into a Bundle stored as the intent's "bundle"
 * extra, under the keys oid, order_name and order_money, so anything reading getIntent()
 * afterwards finds them there.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.os.Bundle;

import garneren.com.GongJiang.preorder.activity.PayActivity;

/** Pays an unpaid service order (extras order_sn, pay_money) on the shared pay screen. */
public class ServiceOrderPayActivity extends PayActivity {

    @Override
    protected void beforContentView() {
        super.beforContentView();
        Bundle bundle = new Bundle();
        bundle.putString("oid", getOrderSn());
        // Order sn "A1" gives "订单号：A1"; a missing extra gives "订单号：null".
        bundle.putString("order_name", "订单号：" + getOrderSn());
        bundle.putString("order_money", getPayMoney());
        getIntent().putExtra("bundle", bundle);
    }

    protected String getOrderSn() {
        return getIntent().getStringExtra("order_sn");
    }

    protected String getPayMoney() {
        return getIntent().getStringExtra("pay_money");
    }
}
