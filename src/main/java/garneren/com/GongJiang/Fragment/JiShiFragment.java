/*
 * Builds a home screen that needs a located city before it can load its feeds. On the first
 * onCreateView it asks for location permission. If permission is granted, a one-shot AMap fix
 * runs; if it is denied, the server's default city is used. Either path writes lon, lat, city code
 * and address into the "token" SharedPreferences and then calls ReshDatas. ReshDatas posts
 * loadData, which fires independent requests for the banner, the quick-service grid, the adverts,
 * the merchant floors, the articles and page one of the recommendations. Request parameters come
 * back through RequestPermissionsUtil getters. Shared fields (page, tuilist, advertising, the
 * advert url and name strings) carry results from the callbacks to the click handler. The "+"
 * popup and the window-dimming animation share the bright flag.
 */
package garneren.com.GongJiang.Fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import garneren.com.CloudRoom.util.UIJsHelper;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.GJLB2Activity;
import garneren.com.GongJiang.Activity.JHXQActivity;
import garneren.com.GongJiang.Activity.MainActivity;
import garneren.com.GongJiang.Activity.MyNeedsActivity;
import garneren.com.GongJiang.Activity.WalletActivity;
import garneren.com.GongJiang.Adapter.HomeAdapter;
import garneren.com.GongJiang.Adapter.HomeArticleAdapter;
import garneren.com.GongJiang.Adapter.HomeTuiAdapter;
import garneren.com.GongJiang.Adapter.TimelyHomeAdapter;
import garneren.com.GongJiang.Gson.Advertising;
import garneren.com.GongJiang.Gson.DefaultCity;
import garneren.com.GongJiang.Gson.HomeArticle;
import garneren.com.GongJiang.Gson.HomeTuijianBean;
import garneren.com.GongJiang.Gson.LocateCityBean;
import garneren.com.GongJiang.Gson.TimelyHomeBean;
import garneren.com.GongJiang.myactivitys.AMapActivity;
import garneren.com.GongJiang.myactivitys.BxsSearchActivity;
import garneren.com.GongJiang.myactivitys.CongzhiActivity;
import garneren.com.GongJiang.myactivitys.FocusCraftsmanActivity;
import garneren.com.GongJiang.myactivitys.ReleaseRequirementsActivity;
import garneren.com.GongJiang.myactivitys.SocialInformationActivity;
import garneren.com.GongJiang.myactivitys.VoucherCentreActivity;
import garneren.com.GouMaiFuWu.Gson.LouCengGson;
import garneren.com.R;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.ObservableScrollView;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.SpaceItemDecoration;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.View.CustomRoundAngleImageView;
import garneren.com.View.ScrollerGridLayoutManager;
import garneren.com.View.home.AnimUtil;
import garneren.com.View.home.PerfectArcView;
import garneren.com.util.AdvertHelper;
import garneren.com.util.SpUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick, switching on view id, handles every tap
 * registered here, including the two rows inside the popup.
 */
