/*
 * Shows an author's items in a vertical list that is fetched once, when the view is created, with
 * share and laud actions on each row. onCreateView reads the saved token and the uid, then posts
 * token, article_uid, type 3 and page 1 to the author-center endpoint. When the server answers
 * code 1, a non-empty data list goes to initSendData, which builds the adapter and wires its
 * callbacks; an empty list shows the empty layout in place of the refresh layout. The laud
 * callback changes a row's bean and views only after the server confirms, and all videos are
 * released when the fragment stops.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.AuthorCenterSPAdapter;
import garneren.com.GongJiang.Gson.AuthorCenterSP;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Constructed with the author uid as a constructor argument, which also stores it in the
 * arguments so the uid is restored if the system recreates the fragment; the lint check is
 * suppressed for that reason.
 */
@SuppressLint("ValidFragment")
public class AuthorCenterSPFragment extends Fragment {

    /**
     * Root of the inflated layout; initView and initSendData find their views through it, so both
     * only work after onCreateView has assigned it.
     */
    private View v;
    private String title;
    private String imageUrl;
    private int navigationHeight;
    private RelativeLayout gif1;
    private int wenzhang_id;
    private RecyclerView recylerView;
    private AuthorCenterSPAdapter adapter;
    /**
     * Parameter map used only by the laud callback; it is created in onCreateView and keeps its
     * keys between calls, and each call overwrites the keys it sets.
     */
    private Map<String, String> map;
    private String token;
    private String keyword;
    private SmartRefreshLayout refreshLayout;
    private PopupWindow popupWindow;
    private LinearLayout ll_emptyorderlb;
    private String uid;
    protected boolean isCreated = false;

    private int i = 2;

    public AuthorCenterSPFragment() {
    }

    /**
     * Stores the uid in the field and also under "ARGS", so a copy rebuilt by the system through
     * the no-argument constructor can still read it in onCreateView.
     */
    public AuthorCenterSPFragment(String uid) {
        this.uid = uid;
        Bundle args = new Bundle();
        args.putString("ARGS", uid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_author_center_sp, container, false);

        //从share里面读取信息
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        // Defaults to the empty string when nothing is saved; the laud callback treats an empty
        // token as not logged in and opens the login screen instead.
        token = sharedPreferences.getString("name", "");
        // The arguments take priority over the constructor field; with no arguments the uid keeps
        // whatever the field held, which is null after the no-argument constructor.
        if (getArguments() != null) {
            uid = getArguments().getString("ARGS");
        }

        map = new HashMap<>();
        // Must run before the request below, because the response callback toggles
        // ll_emptyorderlb.
        initView();

        //大刷新SmartRefreshLayout控件
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayouts);
        refreshLayout.setDisableContentWhenLoading(true);//当在刷新或者在加载时，禁止或者开启内容视图的点击
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // Pull-to-refresh is off and only the overscroll effects stay; since only page 1 is
        // requested, the list is never reloaded from here.
        refreshLayout.setEnableRefresh(false);//是否启用刷新功能

