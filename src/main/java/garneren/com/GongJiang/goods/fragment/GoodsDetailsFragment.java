/*
 * Shows one goods item: the views are set up first, then the goods-details endpoint is posted with
 * gid and the stored location, and a reply with code "1" fills the banner, prices, coupons,
 * comments, recommendations, service time and guarantee grid, keeping the data in goodsBean. Buy,
 * contact and cart actions read goodsBean and num, so they stop or toast until a reply has
 * arrived. Picking another spec in the buy dialog replaces gid and reloads, carrying the picked
 * quantity through chosenNum. The page container's bottom event and the comments row switch the
 * host activity to items 1 and 2.
 */
package garneren.com.GongJiang.goods.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.ysnows.page.Page;
import com.ysnows.page.PageBehavior;
import com.ysnows.page.PageContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.GoodsChatBean;
import garneren.com.GongJiang.Loader.GlideImageLoader;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GongJiang.goods.activity.GoodsDetailsActivity;
import garneren.com.GongJiang.goods.adapter.CommentAdapter;
import garneren.com.GongJiang.goods.adapter.GoodsCouponAdapter;
import garneren.com.GongJiang.goods.adapter.RecommondAdapter;
import garneren.com.GongJiang.goods.bean.ContentMessageBean;
import garneren.com.GongJiang.goods.bean.GoodsCategoryBean;
import garneren.com.GongJiang.goods.bean.GoodsDetailsBean;
import garneren.com.GongJiang.goods.bean.GoodsDetailsBzAdapter;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.GongJiang.shopcart.interfaces.ShopCartInterface;
import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.BetweenSpaceItemDecoration;
import garneren.com.View.ScrollerGridLayoutManager;
import garneren.com.util.UIHelper;
import garneren.com.util.ViewDrawUtils;
import garneren.com.util.utils;

public class GoodsDetailsFragment extends Fragment implements PageBehavior.OnPageChanged, OnBannerListener {
    /**
     * Minimum gap in milliseconds between accepted banner clicks; a click within 1000 ms of the
     * last accepted one opens no image viewer.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Taken from the weak reference in initView and used by toBottom, the comments row and the
     * cart badge update.
     */
    private GoodsDetailsActivity activity;

    @BindView(R.id.goods_banner)
    Banner mBanner;
    @BindView(R.id.tv_goods_rate)
    TextView mtv_goods_rate;
    @BindView(R.id.tv_comment_num)
    TextView mtv_comment_num;
    @BindView(R.id.view_comment_line)
    View view_comment_line;
    @BindView(R.id.tv_goods_sale)
    TextView mtv_goods_sale;
    @BindView(R.id.iv_is_follow)
    ImageView miv_is_follow;
    @BindView(R.id.tv_select_goods)
    TextView mtv_select_goods;
    @BindView(R.id.tv_shop_name)
    TextView mtv_shop_name;
    @BindView(R.id.tv_goods_name)
    TextView mtv_goods_name;
    @BindView(R.id.tv_service_time)
    TextView mtv_service_time;
    @BindView(R.id.recyclerview_recommond)
    RecyclerView mRecyclerViewRecommond;
    @BindView(R.id.tv_cost_rmb)
    TextView mtv_cost_rmb;
    @BindView(R.id.tv_cost_money)
    TextView mtv_cost_money;
    @BindView(R.id.tv_current_money)
    TextView mtv_current_money;
    @BindView(R.id.tv_door_money)
    TextView mtv_door_moneny;
    @BindView(R.id.ll_shop_layout)
    LinearLayout mll_shop_layout;
    @BindView(R.id.recyclerview_goods_coupon)
    RecyclerView mRecyclerViewCoupon;
    @BindView(R.id.tv_unit)
    TextView mtv_unit;
    @BindView(R.id.content_details_frame)
    FrameLayout frameLayout;
    @BindView(R.id.recyclerview_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.recyclerView_baozhang)
    RecyclerView recyclerView_baozhang;

    @BindView(R.id.container)
    PageContainer pageContainer;
    @BindView(R.id.pageOne)
    Page pageOne;

