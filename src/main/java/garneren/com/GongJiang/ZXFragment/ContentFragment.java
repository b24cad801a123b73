/*
 * Shows one category of an article/video feed for a category id and city code, with an optional
 * video header built from the first element of a list passed in by the caller. onCreateView reads
 * the arguments, sets up the pull-to-refresh layout and the list, builds the header only when a
 * list was supplied, then calls initData. initData loads page 1 and installs the refresh and
 * load-more listeners; initUI builds the adapter from that first response and wires each row
 * callback (author, share, collect, follow, popup menu) to requests keyed by the row position.
 * State shared across these paths is the login token, the first response in guanzhu, the up_page
 * counter and the request map. EventBus is registered when the view is created and unregistered
 * when it is destroyed; events 50 and 51 hide the header, and 50 also forces a refresh.
 */
package garneren.com.GongJiang.ZXFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.AdviceFeedbackActivity;
import garneren.com.GongJiang.Adapter.ZXGZAdapter;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.PupopWindow.CustomPopupWindow;
import garneren.com.GongJiang.ZXActivity.ZiXunVideoActivity;
import garneren.com.GongJiang.myactivitys.AuthorCenterDataActivity;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.View.home.JzvdStdVolumeAfterFullscreen;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression is needed because the class keeps a constructor that takes a list. Android
 * recreates fragments through the no-argument constructor, so everything onCreateView needs is
 * also written into the arguments bundle by newInstance.
 */
@SuppressLint("ValidFragment")
public class ContentFragment extends Fragment {
    /**
     * Arguments key for the category id; the same id is later sent as the "cid" request parameter.
     */
    private static final String KEY = "title";

    private LinearLayoutManager layoutManager;
    private RecyclerView rcv_zixun_guanzhu;
    /**
     * First-page response parsed in initData. Every row callback set up in initUI reads its item
     * from this object's data list by adapter position, and NolikeShield reads from it as well.
     */
    ZiXunGson guanzhu;
    private ZXGZAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int lower_page = 2;
    /**
     * Page number that the next load-more request asks for. It starts at 2 because initData has
     * already fetched page 1.
     */
    private int up_page = 2;
    private SharedPreferences preferences;
    /**
     * Login token read from preferences with an empty-string default; every login check treats
     * null or empty as logged out and opens the login screen instead of sending a request.
     */
    private String token;
    private int id;
    /**
     * Request parameters shared by the initial load, the pull refresh and the follow buttons;
     * load-more and every collect action build their own local maps instead.
     */
    private Map<String, String> map;
    private ImageView zanwu;
    private View gif1;
    private CustomPopupWindow customPopupWindow;
    /**
     * Arguments key for the more-news string; onCreateView reads it back with the same constant
     * into more_news.
     */
    private static final String NEWS_KEY = "";
    private String more_news;
    /**
     * Arguments key for the serialized list. newInstance writes with this field and onCreateView
     * reads with it, so both sides always use the same key.
     */
    private static String ZIXUN_BEAN;
    /**
     * Only element 0 of this list is ever read; it supplies every value shown in the video header.
     */
    private List<ZiXunGson.DataBean> zixun_list;//行业播报集合
    private View inflate;
    private LinearLayout ll_video_title;
    /**
     * Header views are looked up only in iniVideo, so they stay null when no list was passed and
     * only header code touches them.
     */
    JzvdStdVolumeAfterFullscreen zixun_video;//视频
    TextView tv_namne;//名称
    ImageView iv_zuozhetouxiang;//作者头像
    TextView tv_zixun_shipin_pinglun;//评论数量
    LinearLayout ll_fenxiang;//分享
    ImageView ic_shoucang;//收藏图片
    LinearLayout ll_shoucang;//收藏
    TextView tv_shoucang;//收藏文字
    TextView tv_is_follow;//是否关注
    /**
     * Sent as "city_code" on every list request; it starts empty and is replaced from the
     * arguments in onCreateView.
     */
    private String citycode = "";
    /**
     * The value stored here is overwritten in onCreateView by the copy from the arguments, so an
     * instance rebuilt by the system through the empty constructor still gets the list.
     */
    public ContentFragment(List<ZiXunGson.DataBean> zixun_list) {
        this.zixun_list = zixun_list;
    }

