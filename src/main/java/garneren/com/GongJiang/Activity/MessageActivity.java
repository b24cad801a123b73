/*
 * Shows system notifications in a paged list with pull to refresh and load more. initView
 * registers this activity as both refresh listeners and calls autoRefresh, which loads the first
 * page through onRefresh. onRefresh resets page and asks RequestData for a fresh list, while
 * onLoadMore moves page forward and asks for items to append. page, map and adapter are shared by
 * all requests, and the adapter only exists after a refresh has returned at least one item.
 */
package garneren.com.GongJiang.Activity;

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
import garneren.com.GongJiang.Adapter.MessageAdapter;
import garneren.com.GongJiang.Gson.Message;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

/**
 * 系统消息
 */

public class MessageActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the most recently parsed response; it is replaced on every successful request.
     */
    private Message message;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * A single map is reused for every request; each call overwrites the same token and page keys.
     */
    private Map<String, String> map = new HashMap<>();
    private MessageAdapter adapter;
    private ImageView iv_image;
    private int page = 1;//参数page，表示第几页 默认是1
    private TextView tv_content_text;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    protected void initView() {
        setHeaderTitle("系统通知");
        setReghtButton("一键全读","#000000");
        setButtonRightClickListener(new BaseUtilsActivity.OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView view) {

            }
        });
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_content_text = (TextView) findViewById(R.id.tv_content_text);
        // The empty-state image and text are set before any data arrives.
        iv_image.setImageResource(R.mipmap.newemptymessage);
        tv_content_text.setText("暂时还没有系统通知哦~");
        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        //加载更多
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, so the first page loads without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
    }


    /**
     * type 1 replaces the list (refresh) and type 2 appends to it (load more); the page sent is
     * whatever page holds when the call is made.
     */
    private void RequestData(final int type) {
        map.put("token", RequestPermissionsUtil.getToken(MessageActivity.this));
        // The page goes out as a string; for example, after two load-mores following a refresh,
        // page is 3 and "3" is sent.
        map.put("page",""+page);
        OkgoRequest.OkgoPostWay(MessageActivity.this, Contacts.systemMessage, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String http) {
                message = new Gson().fromJson(s, Message.class);
                // Every refresh with data builds a new adapter and layout manager instead of
                // reusing the old ones.
                if (type == 1) {
                    if (message.getData().size() > 0) {
                        adapter = new MessageAdapter(MessageActivity.this);
                        adapter.setNewData(message.getData());

                        LinearLayoutManager manager = new LinearLayoutManager(MessageActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);

                    } else {
                        // An empty first page hides the whole refresh layout, list included.
                        refreshLayout.setVisibility(View.GONE);
                    }
                }else if (type==2){
                    if (message.getData().size()>0){
                        // Appending uses the adapter built by an earlier type 1 response; without
                        // one, onLoadMore refreshes instead.
                        adapter.add(message.getData());
                        refreshLayout.finishLoadMore(true);
                    }else{
                        // An empty page ends paging; page keeps its incremented value.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                super.onFaild(s);
                ToastUtil.showShortToast(s);
                if (type == 2) {
                    // Rolls back the increment made in onLoadMore, so the next attempt asks for
                    // the same page again: a failure on page 3 sets page back to 2, and the next
                    // load-more requests 3.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // This runs after both success and failure, so the refresh spinner always stops.
                // Load-more is finished inside onSuccess and onFaild.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {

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
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting page before the request means a refresh always starts over at the first page,
        // whatever was loaded before.
        page=1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // With no adapter there is nothing to append to, which happens when the first refresh was
        // empty or failed, so the load-more spinner is stopped and a refresh runs instead.
        if (adapter == null) {
            refreshlayout.finishLoadMore();
            onRefresh(refreshlayout);
            return;
        }
        page++;
        RequestData(2);
    }
}
