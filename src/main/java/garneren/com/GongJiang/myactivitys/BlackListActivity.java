/*
 * Loads the block list into a RecyclerView, one page at a time, through SmartRefreshLayout
 * gestures. Pull-to-refresh resets page to 1 and rebuilds the adapter, while load-more raises page
 * and appends rows. Both gestures share requestData, which posts the page number and, in its
 * callbacks, chooses to replace, append or stop based on page and on whether the returned list is
 * empty.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.BlackListAdapter;
import garneren.com.GongJiang.Gson.BlackListBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

/** Users I have blocked, page by page; each row can be unblocked. */
public class BlackListActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BlackListAdapter adapter;
    /**
     * The page counter starts at 1; only onRefresh resets it, and each onLoadMore raises it by
     * one.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_list;
    }

    @Override
    protected void initView() {
        setHeaderTitle("黑名单");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh, so the first load uses the same page-1 path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before the request, so pages 1 and 2 are followed by a request for
        // page 3.
        page++;
        requestData();
    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as a decimal string, for example "3".
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(this, Contacts.url + "article_shield_list", map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                List<BlackListBean.DataBean> data = new Gson().fromJson(s, BlackListBean.class).getData();
                // On page 1 a new adapter replaces the old one, so a refresh drops every row
                // loaded before.
                if (page == 1) {
                    adapter = new BlackListAdapter(BlackListActivity.this, data);
                    recyclerView.setAdapter(adapter);
                    // The empty-state text is shown only when the first page has no rows, and it
                    // is hidden again on a later non-empty refresh.
                    findViewById(R.id.tv_content_text).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (data.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Appends to the adapter built on page 1; reaching this line needs that
                    // adapter to exist already.
                    adapter.add(data);
                }
            }

            @Override
            public void after() {
                // Both indicators are finished whichever gesture started the request, so one
                // method serves refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0);
    }
}