public class JiShiFragment extends Fragment implements View.OnClickListener {
    private ObservableScrollView scrollView;
    private RecyclerView recyclerView_tuijian, recyclerView_floor, recyclerView_news;
    private View inflate;
    private PerfectArcView mArcHeaderView;
    private RelativeLayout mrl_top_search, rl_add;
    private RelativeLayout rl_search_context;
    private ImageView iv_add;
    private LinearLayout ll_search_bg;
    private LinearLayout ll_more_news;
    private LinearLayout ll_more_jhxq, ll_more_jhgj, ll_address;
    private TextView tv_location_addrss;
    private RelativeLayout mrl_zt_status;
    /**
     * Tile and shortcut click targets; ll_1 and ll_2 on the next line belong to the popup and are
     * looked up again on every showPop call.
     */
    private LinearLayout ll_01, ll_02, ll_03, ll_04, ll_05, ll_09, ll_10, ll_11, ll_12, ll_13, ll_14,ll_15;
    private LinearLayout  jsd1, jsd2, jsd3, jsd4, jsd5, ll_1, ll_2;
    private Banner banner;
    private RecyclerView recyclerview_timely;
    /**
     * Field map used only by the floor request in loadData; because it outlives each call, the
     * same three keys are overwritten on every refresh rather than rebuilt.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Stays null until the first floor response arrives, and a new adapter replaces it on each
     * refresh; event code 49 calls into it.
     */
    private HomeAdapter homeAdapter;
    /**
     * 领取服务券
     */
    private CustomRoundAngleImageView iv_adv_1, iv_adv_2, iv_adv_3;
    private LinearLayout ll_adv_23;
    /**
     * Last parsed advert response; onClick for iv_adv_1 checks its size to choose between the
     * voucher centre and the first advert's page.
     */
    private Advertising advertising;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created once in initView and reused; showPop gives it fresh content each time it opens.
     */
    private PopupWindow mPopupWindow;
    private AnimUtil animUtil;
    //透明度动画特效定义
    private final static long DURATION = 500;
    private final static float START_ALPHA = 0.7f;
    private final static float END_ALPHA = 1f;
    private float bgAlpha = 1f;
    /**
     * Flipped only when an animation ends; false means the next toggle dims the window, true means
     * it restores it.
     */
    private boolean bright = false;//屏幕是否变亮
    /**
     * Scroll distance over which the top search bar fades from transparent to nearly opaque white.
     */
    private int imageHeight = 300;//banner图图片的高度
    private List<HomeTuijianBean.DataBean> tuilist;
    private HomeTuiAdapter tuijianAdapter;
    /**
     * Recommendation page number: loadData resets it to 1 and the load-more listener increments it
     * before calling loadmore.
     */
    private int page = 1;
    /**
     * 定位
     **/
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * 用于防止内存溢出
     **/
    private WeakReference<MainActivity> weak;
    /**
     * Filled by the advert response and opened by iv_adv_2 and iv_adv_3; they remain empty strings
     * until a response with at least two entries arrives.
     */
    private String yaourl = "", zhaourl = "";
    private String yaoname = "", zhaoname = "";
    private String js_address; //传递给H5的省 + 市

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached, so a recreated view gets the same root back, and event-bus
        // registration, permission requests and listener wiring happen once per fragment instance.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_ji_shi, container, false);
            EventBusUtil.register(this);//注册EventBus
            // The cast requires the host to be MainActivity; any other host throws
            // ClassCastException here.
            weak = new WeakReference<>((MainActivity) getActivity());
            DialogSettings.type = 2; //对话框样式

