/*
 * Shows a payment notice screen for an order. initView reads the amount, discount, service time,
 * sign, order id and order type from the Bundle stored under "bundle" in the launching intent,
 * then fills the three @BindView text views. The back view leaves the screen. The details view
 * passes oid and order_type on to the order details screen and closes this one.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class OrderFinishActivity extends BaseUtilsActivity implements  View.OnClickListener {

    @BindView(R.id.tv_order_money)
    TextView mtv_order_money;
    @BindView(R.id.tv_discount_money)
    TextView mtv_discount_money;
    @BindView(R.id.tv_service_time)
    TextView mtv_service_time;



    private String order_money;
    private String service_time;
    private String discount_money;
    private String sign;
    private String oid;
    /**
     * The default is overwritten in initView by the bundle value, which becomes null if the bundle
     * has no "order_type" key.
     */
    private String order_type="order_purchase";

    @Override
    protected void initView() {
        setHeaderTitle("支付提示");

        // The launching intent must carry a Bundle under "bundle", because the reads below use it
        // without a null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        order_money = bundle.getString("order_money");
        service_time = bundle.getString("service_time");
        discount_money = bundle.getString("discount_money");
        sign = bundle.getString("sign");
        oid = bundle.getString("oid");
        order_type=bundle.getString("order_type");

        mtv_order_money.setText(order_money);
        // The discount gets a yuan suffix, for example "5" shows as "5元", while the order money is
        // shown exactly as received.
        mtv_discount_money.setText(discount_money + "元");
        // The raw service_time string is converted for display by utils.transForDate2 before it is
        // shown.
        mtv_service_time.setText(utils.transForDate2(service_time));
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_details})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            // Only oid and order_type are forwarded, which is enough for the details screen to
            // identify the order.
            case R.id.tv_details:
                Bundle bundle = new Bundle();
                bundle.putString("oid", oid);
                bundle.putString("order_type", order_type);
                UIHelper.showOrderDetailsActivity(OrderFinishActivity.this,bundle);
                // Finishing after the details screen starts means pressing back there does not
                // return to this notice.
                finish();
                break;
        }
    }



    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_finish;
    }

    @Override
    protected void initData() {

    }

}
