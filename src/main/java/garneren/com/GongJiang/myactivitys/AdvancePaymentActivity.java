/*
 * Shows a paged list of advance-payment records with pull-to-refresh and load-more. A refresh
 * resets to page 1 and builds a fresh adapter. A load-more asks for the next page and appends it
 * to the existing adapter. Both go through RequestData, whose type argument (1 for refresh, 2 for
 * load-more) picks the handling, and both share the page counter and the request map. If the first
 * page is empty, the refresh layout is hidden, which leaves the empty-state image and text that
 * initView prepares.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.AdvancePaymentAdapter;
import garneren.com.GongJiang.Gson.AdvancePayBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

public class AdvancePaymentActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener{

    /**
     * Page number for paging, sent as "page" with each load.
     */
    private TextView tv_button_new_2_fe5b4c_null,tv_content_text;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private AdvancePaymentAdapter adapter ;
    private AdvancePayBean advancePayBean;
    private ImageView iv_image;
    /**
     * Only "page" is ever put here, and each request overwrites it.
     */
    Map<String,String> map = new HashMap<>();
    /**
     * Starts at 1. Load-more raises it before the request and lowers it again if that load fails
     * or there is no adapter to append to.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advance_payment;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("预收款");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // This triggers onRefresh, so the first page loads without any user gesture.
        refreshLayout.autoRefresh();
        iv_image = findViewById(R.id.iv_image);
        tv_content_text = findViewById(R.id.tv_content_text);
        // These set up the empty-state view that remains when the first page has no records; its
        // button is hidden here.
        iv_image.setImageResource(R.mipmap.newemptyysk);
        tv_button_new_2_fe5b4c_null = findViewById(R.id.tv_button_new_2_fe5b4c_null);
        tv_button_new_2_fe5b4c_null.setVisibility(View.GONE);
        tv_content_text.setText("暂无预收款信息");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 1 has loaded, this sends page 2; if that load fails, page returns to
        // 1 so the next pull asks for 2 again.
        page += 1;
        RequestData(2);
    }

    private void RequestData(final int type){
        map.put("page", String.valueOf(page));
        OkgoRequest.OkgoPostWay(this, Contacts.artisanFund, map, new OkgoCallback() {
            @Override
            public void onSuccess(String string, String code) {
                advancePayBean = new Gson().fromJson(string, AdvancePayBean.class);
                // A refresh replaces the adapter instead of clearing the old one, so earlier pages
                // are dropped.
                if (type == 1) {
                    if (advancePayBean.getData().size() > 0) {
                        adapter = new AdvancePaymentAdapter(AdvancePaymentActivity.this, advancePayBean.getData());
                        LinearLayoutManager manager = new LinearLayoutManager(AdvancePaymentActivity.this);
                        recyclerView.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    // With no adapter, the first page was empty or never loaded, so there is
                    // nothing to append to and the page increment is undone.
                    if (adapter == null) {
                        page -= 1;
                        refreshLayout.finishLoadMore(false);
                    } else if (advancePayBean.getData().size() > 0) {
                        // adapter exists from a successful first load.
                        adapter.add(advancePayBean.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty page ends paging, and further load-more gestures are not
                        // offered.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String string) {
                super.onFaild(string);
                ToastUtil.showShortToast(string);
                // Only load-more rolls back the page; a failed refresh leaves it at 1.
                if (type == 2) {
                    page -= 1;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // This runs after both success and failure, so the refresh spinner always stops.
                // Load-more is finished in onSuccess and onFaild.
                refreshLayout.finishRefresh();
            }
        },0);
    }

}
