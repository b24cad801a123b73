/*
 * Fetches one member's video list and shows it in a vertical list; tapping an entry opens
 * VideoXQActivity with the request parameters, the member id and the tapped item. The constructor
 * receives the member id and a caller-owned map of POST parameters. initOkHttp writes "uid" into
 * that same map and posts it, and the callback copies the returned entries into the list field,
 * rebuilds the adapter and toggles the empty-state view. The refresh layout is set up with
 * pull-to-refresh turned off.
 */
package garneren.com.GongJiang.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.VideoXQActivity;
import garneren.com.GongJiang.Adapter.ShiPinBaseAdapter;
import garneren.com.GongJiang.Gson.GongJiangVideo;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class DetailVideoFragment extends Fragment {
    private int i = 2;
    private int member_id;
    private ShiPinBaseAdapter shiPinBaseAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Holds the most recently parsed response.
     */
    private GongJiangVideo shiPinGson;
    private View view;
    private List<GongJiangVideo.DataBean> data;
    /**
     * Owns the displayed entries; the adapter and the click handler both receive this same list
     * instance.
     */
    private List<GongJiangVideo.DataBean> list = new ArrayList<>();
    private View rl_notupian;
    /**
     * The caller's map itself: it is changed by initOkHttp and later handed on to the detail
     * activity.
     */
    private Map<String, String> map;

    @SuppressLint("ValidFragment")
    public DetailVideoFragment(int member_id, Map<String, String> map) {
        this.member_id = member_id;
        this.map = map;
    }

    /**
     * One Intent is created per onCreateView and reused for every tap; each tap overwrites the
     * same three extras and the target class before starting it.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_video, container, false);
        intent = new Intent();
        rl_notupian = view.findViewById(R.id.rl_notupian);
        // Called before initView, which is fine because the response is delivered asynchronously
        // after onCreateView returns.
        initOkHttp();

        initView();

        return view;
    }

    private void initView() {

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Content is blocked while loading, over-scroll bounce and drag are allowed, and
        // pull-to-refresh is turned off, so the list is loaded only once per view.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableRefresh(false);

    }

    private void initOkHttp() {
        String valueOf = String.valueOf(member_id);
        // Writes into the caller's map, replacing any earlier "uid"; member id 7 is sent as "7".
        map.put("uid", valueOf);
        OkGo.<String>post(Contacts.videoList)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        shiPinGson = gson.fromJson(s, GongJiangVideo.class);

                        // Code 1 replaces the shown entries; code 3 shows a toast asking the user
                        // to log in again; any other code leaves the list unchanged.
                        if (shiPinGson.getCode() == 1) {
                            // The list is cleared before results are added, so a second load
                            // does not duplicate entries.
                            list.clear();
                            list.addAll(shiPinGson.getData());
                            initUI(list);
                        } else if (shiPinGson.getCode() == 3) {
                            Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                        }
                        // Checked for every response code: zero entries shows the placeholder, any
                        // entries hide it.
                        if (shiPinGson.getData().size() == 0) {
                            rl_notupian.setVisibility(View.VISIBLE);
                        } else {
                            rl_notupian.setVisibility(View.GONE);
                        }


                    }
                });
    }

    /**
     * Each successful load rebuilds the RecyclerView's manager and adapter from scratch; data is
     * the list field, so positions index the entries shown.
     */
    private void initUI(final List<GongJiangVideo.DataBean> data) {
        RecyclerView rv_gongjiang_detail = (RecyclerView) view.findViewById(R.id.RV_gongjiang_detail);
        shiPinBaseAdapter = new ShiPinBaseAdapter(data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_gongjiang_detail.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_gongjiang_detail.setAdapter(shiPinBaseAdapter);
        rv_gongjiang_detail.setItemAnimator(new DefaultItemAnimator());
        shiPinBaseAdapter.setOnItemClickListener(new ShiPinBaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                String a = "" + data.get(position).getTid();
                Log.e("数据position", a);
                // The cast requires the caller's map to be a Serializable implementation such as
                // HashMap, otherwise it throws ClassCastException; the same holds for DataBean
                // below.
                intent.putExtra("map", (Serializable) map);
                intent.putExtra("member_id", member_id);
                intent.putExtra("dataBean", (Serializable) data.get(position));
                intent.setClass(getActivity(), VideoXQActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }


}
