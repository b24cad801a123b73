/*
 * Lists the user's followed services, with pull-to-refresh and paging. Refresh resets page to 1
 * and builds a new adapter, while load more raises page and appends the new items. Both send lon,
 * lat and page as a POST to Contacts.MyCollect through OkgoRequest; type 1 means refresh and type
 * 2 means load more. autoRefresh in initView starts the first load, and after() ends the refresh
 * indicator once each request completes.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.CollectionAdapter;
import garneren.com.GouMaiFuWu.Gson.MyCollectService;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

@SuppressLint("ValidFragment")
public class IntegrationFragment extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private View inflate;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page number of the last request. A failed load more sets it back.
     */
    private int page = 1;
    /**
     * One map is reused for every request, and each request overwrites the same three keys.
     */
    private Map<String, String> map = new HashMap<>();
    private CollectionAdapter adapter;
    private TextView tv_content_text;
    private ImageView iv_image;
    private MyCollectService myCollectService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_integration, container, false);
        initView();
        return inflate;
    }

    private void initView() {
        tv_content_text = inflate.findViewById(R.id.tv_content_text);
        iv_image = inflate.findViewById(R.id.iv_image);
        // Sets the text and image of the empty state.
        tv_content_text.setText("您暂时没有关注服务");
        iv_image.setImageResource(R.mipmap.newemptyfuwu);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Triggers onRefresh, which sends the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
    }


    private void RequestData(final int type) {
        // Longitude and latitude are read again for each request, so a change in location between
        // pages shows up in later requests.
        map.put("lon", RequestPermissionsUtil.getLon(getActivity()));
        map.put("lat", RequestPermissionsUtil.getLat(getActivity()));
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.MyCollect, map, new OkgoCallback() {
            @Override
            public void onSuccess(String jsonString, String msg) {
                // The JSON string is parsed, turned back into a string, and then mapped onto
                // MyCollectService.
                myCollectService = JSON.parseObject(JSON.parse(jsonString).toString(), MyCollectService.class);
                if (type == 1) {
                    if (myCollectService.getData().size() > 0) {
                        // If refresh returns an empty list, no adapter is created here; a later
                        // load more refreshes instead.
                        adapter = new CollectionAdapter(getActivity(), refreshLayout);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setDataList(myCollectService.getData());
                    } else {
                        // A refresh that returns no items hides the whole refresh layout.
                        refreshLayout.setVisibility(View.GONE);
                    }

                } else if (type == 2) {
                    if (myCollectService.getData().size() > 0) {
                        // Adds the new page's items after the ones already listed.
                        adapter.add(myCollectService.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty page marks the list as having no more data, which stops further
                        // load more.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                super.onFaild(s);
                ToastUtil.showShortToast(s);
                if (type == 2) {
                    // Lowers the page again; for example, if page 3 fails it goes back to 2, so
                    // the next load more asks for 3 again. After a failed refresh, page stays at
                    // 1.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Runs for both types, so finishRefresh is called after a load more as well.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        RequestData(1);
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The adapter is null until a refresh has returned at least one item. In that case load
        // more is ended and a refresh runs instead.
        if (adapter == null) {
            refreshlayout.finishLoadMore();
            onRefresh(refreshlayout);
            return;
        }
        // The page number is raised before the request goes out and lowered again if the load
        // fails.
        page++;
        RequestData(2);
    }
}
