/*
 * Lists coupons of one category in pages from a POST to Contacts.YouhuiquanLiebiao, sending the
 * category id as "cid", the page number and the current city code. The views are set up and
 * autoRefresh is called, which leads to onRefresh, where page resets to 1 and a new adapter is
 * built from the first page. onLoadMore increments page and appends the next page to that adapter.
 * The increment is undone if the request fails or no adapter exists yet, and after() stops the
 * refresh spinner once each request ends.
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

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.VoucherCentreCupAdapter;
import garneren.com.GongJiang.Gson.VoucherCentreCup;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

/**
 * The coupon category id comes through the constructor, which also stores it in the arguments so
 * it is restored if the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class MyFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private View v;
    private RecyclerView recyclerView;
    private VoucherCentreCupAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the most recently parsed response.
     */
    private VoucherCentreCup voucherCentreCup;
    private ImageView iv_image;
    private TextView tv_content_text;
    /**
     * Shared by all requests; "cid", "page" and "city_code" are overwritten each time.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * 1-based page number; reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Category id sent as "cid"; it stays null for a no-arg instance without arguments.
     */
    private String id;

    /**
     * Used on recreation; id is then restored from the arguments in onCreateView.
     */
    public MyFragment() {
    }

    public MyFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("ARGS", id);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_my, container, false);
        // The stored argument replaces the field whenever arguments exist.
        if (getArguments() != null) {
            id = getArguments().getString("ARGS");
        }
        initView();
        return v;
    }

    private void initView() {
        iv_image = (ImageView) v.findViewById(R.id.iv_image);
        iv_image.setImageResource(R.mipmap.newemptycoupon);
        tv_content_text = (TextView) v.findViewById(R.id.tv_content_text);
        tv_content_text.setText("暂无可领取的优惠券");
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Listeners are set first because autoRefresh starts onRefresh and the first request.
        refreshLayout.autoRefresh();
        recyclerView = v.findViewById(R.id.recyclerView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onSuccess and onFaild roll it back when the page could
        // not be added.
        page = page + 1;
        RequestData(2);
    }

    private void RequestData(final int type) {
        map.put("cid", id);
        map.put("page", page + "");
        // The city code is fetched again on every request, so a change in location affects the
        // next page requested.
        map.put("city_code", RequestPermissionsUtil.getCityCode(getContext()));
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.YouhuiquanLiebiao, map,
                new OkgoCallback() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        voucherCentreCup = new Gson().fromJson(s, VoucherCentreCup.class);
                        if (type == 1) { //下拉刷新
                            if (voucherCentreCup.getData().size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                // The list view is looked up again from v before the new adapter
                                // is attached.
                                recyclerView = v.findViewById(R.id.recyclerView);
                                adapter = new VoucherCentreCupAdapter(getActivity(),
                                        voucherCentreCup.getData());
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(manager);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setAdapter(adapter);
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // No adapter to append to, so the increment is undone, for example
                            // page 2 back to 1.
                            if (adapter == null) {
                                page = page - 1;
                                refreshLayout.finishLoadMore(false);
                            } else if (voucherCentreCup.getData().size() > 0) {
                                adapter.add(voucherCentreCup.getData());
                                refreshLayout.finishLoadMore(true);
                            } else {
                                // An empty page ends further loading until the next refresh.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFaild(String msg) {
                        super.onFaild(msg);
                        ToastUtil.showShortToast(msg);
                        // Only load-more rolls page back; a failed refresh leaves it at 1.
                        if (type == 2) {
                            page = page - 1;
                            refreshLayout.finishLoadMore(false);
                        }
                    }


                    @Override
                    public void after() {
                        super.after();
                        // Stops the refresh spinner after every request, whether it succeeded or
                        // failed.
                        refreshLayout.finishRefresh();
                    }

                }, 0);

    }

}
