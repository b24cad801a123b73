/*
 * Shows an author's items in a vertical list, fetched when the view is created and again each time
 * the fragment becomes visible to the user. Each row offers comment, laud, collect, share and
 * open-detail actions. initOkHttp sends GET with type 1 and page 1 to the author-center endpoint
 * and shows gif1 while the request runs. On code 1, non-empty data rebuilds the list through
 * initauthorCenterTW, and empty data shows rl_logo. The laud and collect callbacks change a row's
 * bean and views only after the server answers code 1, and the next tap reads that bean status to
 * choose between the two requests.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.AuthorCenterTWAdapter;
import garneren.com.GongJiang.Gson.AuthorCenterTW;
import garneren.com.GongJiang.ZXActivity.FaWuActivity;
import garneren.com.GongJiang.ZXActivity.WenZhangPingLunActivity;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same constructor pattern as the SP fragment: the constructor also stores the uid in the
 * arguments, so it survives system recreation.
 */
@SuppressLint("ValidFragment")
public class AuthorCenterTWFragment extends Fragment {

    /**
     * Root of the inflated layout; initView, initOkHttp's callbacks and initauthorCenterTW all
     * look up views through it.
     */
    private View v;
    private String title;
    private String imageUrl;
    private int navigationHeight;
    private RelativeLayout gif1;
    private int wenzhang_id;
    private RecyclerView recylerView;
    private AuthorCenterTWAdapter adapter;
    /**
     * Shared by initOkHttp and the laud callback. Each call overwrites only the keys it sets, so
     * keys written by one caller stay in the map for the other.
     */
    private Map<String, String> map;
    private String token;
    private String keyword;
    private SmartRefreshLayout refreshLayout;
    private PopupWindow popupWindow;
    private RelativeLayout rl_logo;
    private String uid;
    /**
     * Set at the end of onCreateView; setUserVisibleHint checks it so it never starts a request
     * before the views and the map exist.
     */
    protected boolean isCreated = false;
    private int i = 2;
    private AuthorCenterTW mAuthorCenterTW;

    public AuthorCenterTWFragment() {
    }

