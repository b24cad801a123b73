/*
 * Shows the after-sales details of an order, following the same steps as the order details screen:
 * ServerDetails picks an AllServerDetails for the order type in the launch bundle. That object
 * supplies the layout, binds the views and renders the result that ServerDetails fetches by oid
 * and after_id. A sticky event with code 31 runs the fetch again.
 */
package garneren.com.GongJiang.order.activity;

import android.os.Bundle;

import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.lib.serverdetails.AllServerDetails;
import garneren.com.GongJiang.order.lib.serverdetails.ServerDetails;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;

public class ServerDetailsActivity extends BaseUtilsActivity {

    private String order_type;
    private String oid;
    private String after_id;
    private ServerDetails serverDetails;
    private AllServerDetails allServerDetails;

    @Override
    protected void beforContentView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        order_type = bundle.getString("order_type");
        oid = bundle.getString("oid");
        after_id = bundle.getString("after_id");

        // Must run before getLayoutId, which reads allServerDetails.
        serverDetails = new ServerDetails(order_type);
        allServerDetails = serverDetails.getServerDetails();
        allServerDetails.setConfig(new String[]{order_type});
    }

    @Override
    protected int getLayoutId() {
        return allServerDetails.layoutId();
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
        setHeaderTitle("售后详情");

        allServerDetails.initView(this, findViewById(android.R.id.content));
    }

    @Override
    protected void initData() {
        // Called again for each code-31 sticky event, so the view is rendered once per successful
        // response.
        serverDetails.requestData(this, oid, after_id, new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess(Object object) {
                allServerDetails.showView(object);
            }
        });
    }

    @Override
    protected void receiveStickyEvent(EventBusUtil.MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case 31:
                initData();
                break;
        }
    }

    /**
     * This screen has no right-hand menu action, so clicks there are ignored.
     */
    @Override
    protected void onRightClick(int position) {
    }
}
