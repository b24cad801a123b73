/*
 * Shows the user's coupons as a paged list inside a pull-to-refresh layout. A refresh resets the
 * page to 1 and rebuilds the adapter from the first page, while load-more requests the next page
 * and appends it to the existing adapter. Both paths go through RequestData, whose type argument
 * (1 for refresh, 2 for load-more) picks the handling. The event bus listener is registered in
 * initView and unregistered in onDestroy, and an event with code 27 reruns initData to reload from
 * page 1. Either empty-state layout opens the voucher centre.
 */
package garneren.com.GongJiang.Activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.CouponsAdapter;
import garneren.com.GongJiang.Gson.Coupons;
import garneren.com.GongJiang.myactivitys.VoucherCentreActivity;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 优惠券列表
 *
 * */
public class CouponsActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private CouponsAdapter adapter;
    private RecyclerView recyclerView;
    private Coupons coupons;
    /**
     * This parameter map is reused by every request, and this class writes only its page entry, so
     * it carries the latest page number.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Starts at 1; onRefresh resets it and onLoadMore increments it before requesting.
     */
    private int page = 1;//页码
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_start_solid;
    private LinearLayout ll_start_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        EventBusUtil.register(this);
        setHeaderTitle("我的优惠券");

    }

    @Override
    protected void initData() {
        ll_start_solid = (LinearLayout) findViewById(R.id.ll_start_solid);
        ll_start_solid.setOnClickListener(this);
        ll_start_empty = (LinearLayout) findViewById(R.id.ll_start_empty);
        ll_start_empty.setOnClickListener(this);
        // Stays hidden until a refresh returns at least one coupon, at which point RequestData
        // makes it visible.
        ll_start_empty.setVisibility(View.GONE);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Triggers onRefresh, which issues the first page request; RequestData looks the
        // RecyclerView up again before attaching the adapter.
        refreshLayout.autoRefresh();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No adapter means no refresh has yet returned coupons, so there is nothing to append to.
        if (adapter == null) {
            refreshLayout.finishLoadMore();
            onRefresh(refreshLayout);
            return;
        }
        // The page is advanced before the request and rolled back if that request fails.
        page++;
        RequestData(2);
    }


    private void RequestData(final int type) {
        // Overwrites the page entry, so a refresh after several load-mores sends 1 again.
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(this, Contacts.WoDeYouhuiquan, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                coupons = new Gson().fromJson(s, Coupons.class);
                // A refresh replaces the whole adapter rather than clearing it, so pages appended
                // earlier are dropped.
                if (type == 1) {
                    if (coupons.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        ll_start_empty.setVisibility(View.VISIBLE);
                        adapter = new CouponsAdapter(CouponsActivity.this, coupons.getData());
                        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                        LinearLayoutManager manager = new LinearLayoutManager(CouponsActivity.this);
                        recyclerView.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // The list layout stays hidden until a later refresh returns data and
                        // shows it again.
                        refreshLayout.setVisibility(View.GONE);
                        //没有优惠券
                    }

                } else if (type == 2) {
                    if (coupons.getData().size() > 0) {
                        // Appending uses the adapter built by a refresh; without one, onLoadMore
                        // refreshes instead.
                        adapter.add(coupons.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty page ends paging, and the page counter stays at the empty
                        // page's number.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
                // A refresh needs no rollback, since its page is already 1.
                if (type == 2) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Runs for refresh and load-more alike, so the refresh indicator is cleared
                // whichever path ran.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start_empty:
                StartActivityUtils.startsActivity(this, VoucherCentreActivity.class);
                break;
            case R.id.ll_start_solid:
                StartActivityUtils.startsActivity(this, VoucherCentreActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent event) {
        if (event.getCode() == 27) {
            ReshDatas();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    private void ReshDatas() {
        // The Runnable is posted to the Handler of the current thread's looper, which is the main
        // thread because the subscriber uses ThreadMode.MAIN. The 100 ms sleep therefore runs on
        // that thread before initData reruns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // initData rebinds the listeners and calls autoRefresh, which reloads the list
                // from page 1.
                initData();
            }
        });
    }
}