    /**
     * Set in initView together with activity, from getActivity cast to GoodsDetailsActivity.
     */
    private WeakReference<GoodsDetailsActivity> week;
    private GoodsCouponAdapter gcAdapter;
    private RecommondAdapter recommondAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Null until the first successful details response, which is why buy, contact, cart and
     * service-time actions check it first.
     */
    private GoodsDetailsBean.DataBean goodsBean;
    /**
     * Epoch milliseconds of the last banner click that opened the viewer; 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;
    /**
     * Starts from the arguments and is replaced when the buy dialog returns a different goods id;
     * every details, collect and cart request sends it.
     */
    private String gid = "";
    private String fast_timely = "";
    private List<GoodsDetailsBean.CouponsBean> coupons = new ArrayList<>();
    /**
     * Quantity used for ordering and the cart; showUI sets it to max(chosenNum, min_num) and the
     * buy dialog overwrites it.
     */
    public int num = 1;
    /**
     * Carries the dialog's quantity across the reload caused by a spec change; showUI resets it to
     * 0 after use so a later load falls back to min_num alone.
     */
    private int chosenNum = 0;
    public String week_time = "";
    public String plant_time = "";
    /**
     * Mirrors is_follow as a string; a collect click sends the opposite value, so "1" sends "0"
     * and anything else sends "1".
     */
    private String collect_status = "1";
    private String shop_id = "";
    /**
     * Banner image URLs from the last response, also handed to the image viewer as img_list.
     */
    private List<String> thumb = new ArrayList<>();

    /**
     * Holds one "1" per thumb URL, sent to the viewer as mTypeList next to img_list.
     */
    private List<String> imgType = new ArrayList<>();

    /**
     * Spec list reported back by the buy dialog and passed in again on the next open.
     */
    private List<GoodsCategoryBean.DataBean> typeList = new ArrayList<>();

    /**
     * Arguments stored here are read back in onCreateView, so the fragment must be created through
     * this method or getArguments returns null there.
     */
    public static GoodsDetailsFragment newInstance(String gid, String fast_timely) {
        GoodsDetailsFragment goodsDetailsFragment = new GoodsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("fast_timely", fast_timely);
        goodsDetailsFragment.setArguments(bundle);
        return goodsDetailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_details, null);
        ButterKnife.bind(this, view);

        // gid may be null if the bundle lacks it, and later equals calls on it would then throw.
        gid = getArguments().getString("gid");
        fast_timely = getArguments().getString("fast_timely");

