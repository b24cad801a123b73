/*
 * Shows the user's evaluations as a paged list that supports pull-to-refresh and load-more. Each
 * request is a POST to Contacts.MyEvaluateAll whose "type" is the tab index. The reply is parsed
 * with a Gson built on GsonTypeAdapterFactory. A refresh resets page to 1 and creates a new
 * adapter, and load-more increments page and appends to that adapter. page is rolled back when a
 * load-more request fails or when there is no adapter to append to.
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

import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.MyEvaluationAdapter;
import garneren.com.GongJiang.Gson.MyEvaluation;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.GsonTypeAdapterFactory;

/**
 * The tab index is passed through the constructor, which also stores it in the arguments so it is
 * restored if the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class MyEvaluateFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private View inflate;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Reused across requests; "type" and "page" are overwritten every call.
     */
    private Map<String, String> map = new HashMap<>();
    private int page = 1;
    /**
     * Null until a refresh returns a non-empty list; load-more responses check it before
     * appending.
     */
    private MyEvaluationAdapter adapter;
    /**
     * Tab index; it is also sent as the "type" value, for example tab 1 sends "1".
     */
    private int position;
    private TextView tv_content_text;
    private ImageView iv_image;

    /**
     * Used on recreation; position then comes from the arguments in onCreateView.
     */
    public MyEvaluateFragment() {
    }

    public MyEvaluateFragment(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("ARGS", position);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_my_evaluate, container, false);
        // Without arguments position stays at its current value, 0 for a no-arg instance.
        if (getArguments() != null) {
            position = getArguments().getInt("ARGS");
        }
        initView();
        initData();
        return inflate;
    }

    private void initData() {
    }

    private void initView() {
        recyclerView = inflate.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Triggers onRefresh, and so the first request, as soon as the listeners are set.
        refreshLayout.autoRefresh();
        iv_image = (ImageView) inflate.findViewById(R.id.iv_image);
        tv_content_text = (TextView) inflate.findViewById(R.id.tv_content_text);
        // Tab 0 gets the all-evaluations empty state; every other index gets the image-evaluations
        // one.
        if (position == 0) {
            iv_image.setImageResource(R.mipmap.newemptyallevaluation);
            tv_content_text.setText("您暂时没有任何评价");
        } else {
            iv_image.setImageResource(R.mipmap.newemptyimageevaluation);
            tv_content_text.setText("您暂时没有图片评价");
        }
    }

    /**
     * type 1 rebuilds the list (refresh); type 2 appends a further page (load more).
     */
    private void RequestData(final int type) {
        map.put("type", String.valueOf(position));
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.MyEvaluateAll, map,
                new OkgoCallback() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        // A new Gson with the custom type adapter factory is built for each
                        // response.
                        MyEvaluation myEvaluation = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                .create().fromJson(s, MyEvaluation.class);
                        if (type == 1) {
                            // A non-empty page replaces any earlier adapter and its appended
                            // pages; an empty one hides the refresh layout.
                            if (myEvaluation.getData().size() > 0) {
                                adapter = new MyEvaluationAdapter(getActivity(),
                                        myEvaluation.getData());
                                LinearLayoutManager manager = new LinearLayoutManager(
                                        getActivity());
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(adapter);
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                            }
                        } else if (type == 2) {
                            // Load-more before any adapter exists counts as a failure: page
                            // returns to its previous value, for example 2 back to 1.
                            if (adapter == null) {
                                page = page - 1;
                                refreshLayout.finishLoadMore(false);
                            } else if (myEvaluation.getData().size() > 0) {
                                // Appends to the adapter created by an earlier type 1 response.
                                adapter.add(myEvaluation.getData());
                                refreshLayout.finishLoadMore(true);
                            } else {
                                // An empty later page ends loading for good until the next
                                // refresh.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFaild(String msg) {
                        super.onFaild(msg);
                        ToastUtil.showShortToast(msg);
                        // Only load-more undoes the page increment; a failed refresh leaves page
                        // at 1.
                        if (type == 2) {
                            page = page - 1;
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void after() {
                        super.after();
                        // Called once each request finishes, whatever the outcome, so the refresh
                        // spinner stops.
                        refreshLayout.finishRefresh();
                    }

                }, 0);


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the request so the refresh asks for page "1".
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request and reverted on failure.
        page = page + 1;
        RequestData(2);
    }

}
