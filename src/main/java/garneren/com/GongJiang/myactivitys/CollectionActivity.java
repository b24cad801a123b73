/*
 * Shows the user's collected items in a pull-to-refresh list, loaded page by page with the device
 * longitude and latitude, and offers an edit mode for deleting selected entries. Refresh and
 * load-more both go through RequestData: type 1 rebuilds the adapter from the returned page, and
 * type 2 appends to it, rolling page back when a load-more is not handled. The edit button toggles
 * isSelect and hands it to the adapter. The delete button joins the adapter's selected ids, posts
 * them, then leaves edit mode and reloads. One parameter map is shared by every request.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.CollectionAdapter;
import garneren.com.GouMaiFuWu.Gson.MyCollectService;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

public class CollectionActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {


    private ImageView iv_image;
    private TextView tv_content_text, tv_right_button;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CollectionAdapter adapter;
    /**
     * Shared request parameters: entries are overwritten but never removed, so the fid put by a
     * delete is also sent with later list requests.
     */
    private Map<String, String> map = new HashMap<>();
    private MyCollectService myCollectService;
    /**
     * Edit mode flag: 0 means normal list with the edit label, 1 means delete button visible with
     * the cancel label; the adapter receives the same value.
     */
    private int isSelect = 0;
    /**
     * Page last requested, starting at 1; refresh resets it and load-more raises it before asking.
     */
    private int page = 1;
    private TextView tv_delect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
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
        setHeaderTitle("收藏管理");
        setReghtButton("编辑", "#000000");
        tv_content_text = (TextView) findViewById(R.id.tv_content_text);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_content_text.setText("暂无收藏信息");
        iv_image.setImageResource(R.mipmap.newemptyjhgj);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh triggers onRefresh, which makes the first request for page 1.
        refreshLayout.autoRefresh();
        tv_right_button = (TextView) findViewById(R.id.tv_right_button);
        tv_delect = (TextView) findViewById(R.id.tv_delect);
        tv_delect.setOnClickListener(this);
        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView button) {
                if (isSelect == 0) {
                    button.setText("取消");
                    isSelect = 1;
                    refreshLayout.setBottom(45);
                    tv_delect.setVisibility(View.VISIBLE);
                } else if (isSelect == 1) {
                    button.setText("编辑");
                    isSelect = 0;
                    tv_delect.setVisibility(View.GONE);
                }
                // Called after both branches so the adapter always follows the current mode.
                adapter.setEditeCollect(isSelect);
            }
        });


    }

    @Override
    protected void initData() {

    }

    /**
     * type 1 replaces the list with the returned page and type 2 appends it; each call writes lon,
     * lat and page into the shared map first.
     */
    private void RequestData(final int type) {
        map.put("lon", RequestPermissionsUtil.getLon(this));
        map.put("lat", RequestPermissionsUtil.getLat(this));
        map.put("page", "" + page);
        Log.e("lonlat", RequestPermissionsUtil.getLon(this) + "和" + RequestPermissionsUtil.getLat(this));
        OkgoRequest.OkgoPostWay(this, Contacts.MyCollect, map, new OkgoCallback() {
            // Set only when a load-more response reaches its handling branch, so after() can roll
            // back a load-more that never did.
            private boolean loadMoreDone;

            @Override
            public void onSuccess(String Object, String Message) {
                // The payload is parsed and written back to a JSON string before fastjson binds it
                // to MyCollectService.
                myCollectService = JSON.parseObject(JSON.parse(Object).toString(), MyCollectService.class);
                if (type == 1) {
                    if (myCollectService.getData().size() > 0) {
                        tv_right_button.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are built on every type 1 response, so
                        // selections made in edit mode do not survive a reload.
                        adapter = new CollectionAdapter(CollectionActivity.this, refreshLayout);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CollectionActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setDataList(myCollectService.getData());
                    } else {
                        // With no items, both the edit button and the whole refresh layout are
                        // hidden.
                        tv_right_button.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2 && adapter != null) {
                    loadMoreDone = true;
                    if (myCollectService.getData().size() > 0) {
                        adapter.add(myCollectService.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty page ends paging; page keeps its raised value, e.g. 4 after
                        // pages 1 to 3 held data.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onFaild(String Message) {
                super.onFaild(Message);
                ToastUtil.showShortToast(Message);
            }

            @Override
            public void after() {
                super.after();
                refreshLayout.finishRefresh();
                // Example: page is 3, load-more raises it to 4, and the response is not handled;
                // page drops back to 3 and the footer reports failure, so the next load-more asks
                // for page 4 again.
                if (type == 2 && !loadMoreDone) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delect:
                ArrayList<String> list = new ArrayList<>();
                // The adapter's selected ids are copied; an empty selection only shows a toast and
                // sends nothing.
                list.addAll(adapter.getSelectList());
                if (list.size() <= 0) {
                    ToastUtil.showShortToast("请选择删除的数据");
                } else {
                    RemoveData(list);
                }
                break;
        }
    }

    private void RemoveData(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and no trailing comma: ["12", "15"] becomes "12,15", and a
        // single id is sent alone.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                builder.append(list.get(i));
            } else {
                builder.append(list.get(i) + ",");
            }

        }
        map.put("fid", builder.toString());
        Log.e("map_delect", map.toString());
        OkgoRequest.OkgoPostWay(this, Contacts.MyCollectDelect, map, new OkgoCallback() {
            @Override
            public void onSuccess(String Object, String Message) {
                // On success edit mode is left by hand, setting the same label and flag as the
                // edit button's handler, and the list is reloaded.
                tv_delect.setVisibility(View.GONE);
                tv_right_button.setText("编辑");
                isSelect = 0;
                ReshDatas();
            }

            @Override
            public void onFaild(String Message) {
                super.onFaild(Message);
                ToastUtil.showShortToast(Message);
            }
        }, 2);
    }

    private void ReshDatas() {
        // The runnable is posted to the looper of the calling thread and sleeps 100 ms there
        // before requesting; it reloads with type 1 and whatever value page holds.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RequestData(1);
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh always starts over from page 1.
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request; a failed load-more takes it back.
        page++;
        RequestData(2);
    }
}
