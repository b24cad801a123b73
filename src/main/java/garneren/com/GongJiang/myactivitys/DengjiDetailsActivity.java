/*
 * Lets the user pick from their own requirements, loaded from the server a page at a time, and
 * returns the picked ones to the caller as a list of NeedsAttachment. initView calls autoRefresh,
 * which leads to onRefresh and then RequestData(1). That request resets page to 1 and builds a new
 * adapter. onLoadMore raises page and calls RequestData(2), which appends to the adapter and to
 * allNeedAll. The right header button reads allNeedAll and the adapter's selection map at click
 * time. If anything is selected, it sets RESULT_OK and finishes.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.MyNeedsAllAdapter;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.YunXin.extension.NeedsAttachment;

/**
 * 委托登记的需求选择控制器
 */

public class DengjiDetailsActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private ImageView iv_image;
    private TextView tv_content_text;
    private TextView tv_button_new_2_fe5b4c_null;
    private MyNeedsAllAdapter adapter;
    /**
     * myNeedAll holds only the latest response; allNeedAll holds every page loaded since the last
     * refresh and is what the send button reads.
     */
    private MyNeedAll myNeedAll;
    private MyNeedAll allNeedAll;
    /**
     * Reused request parameters; both keys are overwritten on every request, so nothing from an
     * earlier call lingers.
     */
    Map<String, String> map = new HashMap<>();
    private NeedsAttachment needsAttachment;
    /**
     * onLoadMore raises this before the request, and failed load-mores lower it again. Example:
     * after page 1 loads, a load-more asks for page 2; if that fails page returns to 1, and the
     * next load-more asks for 2 again.
     */
    private int page=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dengji_details;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("选择需求");
        // The button starts with the first drawable and only switches to the other one after a
        // refresh returns at least one item.
        setReghtButton("发送","#ffffff",R.drawable.new_2_c3c3c3_null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The first data request starts here: autoRefresh fires onRefresh, while initData does
        // nothing.
        refreshLayout.autoRefresh();
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_content_text = (TextView) findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_button_new_2_fe5b4c_null = (TextView) findViewById(R.id.tv_button_new_2_fe5b4c_null);
        tv_button_new_2_fe5b4c_null.setOnClickListener(this);
        tv_button_new_2_fe5b4c_null.setText("去发布");
        tv_content_text.setText("暂时没有进行中的需求哦~");
        tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);

        // This replaces the listener set just above, whose onClick in this class is empty, so
        // tapping opens ReleaseRequirementsActivity.
        tv_button_new_2_fe5b4c_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DengjiDetailsActivity.this, ReleaseRequirementsActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * type 1 replaces the list after a refresh; type 2 appends the next page after a load-more.
     */
    private void RequestData(final int type) {
        map.put("marge_status", "1");
        map.put("page", page+"");
        OkgoRequest.OkgoPostWay(DengjiDetailsActivity.this, Contacts.my_needs_all2, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String message) {
                // For type 1 the response is parsed a second time, so allNeedAll gets its own list
                // object, apart from the one handed to the adapter.
                myNeedAll = new Gson().fromJson(s, MyNeedAll.class);
                if (type==1){
                    allNeedAll = new Gson().fromJson(s, MyNeedAll.class);
                    if (myNeedAll.getData().size() > 0) {
                        setReghtButton("发送","#ffffff",R.drawable.new_2_fe5b4c_null);
                        // A new adapter is built in select mode on every non-empty refresh, so
                        // selections made before the refresh are dropped.
                        adapter = new MyNeedsAllAdapter(DengjiDetailsActivity.this, refreshLayout, myNeedAll.getData(), "select");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DengjiDetailsActivity.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                    }else {
                        // On an empty refresh the button goes back to the first drawable and the
                        // list area is hidden; the old adapter is not replaced.
                        setReghtButton("发送","#ffffff",R.drawable.new_2_c3c3c3_null);
                        refreshLayout.setVisibility(View.GONE);

                    }
                }else if (type==2){
                    if (adapter == null) {
                        // No refresh has filled the list yet, so this load-more counts as failed.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    } else if (myNeedAll.getData().size()>0){
                        // adapter exists from a type 1 load. The page is also appended to
                        // allNeedAll so it matches the adapter's positions.
                        allNeedAll.getData().addAll(new Gson().fromJson(s, MyNeedAll.class).getData());
                        adapter.add(myNeedAll.getData());
                        refreshLayout.finishLoadMore(true);//传入false表示加载失败
                    }else {
                        // An empty page stops further paging, and page keeps its raised value
                        // here.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                super.onFaild(message);
                ToastUtil.showShortToast(message);
                // Only a load-more rolls page back; a failed refresh leaves page at 1.
                if (type==2){
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Called for both request types, so the refresh indicator is closed whatever the
                // result.
                refreshLayout.finishRefresh();
            }
        }, 0);
        // The listener is registered again on each request. It reads the allNeedAll field at click
        // time, which holds all pages loaded so far.
        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView textView) {
                // The local variable hides the field of the same name and refers to the
                // accumulated allNeedAll.
                MyNeedAll myNeedAll = allNeedAll;
                if (myNeedAll!=null&&myNeedAll.getData()!=null&&myNeedAll.getData().size()>0){
                    // Non-empty allNeedAll means a refresh returned items and so created the
                    // adapter, so adapter is set here; this local map hides the request-parameter
                    // field.
                    Map<Integer, Boolean> map = adapter.getMap();
                    List<NeedsAttachment> attachments = new ArrayList<NeedsAttachment>();
                    // The selection map is keyed by list position. Only indexes within the loaded
                    // list's size are checked, and a missing key counts as not selected.
                    for (int i = 0; i < myNeedAll.getData().size(); i++) {
                        if (map.get(i) != null) {
                            if (map.get(i)) {
                                needsAttachment = new NeedsAttachment();
                                needsAttachment.setImageUrl(myNeedAll.getData().get(i).getCover());
                                needsAttachment.setNeed_id(String.valueOf(myNeedAll.getData().get(i).getId()));
                                needsAttachment.setNote(myNeedAll.getData().get(i).getNote());
                                needsAttachment.setPrice(myNeedAll.getData().get(i).getPrice());
                                needsAttachment.setAddress(myNeedAll.getData().get(i).getAddress());
                                // The scheduled time is turned into a string by concatenation.
                                needsAttachment.setDate_time(myNeedAll.getData().get(i).getScheduled_time()+"");
                                attachments.add(needsAttachment);
                            }
                        }
                    }
                    int size = attachments.size();
                    // With nothing selected the screen stays open and no message is shown.
                    if (attachments.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The cast works because attachments is an ArrayList, which is
                        // Serializable.
                        bundle.putSerializable("attachment", (Serializable) attachments);
                        // The bundle is added to the intent that started this screen, and that
                        // intent is returned as the result.
                        setResult(RESULT_OK, getIntent().putExtras(bundle));
                        finish();
                    }
                }else {
                    ToastUtil.showShortToast("暂时没有可以发送的需求");
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting before the request makes a refresh always fetch the first page.
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the request; the failure paths in RequestData lower it again.
        page++;
        RequestData(2);
    }
}
