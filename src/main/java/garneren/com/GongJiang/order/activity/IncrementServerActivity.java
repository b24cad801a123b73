/*
 * Shows the added services of a purchase: the serialized AddedServiceBean passed in the launch
 * bundle supplies both the total price text and the rows of a vertical list.
 */
package garneren.com.GongJiang.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import garneren.com.GongJiang.order.adapter.IncrementAdapter;
import garneren.com.GongJiang.order.bean.PurchaseDetailsBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

public class IncrementServerActivity extends BaseUtilsActivity {

    @BindView(R.id.recycler_view_increment)
    RecyclerView mRecyclerView;
    /**
     * Created in initView and given the bean's added list as its data.
     */
    private IncrementAdapter incrementAdapter;
    @BindView(R.id.tv_total_price)
    TextView mtv_total_price;
    private PurchaseDetailsBean.AddedServiceBean addedServiceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_increment_server;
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
        setHeaderTitle("增值服务");
        // Requires the launching intent to carry a bundle extra named "bundle" that holds this
        // bean under "add_server"; without it this line throws.
        addedServiceBean = (PurchaseDetailsBean.AddedServiceBean) getIntent().getBundleExtra("bundle").getSerializable("add_server");
        mtv_total_price.setText(addedServiceBean.getTotal_price());
        incrementAdapter = new IncrementAdapter();
        // A linear layout manager lays the services out as one vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(incrementAdapter);
        incrementAdapter.setNewData(addedServiceBean.getAdded());

    }

    @Override
    protected void initData() {

    }
}
