/*
 * Shows one product's details and lets the user favorite it, pick a variant and quantity, add it
 * to the cart, buy it, chat with the shop or share it. initData takes the ids from the launching
 * intent (only while gid is empty), posts a details request, and loads a web page for the same
 * gid. setData copies the response into the banner, price, coupon, comment and recommendation
 * views, and stores it in goodsBean. Click handlers read goodsBean, gid, sid, num, plant_time and
 * typeList, so most actions do nothing or show a toast until a details response has arrived.
 * Picking a different variant replaces gid and runs initData again; scrolling highlights one of
 * three section tabs.
 */
package garneren.com.GongJiang.goods.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.GoodsChatBean;
import garneren.com.GongJiang.Loader.GlideImageLoader;
import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GongJiang.goods.adapter.CommentAdapter;
import garneren.com.GongJiang.goods.adapter.GoodsCouponAdapter;
import garneren.com.GongJiang.goods.adapter.RecommondAdapter;
import garneren.com.GongJiang.goods.bean.GoodsCategoryBean;
import garneren.com.GongJiang.goods.bean.GoodsDetailsBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.GongJiang.shopcart.interfaces.ShopCartInterface;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.NestedScrollViewUtils;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ShareUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.BetweenSpaceItemDecoration;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

/**
 * 商品详情界面
 */

public class GoodsMsgActivity extends BaseUtilsActivity implements NestedScrollViewUtils.ScrollViewListener, OnBannerListener, SceneRestorable {

