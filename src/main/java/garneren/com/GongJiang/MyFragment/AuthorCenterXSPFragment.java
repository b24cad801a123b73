/*
 * Shows an author's short videos in a three-column grid, fetching page 1 of type "2" entries for
 * the author's uid together with the stored token. A loading view is shown while the request runs
 * and hidden when it returns; the result then shows either an empty-state logo or the list. The
 * request runs once when the view is created, and again each time the fragment becomes visible
 * after that. Tapping an item opens YuLeActivity with the whole parsed response, the tapped index,
 * the token and that item's id. The uid is read back from the "ARGS" argument, and that value
 * replaces whatever the constructor stored.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ZiXunVideoAdapter;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.ZXActivity.YuLeActivity;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Takes the author uid through its constructor, which also stores it in the arguments so the
 * framework can rebuild this fragment from a saved state; the lint warning is silenced on purpose.
 */
@SuppressLint("ValidFragment")
public class AuthorCenterXSPFragment extends Fragment {

    private View v;
    private RelativeLayout rl_logo;
    private RecyclerView recylerView;
    private SmartRefreshLayout refreshLayout;
    private ZiXunVideoAdapter xspAdapter;
    private RelativeLayout gif1;
    private String token;
    private Map<String, String> map;
    private String uid;
    /**
     * Becomes true only at the end of onCreateView. setUserVisibleHint checks it so a request
     * cannot start before the map and views exist; otherwise initOkHttp would hit a null map or
     * gif1.
     */
    protected boolean isCreated = false;
    private int i = 2;
    /**
     * Holds the latest parsed response. The click listener in initUI reads the method parameter of
     * the same name, not this field.
     */
    private ZiXunGson ziXunGson;

    public AuthorCenterXSPFragment() {
    }

    /**
     * Stores the uid both in the field and under "ARGS". onCreateView later reads "ARGS" back into
     * the field.
     */
    public AuthorCenterXSPFragment(String uid) {
        this.uid=uid;
        Bundle args = new Bundle();
        args.putString("ARGS", uid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_author_center_xs, container, false);
        //获取Token
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences
                ("token", Context.MODE_PRIVATE);
        // Reads the "name" key from the "token" preferences file. If the key is absent the token
        // is an empty string, and that empty value is still sent with the request.
        token = sharedPreferences.getString("name", "");
        if (getArguments() != null) {
            uid = getArguments().getString("ARGS");
        }
        // The map is created here, so initOkHttp must not run before onCreateView.
        map = new HashMap<>();
        initView();
        // initView must run first, because the request callbacks use gif1, rl_logo and
        // refreshLayout, which it looks up.
        initOkHttp();
        refreshLayout.setDisableContentWhenLoading(true); //是否在加载的时候禁止列表的操作
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        // Pull-down refresh is off, so the list reloads only when the fragment becomes visible
        // again.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新
        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before onCreateView; such early calls are ignored.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            initOkHttp();
        }
    }

    private void initView() {
        rl_logo = v.findViewById(R.id.rl_logo);
        refreshLayout = v.findViewById(R.id.refreshLayouts);
        gif1 = v.findViewById(R.id.gif1);
    }

    /**
     * 网络请求
     */
    private void initOkHttp() {
        // The same map is reused on every call, and these four puts overwrite the same keys, so
        // each request sends identical parameters.
        map.put("token", token);
        map.put("article_uid", uid);
        map.put("type", "2");
        map.put("page", "1");
        // Sends a GET to Contacts.AuthorCenterTW with the map entries added as query parameters.
        OkGo.get(Contacts.AuthorCenterTW)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The loading view is hidden as soon as a response arrives, whatever its
                        // code.
                        gif1.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        ziXunGson = gson.fromJson(s, ZiXunGson.class);
                        // A code of 1 means success; any other code shows the server's msg as a
                        // toast.
                        if (1 == ziXunGson.getCode()) {
                            if (ziXunGson.getData().isEmpty()) {
                                rl_logo.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                rl_logo.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                // Every returned item is tagged with page 1 before the items are
                                // bound.
                                for (int i = 0; i < ziXunGson.getData().size(); i++) {
                                    ziXunGson.getData().get(i).setPage(1);
                                }
                                initUI(ziXunGson);
                            }
                        } else {
                            // If the fragment has already detached, getActivity() is null at this
                            // point and no toast is shown.
                            if (getActivity() != null) {
                                ToastUtils.showShortToast(getActivity(), ziXunGson.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Shows the loading view before the request is sent.
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    /**
     * Each call creates a new adapter and sets it on rcv_xiaoshipin, so every reload replaces the
     * previous adapter.
     */
    private void initUI(ZiXunGson ziXunGson) {
        RecyclerView rcv_xiaoshipin = v.findViewById(R.id.rcv_xiaoshipin);
        xspAdapter = new ZiXunVideoAdapter(R.layout.item_geren_xsp, ziXunGson.getData(), getResources());
        // Three columns, so for example 7 items lay out as rows of 3, 3 and 1.
        rcv_xiaoshipin.setLayoutManager(new GridLayoutManager(getActivity(),3));
        xspAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rcv_xiaoshipin.setAdapter(xspAdapter);
        xspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // Passes the whole response under the "小视频" key, together with the tapped index
                // and that item's id.
                intent.putExtra("小视频",ziXunGson);
                intent.putExtra("position",position);
                intent.putExtra("token",token);
                intent.putExtra("id",ziXunGson.getData().get(position).getId());
                intent.setClass(getActivity(), YuLeActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Returns a MyReleaseVideoFragment, not this class, with the given uid stored under "ARGS".
     */
    public static Fragment newInstance(String uids) {
        Bundle args = new Bundle();
        args.putString("ARGS", uids);
        MyReleaseVideoFragment fragment = new MyReleaseVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
