/*
 * Lists the artisans who signed up for a need so the user can designate one and go on to payment.
 * The need id comes from the serialized MyNeedAll.DataBean extra when present, otherwise from the
 * "id" extra, and is posted with the page number through the shared map. Refresh loads page 1 and
 * rebuilds the adapter; load-more increments page and appends, rolling page back when the load
 * fails or no list exists yet. The designate button becomes clickable only after a non-empty first
 * page and then opens OrderPaymentActivity for each checked row.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.MyNeedDemandSignUpAdapter;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.Gson.MyNeedDemandSignUp;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

/**
 * 需求报名
 */

public class MyNeedDemandActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private TextView tv_designate; //指派工匠
    private MyNeedDemandSignUpAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Reused for every request; each call overwrites need_id and page.
     */
    private Map<String, String> map = new HashMap<>();
    private MyNeedDemandSignUp myNeedDemandSignUp;
    /**
     * Reset to 1 on refresh, incremented before a load-more request and decremented again when
     * that request fails or finds no adapter.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    //空数据
    private ImageView iv_image;
    private TextView tv_content_text;
    private MyNeedAll.DataBean dataBean;

    @Override
    protected void initView() {
        setHeaderTitle("指派工匠");
        // A static setting of the dialog library, so it also applies to dialogs shown later
        // elsewhere.
        DialogSettings.type = 2;
        dataBean = (MyNeedAll.DataBean) getIntent().getSerializableExtra("myneed_dataBean");
        tv_designate = (TextView) findViewById(R.id.tv_designate);
        tv_designate.setOnClickListener(this);
        // Stays unclickable until the first page returns rows.
        tv_designate.setClickable(false);
        //刷新
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Listeners are registered first, so this immediately triggers onRefresh and the first
        // request.
        refreshLayout.autoRefresh();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //空
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_content_text = (TextView) findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text.setText("暂无可指派的工匠~");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_need_demand;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_designate:
                // Checked state keyed by row index; an index never toggled has no entry.
                HashMap<Integer, Boolean> map = adapter.getMap();
                Intent intent;
                boolean selected = false;
                for (int i = 0; i < myNeedDemandSignUp.getData().size(); i++) {
                    // The null check comes first because unboxing a missing Boolean would throw.
                    if (map.get(i) != null && map.get(i)) {
                        selected = true;
                        intent = new Intent(this, OrderPaymentActivity.class);
                        intent.putExtra("signup_dataBean", (Serializable) myNeedDemandSignUp.getData().get(i));
                        intent.putExtra("myneed_dataBean", dataBean);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        // Runs inside the loop, so every checked row starts its own payment
                        // screen.
                        startActivity(intent);
                    }
                }
                if (!selected) {
                    ToastUtil.showShortToast("请选择你要指派的工匠");
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        RequestData(2);
    }


    private void RequestData(final int type) {
        // The bean's id takes priority; the "id" extra is only used when no bean was passed.
        if (dataBean != null) {
            map.put("need_id", String.valueOf(dataBean.getId()));
        } else {
            map.put("need_id", getIntent().getStringExtra("id"));
        }
        map.put("page", "" + page);
        OkgoRequest.OkgoPostWay(this, Contacts.need_Enroll, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                MyNeedDemandSignUp reply = new Gson().fromJson(s, MyNeedDemandSignUp.class);
                // Type 1 is a refresh: the reply replaces the data and a new adapter and layout
                // manager are installed.
                if (type == 1) {
                    myNeedDemandSignUp = reply;
                    if (myNeedDemandSignUp.getData().size() > 0) {
                        tv_designate.setBackgroundResource(R.color.colorStytleTitle);
                        tv_designate.setClickable(true);
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter = new MyNeedDemandSignUpAdapter(MyNeedDemandActivity.this);
                        LinearLayoutManager manager = new LinearLayoutManager(MyNeedDemandActivity.this);
                        recyclerView.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                        adapter.setDataList(myNeedDemandSignUp.getData());
                    } else {
                        // An empty first page hides the list and disables the button, leaving the
                        // empty-state views visible.
                        refreshLayout.setVisibility(View.GONE);
                        tv_designate.setClickable(false);
                    }

                } else if (type == 2) {
                    // Load-more before any list exists, e.g. after an empty first page: page goes
                    // from 2 back to 1 and the load is marked failed.
                    if (adapter == null) {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    } else if (reply.getData().size() > 0) {
                        adapter.add(reply.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty later page ends paging without rolling page back.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
                // Only load-more rolls page back; a failed refresh leaves page at 1.
                if (type == 2) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Stops the refresh indicator for both request types.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }
}
