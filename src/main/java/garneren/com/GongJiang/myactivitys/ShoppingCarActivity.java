/*
 * Shows the user's shopping cart in a pull-to-refresh list. initView sets up the empty-state image
 * and text, installs the listeners and calls autoRefresh, which leads through onRefresh to
 * RequestData posting to shopcarList. A non-empty reply builds a new ShopCarOneAdapter, sums the
 * cart entries to update the badge count through ShopCartHelper and turns the "清空" button red. An
 * empty reply sets the count to 0, greys the button and hides the list. The right button clears
 * the whole cart when the stored count is above zero, and EventBus codes 44 and 45 reload.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ShopCarOneAdapter;
import garneren.com.GongJiang.Gson.ShoppingCar;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.GongJiang.shopcart.interfaces.ClearShopCartInterface;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private ImageView iv_image;
    private TextView tv_content_text;

    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    /**
     * 购物车adapter
     */
    private ShopCarOneAdapter adapter;

    @Override
    protected void initView() {
        setHeaderTitle("购物车");
        // Starts grey; only a load that returns at least one group turns it red.
        setReghtButton("清空","#B9B9B9");
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setImageResource(R.mipmap.newemptyshopcar);
        tv_content_text = (TextView) findViewById(R.id.tv_content_text);
        tv_content_text.setText("您购物车暂无商品~");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(final TextView tv_right_button) {
                // Decides from the locally stored cart count rather than asking the server; a
                // count of 0 shows a toast and sends no request.
                if (RequestPermissionsUtil.getShopCartNum(ShoppingCarActivity.this) > 0){
                ShopCartHelper.ClearShopCarNumData(ShoppingCarActivity.this, new ClearShopCartInterface() {
                    @Override
                    public void onClearShopCarSuccess(String JsonData, String Msg) {
                        // After a clear the badge goes to 0, the list is hidden, the button is
                        // greyed and its click listener is removed from the TextView passed in.
                        ShopCartHelper.updateCartNum(ShoppingCarActivity.this,0);
                        refreshLayout.setVisibility(View.GONE);
                        setReghtButton("清空","#B9B9B9");
                        tv_right_button.setOnClickListener(null);
                    }
                });
                }else {
                    ToastUtil.showShortToast("亲，您的购物车已经是空的啦！");
                }
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down and autoRefresh both reload the cart from page 1.
        RequestData(1);
    }

    private void RequestData(int page) {
        Map<String, String> params = new HashMap<>();
        OkgoRequest.OkgoPostWay(ShoppingCarActivity.this, Contacts.shopcarList, params, new OkgoCallback() {
            @Override
            public void after() {
                super.after();
                // Stops the refresh indicator that autoRefresh or a pull-down started.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String JsonData, String Msg) {

                // The data is parsed into a generic JSON value and turned back into a string
                // before it is bound to ShoppingCar.
                Object jsonParams = JSON.parse(JsonData);
                String jsonString = jsonParams.toString();
                ShoppingCar Data = JSON.parseObject(jsonString, ShoppingCar.class);
                if (Data.getData().size() > 0) {
                    setReghtButton("清空","#F81717");
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Total entries over all groups, for example groups holding 2 and 3 carts give
                    // 5. The total is stored through updateCartNum, and the clear button's check
                    // reads that stored count.
                    int datacount = 0;
                    for(int i=0;i<Data.getData().size();i++){
                        datacount += Data.getData().get(i).getCarts().size();
                    }
                    ShopCartHelper.updateCartNum(ShoppingCarActivity.this,datacount);
                    // Each load replaces the adapter and layout manager. The adapter also receives
                    // refreshLayout and the right button.
                    adapter = new ShopCarOneAdapter(ShoppingCarActivity.this, Data.getData(),refreshLayout,tv_right_button);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShoppingCarActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                } else {
                    ShopCartHelper.updateCartNum(ShoppingCarActivity.this,0);
                    setReghtButton("清空","#B9B9B9");
                    // An empty cart hides the list; a later non-empty load shows it again.
                    refreshLayout.setVisibility(View.GONE);
                }

            }
        }, 0);
    }



    /**
     * 监听返回消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent event) {

        // Codes 44 and 45 both reload the cart from page 1; every other code is ignored.
        switch (event.getCode()) {
            case 44:
            case 45:
                RequestData(1);
                break;
        }

    }

}
