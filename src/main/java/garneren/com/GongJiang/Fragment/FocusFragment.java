/*
 * Shows a paged list of the user's followed entries, one tab per instance, from POST requests to
 * Contacts.FocusAll whose "role" depends on the tab index (0 seller, 1 artisan, 2 user). initView
 * sets the empty-state text and image and calls autoRefresh, which leads to onRefresh. onRefresh
 * resets page to 1 and requests type 1, which builds a fresh adapter. onLoadMore bumps page and
 * requests type 2, which appends to that adapter. The shared fields page, map and adapter tie the
 * two paths together, and after() ends the refresh spinner once each request finishes.
 */
package garneren.com.GongJiang.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import garneren.com.GongJiang.Adapter.FocusCraftsmanAdapter;
import garneren.com.GongJiang.Gson.FocusCraftsman;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

/**
 * Built through a constructor that takes the tab index, which also stores it in the arguments so
 * the position is restored if the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class FocusFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private View inflate;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_content_text;
    private ImageView iv_image;
    /**
     * Reused by every request: "role" and "page" are overwritten on each call, so only the latest
     * values are sent.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * 1-based page number sent to the server; onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Stays null until a refresh returns a non-empty first page; onLoadMore checks it before
     * appending.
     */
    private FocusCraftsmanAdapter adapter;
    private FocusCraftsman focusGson;
    /**
     * Tab index read back from the arguments; it picks both the empty-state text and the "role"
     * value.
     */
    private int position;

    /**
     * Used when the system recreates the fragment; position then comes from the arguments read in
     * onCreateView.
     */
    public FocusFragment() {
    }

    public FocusFragment(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("ARGS", position);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_focus, container, false);
        // With no arguments, position keeps its current value, which is 0 for a fragment built
        // with the no-arg constructor.
        if (getArguments() != null) {
            position = getArguments().getInt("ARGS");
        }
        initView();
        return inflate;
    }

    private void initView() {
        iv_image = inflate.findViewById(R.id.iv_image);
        tv_content_text = inflate.findViewById(R.id.tv_content_text);
        // Only tabs 0 and 1 get their own empty-state text and image; any other index keeps what
        // the layout defines.
        if (position == 0) {
            tv_content_text.setText("您暂时没有关注店铺");
            iv_image.setImageResource(R.mipmap.newemptydianpu);
        } else if (position == 1) {
            tv_content_text.setText("您暂时没有关注工匠");
            iv_image.setImageResource(R.mipmap.newemptygongjiang);
        }
        refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Listeners are registered first because autoRefresh triggers onRefresh, which sends the
        // first request.
        refreshLayout.autoRefresh();
        recyclerView = inflate.findViewById(R.id.recyclerView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no adapter there is nothing to append to, so the load-more spinner is closed and a
        // full refresh of page 1 runs instead.
        if (adapter == null) {
            refreshLayout.finishLoadMore();
            onRefresh(refreshLayout);
            return;
        }
        // The page is incremented before the request and rolled back if the request fails.
        page = page + 1;
        RequestData(2);
    }

    /**
     * type 1 replaces the list with a new adapter (refresh); type 2 appends to the existing
     * adapter (load more).
     */
    private void RequestData(final int type) {
        // An index other than 0, 1 or 2 puts no "role" entry, since map starts empty.
        if (position == 0) {
            map.put("role", "seller");
        } else if (position == 1) {
            map.put("role", "artisan");
        } else if (position == 2) {
            map.put("role", "user");
        }
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.FocusAll, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                // The body is parsed into a generic JSON value and serialised again with toString
                // before being bound to FocusCraftsman.
                Object parse = JSON.parse(s);
                focusGson = JSON.parseObject(parse.toString(), FocusCraftsman.class);
                if (type == 1) { //下拉刷新
                    // A non-empty first page replaces any earlier adapter, so pages appended
                    // before the refresh are dropped. An empty one hides the refresh layout.
                    if (focusGson.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter = new FocusCraftsmanAdapter(getActivity(), refreshLayout,
                                focusGson.getData());
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) { //上拉加载
                    // An empty page stops further loading with finishLoadMoreWithNoMoreData; page
                    // keeps its incremented value.
                    if (focusGson.getData().size() > 0) {
                        adapter.add(focusGson.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
                // Only load-more rolls page back; for example, a failed request for page 3 returns
                // page to 2, so the next pull asks for 3 again.
                if (type == 2) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(false);
                }
            }

            // Runs on both success and failure, so the refresh spinner always stops. Load-more is
            // finished in onSuccess or onFaild.
            @Override
            public void after() {
                super.after();
                refreshLayout.finishRefresh();
            }

        }, 0);


    }

}