    /**
     * Required for system recreation, and also used by the newInstance overload that passes no
     * list.
     */
    public ContentFragment() {

    }

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable (such as ArrayList); otherwise the cast throws ClassCastException.
     */
    public static ContentFragment newInstance(List<ZiXunGson.DataBean> zixun_list, String moreNews, int id, String cityCode) {
        ContentFragment fragment = new ContentFragment(zixun_list);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, id);
        bundle.putString(NEWS_KEY, moreNews);
        bundle.putSerializable(ZIXUN_BEAN, (Serializable) zixun_list);
        bundle.putString("citycode",cityCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogSettings.type is a static field of the dialog library, so setting it here also
        // affects dialogs shown elsewhere in the app after this point.
        DialogSettings.type = 2;
        // Each view creation registers once; onDestroyView unregisters, so a view rebuilt from the
        // back stack registers again without being registered twice.
        EventBusUtil.register(this);
        inflate = inflater.inflate(R.layout.fragment_gz, container, false);
        preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        // The token is read only when the view is created. A login that completes while this view
        // is alive is not seen by the buttons until the view is created again.
        token = preferences.getString("name", "");
        id = getArguments().getInt(KEY);
        citycode = getArguments().getString("citycode");
        more_news = getArguments().getString(NEWS_KEY);
        map = new HashMap<>();
        zanwu = inflate.findViewById(R.id.zanwu);
        gif1 = inflate.findViewById(R.id.gif1);

        refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout1);
        // The header shows the time of the last refresh, and the footer scales its spinner while
        // loading more.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        rcv_zixun_guanzhu = (RecyclerView) inflate.findViewById(R.id.rcv_zixun_guanzhu);
        //初始化LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcv_zixun_guanzhu.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // This is null when the fragment came from the newInstance(int, String) overload, and in
        // that case the header stays hidden.
        zixun_list = (List<ZiXunGson.DataBean>) getArguments().getSerializable(ZIXUN_BEAN);
        ll_video_title = (LinearLayout) inflate.findViewById(R.id.ll_video_title);
        if (zixun_list != null) {
            ll_video_title.setVisibility(View.VISIBLE);
            iniVideo();
        } else {
            ll_video_title.setVisibility(View.GONE);
        }
        // initData runs after all views are found because both its response handler and its
        // listeners use refreshLayout, zanwu and the list view.
        initData();
        return inflate;
    }

    @SuppressLint("NewApi")
    private void iniVideo() {
        zixun_video = (JzvdStdVolumeAfterFullscreen) inflate.findViewById(R.id.zixun_video);
        tv_namne = (TextView) inflate.findViewById(R.id.tv_namne);
        iv_zuozhetouxiang = (ImageView) inflate.findViewById(R.id.iv_zuozhetouxiang);
        tv_zixun_shipin_pinglun = (TextView) inflate.findViewById(R.id.tv_zixun_shipin_pinglun);
        ll_fenxiang = (LinearLayout) inflate.findViewById(R.id.ll_fenxiang);
        ll_shoucang = (LinearLayout) inflate.findViewById(R.id.ll_shoucang);
        ic_shoucang = (ImageView) inflate.findViewById(R.id.ic_shoucang);
        tv_shoucang = (TextView) inflate.findViewById(R.id.tv_shoucang);
        tv_is_follow = inflate.findViewById(R.id.tv_is_follow);
        // The player is set up only when the first cover URL exists and is non-empty. The video
        // address is Contacts.PhotoURl followed by the key of the item's first file, and the item
        // title is used as the player title.
        if (zixun_list.get(0).getCover().size() > 0 && !TextUtils.isEmpty(zixun_list.get(0).getCover().get(0))) {
            Picasso.get().load(zixun_list.get(0).getCover().get(0)).into(zixun_video.thumbImageView);
            zixun_video.setUp(Contacts.PhotoURl + zixun_list.get(0).getFiles().get(0).getKey(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, zixun_list.get(0).getTitle());
            // Releasing all players right after setUp stops anything still playing, so the header
            // starts idle and shows its thumbnail.
            JZVideoPlayerStandard.releaseAllVideos();
        }
        tv_namne.setText(zixun_list.get(0).getAuthor());
        // An empty avatar URL falls back to the placeholder image. Both branches load through
        // CircleTransform so the two cases look the same.
        if (zixun_list.get(0).getAvatar_url().length() > 0) {
            Picasso.get().load(zixun_list.get(0).getAvatar_url()).transform(new CircleTransform()).into(iv_zuozhetouxiang);
        } else {
            Picasso.get().load(R.mipmap.zhanweituzfx).transform(new CircleTransform()).into(iv_zuozhetouxiang);
        }
        tv_zixun_shipin_pinglun.setText(String.valueOf(zixun_list.get(0).getComment_num()));
        //判断是否关注
        if (zixun_list.get(0).getFollow_status() == 1) {
            tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
            tv_is_follow.setText("已关注");
        } else if (zixun_list.get(0).getFollow_status() == 2) {
            tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
            tv_is_follow.setText("+ 关注");
        }
        // Collect status uses the same codes, 1 for collected and 2 for not collected. The
        // collected state uses red text and the filled icon, and the other state uses grey text
        // and the outline icon.
        if (zixun_list.get(0).getCollect_status() == 1) {
            tv_shoucang.setText("已收藏");
            tv_shoucang.setTextColor(Color.parseColor("#ff3b3b"));
            ic_shoucang.setImageResource(R.mipmap.fb_hshoucang);
        } else if (zixun_list.get(0).getCollect_status() == 2) {
            tv_shoucang.setText("收藏");
            tv_shoucang.setTextColor(Color.parseColor("#707070"));
            ic_shoucang.setImageResource(R.mipmap.fb_shoucang);
        }
        // Opens the author page, passing the uid as a string extra.
        iv_zuozhetouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AuthorCenterDataActivity.class);
                intent.putExtra("uid", String.valueOf(zixun_list.get(0).getUid()));
                startActivity(intent);
            }
        });
        ll_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击收藏
                Map<String, String> map = new HashMap<>();
                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(zixun_list.get(0).getId()));
                    if (zixun_list.get(0).getCollect_status() == 2) {
                        map.put("status", "1");
                        // Collect requests go out as GET with the map as query parameters, while
                        // follow requests further down use POST.
                        OkGo.get(Contacts.WenZhangShouCanglurl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        // The stored status is updated along with the views so the
                                        // next tap on this button sends the opposite request.
                                        zixun_list.get(0).setCollect_status(1);
                                        ic_shoucang.setImageResource(R.mipmap.fb_hshoucang);
                                        tv_shoucang.setText("已收藏");
                                        tv_shoucang.setTextColor(Color.parseColor("#ff3b3b"));
                                        ToastUtils.showShortToast(getActivity(), "收藏成功");
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (zixun_list.get(0).getCollect_status() == 1) {
                        map.put("status", "0");
                        OkGo.get(Contacts.WenZhangShouCanglurl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        zixun_list.get(0).setCollect_status(2);
                                        ic_shoucang.setImageResource(R.mipmap.fb_shoucang);
                                        tv_shoucang.setText("收藏");
                                        tv_shoucang.setTextColor(Color.parseColor("#707070"));
                                        ToastUtils.showShortToast(getActivity(), "已取消");
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    // Without a token no request is sent; the user is only sent to the login
                    // screen.
                    UIHelper.showLoginActivity(getActivity());
                }
            }
        });
        ll_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击视频的分享
                ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                // Every share uses the same fixed title, with the item title as the text. The
                // share URL is Contacts.shareUrl followed by the item id, so id 37 gives shareUrl
                // + "37".
                dataBean.setTitle("江湖工匠");
                dataBean.setContent(zixun_list.get(0).getTitle());
                // Sharing sets the image only when the item has at least one cover.
                if (zixun_list.get(0).getCover().size() > 0) {
                    dataBean.setImg(zixun_list.get(0).getCover().get(0));
                }
                dataBean.setShare_url(Contacts.shareUrl + String.valueOf(zixun_list.get(0).getId()));
                OrderHelper.showShareDialog(getActivity(), dataBean);
            }
        });
        // Tapping the header opens the video detail screen with the item id, the first cover when
        // one exists, and the avatar URL.
        ll_video_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", String.valueOf(zixun_list.get(0).getId()));
                if (zixun_list.get(0).getCover().size() > 0) {
                    intent.putExtra("cover_url", zixun_list.get(0).getCover().get(0));
                }
                intent.putExtra("avatar_url", zixun_list.get(0).getAvatar_url());
                intent.setClass(getActivity(), ZiXunVideoActivity.class);
                startActivity(intent);
            }
        });
        tv_is_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击关注
                if (token != null && token.length() > 0) {
                    // These entries are written into the shared field map, not a fresh one, so the
                    // POST is sent with every entry that map holds at that moment.
                    map.put("token", token);
                    map.put("article_uid", String.valueOf(zixun_list.get(0).getUid()));
                    if (zixun_list.get(0).getFollow_status() == 1) {
                        map.put("status", "2");
                        OkGo.post(Contacts.WenZhangGuanZhuUrl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        tv_is_follow.setText("+关注");
                                        tv_is_follow.setTextColor(Color.parseColor("#ffffff"));
                                        tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                                        zixun_list.get(0).setFollow_status(2);
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (zixun_list.get(0).getFollow_status() == 2) {
                        map.put("status", "1");
                        OkGo.post(Contacts.WenZhangGuanZhuUrl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        tv_is_follow.setText("已关注");
                                        tv_is_follow.setTextColor(Color.parseColor("#ffffff"));
                                        tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                                        zixun_list.get(0).setFollow_status(1);
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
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
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!utils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "当前没有可用网络！请检查网络是否正常！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so events that arrive after the view is gone
        // do not touch its views.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops every video player when the fragment is no longer visible, including the header
        // player.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Loads page 1, then installs the pull-refresh and load-more listeners. Refresh always asks
     * for page 1 again, and load-more asks for up_page.
     */
    private void initData() {
        map.put("cid", id + "");
        map.put("page", "1");
        map.put("city_code",citycode);
        //请求行业播报列表数据
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.WenZhangLieBiaourl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // The response is kept in guanzhu before initUI runs, because the row callbacks
                // created there look up items in it by position.
                guanzhu = new Gson().fromJson(result, ZiXunGson.class);
                initUI(guanzhu);
            }
        }, 0);
        // A pull refresh reuses the shared map and resets "page" to "1" together with the category
        // and city entries.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                map.put("cid", id + "");
                map.put("page", "1");
                map.put("city_code",citycode);
                //请求行业播报列表数据
                OkgoRequest.OkgoPostWay(getActivity(), Contacts.WenZhangLieBiaourl, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        final ZiXunGson gson = new Gson().fromJson(result, ZiXunGson.class);
                        // With data, the header is hidden and the rows are replaced. With an empty
                        // page, only the spinner stops and the rows already shown stay on screen.
                        if (gson.getData().size() > 0) {
                            //有数据时刷新成功
                            ll_video_title.setVisibility(View.GONE);
                            // Clears the no-more-data state that an empty load-more page may have
                            // set, so loading more works again after a refresh.
                            refreshlayout.resetNoMoreData();
                            adapter.refresh(gson.getData());
                            refreshlayout.finishRefresh(true);
                            // lower_page is only counted here. Load-more paging uses up_page,
                            // which a refresh sets back to the page after page 1.
                            lower_page++;
                            up_page = 2;
                        } else {
                            refreshlayout.finishRefresh(true);
                        }
                    }
                }, 0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A local map keeps the page number out of the shared map. The other list requests
                // put page "1" into the shared map each time they run anyway.
                Map<String, String> map = new HashMap<>();
                map.put("cid", id + "");
                // Example: after initData has loaded page 1, the first load-more asks for page 2
                // and raises up_page to 3 on success. The next asks for 3, and an empty page
                // leaves up_page where it was.
                map.put("page", up_page + "");
                map.put("city_code",citycode);
                OkgoRequest.OkgoPostWay(getActivity(), Contacts.WenZhangLieBiaourl, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        ZiXunGson gson = new Gson().fromJson(result, ZiXunGson.class);
                        if (gson.getData().size() > 0) {
                            // Rows from the new page are appended after the rows already shown.
                            adapter.add(gson.getData());
                            refreshLayout.finishLoadMore(true);
                            up_page++;
                        } else {
                            // An empty page puts the footer into the no-more-data state, and it
                            // stays there until a refresh with data calls resetNoMoreData.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 初始化UI
     *
     * @param guanzhu
     */
    private void initUI(final ZiXunGson guanzhu) {
        if (guanzhu.getData().size() == 0) {
            zanwu.setVisibility(View.VISIBLE);
            rcv_zixun_guanzhu.setVisibility(View.GONE);
        } else {
            zanwu.setVisibility(View.GONE);
            rcv_zixun_guanzhu.setVisibility(View.VISIBLE);
        }
        // The adapter gets the whole response object, not only its data list.
        adapter = new ZXGZAdapter(getActivity(), guanzhu);
        rcv_zixun_guanzhu.setAdapter(adapter);
        //点击视频列表的头像
        adapter.setOnItemShiPinTouXiangListenter(new ZXGZAdapter.OnItemShiPinTouXiangListenter() {
            @Override
            public void onItemShiPinTouXiang(int tpsition) {
                Intent intent = new Intent(getActivity(), AuthorCenterDataActivity.class);
                intent.putExtra("uid", String.valueOf(guanzhu.getData().get(tpsition).getUid()));
                startActivity(intent);
            }
        });
        //点击视频列表的分享
        adapter.setOnItemShiPinShareListenter(new ZXGZAdapter.OnItemShiPinShareListenter() {
            @Override
            public void OnItemShiPinShare(int position) {
                ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                dataBean.setTitle("江湖工匠");
                dataBean.setContent(guanzhu.getData().get(position).getTitle());
                if (guanzhu.getData().get(position).getCover().size() > 0) {
                    dataBean.setImg(guanzhu.getData().get(position).getCover().get(0));
                }
                dataBean.setShare_url(Contacts.shareUrl + String.valueOf(guanzhu.getData().get(position).getId()));
                OrderHelper.showShareDialog(getActivity(), dataBean);
            }
        });
        adapter.setOnItemShiPinShouCangListenter(new ZXGZAdapter.OnItemShiPinShouCangListenter() {
            @Override
            public void OnItemShiPinShouCang(final int position, final TextView tv_shoucang, final ImageView ic_shoucang) {
                //点击收藏
                Map<String, String> map = new HashMap<>();
                if (token != null && token.length() > 0) {
                    map.put("token", token);
                    map.put("article_id", String.valueOf(guanzhu.getData().get(position).getId()));
                    if (guanzhu.getData().get(position).getCollect_status() == 2) {
                        map.put("status", "1");
                        OkGo.get(Contacts.WenZhangShouCanglurl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        guanzhu.getData().get(position).setCollect_status(1);
                                        ic_shoucang.setImageResource(R.mipmap.fb_hshoucang);
                                        tv_shoucang.setText("已收藏");
                                        tv_shoucang.setTextColor(Color.parseColor("#ff3b3b"));
                                        ToastUtils.showShortToast(getActivity(), "收藏成功");
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (guanzhu.getData().get(position).getCollect_status() == 1) {
                        map.put("status", "0");
                        OkGo.get(Contacts.WenZhangShouCanglurl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        guanzhu.getData().get(position).setCollect_status(2);
                                        ic_shoucang.setImageResource(R.mipmap.fb_shoucang);
                                        tv_shoucang.setText("收藏");
                                        tv_shoucang.setTextColor(Color.parseColor("#707070"));
                                        ToastUtils.showShortToast(getActivity(), "已取消");
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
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
        //点击关注
        adapter.setOnItemShiPinFollowListenter(new ZXGZAdapter.OnItemShiPinFollowListenter() {
            @Override
            public void OnItemShiPinFollow(final int position, final TextView tv_is_follow) {
                //点击关注
                if (token != null && token.length() > 0) {
                    // Like the header follow button, this writes into the shared field map, so the
                    // request carries every entry the map holds at that moment.
                    map.put("token", token);
                    map.put("article_uid", String.valueOf(guanzhu.getData().get(position).getUid()));
                    if (guanzhu.getData().get(position).getFollow_status() == 1) {
                        map.put("status", "2");
                        OkGo.post(Contacts.WenZhangGuanZhuUrl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        tv_is_follow.setText("+关注");
                                        tv_is_follow.setTextColor(Color.parseColor("#ffffff"));
                                        tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                                        guanzhu.getData().get(position).setFollow_status(2);
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (guanzhu.getData().get(position).getFollow_status() == 2) {
                        map.put("status", "1");
                        OkGo.post(Contacts.WenZhangGuanZhuUrl).params(map).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getString("code").equals("1")) {
                                        tv_is_follow.setText("已关注");
                                        tv_is_follow.setTextColor(Color.parseColor("#ffffff"));
                                        tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                                        guanzhu.getData().get(position).setFollow_status(1);
                                    } else {
                                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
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
        adapter.setOnItemPopWindowListenter(new ZXGZAdapter.OnItemPopWindowListenter() {
            @Override
            public void OnItemPopWindowListenter(final int position, View v, int integer) {
                // The builder is configured as focusable and cancels when the user touches outside
                // it, and showAtLocation anchors the popup at the bottom of the window of view v.
                customPopupWindow = new CustomPopupWindow.Builder()
                        .setContext(getContext())
                        .setContentView(R.layout.popupwindow_zixun)
                        .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFouse(true)
                        .setOutSideCancel(true)
                        .setAnimationStyle(R.style.bottom_anim).builder()
                        .showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // The menu entries are fetched from the popup's content view, so they exist only
                // after the popup has been built.
                TextView tv_like = (TextView) customPopupWindow.getItemView(R.id.tv_like);
                TextView tv_report = (TextView) customPopupWindow.getItemView(R.id.tv_report);
                TextView tv_nolike = (TextView) customPopupWindow.getItemView(R.id.tv_nolike);
                TextView tv_shield = (TextView) customPopupWindow.getItemView(R.id.tv_shield);
                TextView tv_share = (TextView) customPopupWindow.getItemView(R.id.tv_share);
                TextView tv_comment = (TextView) customPopupWindow.getItemView(R.id.tv_comment);
                //类型为1时隐藏分享和评论
                if (integer == 1) {
                    tv_like.setVisibility(View.VISIBLE);
                    tv_report.setVisibility(View.VISIBLE);
                    tv_nolike.setVisibility(View.VISIBLE);
                    tv_shield.setVisibility(View.VISIBLE);
                    tv_share.setVisibility(View.GONE);
                    tv_comment.setVisibility(View.GONE);
                }
                else {
                    tv_like.setVisibility(View.VISIBLE);
                    tv_report.setVisibility(View.VISIBLE);
                    tv_nolike.setVisibility(View.VISIBLE);
                    tv_shield.setVisibility(View.VISIBLE);
                    tv_share.setVisibility(View.VISIBLE);
                    tv_comment.setVisibility(View.VISIBLE);
                }
                // Shares the row with the same title, text, image and URL rules as the share
                // button on the row itself.
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                        //点击视频列表的分享
                        ShareRewardBean.DataBean dataBean = new ShareRewardBean.DataBean();
                        dataBean.setTitle("江湖工匠");
                        dataBean.setContent(guanzhu.getData().get(position).getTitle());
                        if (guanzhu.getData().get(position).getCover().size() > 0) {
                            dataBean.setImg(guanzhu.getData().get(position).getCover().get(0));
                        }
                        dataBean.setShare_url(Contacts.shareUrl + String.valueOf(guanzhu.getData().get(position).getId()));
                        OrderHelper.showShareDialog(getActivity(), dataBean);
                    }
                });
                // Opening comments needs a login. It opens the same detail screen as the header
                // title, with the row's id, first cover and avatar.
                tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                        //行业播报评论板块
                        if (token != null && token.length() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("id", String.valueOf(guanzhu.getData().get(position).getId()));
                            if (guanzhu.getData().get(position).getCover().size() > 0) {
                                intent.putExtra("cover_url", guanzhu.getData().get(position).getCover().get(0));
                            }
                            intent.putExtra("avatar_url", guanzhu.getData().get(position).getAvatar_url());
                            intent.setClass(getContext(), ZiXunVideoActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            UIHelper.showLoginActivity(getActivity());
                        }
                    }
                });
                // Collect from the menu uses the same request codes as the row button, but only
                // the stored status and a toast change on success. The popup is already closed and
                // the row's icon views are not updated here.
                tv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                        //点击收藏
                        Map<String, String> map = new HashMap<>();
                        if (token != null && token.length() > 0) {
                            map.put("token", token);
                            map.put("article_id", String.valueOf(guanzhu.getData().get(position).getId()));
                            if (guanzhu.getData().get(position).getCollect_status() == 2) {
                                map.put("status", "1");
                                OkGo.get(Contacts.WenZhangShouCanglurl).params(map).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                guanzhu.getData().get(position).setCollect_status(1);
                                                ToastUtils.showShortToast(getActivity(), "收藏成功");
                                            } else {
                                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else if (guanzhu.getData().get(position).getCollect_status() == 1) {
                                map.put("status", "0");
                                OkGo.get(Contacts.WenZhangShouCanglurl).params(map).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getString("code").equals("1")) {
                                                guanzhu.getData().get(position).setCollect_status(2);
                                                ToastUtils.showShortToast(getActivity(), "已取消");
                                            } else {
                                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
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
                // A report needs a login. It opens the feedback screen with the row author's uid
                // as "fid" and the relation set to "user".
                tv_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                        //举报需要登录
                        if (token != null && token.length() > 0) {
                            Intent intent2 = new Intent(getActivity(), AdviceFeedbackActivity.class);
                            intent2.putExtra("fid", String.valueOf(guanzhu.getData().get(position).getUid()));
                            intent2.putExtra("relation", "user");
                            startActivity(intent2);
                        } else {
                            UIHelper.showLoginActivity(getActivity());
                        }
                    }
                });
                // "Not interested" hides this one article, identified by its article id with
                // relation "article".
                tv_nolike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                        NolikeShield(position, "article", String.valueOf(guanzhu.getData().get(position).getId()));
                    }
                });
                // "Shield" hides the author, identified by uid with relation "user".
                tv_shield.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                        NolikeShield(position, "user", String.valueOf(guanzhu.getData().get(position).getUid()));
                    }
                });
                // Cancel only closes the menu.
                TextView tv_cancel = (TextView) customPopupWindow.getItemView(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * This hides an article or an author on the server with status "1". On success the row the
     * popup was opened for is removed from the adapter. Without a login it only
     * opens the login screen.
     */
    private void NolikeShield(final int position, String relation, String fid) {
        if (token != null && token.length() > 0) {
            // The item object is taken at tap time, and its index is looked up again with indexOf
            // when the reply arrives. The list may have changed during the request, so the
            // original position is not reused for the removal.
            final ZiXunGson.DataBean item = guanzhu.getData().get(position);
            Map<String, String> map = new HashMap<>();
            map.put("fid", fid);
            map.put("status", "1");
            map.put("relation", relation);
            OkgoRequest.OkgoPostWay(getActivity(), Contacts.article_shield, map, new OkgoCallback() {
                @Override
                public void onSuccess(String result, String msg) {
                    // The toast shows whatever message the shared request helper passes to
                    // onSuccess.
                    adapter.removeData(guanzhu.getData().indexOf(item));
                    ToastUtils.showShortToast(getActivity(), msg);
                }
            }, 0);
        } else {
            UIHelper.showLoginActivity(getActivity());
        }
    }

    /**
     * Creates the fragment without a header list, so onCreateView hides the video header. Only the
     * category id and city code are stored, so more_news reads back as null.
     */
    public static ContentFragment newInstance(int id,String citycode) {
        ContentFragment contentFragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, id);
        bundle.putString("citycode",citycode);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case 50:
                // autoRefresh runs the refresh listener set in initData, which reloads page 1. The
                // header is also hidden right away instead of waiting for that reply.
                refreshLayout.autoRefresh();
                ll_video_title.setVisibility(View.GONE);
                break;
            case 51:
                ll_video_title.setVisibility(View.GONE);
                break;
        }
    }
}
