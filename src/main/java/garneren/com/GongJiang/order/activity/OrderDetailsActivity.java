/*
 * Shows one order's details, handing the layout, view setup and rendering to an AllOrderDetails
 * that OrderDetails picks from the order type in the launch bundle. The order of steps matters:
 * beforContentView builds that object, getLayoutId asks it for the layout, initView lets it bind
 * views under the content root, and initData fetches the order by oid and passes the result to it.
 * The loaded result is also kept for the right-hand menu button, which opens a peer-to-peer chat
 * session with it.
 */
package garneren.com.GongJiang.order.activity;

import android.os.Bundle;
import android.view.View;

import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.lib.orderdetails.AllOrderDetails;
import garneren.com.GongJiang.order.lib.orderdetails.OrderDetails;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.YunXin.SessionHelper;

public class OrderDetailsActivity extends BaseUtilsActivity {

    /**
     * Last loaded order result; null until the first request succeeds.
     */
    private Object objects;

    private String order_type;
    private String oid;
    private OrderDetails orderDetails;
    private AllOrderDetails allOrderDetails;

    @Override
    protected void beforContentView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        order_type = bundle.getString("order_type");
        oid = bundle.getString("oid");

        // getLayoutId reads allOrderDetails, so this must have run before the layout is chosen.
        orderDetails = new OrderDetails(order_type);
        allOrderDetails = orderDetails.getOrderDetails();
        allOrderDetails.setConfig(new String[]{order_type});
    }

    @Override
    protected int getLayoutId() {
        return allOrderDetails.layoutId();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("订单详情");
        allOrderDetails.initView(this, findViewById(android.R.id.content));
    }

    @Override
    protected void initData() {
        orderDetails.requestData(this, oid, new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess(Object object) {
                allOrderDetails.showView(object);
                objects = object;
                // The right menu is set visible only here, after objects holds the loaded result.
                mRightRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected int[] getRightImages() {
        int images[] = {R.mipmap.icon_more_point};
        return images;
    }

    @Override
    protected void onRightClick(int position) {
        // Any other order type does nothing on a right-click.
        switch (order_type) {
            case "order_artisan":
                SessionHelper.startP2PSession(this, 0, "", objects);
                break;
            case "order_purchase":
                SessionHelper.startP2PSession(this, 0, "", objects);
                break;
        }
    }

    @Override
    protected void receiveStickyEvent(EventBusUtil.MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            // A sticky event with code 31 reloads the order and redraws it.
            case 31:
                initData();
                break;
        }
    }

}
