/*
 * Shows a two-column grid of items for one category id and pages through them with pull-to-refresh
 * and load-more. initView reads the token and id and makes this fragment the refresh and load-more
 * listener; autoRefresh then triggers the first request. initOkHttp sends either a type 1
 * (refresh) or a type 2 (load-more) request, built from the shared mMap and the two page counters.
 * A refresh with data rebuilds the adapter through initUI, a load-more appends to it, and after()
 * stops whichever spinner was running. Tapping an item opens YuLeActivity with the reply that
 * built the adapter.
 */
package garneren.com.GongJiang.ZXFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ZiXunVideoAdapter;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.ZXActivity.YuLeActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.EmptyView;

/**
 * 描述:文章列表
 */

public class XSPFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String KEY = "ARGS";
    private View inflate;
    private int id;
    private String token;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Reused by every request. Each initOkHttp call sets all five keys it sends (cid, page_type,
     * up_page, lower_page, page), so no value from the previous request is left behind.
     */
    private Map<String, String> mMap = new HashMap<>();
    private String tiems;
    /**
     * Page counters begin at 1; a refresh sends lower_page and then raises it, and a load more
     * raises up_page before sending it.
     */
    private int lower_page = 1;
    private int up_page=1;
    /**
     * Null until the first reply with data reaches initUI; the load-more branch checks it before
     * appending.
     */
    private ZiXunVideoAdapter xspAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_xs, container, false);
        initView();
        return inflate;
    }

    private void initView() {
        SharedPreferences sp = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        // The token is not sent with list requests here; it is only forwarded to YuLeActivity on
        // item click.
        token = sp.getString("name", "");
        id = getArguments().getInt(KEY);
        refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load by calling onRefresh, which calls initOkHttp(1).
        refreshLayout.autoRefresh();
    }

    /**
     * type 1 is a refresh and type 2 a load-more. Any other value sends the load-more parameters,
     * but onSuccess ignores its reply.
     */
    private void initOkHttp(final int type) {
        mMap.put("cid", id + "");
        if (type == 1) {
            mMap.put("page_type", "2");
            mMap.put("up_page", "0");
            // Post-increment sends the current value and then raises it.
            mMap.put("lower_page", lower_page++ + "");
        } else {
            mMap.put("page_type", "1");
            mMap.put("up_page", up_page + "");
            mMap.put("lower_page", "0");
        }
        // page follows lower_page after the refresh increment. Example: the first refresh sends
        // lower_page "1" and page "2"; a load-more after it, with up_page at 2, sends up_page "2",
        // lower_page "0" and page "2".
        mMap.put("page", lower_page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.WenZhangLieBiaourl, mMap, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                // A refresh that returns no items changes nothing, so the grid keeps what it
                // showed; after() still stops the spinner.
                ZiXunGson gzGson = new Gson().fromJson(response, ZiXunGson.class);
                if (type == 1) {
                    if (gzGson.getData().size() > 0) {
                        for (int i = 0; i < gzGson.getData().size(); i++) {
                            // Only refreshed items are tagged with page 1; items appended by
                            // load-more keep whatever page value they were parsed with.
                            gzGson.getData().get(i).setPage(1);
                        }
                        // A new adapter replaces the old one, so items from earlier refreshes and
                        // load-mores leave the grid.
                        initUI(gzGson);
                    }
                } else if (type == 2) {
                    if (gzGson.getData().size() > 0) {
                        // xspAdapter exists only after initUI has run, so the first page with data
                        // builds it here when no earlier response did.
                        if (xspAdapter == null) {
                            initUI(gzGson);
                        } else {
                            xspAdapter.add(gzGson.getData());
                        }
                        refreshLayout.finishLoadMore(true);
                    }else {
                        // Puts the footer into its no-more-data state, so further load-more
                        // gestures stop triggering onLoadMore.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onFaildJson(String msg) {
                super.onFaildJson(msg);
                // Both failure callbacks only show the message; the counters already raised for
                // this request stay raised.
                ToastUtil.showShortToast(msg);
            }


            @Override
            public void after() {
                super.after();
                // Runs after success or failure, so the refresh spinner always stops; a load
                // more footer still loading is finished here as well.
                refreshLayout.finishRefresh();
                if (type == 2) {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
            }
        }, 0);
    }

    /**
     * Each call finds the grid, builds a fresh ZiXunVideoAdapter over the reply's data list and
     * sets it with a two-column GridLayoutManager. The empty view appears whenever that list has
     * no items.
     */
    private void initUI(final ZiXunGson shipingson) {
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rcv_xiaoshipin);
        xspAdapter = new ZiXunVideoAdapter(R.layout.item_zixun_xiaoshipin, shipingson.getData(), getResources());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        xspAdapter.openLoadAnimation(2);
        recyclerView.setAdapter(xspAdapter);
        xspAdapter.setEmptyView(EmptyView.getView(recyclerView, "暂无其他数据", R.mipmap.img_empty_order));
        xspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The click listener captures shipingson, so the extra holds the reply that built
                // this adapter, sent together with the tapped position, the token and the category
                // id.
                intent.putExtra("小视频", shipingson);
                intent.putExtra("position", position);
                intent.putExtra("token", token);
                intent.putExtra("id", id);
                intent.setClass(getActivity(), YuLeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * onCreateView depends on the Bundle set here; a fragment created without it fails at
     * getArguments().
     */
    public static Fragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt(KEY, id);
        XSPFragment fragment = new XSPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initOkHttp(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before the request, so the first load-more asks for up_page 2. A
        // failed load-more still moves the counter forward.
        up_page++;
        initOkHttp(2);
    }
}
