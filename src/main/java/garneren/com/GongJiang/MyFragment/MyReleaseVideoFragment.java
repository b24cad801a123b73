/*
 * Loads the signed-in user's published video posts and shows them in a three-column grid, or an
 * empty-state view when there are none. onCreateView reads the saved token, finds the views and
 * sends the first request. setUserVisibleHint sends it again each time the page becomes visible,
 * but only once the view exists. A successful reply is parsed into ZiXunGson, and initUI builds a
 * new adapter from it. Tapping a grid cell opens YuLeActivity with the whole result, the tapped
 * position, the token and that item's id.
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

//我发布过的-小视频
@SuppressLint("ValidFragment")
public class MyReleaseVideoFragment extends Fragment {
    private View v;
    private RelativeLayout rl_logo;
    private String token;
    private SmartRefreshLayout refreshLayout;
    private Map<String, String> map;
    private ZiXunGson ziXunGson;
    private ZiXunVideoAdapter xspAdapter;
    private RecyclerView recylerView;
    /**
     * Set true only at the end of onCreateView. Until then setUserVisibleHint returns early,
     * because initOkHttp uses map and gif1, which are still null before the view is built.
     */
    protected boolean isCreated = false;
    private RelativeLayout gif1;
    private int i = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//进行加载布局
        v = inflater.inflate(R.layout.fragment_my_release_video, container, false);
        // The token is read from the "token" preferences file under key "name". If it is missing,
        // the empty string is stored and still sent as the token parameter.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("name", "");
        // One map is kept per view. initOkHttp puts the same three keys on every call, so repeated
        // loads overwrite the values instead of adding entries.
        map = new HashMap<>();
        initView();
        initOkHttp();
        // Set last, so a visibility callback that arrives while the view is being built cannot
        // start a request.
        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {//当前界面可见时，这里才执行，就可以用于加载当切换到当前页时才去加载数据
            initOkHttp();
        }
    }

    private void initView() {
        rl_logo = v.findViewById(R.id.rl_logo);
        refreshLayout = v.findViewById(R.id.refreshLayouts);
        gif1 = v.findViewById(R.id.gif1);
    }


    private void initOkHttp() {
        map.put("token", token);
        map.put("file_type", "2");//1图片 2视频
        map.put("page", "1");
        // GET request with the map sent as query parameters. The callbacks run on the main thread,
        // so they can change the views directly.
        OkGo.get(Contacts.myPublish).params(map).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // Shows the loading animation before the request goes out. It is hidden again in
                // onSuccess or onError.
                gif1.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                gif1.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply can arrive after the fragment has left its activity. Returning here
                // keeps the code from reaching views, resources or toasts with no context.
                if (getActivity() == null) {
                    return;
                }
                gif1.setVisibility(View.GONE);
                Gson gson = new Gson();
                ziXunGson = gson.fromJson(s, ZiXunGson.class);
                // A code of 1 counts as success. Any other code shows the server's msg text in a
                // toast and leaves the views unchanged.
                if (ziXunGson.getCode() == 1) {
                    // An empty data list hides the refresh layout and shows rl_logo in its place.
                    if (ziXunGson.getData().isEmpty()) {
                        rl_logo.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        rl_logo.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Marks every item with page 1, matching the only page this request asks
                        // for. These items go on to the detail screen through the intent.
                        for (int i = 0; i < ziXunGson.getData().size(); i++) {
                            ziXunGson.getData().get(i).setPage(1);
                        }
                        initUI(ziXunGson);
                    }

                } else {
                    ToastUtils.showShortToast(getActivity(), ziXunGson.getMsg());
                }
            }

        });
    }

    private void initUI(final ZiXunGson ziXunGson) {
        // The grid is looked up again on each successful load, and a new adapter replaces the old
        // one, so the list never holds more than one reply.
        RecyclerView rcv_xiaoshipin = (RecyclerView) v.findViewById(R.id.rcv_xiaoshipin);
        xspAdapter = new ZiXunVideoAdapter(R.layout.item_geren_xsp, ziXunGson.getData(), getResources());
        // Three columns, so for example 7 items fill 3 rows: 3, 3 and 1.
        rcv_xiaoshipin.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //启动加载动画
        xspAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rcv_xiaoshipin.setAdapter(xspAdapter);
        xspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
//                点击去详情
                Intent intent = new Intent();
                // putExtra can carry the whole parsed reply, which means ZiXunGson is Serializable
                // or Parcelable. The next screen gets the full list, not only the tapped item.
                intent.putExtra("小视频", ziXunGson);
                intent.putExtra("position", position);
                intent.putExtra("token", token);
                // position indexes the same data list passed to the adapter, so this id and the
                // position extra refer to the same item.
                intent.putExtra("id", ziXunGson.getData().get(position).getId());
                intent.setClass(getActivity(), YuLeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Stores param1 under "ARGS" in the arguments bundle of a new instance built with the default
     * constructor.
     */
    public static Fragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("ARGS", param1);
        Fragment fragment = new MyReleaseVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
