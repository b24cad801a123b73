/*
 * Shows a list of posts fetched by GET with a token read from shared preferences, and offers like,
 * favourite, share, comment and open actions on each row. onCreateView reads the token, binds
 * views, issues the first load and then sets isCreated. After that, each time the fragment becomes
 * visible to the user, the list is loaded again. Each successful non-empty load builds a new
 * adapter in initMyPost. Its click listeners close over that load's data list and update both the
 * list item and the row's views when the server answers with code "1".
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.kongzue.dialog.v2.DialogSettings;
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

@SuppressLint("ValidFragment")
public class MyPostingFragment extends Fragment {
    private View v;

    private RecyclerView recylerView;
    /**
     * Read once in onCreateView from the "token" preferences file under key "name". An empty
     * string means no login, and the like and favourite handlers then open the login screen
     * instead of sending a request.
     */
    private String token;
    /**
     * Shared request parameters: the list load and the like handler both write into this one map,
     * so keys put by one request (file_type, page, status, article_id) remain for the next.
     */
    private Map<String, String> map;
    /**
     * Loading indicator shown while the list request is in flight.
     */
    private RelativeLayout gif1;
    private AuthorCenterTWAdapter adapter;

    /**
     * Empty-state view, shown when a load returns no posts.
     */
    private RelativeLayout rl_logo;
    private int navigationHeight;
    private PopupWindow popupWindow;
    private AuthorCenterTW authorCenterTW;

    @SuppressLint("ValidFragment")
    public MyPostingFragment() {
    }

    /**
     * Set at the end of onCreateView. setUserVisibleHint checks it because that method can be
     * called before the view, the map and the token exist.
     */
    protected boolean isCreated = false;
    private SmartRefreshLayout refreshLayout;
    private int i=2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_my_posting, container, false);

        // Assigns a static field on the dialog library's settings, so the value stays in effect
        // for the whole process, not just this fragment.
        DialogSettings.type = 2;
        token = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).getString("name", "");
        map = new HashMap<String, String>();
        // Views must be bound before the request is issued, because its callbacks touch gif1 and
        // rl_logo.
        initView();
        initOkHttp();

        // Pull-to-refresh is turned off; the list is reloaded from setUserVisibleHint instead. The
        // other flags only shape drag and bounce behaviour.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableRefresh(false);
        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls that arrive before onCreateView has finished are ignored, because there is no map
        // or view to load into yet; the first load comes from onCreateView itself.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            //相当于onResume(),需要刷新的内容放在这儿
            initOkHttp();
        }
    }


    private void initView() {
        rl_logo = v.findViewById(R.id.rl_logo);
        refreshLayout = v.findViewById(R.id.refreshLayouts);

        gif1 = v.findViewById(R.id.gif1);
    }

    /**
     * Always asks for page 1 with file_type "1", so only the first page of posts is shown and
     * nothing is appended.
     */
    private void initOkHttp() {
        map.put("token", token);
        map.put("file_type", "1");
        map.put("page", "1");
        OkGo.get(Contacts.myPublish)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The indicator is hidden before parsing, so it disappears even when the
                        // body can't be parsed or the code isn't "1".
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only code "1" counts as success; any other code leaves the list and
                            // the empty-state view as they were.
                            if (object.getString("code").equals("1")) {
                                authorCenterTW = new Gson().fromJson(s, AuthorCenterTW.class);
                                // An empty result shows the empty-state view but keeps any adapter
                                // from an earlier load, so rows shown before are not cleared.
                                if (authorCenterTW.getData().isEmpty()) {
                                    rl_logo.setVisibility(View.VISIBLE);
                                } else {
                                    initMyPost(authorCenterTW.getData());
                                    rl_logo.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {

                        // Shown when the request starts; onSuccess and onError both hide it again.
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


    //设置我的帖子
    private void initMyPost(final List<AuthorCenterTW.DataBean> dataBeans) {
        // Each call sets a new adapter that replaces the old one, so its listeners and positions
        // refer only to the dataBeans from this load.
        recylerView = v.findViewById(R.id.recylerView_rel);

        adapter = new AuthorCenterTWAdapter(dataBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recylerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setAdapter(adapter);

        // Tapping the comment action opens the comment screen with the post's id.
        adapter.setOnItemPinLunClickListener(new AuthorCenterTWAdapter.OnItemPinLunClickListener() {
            @Override
            public void OnItemPinLunClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("article_id", dataBeans.get(position).getId());
                intent.setClass(getActivity(), WenZhangPingLunActivity.class);
                startActivity(intent);
            }
        });

        adapter.setOnItemDianZanClickListener(new AuthorCenterTWAdapter.OnItemDianZanClickListener() {
            @Override
            public void OnItemDianZanClick(final int position, LinearLayout layout, final ImageView iv_is_laud, final TextView tv_laud_num) {
                // A null or empty token means not logged in; the request is skipped and the login
                // screen opens instead.
                if (token != null && token.length() > 0) {
                    // Writes into the shared field map, not a fresh one, so the file_type and page
                    // entries from the list load are sent along.
                    map.put("token", token);
                    map.put("article_id", String.valueOf(dataBeans.get(position).getId()));
                    // getLaud_status 2 means not yet liked and sends status "1"; 1 means liked and
                    // sends "2". Any other value does nothing.
                    if (dataBeans.get(position).getLaud_status() == 2) {
                        //作者为登录用户状态下，点赞
                        map.put("status", "1");
                        OkGo.get(Contacts.WenZhangDianZanlurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        Log.e("点赞", s);

                                        try {
                                            JSONObject object = new JSONObject(s);
                                            if (object.getString("code").equals("1")) {
                                                // The item's laud_num is never changed, so the count
                                                // shown is derived from the loaded value: with 5
                                                // loaded, liking shows 6, and unliking afterwards
                                                // shows 5 again.
                                                dataBeans.get(position).setLaud_status(1);
                                                iv_is_laud.setImageResource(R.drawable.fbd_hdianzan);
                                                tv_laud_num.setText(dataBeans.get(position).getLaud_num() + 1 + "");
                                                tv_laud_num.setTextColor(Color.parseColor("#ff3b3b"));

                                            } else {
                                                //请求失败时跳转登录页并关闭当前页
                                                UIHelper.showLoginActivity(getActivity());
                                                // The hosting activity is closed as well, not just
                                                // this fragment.
                                                getActivity().finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else if (dataBeans.get(position).getLaud_status() == 1) {
                        //作者为登录用户状态下，取消点赞
                        map.put("status", "2");
                        OkGo.get(Contacts.WenZhangDianZanlurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            if (object.getString("code").equals("1")) {
                                                // The item is set back to not liked, so the next tap
                                                // sends a like again.
                                                dataBeans.get(position).setLaud_status(2);
                                                iv_is_laud.setImageResource(R.drawable.fbd_dianzan);
                                                // Shows the loaded count unchanged, following the
                                                // arithmetic noted in the like branch.
                                                tv_laud_num.setText(dataBeans.get(position).getLaud_num() + "");
                                                tv_laud_num.setTextColor(Color.parseColor("#707070"));
                                            } else {
                                                //请求失败时跳转登录页并关闭当前页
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
                    //未登录，跳转登录页
                    UIHelper.showLoginActivity(getActivity());
                }

            }
        });

        adapter.setOnItemShouCangClickListener(new AuthorCenterTWAdapter.OnItemShouCangClickListener() {
            @Override
            public void onItemShouCangClick(final int position, final ImageView ic_shoucang, final TextView tv_shoucang) {
                // Unlike the like handler, this one builds its own map, so only token, article_id
                // and status are sent.
                Map<String, String> map = new HashMap<>();
                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(dataBeans.get(position).getId()));
                    // getCollect_status 2 means not favourited and sends status "1"; 1 means
                    // favourited and sends "0". Other values do nothing.
                    if (dataBeans.get(position).getCollect_status() == 2) {
                        //收藏
                        map.put("status", "1");
                        OkGo.get(Contacts.WenZhangShouCanglurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            if (object.getString("code").equals("1")) {
                                                // The item is updated first so that the next tap
                                                // goes the other way, and then the row's icon, label
                                                // and colour follow.
                                                dataBeans.get(position).setCollect_status(1);
                                                ic_shoucang.setImageResource(R.mipmap.fb_hshoucang);
                                                tv_shoucang.setText("已收藏");
                                                tv_shoucang.setTextColor(Color.parseColor("#ff3b3b"));
                                                ToastUtils.showShortToast(getActivity(), "收藏成功");
                                            } else {
                                                // On any other code the server's msg is shown, and
                                                // the item's state is left unchanged.
                                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    } else if (dataBeans.get(position).getCollect_status() == 1) {
                        //取消收藏
                        map.put("status", "0");
                        OkGo.get(Contacts.WenZhangShouCanglurl)
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            if (object.getString("code").equals("1")) {
                                                // The item is marked as not favourited, so the next
                                                // tap favourites it again.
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

                    // Without a token this opens the login screen without closing the current
                    // screen, unlike a failed like.
                    UIHelper.showLoginActivity(getActivity());
                }
            }
        });

        adapter.setOnItemFenXiangClickListener(new AuthorCenterTWAdapter.OnItemFenXiangClickListener() {
            @Override
            public void onItemFenXiangClick(final int position) {
                // Builds the share data from the post: a fixed title, the post title as content,
                // the first cover as image, and a share link made of shareUrl followed by the post
                // id. For example, id 42 gives shareUrl with 42 appended.
                ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                dataBean.setTitle("江湖工匠");
                dataBean.setContent(dataBeans.get(position).getTitle());
                // Only the first cover image is shared; a post with no cover shares no image.
                if (dataBeans.get(position).getCover().size() > 0) {
                    dataBean.setImg(dataBeans.get(position).getCover().get(0));
                }
                dataBean.setShare_url((Contacts.shareUrl + String.valueOf(dataBeans.get(position).getId())));
                OrderHelper.showShareDialog(getActivity(), dataBean);
            }
        });

        // A row click opens the post screen, passing the id, the token, the author's avatar and
        // the uid as a string.
        adapter.setOnItemClickListener(new AuthorCenterTWAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("id", dataBeans.get(position).getId());
                intent.putExtra("token", token);
                intent.putExtra("avatar_url", dataBeans.get(position).getAvatar_url());
                intent.putExtra("uid", String.valueOf(dataBeans.get(position).getUid()));
                // Opening a post also uses cover index 0; a post with no cover passes no image URL.
                if (dataBeans.get(position).getCover().size() > 0) {
                    intent.putExtra("image_url", dataBeans.get(position).getCover().get(0));
                }
                intent.setClass(getActivity(), FaWuActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 静态方法获取fragment实例
     */
    public static Fragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        // The argument is stored under the key "ARGS".
        bundle.putString("ARGS", arg);
        MyPostingFragment fragment = new MyPostingFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Posts the reload to the handler of the calling thread's looper; the runnable sleeps 100 ms
     * on that thread and then loads the list again.
     */
    private void ReshDatas() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initOkHttp();
            }
        });

    }
}