            // initView must come first because it finds refreshLayout and tv_location_addrss,
            // which RefreshLayoutData and the location callbacks use.
            initView(inflate);//初始化控件
            LatLonRequestPermissions(); //判断用户权限以及经纬度
            RefreshLayoutData();
        }
        return inflate;

    }

    /**
     * 弹出对话框(定位之后的操作)
     ***/
    private void initDialog() {
        // With no cached address, the server is asked whether the located city is open; status 2
        // shows a dialog whose confirm button switches to the server default via queryCity. With a
        // cached address and a stored stamp less than 60*60*12 = 43200 units old, the cached city
        // is kept. Example: stamp 1000, now 40000 gives 39000 ≤ 43200, so this branch runs. When
        // the cache is older, nothing happens here. parseInt requires dateToStamp to return digits
        // that fit in an int.
        if (TextUtils.isEmpty(RequestPermissionsUtil.getCache_CityAddress(getActivity()))) {  //当首次进入 Cache地址为空的时候
            /**
             * 对定位的时候进行判断
             * */
            Map<String, String> map = new HashMap<>();
            map.put("city_code", RequestPermissionsUtil.getCityCode(getActivity()));//定位cityCode
            OkgoRequest.OkgoPostWay(getActivity(), Contacts.cityQuery, map, new OkgoCallback() {
                @Override
                public void onSuccess(String response, String msg) {
                    LocateCityBean locateCityBean = new Gson().fromJson(response, LocateCityBean.class);
                    if (locateCityBean.getData().getOpen_status() == 2) {
                        // The dialog shows the located address next to a fixed city name; only the
                        // confirm callback is handled here.
                        DialogHelper.LocateCityDialog(getActivity(), RequestPermissionsUtil.getCityAddress(getActivity()), "郑州市", new DialogHelper.OnLocateCallback() {
                            @Override
                            public void OnCommitButton() {
                                queryCity();
                            }
                        });
                    }
                }
            }, 0);
        } else if ((Integer.parseInt(utils.dateToStamp(utils.getNowTime())) - RequestPermissionsUtil.getTime_stamp(getActivity())) <= (60 * 60 * 12)) {
            // Same city code as the cached one, so the stored values stand and only a refresh is
            // needed.
            if (RequestPermissionsUtil.getCityCode(getActivity()).equals(RequestPermissionsUtil.getCache_CityCode(getActivity()))) {
                ReshDatas();
            } else {
                // A different city within the window: the cached lon, lat, code and address are
                // copied back over the fresh fix and the stamp is restarted, so the earlier
                // confirmed city wins. Key names such as loaction_lon are used as spelled and must
                // match every reader.
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).edit();
                edit.putString("loaction_lon", RequestPermissionsUtil.getCache_Lon(getActivity()));
                // The latitude is read through getCache_Lat, matching the cached longitude.
                edit.putString("location_lat", RequestPermissionsUtil.getCache_Lat(getActivity()));
                edit.putString("location_citycode", RequestPermissionsUtil.getCache_CityCode(getActivity()));
                edit.putString("loaction_address", RequestPermissionsUtil.getCache_CityAddress(getActivity()));
                edit.putString("time_stamp", utils.dateToStamp(utils.getNowTime()));
                // commit writes synchronously, so the getters called from loadData see the new
                // values.
                edit.commit();
                ReshDatas();
            }
        }
    }

    /**
     * 刷新接口
     * **/
    @Override
    public void onResume() {
        super.onResume();
        // An empty stored address restarts the permission and location flow; on a first launch
        // this follows right after onCreateView's own request. Otherwise the label is refreshed,
        // picking up a city chosen elsewhere, for example in AMapActivity. equals needs the getter
        // to return a non-null string.
        if (RequestPermissionsUtil.getCityAddress(getActivity()).equals("")) {
            LatLonRequestPermissions();
        } else {
            tv_location_addrss.setText(RequestPermissionsUtil.getCityAddress(getActivity()));
        }
    }

    private void RefreshLayoutData() {
        // Pull-to-refresh reloads every section; the spinner is closed only by the floor request's
        // after().
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request and finishLoadMore runs at once, without
                // waiting for the response; a failed request leaves page advanced.
                page++;
                loadmore();
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void LatLonRequestPermissions() {
        /**
         * 用户权限
         * */
        RxPermissions rxPermission = new RxPermissions(getActivity());
        // RxPermissions request emits a single Boolean that is true only when both location
        // permissions are granted.
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // 申请成功，进行相应操作
                    initLoc();
                } else {
                    // 申请失败，使用默认城市
                    defaultCity();
                }
            }
        });
    }

    public void defaultCity() {
        // The server default is fetched only when lat or lon is missing; otherwise the stored
        // coordinates are reused. Unlike queryCity, this writes neither time_stamp nor the Cache_
        // keys.
        if (TextUtils.isEmpty(RequestPermissionsUtil.getLat(getActivity())) || TextUtils.isEmpty(RequestPermissionsUtil.getLon(getActivity()))) {
            HashMap<String, String> map = new HashMap<>();
            OkgoRequest.OkgoPostWay(getActivity(), Contacts.defaultCity, map, new OkgoCallback() {
                @Override
                public void onSuccess(String response, String msg) {
                    DefaultCity defaultCity = new Gson().fromJson(response, DefaultCity.class);
                    SharedPreferences.Editor edit = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).edit();
                    edit.putString("loaction_lon", defaultCity.getData().getLng());
                    edit.putString("location_lat", defaultCity.getData().getLat());
                    edit.putString("location_citycode", defaultCity.getData().getCity_code());
                    edit.putString("loaction_address", defaultCity.getData().getFullname());
                    edit.commit();
                    ReshDatas();
                }
            }, 0);
        } else {
            ReshDatas();
        }
    }

    /**
     * Same endpoint as defaultCity, but it also writes time_stamp and the Cache_ copies. Those
     * copies are what initDialog later compares against and restores during the twelve-hour
     * window.
     */
    public void queryCity() { //确认选定该城市过后才开启时间戳
        HashMap<String, String> map = new HashMap<>();
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.defaultCity, map, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                DefaultCity defaultCity = new Gson().fromJson(response, DefaultCity.class);
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).edit();
                edit.putString("loaction_lon", defaultCity.getData().getLng());
                edit.putString("location_lat", defaultCity.getData().getLat());
                edit.putString("location_citycode", defaultCity.getData().getCity_code());
                edit.putString("loaction_address", defaultCity.getData().getFullname());
                edit.putString("time_stamp", utils.dateToStamp(utils.getNowTime()));
                edit.putString("Cache_loaction_lon", defaultCity.getData().getLng());
                edit.putString("Cache_location_lat", defaultCity.getData().getLat());
                edit.putString("Cache_location_citycode", defaultCity.getData().getCity_code());
                edit.putString("Cache_loaction_address", defaultCity.getData().getFullname());
                edit.commit();
                ReshDatas();
            }
        }, 0);
    }

    /**
     * Finds every view, attaches this fragment as click listener, and sets up the recommendation
     * grid, scroll fading and popup; it touches no network.
     */
    private void initView(View inflate) {
        scrollView = inflate.findViewById(R.id.scrollView);
        recyclerView_tuijian = inflate.findViewById(R.id.recyclerView_tuijian);
        mrl_top_search = inflate.findViewById(R.id.rl_top_search);
        ll_search_bg = inflate.findViewById(R.id.ll_search_bg);
        iv_add = inflate.findViewById(R.id.iv_add);
        ll_more_news = inflate.findViewById(R.id.ll_more_news); //更多热点
        ll_more_news.setOnClickListener(this);
        rl_search_context = inflate.findViewById(R.id.rl_search_context);
        rl_search_context.setOnClickListener(this);
        banner = inflate.findViewById(R.id.banner);
        recyclerView_floor = inflate.findViewById(R.id.recyclerView_floor);
        recyclerView_news = inflate.findViewById(R.id.recyclerView_news);
        recyclerview_timely = inflate.findViewById(R.id.recyclerview_timely);  //即时达
        refreshLayout = inflate.findViewById(R.id.refreshLayout);

        iv_adv_1 = inflate.findViewById(R.id.iv_adv_1);
        iv_adv_2 = inflate.findViewById(R.id.iv_adv_2);
        iv_adv_3 = inflate.findViewById(R.id.iv_adv_3);
        ll_adv_23 = inflate.findViewById(R.id.ll_adv_23);
        iv_adv_1.setOnClickListener(this);
        iv_adv_2.setOnClickListener(this);
        iv_adv_3.setOnClickListener(this);

        ll_01 = inflate.findViewById(R.id.ll_01);
        ll_01.setOnClickListener(this);
        ll_02 = inflate.findViewById(R.id.ll_02);
        ll_02.setOnClickListener(this);
        ll_03 = inflate.findViewById(R.id.ll_03); //我要下单
        ll_03.setOnClickListener(this);
        ll_04 = inflate.findViewById(R.id.ll_04); //推荐有奖
        ll_04.setOnClickListener(this);
        ll_05 = inflate.findViewById(R.id.ll_05); //有偿抢单
        ll_05.setOnClickListener(this);
        ll_09 = inflate.findViewById(R.id.ll_09);
        ll_09.setOnClickListener(this);
        ll_10 = inflate.findViewById(R.id.ll_10); //帮助中心
        ll_10.setOnClickListener(this);
        ll_11 = inflate.findViewById(R.id.ll_11); //我的钱包
        ll_11.setOnClickListener(this);
        ll_12 = inflate.findViewById(R.id.ll_12); //我的需求
        ll_12.setOnClickListener(this);
        ll_13 = inflate.findViewById(R.id.ll_13); //我关注的匠人
        ll_13.setOnClickListener(this);
        ll_14 = inflate.findViewById(R.id.ll_14); //生活家电维修
        ll_14.setOnClickListener(this);
        ll_15 = inflate.findViewById(R.id.ll_15); //话费充值
        ll_15.setOnClickListener(this);

        jsd1 = inflate.findViewById(R.id.jsd1); //家庭维修
        jsd1.setOnClickListener(this);
        jsd2 = inflate.findViewById(R.id.jsd2); //手机维修
        jsd2.setOnClickListener(this);
        jsd3 = inflate.findViewById(R.id.jsd3); //家电维修
        jsd3.setOnClickListener(this);
        jsd4 = inflate.findViewById(R.id.jsd4); //管道维修
        jsd4.setOnClickListener(this);
        jsd5 = inflate.findViewById(R.id.jsd5); //开锁换锁
        jsd5.setOnClickListener(this);

        // The arc header is painted as a gradient between two colour resources.
        mArcHeaderView = (PerfectArcView) inflate.findViewById(R.id.header_view);
        mArcHeaderView.setColor(getResources().getColor(R.color.start_color), getResources().getColor(R.color.end_color));

        ll_more_jhxq = inflate.findViewById(R.id.ll_more_jhxq);
        ll_more_jhxq.setOnClickListener(this);
        ll_more_jhgj = inflate.findViewById(R.id.ll_more_jhgj);
        ll_more_jhgj.setOnClickListener(this);
        ll_address = inflate.findViewById(R.id.ll_address); //地址
        ll_address.setOnClickListener(this);
        tv_location_addrss = inflate.findViewById(R.id.tv_location_addrss);

        mrl_zt_status = inflate.findViewById(R.id.rl_zt_status);  //状态栏设置
        // The status-bar spacer is sized to the real status-bar height so content starts below it;
        // the cast requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mrl_zt_status.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(getActivity()); //设置状态栏高度
        mrl_zt_status.setLayoutParams(layoutParams);

        tuilist = new ArrayList<>();
        // Two-column grid for recommendations.
        recyclerView_tuijian.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView_tuijian.addItemDecoration(new SpaceItemDecoration(10, 20));
        // The adapter is bound to the tuilist instance; loadData and loadmore mutate that list in
        // place and notify, so the field must not be reassigned.
        tuijianAdapter = new HomeTuiAdapter(getContext(), tuilist);
        recyclerView_tuijian.setAdapter(tuijianAdapter);

        // Nested scrolling is turned off on the outer scroll view; the inner lists also block
        // their own scrolling.
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The scroll offset y drives the bar alpha. At y ≤ 0 it is transparent with white
                // icons. Between 0 and imageHeight the alpha is 245 * y / 300, so y = 150 gives
                // 122. Past imageHeight it is fixed at 245 with dark icons. Icons and search
                // background change only at the two ends, not during the fade.
                if (y <= 0) {   //滑到顶部透明
                    mrl_top_search.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    iv_add.setImageResource(R.mipmap.newwhiteadd);
                    ll_search_bg.setBackgroundResource(R.drawable.new_shouye_titlebar);
                } else if (y > 0 && y <= imageHeight) { //滑动过程中渐变
                    float scale = (float) y / imageHeight;
                    float alpha = (245 * scale);
                    mrl_top_search.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {    //过顶部banner后固定展示
                    mrl_top_search.setBackgroundColor(Color.argb(245, 255, 255, 255));
                    iv_add.setImageResource(R.mipmap.newblackadd);
                    ll_search_bg.setBackgroundResource(R.drawable.new_shouye_titlebar_gray);
                }
            }
        });

        // One PopupWindow for the fragment's lifetime; showPop supplies fresh content on each
        // open.
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
        rl_add = inflate.findViewById(R.id.rl_add);
        rl_add.setOnClickListener(this);
    }

    /**
     * Fetches the current page and appends its items to tuilist without clearing it; an empty page
     * adds nothing but page stays advanced.
     */
    private void loadmore() {
        Map<String, String> map = new HashMap<>();
        map.put("lon", RequestPermissionsUtil.getLon(getActivity()));
        map.put("lat", RequestPermissionsUtil.getLat(getActivity()));
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.hometuijian, map, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                // The response is parsed, printed back to a string and then mapped to
                // HomeTuijianBean.
                HomeTuijianBean bean = JSON.parseObject(JSON.parse(response).toString(), HomeTuijianBean.class);
                List<HomeTuijianBean.DataBean> data = bean.getData();
                for (HomeTuijianBean.DataBean dataBean : data) {
                    tuilist.add(dataBean);
                }
                tuijianAdapter.notifyDataSetChanged();
            }
        }, 0);
    }

    /***
     * 刷新(依据经纬度或者是defcity刷新接口)
     ***/
    private void loadData() {
        // page goes back to 1, so a later load-more asks for page 2. The requests below are
        // independent and their callbacks may return in any order.
        page = 1;
        tv_location_addrss.setText(RequestPermissionsUtil.getCityAddress(getActivity()));
        AdvertHelper.getInstance().homemultipleView(getActivity(), "1", banner, 1.524390243902439);
        HashMap<String, String> homemap = new HashMap<>();
        homemap.put("is_index", "1"); //首页即时达热门标志
        /*** 即时达 **/
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.categoryOne, homemap, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                Log.e("及时达", response);
                TimelyHomeBean timalyHome = new Gson().fromJson(response, TimelyHomeBean.class);
                // Five columns with scrolling disabled so the outer scroll view handles it; layout
                // manager and adapter are rebuilt on every refresh.
                ScrollerGridLayoutManager manager = new ScrollerGridLayoutManager(getActivity(), 5);
                manager.setScrollEnabled(false);
                recyclerview_timely.setLayoutManager(manager);
                TimelyHomeAdapter timelyHomeAdapter = new TimelyHomeAdapter(getActivity(), timalyHome.getData());
                recyclerview_timely.setAdapter(timelyHomeAdapter);

            }
        }, 0);
        /*** 广告 **/
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.advertising, new HashMap<String, String>(), new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                // With fewer than three adverts, entries 0 and 1 feed iv_adv_2 and iv_adv_3 only
                // when at least two exist; iv_adv_1 keeps its layout image. With three or more,
                // iv_adv_1 gets a local image, entries 1 and 2 feed the other two, and entry 0 is
                // opened when iv_adv_1 is tapped. With zero or one entry, the strings keep their
                // earlier values.
                advertising = new Gson().fromJson(response, Advertising.class);
                if (advertising != null) {
                    if (advertising.getData().size() < 3) {
                        if (advertising.getData().size() >= 2) {
                            yaourl = advertising.getData().get(0).getUrl();
                            zhaourl = advertising.getData().get(1).getUrl();
                            yaoname = advertising.getData().get(0).getName();
                            zhaoname = advertising.getData().get(1).getName();
                        }
                    } else {
                        // Glide is tied to the fragment's context, so the fragment must still be
                        // attached when this response arrives.
                        Glide.with(JiShiFragment.this.getContext()).load(R.mipmap.xinren).into(iv_adv_1);
                        yaourl = advertising.getData().get(1).getUrl();
                        zhaourl = advertising.getData().get(2).getUrl();
                        yaoname = advertising.getData().get(1).getName();
                        zhaoname = advertising.getData().get(2).getName();
                    }
                }
            }
        }, 0);
        /**首页商家信息楼层
         * **/
        map.put("lon", RequestPermissionsUtil.getLon(getActivity()));
        map.put("lat", RequestPermissionsUtil.getLat(getActivity()));
        map.put("city_code", RequestPermissionsUtil.getCityCode(getActivity()));  //城市code
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.adsFloor, map, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                LouCengGson louCengGson = JSON.parseObject(JSON.parse(response).toString(), LouCengGson.class);
                homeAdapter = new HomeAdapter(getActivity(), louCengGson.getData());
                homeAdapter.setOnMoreClickLinstener(onMoreClickLinstener);  //点击更多
                // Vertical scrolling is disabled so the floor list lays out all its rows inside
                // the outer scroll view.
                LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
                    @Override
                    public boolean canScrollVertically() {
                        return false;  //禁止滚动
                    }
                };
                linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_floor.setLayoutManager(linearLayout);
                recyclerView_floor.setAdapter(homeAdapter);
            }

            @Override
            public void after() {
                super.after();
                refreshLayout.finishRefresh();
            }
        }, 0);

        /** 首页底部新闻
         *
         * **/
        Map<String, String> params = new HashMap<>();
        // Articles always load page 1; no load-more path asks for further article pages.
        params.put("page", "1");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.home_article, params, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                HomeArticle homeArticle = JSON.parseObject(JSON.parse(response).toString(), HomeArticle.class);
                HomeArticleAdapter homeArticleAdapter = new HomeArticleAdapter(getActivity(), homeArticle.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_news.setLayoutManager(layoutManager);
                recyclerView_news.setAdapter(homeArticleAdapter);
            }
        }, 0);

        /***  推荐  **/
        Map<String, String> map = new HashMap<>();
        map.put("lon", RequestPermissionsUtil.getLon(getActivity()));
        map.put("lat", RequestPermissionsUtil.getLat(getActivity()));
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.hometuijian, map, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                HomeTuijianBean bean = JSON.parseObject(JSON.parse(response).toString(), HomeTuijianBean.class);
                // Cleared before adding, so a refresh replaces the list instead of appending to
                // it.
                tuilist.clear();
                List<HomeTuijianBean.DataBean> data = bean.getData();
                for (HomeTuijianBean.DataBean dataBean : data) {
                    tuilist.add(dataBean);
                }
                tuijianAdapter.notifyDataSetChanged();
            }
        }, 0);
    }

    /**
     * 点击 更多 按钮实现回调
     */
    private HomeAdapter.OnMoreClickLinstener onMoreClickLinstener = new HomeAdapter.OnMoreClickLinstener() {
        @Override
        public void onClick(int first_category_id) {
            MainActivity mainActivity = weak.get();
            EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<Integer>(32, first_category_id));
            mainActivity.setSelectBottom(1);
        }
    };

    /**
     * Stores text under "ARGS" in the arguments bundle before returning the fragment.
     */
    public static Fragment newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", text);
        Fragment fragment = new JiShiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_more_news:  //更多热点
                StartActivityUtils.startsActivity(getActivity(), SocialInformationActivity.class);
                break;
            case R.id.rl_search_context:
                StartActivityUtils.startsActivity(getActivity(), BxsSearchActivity.class);
                break;
            // Opening the popup dims the window; any dismissal, by a row tap or an outside tap,
            // fires onDismiss, which toggles it back.
            case R.id.rl_add:
                showPop();
                toggleBright();
                break;
            case R.id.ll_1:
                mPopupWindow.dismiss();
                utils.call("400 000 0000", getActivity()); //拨打客服
                break;
            case R.id.ll_2:
                mPopupWindow.dismiss();
                UIHelper.showHelperCenterActivity(getActivity()); //帮助中心
                break;
            case R.id.iv_adv_1:
                // If no advert response has arrived yet, or it had fewer than three entries,
                // iv_adv_1 opens the voucher centre behind a login check. Otherwise it opens
                // advert entry 0 in a web view.
                if (advertising == null || advertising.getData().size() < 3) {
                    AllLocalCheckResult(VoucherCentreActivity.class, 3);  //领取服务券
                } else {
                    UIHelper.showWebViewParams(getActivity(), advertising.getData().get(0).getName(), advertising.getData().get(0).getUrl());
                }
                break;
            case R.id.iv_adv_2:
                // Opens whatever yaoname and yaourl currently hold, which are empty strings before
                // a qualifying advert response.
                UIHelper.showWebViewParams(getActivity(), yaoname, yaourl);
                break;
            case R.id.iv_adv_3:
                UIHelper.showWebViewParams(getActivity(), zhaoname, zhaourl);
                break;
            case R.id.ll_01:
                // ToActivityNotCheckResult skips the token check that AllLocalCheckResult applies.
                ToActivityNotCheckResult(JHXQActivity.class, 3);
                break;
            case R.id.ll_02:
                ToActivityNotCheckResult(GJLB2Activity.class, 3);
                break;
            case R.id.ll_03:   //分类-->我要下单
                AllLocalCheckResult(ReleaseRequirementsActivity.class, 3);
                break;
            case R.id.ll_04:  //分类-->推荐有奖
                UIHelper.showShareHaveGift(getActivity());
                break;
            case R.id.ll_05: //分类-->有偿抢单
                ToActivityNotCheckResult(GJLB2Activity.class, 3);
                break;
            case R.id.ll_09:
                StartActivityUtils.startsActivity(getActivity(), SocialInformationActivity.class);
                break;
            case R.id.ll_10: //帮助中心
                UIHelper.showHelperCenterActivity(getActivity());
                break;
            case R.id.ll_11:  //我的钱包
                AllLocalCheckResult(WalletActivity.class, 3);
                break;
            case R.id.ll_12: //我的需求
                AllLocalCheckResult(MyNeedsActivity.class, 3);
                break;
            case R.id.ll_13: //我关注的匠人
                AllLocalCheckResult(FocusCraftsmanActivity.class, 3);
                break;
            case R.id.ll_14: //生活家电维修
                //将token以及地址传给web
                js_address = RequestPermissionsUtil.getProvinceAddress(getActivity()) + RequestPermissionsUtil.getCityAddress(getActivity());
                // The params value is JSON text built by concatenation with keys token and area,
                // appended to the page URL without encoding; the trailing "true" is passed as it
                // stands.
                UIJsHelper.showWebViewActivity(getActivity(), (Contacts.url_js_html + "?params={\"token\":\"" + RequestPermissionsUtil.getToken(getActivity())
                        + "\",\"area\":" + "\"" + js_address + "\"}"), "true");
                break;
            case R.id.ll_15: //话费充值
                AllLocalCheckResult(CongzhiActivity.class, 3);
                break;
            case R.id.ll_address:
                StartActivityUtils.startsActivity(getActivity(), AMapActivity.class);
                break;
            case R.id.jsd1:   //家庭维修
                // Each quick-service tile passes id "0", its display name and its category id
                // string.
                jishida("0", "家庭维修", "1");
                break;
            case R.id.jsd2:   //手机维修
                jishida("0", "手机维修", "8");
                break;
            case R.id.jsd3:   //家电维修
                jishida("0", "家电维修", "20");
                break;
            case R.id.jsd4:   //管道维修
                jishida("0", "管道维修", "30");
                break;
            case R.id.jsd5:   //开锁换锁
                jishida("0", "开锁换锁", "37");
                break;
            case R.id.ll_more_jhxq:
                ToActivityNotCheckResult(JHXQActivity.class, 3);
                break;
            case R.id.ll_more_jhgj:
                ToActivityNotCheckResult(GJLB2Activity.class, 3);
                break;
        }
    }

    /**
     * 及时达
     */
    private void jishida(String id, String name, String category_id) {
        //区分直接跳转和带的参数
        SpUtils.setInt("type", 0);
        // Opens the category screen with the values given, plus 1 and "fast_timely" as they stand.
        UIHelper.showCategoryActivity(getContext(), id, name, category_id, 1, "fast_timely");

    }

    /**
     * Inflates new popup content on each call, so ll_1 and ll_2 are looked up again and point at
     * the current content.
     */
    private void showPop() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_add, null);
        mPopupWindow.setContentView(popView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // Being focusable and outside-touchable lets a tap outside close the popup, which still
        // runs the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        // Shown below rl_add, shifted by -100 and -15 pixels.
        mPopupWindow.showAsDropDown(rl_add, -100, -15);
        // Replaces any earlier dismiss listener, so each dismissal triggers exactly one toggle.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        ll_1 = mPopupWindow.getContentView().findViewById(R.id.ll_1);
        ll_2 = mPopupWindow.getContentView().findViewById(R.id.ll_2);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
    }

    /**
     * 切换屏幕亮度
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // The animator yields progress from 0.7 to 1. When bright is false, alpha = 1.7 - progress
        // runs from 1.0 down to 0.7, dimming; for example progress 0.8 gives 0.9. When bright is
        // true, alpha = progress runs from 0.7 up to 1.0. The end listener then flips bright for
        // the next call.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上面三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;

            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变屏幕透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window attributes and adds FLAG_DIM_BEHIND; adding the same
        // flag again on each frame has no further effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 没有实名认证验证有返回值的方法调用
     *
     * @param cls
     */
    private void ToActivityNotCheckResult(Class<?> cls, int resultCode) {
        // Starts the activity for a result using the given code, with no login check.
        StartActivityUtils.toResultActivity(getActivity(), cls, resultCode);
    }

    /**
     * 全部验证有返回值接口
     *
     * @param cls
     */
    private void AllLocalCheckResult(Class<?> cls, int resultCode) {
        // A non-empty stored token counts as logged in; otherwise the login screen opens instead
        // of cls.
        if (!TextUtils.isEmpty(RequestPermissionsUtil.getToken(getActivity()))) {
            StartActivityUtils.toResultActivity(getActivity(), cls, resultCode);
        } else {
            UIHelper.showLoginActivity(getActivity());
        }
    }

    /**
     * 定位
     **/
    private void initLoc() {
        // The AMap SDK requires the privacy show and agree flags to be set before a location
        // client is constructed.
        AMapLocationClient.updatePrivacyShow(getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getContext(), true);
        //初始化定位
        try {
            // The constructor declares Exception; it is only printed, leaving mLocationClient
            // null.
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否返回逆地理地址信息。默认是true
        mLocationOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        //可选，设置是否模拟位置,默认是false，不是模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //定位结果回调
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 marks a successful fix. On failure nothing is stored and nothing is
                // refreshed, and no fallback to the default city is made here.
                if (location != null && (location.getErrorCode() == 0)) {
                    location.getLocationType();
                    /**保存定位得到的经纬度以及citycode **/
                    String city_code = RequestPermissionsUtil.getCityCode(getActivity());
                    SharedPreferences.Editor edit = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).edit();
                    edit.putString("loaction_lon", String.valueOf(location.getLongitude()));
                    edit.putString("location_lat", String.valueOf(location.getLatitude()));
                    edit.putString("location_citycode", String.valueOf(location.getCityCode()));
                    edit.putString("loaction_address", location.getCity());
                    edit.putString("location_province", String.valueOf(location.getProvince()));
                    // Province and city joined with a space; the ll_14 tap overwrites this before
                    // sending it.
                    js_address = location.getProvince() + " " + location.getCity();
                    // Committed before initDialog so its comparison of the located code with the
                    // cached one sees the new value.
                    edit.commit();
                    initDialog();  //定位结束过后弹窗
                    // initDialog may already have called ReshDatas, so one fix can queue two
                    // loads.
                    ReshDatas(); //定位获取过后刷新
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Delivered on the main thread. Code 88 reloads everything, code 49 asks the floor adapter to
     * update itself, and any other code, including 32 posted by this fragment, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent message) {
        switch (message.getCode()) {
            case 88:  //刷新数据
                ReshDatas();
                break;
            case 49:
                //刷新楼层列表
                homeAdapter.upDataAdapter();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, matching the once-per-instance
        // registration made alongside the cached view.
        EventBusUtil.unregister(this);

    }

    /**
     * 刷新当前属于线程，加个延时
     **/
    private void ReshDatas() {
        // new Handler() binds to the calling thread's Looper, so callers must be on such a thread.
        // The posted task runs there, blocks it for 100 ms with Thread.sleep, then runs loadData.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {//开始执行的方法
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                loadData();  //刷新后台接口
            }
        });
    }

}
