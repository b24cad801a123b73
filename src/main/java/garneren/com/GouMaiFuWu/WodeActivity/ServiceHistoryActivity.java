/*
 * Lists the after-sale history of an order, which may be an artisan, purchase or needs order.
 * BaseUtilsActivity supplies the layout id and header and drives initView and initData. initData
 * relies on order_type set in initView, so it must run after it. Each order type picks its own
 * endpoint and id parameter, and the response is parsed into a matching bean whose data replaces
 * the adapter's list.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.order.bean.PurchaseHistoryBean;
import garneren.com.GouMaiFuWu.Adapter.ServiceHistoryAdapter;
import garneren.com.GouMaiFuWu.Gson.ServiceHistoryBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

public class ServiceHistoryActivity extends BaseUtilsActivity {
    private String oid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ServiceHistoryAdapter adapter;
    private String order_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_history;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setHeaderTitle("售后历史记录");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The intent must carry a Bundle extra named "bundle" holding "oid" and "order_type". The
        // adapter also receives order_type.
        oid = bundle.getString("oid");
        order_type = bundle.getString("order_type");
        adapter = new ServiceHistoryAdapter(this, order_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        String url = "";
        // order_type must be non-null. The purchase history endpoint takes the id as "oid", while
        // the other two take "order_id". An unknown type posts to an empty URL with no parameters.
        if (order_type.equals("order_artisan")) {
            url = Contacts.AfterHistory;
            params.put("order_id", oid);
        } else if (order_type.equals("order_purchase")) {
            url = Contacts.purchaseHistory;
            params.put("oid", oid);
        } else if (order_type.equals("order_needs")) {
            url = Contacts.needsHistory;
            params.put("order_id", oid);
        }

        OkgoRequest.OkgoPostWay(this, url, params, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String message) {
                if (order_type.equals("order_artisan") || order_type.equals("order_needs")) {
                    // The result is parsed and re-serialized by fastjson before binding. Artisan
                    // and needs orders share ServiceHistoryBean, and purchase orders use
                    // PurchaseHistoryBean, but all feed the same adapter.
                    ServiceHistoryBean bean = JSON.parseObject(JSON.parse(result).toString(), ServiceHistoryBean.class);
                    adapter.setNewData(bean.getData());
                } else if (order_type.equals("order_purchase")) {
                    PurchaseHistoryBean bean = JSON.parseObject(JSON.parse(result).toString(), PurchaseHistoryBean.class);
                    adapter.setNewData(bean.getData());
                }
            }
        }, 3);
    }
}
