/*
 * Shows a paged list of work videos whose status depends on the fragment's position, with
 * pull-to-refresh, load-more and an empty-state button that opens the upload screen. onCreateView
 * restores position, registers for bus events and calls initView, whose autoRefresh leads to
 * onRefresh and RequestData(1). RequestData posts status and page to Contacts.videoList; a type 1
 * response builds a fresh adapter, and a type 2 response appends to it. The page field is shared
 * by all these paths: refresh and event code 30 reset it to 1, load-more increments it, and
 * after() steps it back when a load-more gets no data.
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
import com.kongzue.dialog.v2.DialogSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.WorkVideoAdapter;
import garneren.com.GongJiang.Gson.WorkVideo;
import garneren.com.GongJiang.myactivitys.AddWorkVideoActivity;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The non-default constructor is permitted because position is also put in the arguments, which
 * onCreateView reads back when the system recreates the fragment through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class WorkVideoFragment extends Fragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private View v;
    private ImageView iv_image;
    private TextView tv_content_text;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private WorkVideoAdapter adapter;
    private WorkVideo workVideo;
    /**
     * Reused for every request; status and page are overwritten on each call rather than the map
     * being rebuilt.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;
    private TextView tv_button_new_2_fe5b4c_null;
    /**
     * Selects the status filter: 0 sends status "2", 1 sends status "1", and any other value sends
     * no status key.
     */
    private int position;

    public WorkVideoFragment() {
    }

    public WorkVideoFragment(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("ARGS", position);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_work_video, container, false);
        if (getArguments() != null) {
            position = getArguments().getInt("ARGS");
        }
        // Registered before the first load so reload events are received; onDestroy unregisters.
        EventBusUtil.register(this);
        initView();
        return v;
    }

    private void initView() {
        DialogSettings.type = 2;
        iv_image = (ImageView) v.findViewById(R.id.iv_image);
        tv_content_text = (TextView) v.findViewById(R.id.tv_content_text);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        tv_button_new_2_fe5b4c_null = (TextView) v.findViewById(R.id.tv_button_new_2_fe5b4c_null);
        tv_button_new_2_fe5b4c_null.setOnClickListener(this);
        // Sets up the empty-state image, text and upload button, which stay in the layout whatever
        // the list holds.
        iv_image.setImageResource(R.mipmap.newemptyworkvideo);
        tv_content_text.setText("暂无已上传视频快去上传一个吧~");
        tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);
        tv_button_new_2_fe5b4c_null.setText("去上传");
        tv_button_new_2_fe5b4c_null.setBackgroundResource(R.drawable.new_22_4f7aee_null);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Triggers onRefresh, which loads the first page.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // With no adapter no first page has been shown, so nothing can be appended; the load-more
        // is closed and a full refresh runs instead.
        if (adapter == null) {
            refreshlayout.finishLoadMore();
            onRefresh(refreshlayout);
            return;
        }
        // Incremented before the request and rolled back if the load fails.
        page = page + 1;
        RequestData(2);
    }

    /**
     * type 1 replaces the list and type 2 appends to it; for example, position 1 on page 3 posts
     * {status: "1", page: "3"}.
     */
    private void RequestData(final int type) {
        if (position == 0) {
            map.put("status", "2");
        } else if (position == 1) {
            map.put("status", "1");
        }
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.videoList, map, new OkgoCallback() {
            // Set only in onSuccess; after() checks it to see whether a load-more got data.
            private boolean loaded;

            @Override
            public void onSuccess(String json, String msg) {
                loaded = true;
                workVideo = new Gson().fromJson(json, WorkVideo.class);
                if (type == 1) {
                    // An empty first page hides the refresh layout and its list entirely.
                    if (workVideo.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Each refresh builds a new adapter and layout manager, discarding earlier
                        // pages.
                        adapter = new WorkVideoAdapter(workVideo.getData(), refreshLayout, getActivity());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    if (workVideo.getData().size() > 0) {
                        // Relies on the adapter created by an earlier type 1 response; without
                        // one, onLoadMore refreshes instead.
                        adapter.add(workVideo.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        // An empty later page shows the no-more-data footer.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);

            }

            @Override
            public void after() {
                super.after();
                refreshLayout.finishRefresh();
                if (type == 2 && !loaded) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(false);
                }
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent messageEvent) {
        // Code 30 reloads the list from page 1.
        if (messageEvent.getCode() == 30) {
            page = 1;
            refreshLayout.autoRefresh();
            RequestData(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-state button opens AddWorkVideoActivity.
            case R.id.tv_button_new_2_fe5b4c_null:
                StartActivityUtils.startsActivity(getActivity(), AddWorkVideoActivity.class);
                break;

        }

    }

}
