/*
 * Shows the signed-in user's registrations as a paged list with pull-to-refresh and load-more.
 * initView wires up the refresh layout and starts an automatic refresh. That refresh runs
 * RequestData with type 1, which rebuilds the adapter from page 1. Load-more runs type 2, which
 * appends the next page to that adapter. Both paths share the page counter and the request map,
 * and the activity reloads from page 1 when the detail screen posts event code 27.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.MyRegistrationAdapter;
import garneren.com.GongJiang.Gson.MyRegistration;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的报名
 * */
public class MyRegistrationActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Reused for every request; only the page entry is written, so each call overwrites the
     * previous page number.
     */
    private Map<String, String> map = new HashMap<>();
    private int page = 1;
    /**
     * Null until a refresh returns at least one item; appending in load-more relies on it being
     * set.
     */
    private MyRegistrationAdapter adapter;
    private MyRegistration myRegistration;
    private ImageView iv_image;
    private TextView tv_content_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_registration;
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
        setHeaderTitle("我的报名");
        DialogSettings.type = 2;
        // Paired with the unregister in onDestroy; Event below receives posts only while
        // registered.
        EventBusUtil.register(this);
        iv_image = findViewById(R.id.iv_image);
        tv_content_text = findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text.setText("暂时没有报名的需求哦");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Fires onRefresh, which loads page 1 with type 1; this is the screen's initial load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts code 37 as the screen closes; this class has no handler for that code.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(37));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reset first so RequestData sends page 1 and later load-mores continue from page 2.
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // With no adapter there is nothing to append to, so the load-more spinner is closed and a
        // page-1 refresh runs instead.
        if (adapter == null) {
            refreshlayout.finishLoadMore();
            onRefresh(refreshlayout);
            return;
        }
        // The page is advanced before the response arrives. A failed load-more steps it back, so
        // the next attempt asks for the same page.
        page++;
        RequestData(2);
    }

    /**
     * type 1 replaces the list with the returned page and type 2 appends it; the callback captures
     * the type to choose its success and failure handling.
     */
    private void RequestData(int type) {
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(this, Contacts.my_registration, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                myRegistration = new Gson().fromJson(s,MyRegistration.class);
                if(type == 1){
                    if (myRegistration.getData().size() > 0) {
                        // A new adapter is built on every refresh, so earlier pages are dropped
                        // along with the old adapter.
                        adapter = new MyRegistrationAdapter(MyRegistrationActivity.this,refreshLayout, myRegistration.getData());
                        LinearLayoutManager manager = new LinearLayoutManager(MyRegistrationActivity.this);
                        recyclerView.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page hides the whole refresh layout, list included.
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

                if(type == 2){
                    if (myRegistration.getData().size() > 0) {
                        // Only valid after a type 1 call has built the adapter; without one,
                        // onLoadMore refreshes instead.
                        adapter.add(myRegistration.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty page means there are no more registrations, so the footer
                        // switches to its no-more-data state.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
                if (type == 2) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Closes the refresh header once the request ends; load-more spinners are closed
                // in the handlers above.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            // MyRegistrationDetailActivity posts 27 after a re-registration succeeds, and on back
            // press after a register or cancel, so the list reloads from page 1.
            case 27:
                page = 1;
                refreshLayout.autoRefresh();
                RequestData(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