        // This local map shadows the field, so the list request and the laud calls never share
        // parameters.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_uid", uid);
        map.put("type", "3");
        map.put("page", "1");
        // The TW fragment sends type "1" to the same endpoint constant, so the type value alone
        // separates the two lists.
        OkGo.post(Contacts.AuthorCenterTW).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("jsondata", s);
                AuthorCenterSP authorCenterSP = new Gson().fromJson(s, AuthorCenterSP.class);
                // Only code 1 fills the list. Any other code shows the server message, and only
                // while the fragment is still attached, because the answer can arrive after it has
                // left its activity.
                if (authorCenterSP.getCode() == 1) {
                    if (authorCenterSP.getData().size() > 0) {
                        ll_emptyorderlb.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        initSendData(authorCenterSP.getData());
                    } else {
                        ll_emptyorderlb.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (getActivity() != null) {
                    ToastUtils.showShortToast(getActivity(), authorCenterSP.getMsg());
                }

            }
        });

        isCreated = true;

        return v;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops every player, so no video keeps playing after the fragment is no longer in the
        // foreground.
        JZVideoPlayer.releaseAllVideos();

    }

    /**
     * The callbacks below capture dataBeans, the same list the adapter shows, so a position from
     * the adapter indexes the right bean.
     */
    private void initSendData(final List<AuthorCenterSP.DataBean> dataBeans) {

        recylerView = v.findViewById(R.id.recylerView);
        adapter = new AuthorCenterSPAdapter(dataBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//布局管理器
        recylerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置线性
        recylerView.setAdapter(adapter);

        adapter.setOnFenXiangClickListener(new AuthorCenterSPAdapter.OnFenXiangClickListener() {
            @Override
            public void OnFenXiangClick(int i) {
                // The item title is used as both the share title and the content. The image is the
                // first cover, and the link is shareUrl followed by the item id, so id 57 gives
                // shareUrl + "57".
                ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                dataBean.setTitle(dataBeans.get(i).getTitle());
                dataBean.setContent(dataBeans.get(i).getTitle());
                dataBean.setImg(dataBeans.get(i).getCover().get(0));
                dataBean.setShare_url(Contacts.shareUrl + String.valueOf(dataBeans.get(i).getId()));
                OrderHelper.showShareDialog(getActivity(), dataBean);
            }
        });

        adapter.setOnDianZanClickListener(new AuthorCenterSPAdapter.OnDianZanClickListener() {
            @Override
            public void OnDianZanClick(final int position, final ImageView iv_is_laud, final TextView tv_laud_num) {
                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(dataBeans.get(position).getId()));
                    // Laud status 2 sends status "1" and status 1 sends status "2"; any other
                    // value sends no request.
                    if (dataBeans.get(position).getLaud_status() == 2) {//未点赞
                        map.put("status", "1");//点赞
                        OkGo.get(Contacts.WenZhangDianZanlurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        Log.e("点赞", s);
                                        JSONObject object;
                                        try {
                                            object = new JSONObject(s);
                                            String code = object.getString("code");
                                            if (code.equals("1")) {
                                                // The bean is flipped to 1, but its laud_num is left
                                                // as it was. The view shows laud_num + 1, so 10
                                                // becomes "11", and a later unlaud shows laud_num
                                                // again, back to "10".
                                                dataBeans.get(position).setLaud_status(1);
                                                iv_is_laud.setImageResource(R.drawable.fbd_hdianzan);
                                                tv_laud_num.setText((dataBeans.get(position).getLaud_num() + 1) + "");
                                                tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
                                            } else {
                                                // Any code other than 1 is handled as an expired
                                                // login: the login screen opens and the host
                                                // activity finishes.
                                                UIHelper.showLoginActivity(getActivity());
                                                getActivity().finish();
                                            }
                                        } catch (JSONException e) {
                                            // A reply that is not JSON is only logged, and the row
                                            // keeps its current state.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else if (dataBeans.get(position).getLaud_status() == 1) {//已点赞，取消点赞
                        map.put("status", "2");
                        OkGo.get(Contacts.WenZhangDianZanlurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        JSONObject object;
                                        try {
                                            object = new JSONObject(s);
                                            String code = object.getString("code");
                                            if (code.equals("1")) {
                                                // Unlaud restores status 2, the grey icon and the
                                                // stored count, undoing the changes made on a
                                                // successful laud.
                                                dataBeans.get(position).setLaud_status(2);
                                                iv_is_laud.setImageResource(R.drawable.fbd_dianzan);
                                                tv_laud_num.setText(dataBeans.get(position).getLaud_num() + "");
                                                tv_laud_num.setTextColor(Color.parseColor("#707070"));
                                            } else {
                                                UIHelper.showLoginActivity(getActivity());
                                                getActivity().finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
            }
        });

        // Row clicks and long presses do nothing in this list.
        adapter.setOnItemClickListener(new AuthorCenterSPAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {

            }

            @Override
            public void onLongClick(int i) {

            }
        });
    }

    private void initView() {
        ll_emptyorderlb = v.findViewById(R.id.ll_emptyorderlb);
    }

}
