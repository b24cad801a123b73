/*
 * Shows a paged list of requirements, filtered by a status chosen from the constructor's type,
 * inside a SmartRefreshLayout with pull-to-refresh and load-more. onCreateView restores type from
 * the arguments, and initView maps it to marge_status and an empty-state message, then starts a
 * refresh. onRefresh resets page to 1 and calls RequestData(1), which builds a fresh adapter.
 * onLoadMore advances page and calls RequestData(2), which appends to that adapter. The page
 * counter, the shared request map and the adapter carry state from one call to the next.
 */
package garneren.com.GongJiang.MyFragment;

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
import garneren.com.GongJiang.Adapter.MyNeedsAllAdapter;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.myactivitys.ReleaseRequirementsActivity;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;

/**
 * 全部需求
 */
@SuppressLint("ValidFragment")
public class MyNeedFragment extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private View v;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Values 0 to 3 select the status filter in initView; the value is restored from the arguments
     * in onCreateView.
     */
    private int type;
    /**
     * Reused for every request, so the marge_status and page entries are overwritten on each call
     * rather than rebuilt.
     */
    Map<String, String> map = new HashMap<>();
    private ImageView iv_image;
    private TextView tv_content_text;
    private TextView tv_button_new_2_fe5b4c_null;
    /**
     * One-based page number: onRefresh resets it to 1, onLoadMore advances it, and a failed or
     * unusable load-more steps it back.
     */
    private int page = 1;
    /**
     * Server filter value chosen from type in initView; it stays null when type is outside 0..3.
     */
    private String marge_status;
    private MyNeedAll myNeedAll;
    private MyNeedsAllAdapter adapter;

    public MyNeedFragment() {
    }

    /**
     * Also writes type into the arguments, because the framework re-creates fragments through the
     * no-argument constructor and only the arguments bundle carries the value over.
     */
    public MyNeedFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("ARGS", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_my_need, container, false);
        // The arguments take precedence over the field, so a re-created instance gets back the
        // type its constructor set.
        if (getArguments() != null) {
            type = getArguments().getInt("ARGS");
        }
        initView(v);
        return v;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts a refresh, which ends in onRefresh and the first-page request.
        refreshLayout.autoRefresh();

        iv_image = view.findViewById(R.id.iv_image);
        tv_content_text = view.findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);

        tv_button_new_2_fe5b4c_null = view.findViewById(R.id.tv_button_new_2_fe5b4c_null);
        tv_button_new_2_fe5b4c_null.setOnClickListener(this);
        tv_button_new_2_fe5b4c_null.setText("去发布");
        // Maps each tab type to its server status and empty-state message: 0 gives "0", 1 gives
        // "1", 2 gives "4" and 3 gives "11". Any other type leaves marge_status null and the
        // message as the layout sets it.
        if (type == 0) {
            marge_status = "0";
            tv_content_text.setText("暂时没有发布的需求哦~");
            tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            marge_status = "1";
            tv_content_text.setText("暂时没有进行中的需求哦~");
            tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            marge_status = "4";
            tv_content_text.setText("暂时没有已完成的需求哦~");
            tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            marge_status = "11";
            tv_content_text.setText("暂时没有已取消的需求哦~");
            tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The type parameter is the request mode and shadows the tab field: 1 replaces the list with
     * page 1, and 2 appends the current page.
     */
    private void RequestData(final int type) {
        map.put("marge_status", marge_status);
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.my_needs_all, map, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                myNeedAll = new Gson().fromJson(response, MyNeedAll.class);

                // A refresh creates a new adapter and layout manager each time, which drops
                // whatever rows earlier load-more calls had appended.
                if (type == 1) {
                    if (myNeedAll.getData().size() > 0) {
                        adapter = new MyNeedsAllAdapter(getActivity(), refreshLayout, myNeedAll.getData());
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // An empty first page hides the whole refresh layout, including the list.
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    // A load-more with no list yet undoes the page increment, so the next attempt
                    // asks for the same page again; for example, page 2 goes back to 1.
                    if (adapter == null) {
                        page = page - 1;
                        refreshLayout.finishLoadMore(false);
                    } else if (myNeedAll.getData().size() > 0) {
                        // adapter exists from a page-1 load.
                        adapter.add(myNeedAll.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty page ends paging, and the footer stops offering more.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
                // A failed load-more rolls page back in the same way. A failed refresh only shows
                // the message and leaves page at 1.
                if (type == 2) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // The refresh indicator is stopped here rather than in the branches; load-more is
                // finished separately above.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the empty-state button is registered with this listener; it opens the release
            // screen.
            case R.id.tv_button_new_2_fe5b4c_null:   //去发布
                StartActivityUtils.startsActivity(getActivity(), ReleaseRequirementsActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // page is reset before the request so that a refresh always fetches the first page.
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is advanced first; RequestData steps it back if the page can't be added.
        page = page + 1;
        RequestData(2);
    }
}