        // initView must come first because showUI, reached from initData's callback, fills the
        // adapters created there.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void toTop() {
    }

    /**
     * On the container's bottom event the container is first scrolled back to its top page, so
     * returning to this item shows the start, then the activity switches to item 1.
     */
    @Override
    public void toBottom() {
        pageContainer.backToTop();
        activity.currentItem(1);
    }

    public void initView(View view) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        week = new WeakReference<>((GoodsDetailsActivity) getActivity());
        activity = week.get();
        // Paint.setFlags replaces the whole flag set, so both original-price views draw with
        // strike-through as their only paint flag.
        mtv_cost_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mtv_cost_rmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setBanner(mBanner);
        ViewDrawUtils.viewWidthFindHeight(mBanner, 1.5);
        //商品优惠
        mRecyclerViewCoupon.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        gcAdapter = new GoodsCouponAdapter();
        mRecyclerViewCoupon.setAdapter(gcAdapter);
        //相关推荐
        mRecyclerViewRecommond.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //列间距
        BetweenSpaceItemDecoration fsDecoration = new BetweenSpaceItemDecoration(101, DensityUtils.dp2px(8), DensityUtils.dp2px(15), 3);
        mRecyclerViewRecommond.addItemDecoration(fsDecoration);
        recommondAdapter = new RecommondAdapter();
        mRecyclerViewRecommond.setAdapter(recommondAdapter);
        //图文详情--评论
        mRecyclerViewComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter();
        commentAdapter.setCanPraise(false);
        mRecyclerViewComment.setAdapter(commentAdapter);

        // Added through the activity's fragment manager, so the content fragment is not a child of
        // this one; the content itself arrives later through the event posted in showUI.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_details_frame, ContentDetailFragment.newInstance(gid)).commit();
        // Registers this fragment so the container calls toTop and toBottom.
        pageContainer.setOnPageChanged(this);
    }

    @OnClick({R.id.ll_receive_coupon, R.id.ll_select_time, R.id.ll_goods_selected, R.id.ll_comment, R.id.ll_shop_layout, R.id.ll_purchase_note, R.id.iv_is_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_receive_coupon:
                //显示优惠券
                GoodsHelper.getInstance().receiveCoupon(getActivity(), coupons);
                break;
            case R.id.ll_select_time:
                //选择服务时间
                if (goodsBean != null) {
                    UIHelper.showPlantTimeActivity(getActivity(), goodsBean.getId() + "", plant_time);
                }
                break;

            case R.id.ll_goods_selected:
                //选择商品
                GoodsHelper.getInstance().buyDialog(getActivity(), goodsBean, typeList).setGoodsHelperCall(new GoodsHelper.GoodsHelperCall() {
                    @Override
                    public void onBuy(String name, int num, String gId) {
                        // The dialog's quantity and name are shown at once; a reload only follows
                        // when the returned goods id differs.
                        GoodsDetailsFragment.this.num = num;
                        mtv_select_goods.setText(name + " （" + num + "）");

                        if (!gid.equals(gId)) {
                            gid = gId;
                            // showUI later takes max(chosenNum, min_num), so picking 3 of a spec
                            // whose minimum is 5 shows 5, while picking 7 keeps 7.
                            chosenNum = num;
                            initData();
                        }

                    }

                    @Override
                    public void onGoodsBuyTypeList(List<GoodsCategoryBean.DataBean> buyTypeList) {
                        GoodsDetailsFragment.this.typeList = buyTypeList;
                    }
                });
                break;

            case R.id.ll_comment:
                //评论
                activity.currentItem(2);
                break;
            case R.id.ll_shop_layout:
                //跳转到商店首页
                onShowShop();
                break;

            case R.id.ll_purchase_note:

                UIHelper.showWebView(getActivity(), "商家赔付规则", Contacts.purchaseNoteWeb);
                break;

            case R.id.iv_is_follow:
                //收藏
                GoodsHelper.getInstance().collect(getActivity(), gid, collect_status.equals("1") ? "0" : "1", new GoodsHelper.GoodsHelperCall() {
                    @Override
                    public void onCollect(boolean type, String statu) {
                        collect_status = statu;
                        if (type) {
                            miv_is_follow.setImageResource(R.mipmap.icon_red_fllow);
                        } else {
                            miv_is_follow.setImageResource(R.mipmap.icon_add_fllow);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 点击购买按钮
     */
    public void onBuy() {
        // checkLogin returning false ends the purchase here with no further message from this
        // method.
        if (!RequestPermissionsUtil.checkLogin(getActivity())) {
            return;
        }

        if (goodsBean == null) {
            ToastUtil.showShortToast("商品信息有误");
            return;
        }
        // num can be 0 when both chosenNum and min_num are 0, because Math.max(0, 0) is 0.
        if (num <= 0) {
            ToastUtil.showShortToast("请选择商品");
            return;
        }

        // Builds a one-shop, one-item pre-order; the service time is plant_time, which is either
        // the default from showUI or the value from setServiceTime.
        PreOrderBean bean = new PreOrderBean();
        bean.setShop_id(goodsBean.getShop_id() + "");
        bean.setShop_name(goodsBean.getShop_name());
        bean.setService_time(plant_time);
        List<PreOrderBean.GoodsBean> list = new ArrayList<>();
        PreOrderBean.GoodsBean goodsBean1 = new PreOrderBean.GoodsBean();
        // The first thumb is used as the order image, or an empty string when thumb has no image.
        goodsBean1.setGoods_url(goodsBean.getThumb() != null && !goodsBean.getThumb().isEmpty() ? goodsBean.getThumb().get(0) : "");
        goodsBean1.setGoods_name(goodsBean.getName());
        goodsBean1.setGoods_num(num);
        goodsBean1.setGoods_id(goodsBean.getId() + "");
        goodsBean1.setDoor_price(goodsBean.getDoor_price());
        goodsBean1.setGoods_min(goodsBean.getMin_num());
        goodsBean1.setGoods_price(goodsBean.getCurrent_price());
        goodsBean1.setGoods_unit(goodsBean.getUnit());
        goodsBean1.setAddr_id(goodsBean.getAddr_id());
        list.add(goodsBean1);

        bean.setGoods(list);

        UIHelper.showPreOrderActivity(getActivity(), bean);
    }

    /**
     * 联系商家
     */
    public void onContactShop() {
        if (goodsBean == null)
            return;

        // The card for the chat is built only after the phone-number request succeeds; its result
        // is turned into a string and handed to contactShop with the shop's chat account.
        OrderRequest.getCallphoneNumber(getActivity(), "order_purchase", String.valueOf(goodsBean.getShop_id()), 1, "", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess(Object object) {
                GoodsChatBean bean = new GoodsChatBean();
                bean.setShop_id(String.valueOf(goodsBean.getShop_id()));
                bean.setGoods_id(String.valueOf(goodsBean.getId()));
                // The first thumb is taken as the chat preview image, or an empty string when
                // thumb has no image.
                bean.setImage_url(goodsBean.getThumb() != null && !goodsBean.getThumb().isEmpty() ? goodsBean.getThumb().get(0) : "");
                bean.setPrice(goodsBean.getCurrent_price());
                bean.setPrice_door(goodsBean.getDoor_price());
                bean.setTitle(goodsBean.getName());
                bean.setDescribeView(goodsBean.getDescription());
                GoodsHelper.getInstance().contactShop(getActivity(),String.valueOf(object),goodsBean.getShop_yunxin(),bean);
            }
        });
    }

    public void onShowShop() {
        // shop_id is empty until showUI runs, so a shop tap before loading does nothing.
        if (TextUtils.isEmpty(shop_id))
            return;

        UIHelper.showShopInfoActivity(getActivity(), shop_id);

    }

    /**
     * 轮播监听事件
     *
     * @param banner
     */
    public  void setBanner(Banner banner) {
        // The banner is configured and started with no images; showUI supplies them later through
        // update.
        banner.setOnBannerListener(this);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.start();
    }

    /**
     * A null bean leaves every view as it was.
     */
    public void showUI(GoodsDetailsBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        goodsBean = bean;
        thumb = bean.getThumb();
        // An empty or null list skips update, so the banner keeps whatever images it showed
        // before.
        if (thumb != null && thumb.size() > 0)
            mBanner.update(thumb);
        if (thumb != null) {
            // imgType is appended to, not cleared, on each call.
            for (String url : thumb) {
                imgType.add("1");
            }
        }

        // The shop id is also stored in the activity's static sid for use outside this fragment.
        GoodsDetailsActivity.sid = bean.getShop_id() + "";
        shop_id = bean.getShop_id() + "";

        //商品名称
        mtv_goods_name.setText(bean.getName());
        //已售多少份
        mtv_goods_sale.setText("月销" + bean.getSales());
        //收藏
        int follow = bean.getIs_follow();
        collect_status = follow + "";
        // Only 0 shows the hollow follow icon; any other value shows the red one.
        if (follow == 0) {
            miv_is_follow.setImageResource(R.mipmap.icon_add_fllow);
        } else {
            miv_is_follow.setImageResource(R.mipmap.icon_red_fllow);
        }
        //现价
        mtv_current_money.setText(bean.getCurrent_price());
        //单位
        mtv_unit.setText(bean.getUnit());
        //上门服务价
        mtv_door_moneny.setText(bean.getDoor_price() + "元");
        //原价
        mtv_cost_money.setText(bean.getOriginal_price() + "元");
        //优惠券
        coupons = bean.getCoupons();
        gcAdapter.setNewData(coupons);
        //商店名称
        mtv_shop_name.setText(bean.getShop_name());
        //好评率
        mtv_goods_rate.setText("好评" + bean.getGoods_rate() + "%");
        //评论
        mtv_comment_num.setText(bean.getComments_num() + "条评论");
        // The divider is only ever made visible here, never hidden again.
        if (bean.getComments() != null && bean.getComments().size() > 0) {
            view_comment_line.setVisibility(View.VISIBLE);
        }
        // The adapter mode is set before the data is given to it.
        commentAdapter.type(2);
        commentAdapter.setNewData(bean.getComments());
        //推荐商品
        recommondAdapter.setNewData(bean.getRecommend());
        //服务时间
        GoodsDetailsBean.ServiceTime serviceTime = bean.getService_time();
        // Without service_time, plant_time keeps its previous value, which is "" on the first
        // load.
        if (serviceTime != null) {
            plant_time = serviceTime.getTime();
            mtv_service_time.setText(serviceTime.getClever() + "（默认）");
        }
        //商品数量
        num = Math.max(chosenNum, bean.getMin_num());
        chosenNum = 0;
        // The label uses the bean's name and the computed num, so after a spec change it replaces
        // the name set from the dialog.
        mtv_select_goods.setText(bean.getName() + " （" + num + "）");
        //通知图文详情
        String content = bean.getContent();
        // Posts the content string together with gid under event code 33 for EventBus subscribers.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(33
                , new ContentMessageBean(gid, content)));
        //保障
        ScrollerGridLayoutManager layoutManager = new ScrollerGridLayoutManager(getActivity(), 3);
        layoutManager.setScrollEnabled(false);
        recyclerView_baozhang.setLayoutManager(layoutManager);
        GoodsDetailsBzAdapter bzAdapter = new GoodsDetailsBzAdapter(getActivity(), bean.getLabel());
        recyclerView_baozhang.setAdapter(bzAdapter);
    }

    public void initData() {
        // Sends gid with the latitude and longitude read from RequestPermissionsUtil.
        Map<String, String> map = new HashMap<String, String>();
        map.put("gid", gid);
        map.put("lat", RequestPermissionsUtil.getLat(getActivity()));
        map.put("lon", RequestPermissionsUtil.getLon(getActivity()));
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.goodsDetails, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // The result is parsed, written back to a string and mapped onto GoodsDetailsBean;
                // only code "1" reaches showUI, and any other code in a successful reply is
                // ignored.
                Object parse = JSON.parse(result);
                GoodsDetailsBean goodsDetailsBean = JSON.parseObject(parse.toString(), GoodsDetailsBean.class);
                if (goodsDetailsBean.getCode().equals("1")) {
                    GoodsDetailsBean.DataBean bean = goodsDetailsBean.getData();

                    showUI(bean);
                }
            }

            @Override
            public void onFaildCode(String code, String msg) {
                // Failure codes are compared as exact strings; codes other than the two handled
                // here are dropped silently.
                if(code.equals("285288"))
                {
                    GoodsHelper.showGoodsDown(getActivity());
                }
                else if(code.equals("285299") ) {
                    GoodsHelper.showShopClose(getActivity());
                }
            }
        }, 3);
    }

    /**
     * 设置服务时间
     *
     * @param plant_time
     */
    public void setServiceTime(String week_time, String plant_time) {
        // Both values are stored but only plant_time is shown, formatted by utils.transForDate2;
        // week_time is kept in a public field.
        this.week_time = week_time;
        this.plant_time = plant_time;
        String format = utils.transForDate2(plant_time);
        mtv_service_time.setText(format);
    }

    @Override
    public void OnBannerClick(int position) {
        // A click at 10000 ms opens the viewer; one at 10800 ms is ignored since 800 is not over
        // 1000; one at 11200 ms opens it again.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            Intent intent = new Intent(getActivity(), PlusImageActivity.class);
            // The casts assume thumb and imgType are ArrayList instances.
            intent.putStringArrayListExtra("img_list", (ArrayList<String>) thumb);
            intent.putStringArrayListExtra("mTypeList", (ArrayList<String>) imgType);
            intent.putExtra("position", position);
            // Passes the delete_gone extra along with the image lists and the clicked position.
            intent.putExtra("delete_gone", "delete_gone");
            startActivity(intent);
        }

    }

    public void addShopCart() {
        if (goodsBean == null)
            return;

        // num is sent as a string; the callback's num parameter is the cart count returned by the
        // request, not the field, and is written to the activity's badge.
        ShopCartHelper.addShopCart(getActivity(), gid, String.valueOf(num), goodsBean.getAddr_id(), new ShopCartInterface() {
            @Override
            public void onAdd(int num) {

                activity.tv_cart_num_v.setText(String.valueOf(num));

            }
        });
    }
}
