/*
 * Pages through members' needs near the stored location. A pull to refresh resets page to 1, and a
 * load-more increments it; both then call requestData, which posts page, lon and lat. On success,
 * page 1 replaces the list and later pages append to it. On failure, the page counter is rolled
 * back. In both cases after stops the refresh and load-more indicators.
 */
package garneren.com.GongJiang.Activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ShouYeGongJiangAdapter;
import garneren.com.GongJiang.Gson.NewXuQiuGson;
import garneren.com.GongJiang.myactivitys.NeedToInviteDetailsActivity;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;

/** 江湖需求: needs posted by members near me, page by page; a tap opens the need to sign up for it. */
public class JHXQActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    /**
     * The same list object the adapter draws from; it is changed in place and then the adapter is
     * notified.
     */
    private final List<NewXuQiuGson.DataBean> list = new ArrayList<>();
    private ShouYeGongJiangAdapter adapter;
    /**
     * One-based number of the page being requested, or of the last page loaded.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_list;
    }

    @Override
    protected void initView() {
        setHeaderTitle("江湖需求");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Captured as final so the click listener below can put it into the intent.
        final String token = RequestPermissionsUtil.getToken(this);
        adapter = new ShouYeGongJiangAdapter(R.layout.item_jianghu_xuqiu, list, token, String.valueOf(RequestPermissionsUtil.getUid(this)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(JHXQActivity.this, NeedToInviteDetailsActivity.class);
                intent.putExtra("token_need", token);
                // The id goes out as a string; these extra keys must match what
                // NeedToInviteDetailsActivity reads.
                intent.putExtra("member_need_id", list.get(position).getId() + "");
                intent.putExtra("memer_prince", list.get(position).getPrice());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Starts the first load by triggering onRefresh, so the listeners set in initView must
        // already be in place.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onFaild undoes it if the request fails.
        page++;
        requestData();
    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("lon", RequestPermissionsUtil.getLon(this));
        map.put("lat", RequestPermissionsUtil.getLat(this));
        OkgoRequest.OkgoPostWay(this, Contacts.url + "jianghu_needs", map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                List<NewXuQiuGson.DataBean> data = JSON.parseObject(s, NewXuQiuGson.class).getData();
                // A fresh first page replaces everything; any other page is appended.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(data);
                adapter.notifyDataSetChanged();
                // The empty text is shown only when the whole list is empty, not when just the
                // latest page is.
                findViewById(R.id.tv_content_text).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // An empty later page marks the end. An empty first page leaves load-more enabled.
                if (page > 1 && data.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFaild(String msg) {
                // For example, if page 3 fails, page goes back to 2, so the next load-more asks
                // for page 3 again. A failed first page leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void after() {
                // Called after success and after failure alike, and ends whichever indicator is
                // running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, 0);
    }
}