    /**
     * Milliseconds used by OnBannerClick: a banner tap is ignored unless more than this much time
     * has passed since the last accepted tap.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;//双击间隔时间
    @BindView(R.id.goods_banner)
    Banner goodsBanner;
    @BindView(R.id.tv_current_money)
    TextView tvCurrentMoney;
    @BindView(R.id.tv_door_money)
    TextView tvDoorMoney;
    @BindView(R.id.tv_cost_money)
    TextView tvCostMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_cost_rmb)
    TextView tvCostRmb;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.recyclerview_goods_coupon)
    RecyclerView recyclerviewGoodsCoupon;
    @BindView(R.id.ll_receive_coupon)
    LinearLayout llReceiveCoupon;
    @BindView(R.id.tv_goods_rate)
    TextView tvGoodsRate;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.recyclerview_recommond)
    RecyclerView recyclerviewRecommond;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.recyclerview_comment)
    RecyclerView recyclerviewComment;
    @BindView(R.id.goodsone)
    LinearLayout goodsone;
    @BindView(R.id.tv_commodity_tab)
    TextView tvCommodityTab;
    @BindView(R.id.iv_commodity_tab)
    TextView ivCommodityTab;
    @BindView(R.id.ll_commodity_tab)
    RelativeLayout llCommodityTab;
    @BindView(R.id.tv_comment_tab)
    TextView tvCommentTab;
    @BindView(R.id.iv_comment_tab)
    TextView ivCommentTab;
    @BindView(R.id.ll_comment_tab)
    RelativeLayout llCommentTab;
    @BindView(R.id.tv_details_tab)
    TextView tvDetailsTab;
    @BindView(R.id.iv_details_tab)
    TextView ivDetailsTab;
    @BindView(R.id.ll_details_tab)
    RelativeLayout llDetailsTab;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_shop_cart)
    LinearLayout llShopCart;
    @BindView(R.id.ll_add_shopcart)
    LinearLayout llAddShopcart;
    @BindView(R.id.ll_btn_buy)
    LinearLayout llBtnBuy;
    @BindView(R.id.linearone)
    LinearLayout linearone;
    @BindView(R.id.lineartwo)
    LinearLayout lineartwo;
    @BindView(R.id.linearthree)
    LinearLayout linearthree;
    @BindView(R.id.nsv)
    NestedScrollViewUtils nsv;
    @BindView(R.id.goodstwo)
    LinearLayout goodstwo;
    @BindView(R.id.iv_is_follow)
    ImageView ivIsFollow;
    @BindView(R.id.ll_goods_buy)
    LinearLayout llGoodsBuy;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_shop_layout)
    LinearLayout llShopLayout;
    @BindView(R.id.ll_purchase_note)
    LinearLayout llPurchaseNote;
    @BindView(R.id.tv_select_goods)
    TextView tvSelectGoods;
    @BindView(R.id.ll_goods_selected)
    LinearLayout llGoodsSelected;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ll_contact_shop)
    LinearLayout llContactShop;
    @BindView(R.id.recyclerView_baozhang)
    RecyclerView recyclerViewBaozhang;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_cart_num_v)
    TextView tvCartNumV;
    @BindView(R.id.ll_show_shop)
    LinearLayout llShowShop;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.view_comment_line)
    View viewCommentLine;
    /**
     * Sent as "gid" in the details request and the web page URL. While it is empty, initData reads
     * it from the intent; variant selection and onReturnSceneData set it directly.
     */
    private String gid = "";
    /**
     * Starts from the intent, then setData replaces it with the loaded shop id. The comments
     * screen and onShowShop use it, and onShowShop does nothing while it is empty.
     */
    public String sid = "";
    private GoodsCouponAdapter gcAdapter;
    private RecommondAdapter recommondAdapter;
    private CommentAdapter commentAdapter;
    private List<GoodsDetailsBean.CouponsBean> coupons = new ArrayList<>();
    /**
     * Image URLs shown by the banner and passed to the image viewer together with imgType.
     */
    private List<String> thumb = new ArrayList<>();
    /**
     * Gets one "1" for each banner image in setData and goes to the image viewer as "mTypeList".
     */
    private List<String> imgType = new ArrayList<>();
    /**
     * Null until the first successful details response; onBuy, onContactShop, addShopCart and the
     * time picker check for this.
     */
    private GoodsDetailsBean.DataBean goodsBean;//商品信息
    /**
     * String form of is_follow ("0" or "1"); the favorite click sends the opposite value and
     * stores what the callback returns.
     */
    private String collect_status = "1";//是否收藏
    /**
     * Quantity used for buying and adding to the cart; setData sets it from chosenNum and the
     * minimum, and the variant dialog overwrites it.
     */
    public int num = 1;//购买数量
    /**
     * Carries the quantity picked in the variant dialog across the reload it triggers; setData
     * reads it once and resets it to 0.
     */
    private int chosenNum = 0;
    /**
     * Raw time string sent as the order's service_time; filled from the loaded default or from the
     * time picker result.
     */
    public String plant_time = "";//约定时间
    /**
     * Variant categories handed back by the variant dialog and passed in again the next time it
     * opens.
     */
    private List<GoodsCategoryBean.DataBean> typeList = new ArrayList<>();//购买详细分类
    // 双击
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_msg;
    }

    @Override
    protected void initView() {
        // The inherited header is hidden; back and share come from rl_back and rl_right in this
        // layout.
        ll_header_layout.setVisibility(View.GONE);
        setInit();
    }

    @Override
    protected void initData() {
        // The intent is read only while gid is empty, so a reload after a variant change or scene
        // restore keeps the new gid. Example: the user picks variant "X", gid becomes "X", and
        // initData skips the intent.
        if (gid.equals("")) {
            sid = getIntent().getStringExtra("sid");
            gid = getIntent().getStringExtra("gid");
        }
        // The details request and the web page are both keyed on the current gid, so each call
        // refreshes both.
        getmsg();
        setwebs("https://t.api.shop.example/page/goods_tmp/index.html?gid=" + gid);
    }

    /**
     * Decodes Base64 text into HTML and shows it in the WebView with no base URL.
     */
    public void loadDataUrl(String text) {
        String decode = new String(Base64.decode(text.getBytes(), Base64.DEFAULT));
        webview.loadDataWithBaseURL(null, decode, "text/html", "UTF-8", null);
    }

    /**
     * Posts gid together with the latitude, longitude and city code from RequestPermissionsUtil;
     * the response goes to setData.
     */
    public void getmsg() {
        Map<String, String> map = new HashMap<>();
        map.put("gid", gid);
        map.put("lat", RequestPermissionsUtil.getLat(GoodsMsgActivity.this));
        map.put("lon", RequestPermissionsUtil.getLon(GoodsMsgActivity.this));
        map.put("city_code", RequestPermissionsUtil.getCityCode(GoodsMsgActivity.this));
        OkgoRequest.OkgoPostWay(this, Contacts.goodsDetails, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // The result is parsed, turned back into text and mapped onto GoodsDetailsBean.
                // Only code "1" fills the screen; other codes are ignored here.
                GoodsDetailsBean bean = JSON.parseObject(JSON.parse(result).toString(), GoodsDetailsBean.class);
                if (bean.getCode().equals("1")) {
                    GoodsDetailsBean.DataBean data = bean.getData();
                    setData(data);
                }
            }

            @Override
            public void onFaildCode(String code, String msg) {
                // Other failure codes get no handling on this screen.
                if (code.equals("285288")) {//商品下架
                    GoodsHelper.showGoodsDown(GoodsMsgActivity.this);
                } else if (code.equals("285299")) {//商家下架
                    GoodsHelper.showShopClose(GoodsMsgActivity.this);
                }
            }
        }, 3);
    }

    private void setInit() {
        tvCostMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //加中划线
        tvCostRmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //加中划线
        // Only configures the banner; its images arrive later through update(thumb) in setData.
        setBanner(goodsBanner);//显示轮播图
        //商品优惠劵
        recyclerviewGoodsCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gcAdapter = new GoodsCouponAdapter();
        recyclerviewGoodsCoupon.setAdapter(gcAdapter);

        //推荐商品
        recyclerviewRecommond.setLayoutManager(new GridLayoutManager(this, 3));
        BetweenSpaceItemDecoration itemdecoration = new BetweenSpaceItemDecoration(101, DensityUtils.dp2px(8), DensityUtils.dp2px(15), 3);
        recyclerviewRecommond.addItemDecoration(itemdecoration);
        recommondAdapter = new RecommondAdapter();
        recyclerviewRecommond.setAdapter(recommondAdapter);

        // Comments are shown with praising turned off.
        recyclerviewComment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        commentAdapter.setCanPraise(false);
        recyclerviewComment.setAdapter(commentAdapter);
        // The scroll listener is attached after a layout pass, so onScrollChanged compares against
        // measured section tops rather than 0.
        linearone.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                nsv.setScrollViewListener(GoodsMsgActivity.this);
            }
        });
    }

    /**
     * Sets the click listener, Glide loader, autoplay with a 5-second delay and indicator
     * position. start() has to come after all the other settings.
     */
    public void setBanner(Banner banner) {
        //设置点击监听
        banner.setOnBannerListener(this);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * A null payload leaves the screen and all state unchanged. sid is replaced with the loaded
     * shop id here.
     */
    private void setData(GoodsDetailsBean.DataBean data) {
        if (data == null) return;
        goodsBean = data;
        sid = goodsBean.getShop_id() + "";
        thumb = goodsBean.getThumb();
        // The banner is updated only for a non-empty list, so a product with no images keeps
        // whatever the banner already showed.
        if (thumb != null && thumb.size() > 0) {
            goodsBanner.update(thumb);
        }
        //设置图片集合
        if (thumb != null) {
            for (String imgstring : thumb) {   //加入图片类型
                imgType.add("1");
            }
        }
        tvGoodsName.setText(goodsBean.getName());
        tvGoodsSale.setText("月销" + goodsBean.getSales());
        int is_follow = goodsBean.getIs_follow();
        // is_follow 0 shows the add icon; any other value shows the red icon.
        collect_status = is_follow + "";
        if (is_follow == 0) {
            ivIsFollow.setImageResource(R.mipmap.icon_add_fllow);
        } else {
            ivIsFollow.setImageResource(R.mipmap.icon_red_fllow);
        }
        tvCurrentMoney.setText(goodsBean.getCurrent_price());
        tvUnit.setText(goodsBean.getUnit());
        tvDoorMoney.setText(goodsBean.getDoor_price() + "元");
        tvCostMoney.setText(goodsBean.getOriginal_price() + "元");
        //添加优惠券
        coupons = goodsBean.getCoupons();
        gcAdapter.setNewData(coupons);
        //商家名称
        tvShopName.setText(goodsBean.getShop_name());
        //好评率
        tvGoodsRate.setText("好评" + goodsBean.getGoods_rate() + "%");
        //评论
        tvCommentNum.setText(goodsBean.getComments_num() + "条评论");
        // The divider is only made visible here, never hidden, so it keeps its layout state when
        // there are no comments.
        if (goodsBean.getComments() != null && goodsBean.getComments().size() > 0) {
            viewCommentLine.setVisibility(View.VISIBLE);
        }
        commentAdapter.type(2);
        commentAdapter.setNewData(goodsBean.getComments());
        //推荐商品
        recommondAdapter.setNewData(goodsBean.getRecommend());
        //默认时间
        GoodsDetailsBean.ServiceTime service_time = goodsBean.getService_time();
        // Without a service time, plant_time and the time label keep their previous values.
        if (service_time != null) {
            plant_time = service_time.getTime();
            tvServiceTime.setText(service_time.getClever() + "（默认）");
        }
        //设置默认购买商品
        num = Math.max(chosenNum, goodsBean.getMin_num());
        chosenNum = 0;
        tvSelectGoods.setText(goodsBean.getName() + " （" + num + "）");
    }

    @OnClick({R.id.iv_is_follow, R.id.ll_btn_buy, R.id.ll_receive_coupon, R.id.ll_comment_tab, R.id.ll_add_shopcart, R.id.ll_comment, R.id.ll_purchase_note, R.id.ll_shop_cart, R.id.rl_back, R.id.ll_commodity_tab, R.id.ll_details_tab, R.id.rl_right, R.id.ll_contact_shop, R.id.ll_goods_selected, R.id.ll_select_time, R.id.ll_show_shop, R.id.ll_shop_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_is_follow://收藏
                // Sends "0" when the current status is "1", otherwise "1". The callback's own
                // values decide the stored status and the icon.
                GoodsHelper.getInstance().collect(GoodsMsgActivity.this, gid, collect_status.equals("1") ? "0" : "1", new GoodsHelper.GoodsHelperCall() {
                    @Override
                    public void onCollect(boolean is_follow, String collect) {
                        collect_status = collect;
                        if (is_follow) {
                            ivIsFollow.setImageResource(R.mipmap.icon_red_fllow);
                        } else {
                            ivIsFollow.setImageResource(R.mipmap.icon_add_fllow);
                        }
                    }
                });
                break;

            case R.id.ll_btn_buy://立即购买
                onBuy();
                break;
            case R.id.ll_receive_coupon://领取优惠券
                GoodsHelper.getInstance().receiveCoupon(this, coupons);
                break;
            case R.id.ll_commodity_tab:
                // Tab clicks scroll straight to the section top and set the highlight themselves;
                // onScrollChanged may set it again.
                nsv.scrollTo(0, 0);
                setColor1();
                break;
            case R.id.ll_comment_tab:
                nsv.scrollTo(0, lineartwo.getTop());
                setColor2();
                break;
            case R.id.ll_details_tab:
                nsv.scrollTo(0, linearthree.getTop());
                setColor3();
                break;
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.ll_shop_cart://购物车
                UIHelper.showShopCartActivity(this);
                break;
            case R.id.ll_add_shopcart://加入购物车
                // Not logged in: RequestPermissionsUtil handles it and nothing is added.
                if (!RequestPermissionsUtil.checkLogin(this)) {
                    return;
                }
                addShopCart();
                break;
            case R.id.ll_contact_shop://联系商家
                onContactShop();
                break;
            case R.id.ll_goods_selected://选择商品类型
                // The dialog gets the loaded product and the cached variant list, which may be
                // empty on first use.
                GoodsHelper.getInstance().buyDialog(this, goodsBean, typeList).setGoodsHelperCall(new GoodsHelper.GoodsHelperCall() {
                    @Override
                    public void onBuy(String name, int num, String id) {
                        GoodsMsgActivity.this.num = num;
                        tvSelectGoods.setText(name + " （" + num + "）");
                        // Picking another variant makes it the current gid and keeps its quantity
                        // in chosenNum. initData then reloads without reading the intent, because
                        // gid is no longer empty.
                        if (!gid.equals(id)) {
                            gid = id;
                            chosenNum = num;
                            initData();
                        }
                    }

                    @Override
                    public void onGoodsBuyTypeList(List<GoodsCategoryBean.DataBean> typeList) {
                        GoodsMsgActivity.this.typeList = typeList;
                    }
                });
                break;
            case R.id.ll_comment://查看评论
                UIHelper.showCommon(this, gid, sid);
                break;
            case R.id.ll_select_time://设置约定时间
                // The picker needs the loaded product id and gets the current plant_time; its
                // answer comes back through onActivityResult.
                if (goodsBean != null) {
                    UIHelper.showPlantTimeActivity(this, goodsBean.getId() + "", plant_time);
                }
                break;
            case R.id.rl_right://分享
                ShareUtils.shareStart(this, "2", gid);
                break;
            case R.id.ll_purchase_note:
                UIHelper.showWebView(GoodsMsgActivity.this, "商家赔付规则", Contacts.purchaseNoteWeb);
                break;
            case R.id.ll_shop_layout:
            case R.id.ll_show_shop://查看店铺
                onShowShop();
                break;
        }
    }

    /**
     * Checks login, a loaded product and a quantity above zero in that order, then opens the
     * pre-order screen with a single goods entry.
     */
    public void onBuy() {
        if (!RequestPermissionsUtil.checkLogin(this)) {
            return;
        }
        if (goodsBean == null) {
            ToastUtil.showShortToast("商品信息有误");
            return;
        }

        if (num <= 0) {
            ToastUtil.showShortToast("请选择商品");
            return;
        }
        PreOrderBean pob = new PreOrderBean();
        // Shop, price, unit, minimum and address all come from the loaded product; the quantity
        // comes from num and the time from plant_time.
        pob.setShop_id(goodsBean.getShop_id() + "");
        pob.setShop_name(goodsBean.getShop_name());
        pob.setService_time(plant_time);
        List<PreOrderBean.GoodsBean> goodslist = new ArrayList<>();
        PreOrderBean.GoodsBean gb = new PreOrderBean.GoodsBean();
        // The first thumbnail becomes the order image. An empty string is used when thumb has no image.
        gb.setGoods_url(goodsBean.getThumb() != null && !goodsBean.getThumb().isEmpty() ? goodsBean.getThumb().get(0) : "");
        gb.setGoods_name(goodsBean.getName());
        gb.setGoods_num(num);
        gb.setGoods_id(goodsBean.getId() + "");
        gb.setDoor_price(goodsBean.getDoor_price());
        gb.setGoods_min(goodsBean.getMin_num());
        gb.setGoods_price(goodsBean.getCurrent_price());
        gb.setGoods_unit(goodsBean.getUnit());
        gb.setAddr_id(goodsBean.getAddr_id());
        goodslist.add(gb);
        pob.setGoods(goodslist);
        UIHelper.showPreOrderActivity(this, pob);
    }

    /**
     * 打开聊天界面
     */
    public void onContactShop() {
        if (goodsBean == null) {
            return;
        }
        // Fetches a value for this shop first; only on success is the chat opened, with the result
        // passed as a string along with getShop_yunxin().
        OrderRequest.getCallphoneNumber(this, "order_purchase", String.valueOf(goodsBean.getShop_id()), 1, "", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess(Object result) {
                GoodsChatBean bean = new GoodsChatBean();
                bean.setShop_id(String.valueOf(goodsBean.getShop_id()));
                bean.setGoods_id(String.valueOf(goodsBean.getId()));
                // Same first-image-or-empty rule as onBuy.
                bean.setImage_url(goodsBean.getThumb() != null && !goodsBean.getThumb().isEmpty() ? goodsBean.getThumb().get(0) : "");
                bean.setPrice(goodsBean.getCurrent_price());
                bean.setPrice_door(goodsBean.getDoor_price());
                bean.setTitle(goodsBean.getName());
                bean.setDescribeView(goodsBean.getDescription());
                GoodsHelper.getInstance().contactShop(GoodsMsgActivity.this, String.valueOf(result), goodsBean.getShop_yunxin(), bean);
            }
        });
    }

    /**
     * 点击店铺
     */
    public void onShowShop() {
        // sid can be empty only before the intent or the details response supplied it.
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        UIHelper.showShopInfoActivity(this, sid);
    }

    /**
     * Highlights the tab of the section at scroll offset y. Boundaries overlap, so the first
     * matching branch wins. Example: tops 0, 1200 and 2500: y=1200 gives tab 1, y=1500 tab 2,
     * y=3000 tab 3. A y above goodsone's top changes nothing.
     */
    @Override
    public void onScrollChanged(NestedScrollViewUtils scrollView, int x, int y, int oldx, int oldy) {
        if (y >= goodsone.getTop() && y <= lineartwo.getTop()) {
            setColor1();
        } else if (y >= lineartwo.getTop() && y <= linearthree.getTop()) {
            setColor2();
        } else if (y >= linearthree.getTop()) {
            setColor3();
        }
    }

    /**
     * 字体颜色
     */
    private void setColor1() {
        // Each of the three setColor methods marks one tab orange with its indicator visible and
        // greys the other two. INVISIBLE keeps the indicators' space, so the tabs do not shift.
        tvCommodityTab.setTextColor(ContextCompat.getColor(this, R.color.color_FF6000));
        ivCommodityTab.setVisibility(View.VISIBLE);
        tvCommentTab.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        ivCommentTab.setVisibility(View.INVISIBLE);
        tvDetailsTab.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        ivDetailsTab.setVisibility(View.INVISIBLE);
    }

    private void setColor2() {
        tvCommodityTab.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        ivCommodityTab.setVisibility(View.INVISIBLE);
        tvCommentTab.setTextColor(ContextCompat.getColor(this, R.color.color_FF6000));
        ivCommentTab.setVisibility(View.VISIBLE);
        tvDetailsTab.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        ivDetailsTab.setVisibility(View.INVISIBLE);
    }

    private void setColor3() {
        tvCommodityTab.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        ivCommodityTab.setVisibility(View.INVISIBLE);
        tvCommentTab.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        ivCommentTab.setVisibility(View.INVISIBLE);
        tvDetailsTab.setTextColor(ContextCompat.getColor(this, R.color.color_FF6000));
        ivDetailsTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnBannerClick(int position) {      //点击轮播图,防止双击
        // Example: lastClickTime 0 means the first tap passes. A second tap 600 ms later is
        // dropped, while one 1200 ms later opens the viewer again. The difference must be strictly
        // greater than 1000.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if ((currentTimeMillis - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            Intent intent = new Intent(this, PlusImageActivity.class);
            // The viewer gets the image list, the matching type list, the tapped index and a
            // "delete_gone" flag.
            intent.putStringArrayListExtra("img_list", (ArrayList<String>) thumb);
            intent.putStringArrayListExtra("mTypeList", (ArrayList<String>) imgType);
            intent.putExtra("position", position);
            intent.putExtra("delete_gone", "delete_gone");
            this.startActivity(intent);
        }
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent eventCode) {
        super.receiveEvent(eventCode);
        // Event 43 carries the cart count as an int. A count above zero shows the badge; zero or
        // less hides it.
        if (eventCode.getCode() == 43) {//购物车数量
            int cartNum = (int) eventCode.getData();
            if (cartNum > 0) {
                tvCartNumV.setText(String.valueOf(cartNum));
                tvCartNumV.setVisibility(View.VISIBLE);
            } else {
                tvCartNumV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加入购物车
     */
    public void addShopCart() {
        if (goodsBean != null) {
            // Sends gid, the quantity as text and the product's address id. The callback only
            // updates the badge text, not its visibility.
            ShopCartHelper.addShopCart(this, gid, String.valueOf(num), goodsBean.getAddr_id(), new ShopCartInterface() {
                @Override
                public void onAdd(int count) {
                    tvCartNumV.setText(String.valueOf(count));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 13 is the result from the appointment time screen: "time" becomes the
            // label and plant_time; "week" is not used.
            case 13:
                // Data is null when the picker returns without a result, so the previous time
                // stays.
                if (data == null) return;
                Bundle bundle = data.getExtras();
                String week = bundle.getString("week");
                String time = bundle.getString("time");
                plant_time = time;
                // The label shows a formatted version of the time, while plant_time keeps the raw
                // string for the order.
                tvServiceTime.setText(utils.transForDate2(time));
                break;
        }
    }


    @Override
    public void onReturnSceneData(Scene scene) {
        //获取请求的数据， 这样可以满足应用场景，而不仅仅是邀请场景
        gid = (String) scene.getParams().get("goods_id");
        sid = sid;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see the new intent, and hands it to MobLink so a link opened
        // while this screen is running can deliver its scene.
        setIntent(intent);
        MobLink.updateNewIntent(intent, this);
    }


    /**
     * Enables JavaScript and zoom buttons and loads the page; MyClient is the last client set, so
     * its callbacks handle the page.
     */
    private void setwebs(String url) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;

            }
        });
        webview.getSettings().setBuiltInZoomControls(true); //设置显示缩放按钮
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyClient());
    }

    /**
     * Follows links inside the WebView, cancels pages with SSL errors, and reapplies the web
     * settings whenever a page finishes loading.
     */
    public class MyClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load instead of showing a page whose certificate check failed.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page, so these settings take full effect from the next
            // load.
            super.onPageFinished(view, url);
            //启用javascript
            webview.getSettings().setJavaScriptEnabled(true);
            //自动打开窗口
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //不使用缓存
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置DOM  storage  可用
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDatabaseEnabled(true);
            // 启用Application  cache
            webview.getSettings().setAppCacheEnabled(true);
            // 设置可以访问文件
            webview.getSettings().setAllowFileAccess(true);
            // 密码可用
            webview.getSettings().setSavePassword(true);
            // 设置可以缩放
            webview.getSettings().setSupportZoom(true);
            // 设置缩放按钮可用
            webview.getSettings().setBuiltInZoomControls(true);
            //设置webView可以自适应宽度
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webview.getSettings().setUseWideViewPort(true);// 缩放至屏幕的大小

        }
    }
}