    @SuppressLint("ValidFragment")
    public AuthorCenterTWFragment(String uid) {
        this.uid = uid;
        Bundle args = new Bundle();
        args.putString("ARGS", uid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_author_center_tw, container, false);

        //从share里面读取信息
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        // An empty default stands for not logged in; the laud and collect callbacks then open the
        // login screen.
        token = sharedPreferences.getString("name", "");
        if (getArguments() != null) {
            // A null uid is sent as article_uid as it stands; nothing here checks it.
            uid = getArguments().getString("ARGS");
        }

        map = new HashMap<>();
        // initView must come before initOkHttp, because the request callbacks touch gif1 and
        // rl_logo.
        initView();
        initOkHttp();

        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //视图还没有创建完成就直接返回
        if (!isCreated) {
            return;
        }
        // Becoming visible fetches page 1 again, and a non-empty answer replaces the adapter with
        // a fresh one, so row states on screen come from the new answer.
        if (isVisibleToUser) {
            initOkHttp();
        }
    }
    private void initView() {
        rl_logo = v.findViewById(R.id.rl_logo);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayouts);
        gif1 = (RelativeLayout) v.findViewById(R.id.gif1);
    }


    /**
     * Reuses the shared map, so the list parameters are written into the same map the laud
     * callback fills.
     */
    private void initOkHttp() {
        map.put("token", token);
        map.put("article_uid", uid);
        map.put("type", "1");
        map.put("page", "1");
        OkGo.get(Contacts.AuthorCenterTW)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hidden before parsing, so the indicator goes away even when the code is
                        // not 1 or the body fails to parse.
                        gif1.setVisibility(View.GONE);
                        try {
                            // The code is read with JSONObject first, and Gson parses the body
                            // only for code "1". Other codes leave the screen unchanged and show
                            // no message.
                            JSONObject object = new JSONObject(s);
                            String code = object.getString("code");
                            if (code.equals("1")) {
                                AuthorCenterTW authorCenterTW = new Gson().fromJson(s, AuthorCenterTW.class);
                                if (authorCenterTW.getData().isEmpty()) {
                                    rl_logo.setVisibility(View.VISIBLE);
                                } else {
                                    initauthorCenterTW(authorCenterTW.getData());
                                    rl_logo.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Shows the loading view before the request is sent; onSuccess or onError
                        // hides it again.
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        gif1.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Builds a new adapter over this list each time; every callback captures the same dataBeans,
     * so positions from the adapter index the shown beans.
     */
    private void initauthorCenterTW(final List<AuthorCenterTW.DataBean> dataBeans) {

        recylerView = v.findViewById(R.id.recylerView_rel);
        adapter = new AuthorCenterTWAdapter(dataBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//布局管理器
        recylerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置线性
        recylerView.setAdapter(adapter);

        adapter.setOnItemPinLunClickListener(new AuthorCenterTWAdapter.OnItemPinLunClickListener() {
            @Override
            public void OnItemPinLunClick(int i) {
                //评论
                Intent intent = new Intent();
                // Passes the item id as article_id for the comment screen.
                intent.putExtra("article_id", dataBeans.get(i).getId());
                intent.setClass(getActivity(), WenZhangPingLunActivity.class);
                startActivity(intent);
            }
        });

        adapter.setOnItemDianZanClickListener(new AuthorCenterTWAdapter.OnItemDianZanClickListener() {
            @Override
            public void OnItemDianZanClick(final int position, LinearLayout layout, final ImageView iv_is_laud, final TextView tv_laud_num) {
                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(dataBeans.get(position).getId()));
                    // Status 2 sends "1" and status 1 sends "2"; any other status sends no
                    // request.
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
                                                dataBeans.get(position).setLaud_status(1);
                                                iv_is_laud.setImageResource(R.drawable.fbd_hdianzan);
                                                // laud_num itself is not changed, so the view shows
                                                // it plus one: 10 becomes "11", and a later unlaud
                                                // shows "10" again.
                                                tv_laud_num.setText((dataBeans.get(position).getLaud_num() + 1) + "");
                                                tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));
                                            } else {
                                                // Any code other than 1 opens the login screen and
                                                // finishes the host activity.
                                                UIHelper.showLoginActivity(getActivity());
                                                getActivity().finish();
                                            }
                                        } catch (JSONException e) {
                                            // A body that is not JSON is only logged, and the row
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
                                                // Restores status 2, the grey icon and the stored
                                                // count, undoing the changes made by a successful
                                                // laud.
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

        adapter.setOnItemShouCangClickListener(new AuthorCenterTWAdapter.OnItemShouCangClickListener() {
            @Override
            public void onItemShouCangClick(final int position, final ImageView ic_shoucang, final TextView tv_shoucang) {
                // A local map, so the collect parameters are never mixed with the keys held in the
                // shared field.
                final Map<String, String> map = new HashMap<>();
                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(dataBeans.get(position).getId()));
                    // Collect status 2 sends "1" and status 1 sends "0"; any other value sends
                    // nothing.
                    if (dataBeans.get(position).getCollect_status() == 2) {//未收藏
                        map.put("status", "1");//收藏
                        OkGo.get(Contacts.WenZhangShouCanglurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        JSONObject object;
                                        try {
                                            object = new JSONObject(s);
                                            String code = object.getString("code");
                                            if (code.equals("1")) {
                                                dataBeans.get(position).setCollect_status(1);
                                                ic_shoucang.setImageResource(R.mipmap.fb_hshoucang);
                                                tv_shoucang.setText("已收藏");
                                                tv_shoucang.setTextColor(Color.parseColor("#ff3b3b"));
                                                // The bean, icon, label and colour change together,
                                                // so the next tap reads status 1 and sends the
                                                // un-collect request.
                                                ToastUtils.showShortToast(getActivity(), "收藏成功");
                                            } else {
                                                // Unlike laud, a failed collect shows the server
                                                // message and stays on the screen; if "msg" is
                                                // absent, getString throws and the exception is only
                                                // logged.
                                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else if (dataBeans.get(position).getCollect_status() == 1) {//已收藏，取消收藏
                        map.put("status", "0");
                        OkGo.get(Contacts.WenZhangShouCanglurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        JSONObject object;
                                        try {
                                            object = new JSONObject(s);
                                            String code = object.getString("code");
                                            if (code.equals("1")) {
                                                // Puts the bean back to status 2, matching the grey
                                                // icon and the plain label.
                                                dataBeans.get(position).setCollect_status(2);
                                                ic_shoucang.setImageResource(R.mipmap.fb_shoucang);
                                                tv_shoucang.setText("收藏");
                                                tv_shoucang.setTextColor(Color.parseColor("#707070"));
                                                ToastUtils.showShortToast(getActivity(), "已取消");
                                            } else {
                                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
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

        adapter.setOnItemFenXiangClickListener(new AuthorCenterTWAdapter.OnItemFenXiangClickListener() {
            @Override
            public void onItemFenXiangClick(int i) {
                ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                // The share title is a fixed string and the item title goes into the content. The
                // link is shareUrl followed by the id, as in the SP fragment.
                dataBean.setTitle("江湖工匠");
                dataBean.setContent(dataBeans.get(i).getTitle());
                // The image is set only when the item has at least one cover.
                if (dataBeans.get(i).getCover().size() > 0) {
                    dataBean.setImg(dataBeans.get(i).getCover().get(0));
                }
                dataBean.setShare_url(Contacts.shareUrl + String.valueOf(dataBeans.get(i).getId()));
                OrderHelper.showShareDialog(getActivity(), dataBean);
            }
        });

        adapter.setOnItemClickListener(new AuthorCenterTWAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                Intent intent = new Intent();
                // The detail screen receives the item id, the current token, the avatar URL and
                // the uid converted to a string.
                intent.putExtra("id", dataBeans.get(i).getId());
                intent.putExtra("token", token);
                intent.putExtra("avatar_url", dataBeans.get(i).getAvatar_url());
                intent.putExtra("uid", String.valueOf(dataBeans.get(i).getUid()));
                // Also reads the first cover; an item without covers passes no image URL.
                if (dataBeans.get(i).getCover().size() > 0) {
                    intent.putExtra("image_url", dataBeans.get(i).getCover().get(0));
                }
                intent.setClass(getActivity(), FaWuActivity.class);
                startActivity(intent);
            }
        });
    }
}
