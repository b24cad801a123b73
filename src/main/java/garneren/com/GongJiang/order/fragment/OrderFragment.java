/*
 * Shows one order type's orders as a paged list in a RecyclerView inside a pull-to-refresh layout.
 * lazyLoad reads the position and order type that newInstance stored, builds an OrderList and
 * wires the adapter and refresh layout. It then calls autoRefresh, which runs onRefresh. onRefresh
 * resets paging and onLoadMore advances it, and both call getData, which appends each fetched page
 * to the shared list and hands the whole list to the adapter. A sticky EventBus event with code 31
 * runs the same refresh through setFreshData.
 */
package garneren.com.GongJiang.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.adapter.OrderAdapter;
import garneren.com.GongJiang.order.lib.orderlist.OrderList;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.View.EmptyView;
import garneren.com.View.LazyLoadFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.freshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays null until lazyLoad runs, and initView and getData both call into it, so neither may
     * run before lazyLoad.
     */
    private OrderList orderList;
    /**
     * The defaults for position and order_type are replaced in lazyLoad by the values from the
     * arguments.
     */
    private int position = 0;
    private OrderAdapter orderAdapter;
    private String order_type = "order_purchase";
    /**
     * One-based page index that is sent to requestData. onRefresh resets it to 1 and onLoadMore
     * raises it by one before each request.
     */
    private int page = 1;

    /**
     * Holds every page loaded since the last refresh, and the whole list is passed to the adapter
     * after each successful load.
     */
    private List<JSONObject> list = new ArrayList<>();

    /**
     * Stores the values under the keys "position" and "order_type", which lazyLoad reads back, so
     * the keys must stay in step.
     */
    public static OrderFragment newInstance(int position, String order_type) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("order_type", order_type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering after the views are bound delivers any sticky code-31 event already posted,
        // so a view created after an order action still refreshes. It is undone only in onDestroy,
        // not when the view is destroyed.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBusUtil.register(this);
        return view;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected void lazyLoad() {
        // Assumes the fragment was made through newInstance, because without arguments
        // getArguments returns null and this line throws.
        position = getArguments().getInt("position");
        order_type = getArguments().getString("order_type");
        orderList = new OrderList(order_type);
        list.clear();
        page = 1;
        initView();
    }

    private void initView() {

        // position picks the row layout from the OrderList and is also handed to the adapter.
        orderAdapter = new OrderAdapter(orderList.itemLayoutId(position), order_type, position);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(orderAdapter);

        orderAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无订单哦，快去逛逛吧~", R.mipmap.img_empty_order));

        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more is not offered while the rows do not fill the screen, so a short first page
        // never asks for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Goes through the listener set above into onRefresh, so this call loads the first page.
        refreshLayout.autoRefresh();

    }

    public void getData() {
        // Sends the current page. onLoadMore has already raised it, so a second load-more asks for
        // page 2.
        orderList.requestData(getActivity(), position, page, new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes OrderList delivers a List of JSONObject, and any other type
                // fails here at runtime.
                List<JSONObject> newData = (List<JSONObject>) data;
                if (newData != null && newData.size() > 0) {
                    // Appends instead of replacing. For example, 10 rows plus a page of 10 gives
                    // 20, and all 20 go to the adapter.
                    list.addAll(newData);
                    orderAdapter.setNewData(list);
                    refreshLayout.finishLoadMore();
                } else {
                    // an empty first page must still clear the previously shown orders
                    if (page == 1) {
                        orderAdapter.setNewData(list);
                    }
                    // Any empty page stops further load-more. On pages after the first, the list
                    // is left unchanged.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void after() {
                super.after();
                // Always called, whether the request succeeds or fails, so neither the header nor
                // the footer spinner stays stuck.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing happens before the request, so old rows are gone while the first page loads,
        // and page 1 is what getData sends.
        page = 1;
        list.clear();
        orderAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after the first page this becomes 2 and getData requests page 2.
        page = page + 1;
        getData();
    }

    /********************public fun**************************/

    // 设置刷新数据
    public void setFreshData() {
        // Goes through onRefresh, so an outside caller gets a full reset to page 1, not an
        // appended page.
        refreshLayout.autoRefresh();
    }

    /********************eventbus**************************/

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBusUtil.MessageEvent messageEvent) {
        // Guards against a null event before its code is read.
        if (messageEvent == null) {
            return;
        }
        receiveStickyEvent(messageEvent);
    }

    /**
     * 接收到分发的事件
     *
     * @param event 事件
     */
    protected void receiveStickyEvent(EventBusUtil.MessageEvent event) {
        // Only code 31 refreshes the list. ButtonManager posts that code after a successful order
        // action.
        if (event.getCode() == 31) {
            setFreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBusUtil.unregister(this);
    }


}
