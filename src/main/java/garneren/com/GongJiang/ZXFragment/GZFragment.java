/*
 * Loads one list of items for a category id passed in through newInstance and shows it in a
 * RecyclerView. onCreateView reads the stored token and the id argument, finds the empty-state and
 * loading views, and starts a single GET with the token (when there is one) and cid. A code 1
 * reply either shows the empty view or hands the parsed ZiXunGson to initUI. The fragment also
 * registers with ListenerManager so it receives notifyAllActivity calls, and it releases all video
 * players when paused or hidden.
 */
package garneren.com.GongJiang.ZXFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ZXGZAdapter;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.Interface.IListener;
import garneren.com.GongJiang.Interface.ListenerManager;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述:文章列表
 */

public class GZFragment extends Fragment implements IListener {
    private static final String KEY = "ARGS";
    private View inflate;
    private int id;
    private String token;
    RecyclerView rcv_zixun_guanzhu;
    private Map<String, String> map;
    private View rl_notupian;
    private String tiems;
    private View gif1;
    private int i =2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_gz, container, false);
        // Registering here makes this fragment a receiver of the notifyAllActivity calls
        // dispatched through ListenerManager.
        ListenerManager.getInstance().registerListtener(this);
        SharedPreferences sp = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        // A missing entry yields the empty string, which initOkHttp treats the same as no login.
        token = sp.getString("name", "");
        map = new HashMap<>();
        // getArguments() is non-null only when the fragment came from newInstance or was given a
        // Bundle; getInt returns 0 if KEY is absent.
        id = getArguments().getInt(KEY);
        rl_notupian = inflate.findViewById(R.id.rl_notupian);
        gif1 = inflate.findViewById(R.id.gif1);
        initOkHttp();
        return inflate;
    }


    private void initOkHttp() {
        if (token != null && token.length() > 0) {
            map.put("token", token);
        } else {
            Toast.makeText(getActivity(), "账号未登录", Toast.LENGTH_SHORT).show();
            rl_notupian.setVisibility(View.VISIBLE);
            gif1.setVisibility(View.GONE);
        }
        // This line and the request below run whether or not a token was found. A logged-out user
        // still sends the request, only without a token parameter, and a successful reply can then
        // hide the empty view shown above.
        map.put("cid", id + "");
        OkGo.<String>get(Contacts.WenZhangLieBiaourl)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after the fragment is detached. getActivity() is
                        // then null and touching views or Toast would fail, so the reply is
                        // dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        ZiXunGson gzGson = gson.fromJson(s, ZiXunGson.class);
                        // Codes other than 1 and 0 leave every view as it was, including gif1.
                        if (gzGson.getCode() == 1) {
                            gif1.setVisibility(View.GONE);
                            // An empty data list shows rl_notupian and never builds the list.
                            if (gzGson.getData().size() > 0) {
                                rl_notupian.setVisibility(View.GONE);
                                initUI(gzGson);
                            } else {
                                rl_notupian.setVisibility(View.VISIBLE);
                            }
                        } else if (gzGson.getCode() == 0) {
                            Toast.makeText(getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }
                });
    }

    /**
     * Runs once per successful non-empty reply. It sets up a vertical linear list with dividers
     * and a ZXGZAdapter over the whole reply, then gives the refresh layout a header that shows
     * the last refresh time and a scaling footer.
     */
    private void initUI(ZiXunGson mZiXunGson) {
        rcv_zixun_guanzhu = (RecyclerView) inflate.findViewById(R.id.rcv_zixun_guanzhu);
        rcv_zixun_guanzhu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_zixun_guanzhu.setItemAnimator(new DefaultItemAnimator());
        rcv_zixun_guanzhu.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        ZXGZAdapter zXGZAdapter = new ZXGZAdapter(getActivity(), mZiXunGson);
        rcv_zixun_guanzhu.setAdapter(zXGZAdapter);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
    }

    /**
     * The only place the id argument is stored; onCreateView reads it back under the same KEY.
     */
    public static Fragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt(KEY, id);
        GZFragment fragment = new GZFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void notifyAllActivity(int position, String mystring, String myString2) {
        switch (position) {
            case 2:
                tiems = mystring;
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every JZVideoPlayer when the host pauses, so no playback continues behind another
        // screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The host calls this with false when this fragment stops being the visible page;
        // releasing then stops playback as the user moves away.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }
}
