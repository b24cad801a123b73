/*
 * Lists the invitations the user has received, loaded page by page from the invite_needs endpoint.
 * autoRefresh triggers onRefresh, which resets the page to 1 and calls RequestData(1); that builds
 * a fresh adapter from the first page. onLoadMore advances the page and calls RequestData(2),
 * which appends to the existing adapter. The page field and the shared parameter map carry the
 * request state between these calls. An empty first page hides the refresh layout, leaving the
 * empty-state image and message set in initView.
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
import garneren.com.GongJiang.Adapter.NeedToInviteAdapter;
import garneren.com.GongJiang.Gson.NeedToInvite;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

/**
 * 被邀请
 */
public class NeedToInviteActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NeedToInviteAdapter adapter;
    private NeedToInvite needToInvite;
    /**
     * Reused for every request. Only the "page" key is ever put, and it is overwritten on each
     * call.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * One-based page number. It is reset to 1 on refresh, incremented before each load-more, and
     * rolled back when a load-more fails.
     */
    private int page = 1;
    ImageView iv_image;
    TextView tv_content_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_to_invite;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setHeaderTitle("被邀请");
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_content_text = (TextView) findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text.setText("暂时还没有接收到邀请哦");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh, so the list shows page 1 without a user
        // gesture.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no adapter yet, because the first page was empty or failed, there is nothing to
        // append to. The load-more spinner is closed and page 1 is reloaded instead.
        if (adapter == null) {
            refreshLayout.finishLoadMore();
            onRefresh(refreshLayout);
            return;
        }
        page++;
        RequestData(2);
    }

    /**
     * A type of 1 replaces the list and a type of 2 appends to it. The page number is read from
     * the field at call time.
     */
    private void RequestData(int type) {
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(this, Contacts.invite_needs, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String t_requestCode) {
                needToInvite = new Gson().fromJson(s, NeedToInvite.class);
                if (type == 1) {
                    if (needToInvite.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        // A new adapter replaces any earlier one, so a refresh drops every page
                        // appended before it.
                        adapter = new NeedToInviteAdapter(NeedToInviteActivity.this, refreshLayout, needToInvite.getData());
                        LinearLayoutManager manager = new LinearLayoutManager(NeedToInviteActivity.this);
                        recyclerView.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    // A non-empty page is appended. An empty one tells the layout there is no more
                    // data, which stops further load-more attempts.
                    if (needToInvite.getData().size() > 0) {
                        adapter.add(needToInvite.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String errorMessage) {
                super.onFaild(errorMessage);
                ToastUtil.showShortToast(errorMessage);
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, if page 3 fails, page returns to 2 and the next attempt requests 3
                // again.
                if (type == 2) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Only the refresh spinner is closed here. A load-more that fails is closed in
                // onFaild.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, posts a MessageEvent carrying 37 so that EventBus
        // subscribers can react.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<String>(37));
    }
}
