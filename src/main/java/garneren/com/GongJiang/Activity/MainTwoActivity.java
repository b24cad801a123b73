/*
 * Shows a goods detail page for the goods id set in onCreate. initView binds the tab bar, banner
 * and lists, then posts a details request; a successful reply is passed to showUI, which fills the
 * page and decodes the Base64 HTML description into the WebView. initListeners measures the goods
 * and comment sections once layout finishes. onScrollChanged uses those heights to choose which of
 * the three tab indicators to show, and the tab clicks use them as scroll targets. Action buttons
 * lead to the cart, buying, shop, contact and share flows, and event-bus messages refresh the
 * description or the cart badge.
 */
package garneren.com.GongJiang.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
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
import garneren.com.Utils.ShareUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.BetweenSpaceItemDecoration;
import garneren.com.View.MyCustomScrollView;
import garneren.com.View.ScrollerGridLayoutManager;
import garneren.com.util.UIHelper;
import garneren.com.util.ViewDrawUtils;
import garneren.com.util.utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity handles three kinds of callback: scroll events from the scroll view, once the goods
 * height has been measured; clicks on the back area and on the ButterKnife-bound action buttons;
 * and banner clicks.
 */
public class MainTwoActivity extends Activity implements MyCustomScrollView.ScrollViewListener, View.OnClickListener, OnBannerListener {
    /**
     * Minimum gap in milliseconds between banner clicks that open the image viewer. For example,
     * clicks at t and t+800 ms open it only once.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    View View1;
    TextView tvGoods;
    TextView tvComment;
    TextView tvDetails;
    View View2;
    View View3;
    MyCustomScrollView scrollView;
    LinearLayout goods;
    LinearLayout comment;
    RelativeLayout rlBack;
    Context c;
    /**
     * Time in milliseconds of the last accepted banner click. Because it starts at 0, the first
     * click always passes the gap check.
     */
    private long lastClickTime = 0;
    @BindView(R.id.goods_banner)
    Banner banner;

    private GoodsCouponAdapter gcAdapter;

    @BindView(R.id.recyclerview_goods_coupon)
    RecyclerView mRecyclerViewCoupon;
    @BindView(R.id.recyclerview_recommond)
    RecyclerView mRecyclerViewRecommond;

    @BindView(R.id.tv_shop_name)
    TextView mtv_shop_name;
    @BindView(R.id.tv_goods_name)
    TextView mtv_goods_name;
    @BindView(R.id.tv_goods_rate)
    TextView mtv_goods_rate;
    @BindView(R.id.tv_goods_sale)
    TextView mtv_goods_sale;
    @BindView(R.id.tv_current_money)
    TextView mtv_current_money;
    @BindView(R.id.tv_door_money) TextView mtv_door_moneny;
    @BindView(R.id.tv_unit) TextView mtv_unit;
    @BindView(R.id.tv_cost_money) TextView mtv_cost_money;
    @BindView(R.id.tv_cost_rmb) TextView mtv_cost_rmb;
    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.tv_service_time) TextView mtv_service_time;
    @BindView(R.id.tv_select_goods)TextView mtv_select_goods;
    @BindView(R.id.iv_is_follow) ImageView miv_is_follow;
    /**
     * Goods id sent in the details request and compared against description-refresh events. It
     * must be set before initView, which puts it into the request map.
     */
    private String gid="";
    private String sid="";
    @BindView(R.id.ll_shop_layout) LinearLayout mll_shop_layout;
    @BindView(R.id.tv_cart_num_v) TextView mtv_cart_num_v;
    private String fast_timely="";
    @BindView(R.id.recyclerview_comment) RecyclerView mRecyclerViewComment;

    private CommentAdapter commentAdapter;
    @BindView(R.id.tv_comment_num) TextView mtv_comment_num;
    private RecommondAdapter recommondAdapter;
    @BindView(R.id.view_comment_line) View view_comment_line;
    @BindView(R.id.recyclerView_baozhang) RecyclerView recyclerView_baozhang;
    private List<GoodsDetailsBean.CouponsBean> coupons=new ArrayList<>();
    /**
     * Quantity used for the cart and the pre-order. It starts at 1 and showUI replaces it with the
     * goods' minimum; onBuy refuses a value of 0 or less.
     */
    public int num=1;
    public String week_time="";
    /**
     * Service time passed to the pre-order. It is set from the details' service_time, or from the
     * picker result for request 13, and stays empty if neither provides one.
     */
    public String plant_time="";
    private GoodsDetailsBean.DataBean goodsBean;
    /**
     * Follow state as a string: "0" shows the add-follow icon, and any other value shows the red
     * icon.
     */
    private String collect_status="1";
    private String shop_id="";
    /**
     * Image URLs shown in the banner and handed to the image viewer; showUI replaces the list with
     * the details' thumbnails.
     */
    private List<String> thumb=new ArrayList<>();
    /**
     * Type list handed to the image viewer; showUI appends one "1" for each thumbnail every time
     * it runs.
     */
    private List<String> imgType=new ArrayList<>();
    private List<GoodsCategoryBean.DataBean> typeList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);
        // Binding must happen before initView, because initView reads the bound fields such as
        // banner, mtv_cost_money and the RecyclerViews.
        ButterKnife.bind(this);
        // Registration happens here so the bus can deliver events from this point on; onDestroy
        // unregisters.
        EventBusUtil.register(this);
        gid="290";
        initView();
    }

    public void showUI(GoodsDetailsBean.DataBean bean){
        // A null data object leaves the page as it is.
        if(bean==null)return;
        goodsBean=bean;
        thumb=goodsBean.getThumb();
        if(thumb!=null&&thumb.size()>0){
            // The banner is updated only for a non-empty list, so an empty thumbnail list keeps
            // whatever the banner already shows.
            banner.update(thumb);
        }
        if(thumb!=null){
            for(String s:thumb){
                imgType.add("1");
            }
        }
        sid=goodsBean.getShop_id()+"";
        shop_id=goodsBean.getShop_id()+"";
        mtv_goods_name.setText(goodsBean.getName());
        mtv_goods_sale.setText("月销"+bean.getSales());
        // The follow value is turned into a string by concatenation, so a numeric 0 becomes "0"
        // and selects the add-follow icon.
        collect_status=bean.getIs_follow()+"";
        if(collect_status.equals("0")){
            miv_is_follow.setImageResource(R.mipmap.icon_add_fllow);
        }else{
            miv_is_follow.setImageResource(R.mipmap.icon_red_fllow);
        }
        mtv_current_money.setText(bean.getCurrent_price());
        mtv_unit.setText(bean.getUnit());
        mtv_door_moneny.setText(bean.getDoor_price()+"元");
        mtv_cost_money.setText(bean.getOriginal_price()+"元");
        coupons=bean.getCoupons();
        gcAdapter.setNewData(coupons);
        mtv_shop_name.setText(bean.getShop_name());
        mtv_goods_rate.setText("好评"+bean.getGoods_rate()+"%");
        mtv_comment_num.setText(bean.getComments_num()+"条评论");
        // The comment divider is only ever made visible here, when at least one comment exists;
        // nothing in this class hides it again.
        if(bean.getComments()!=null&&bean.getComments().size()>0){
            view_comment_line.setVisibility(View.VISIBLE);
        }
        commentAdapter.type(2);
        commentAdapter.setNewData(bean.getComments());
        recommondAdapter.setNewData(bean.getRecommend());
        GoodsDetailsBean.ServiceTime serviceTime=bean.getService_time();
        // Without a service time, plant_time and the service-time label keep their earlier values.
        if(serviceTime!=null){
            plant_time=serviceTime.getTime();
            mtv_service_time.setText(serviceTime.getClever()+"（默认）");
        }
        // The quantity resets to the minimum, so a minimum of 2 gives the label "Name （2）".
        num=bean.getMin_num();
        mtv_select_goods.setText(bean.getName()+" （"+num+"）");
        String s1 = bean.getContent();
        byte[] bt = s1.getBytes();
        // The content string's bytes are Base64-decoded with flag 0 (Base64.DEFAULT). The decoded
        // bytes become a String in the platform default charset and are loaded as HTML with no
        // base URL.
        final String content = new String(android.util.Base64.decode(bt, 0));
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        ScrollerGridLayoutManager scrollerGridLayoutManager = new ScrollerGridLayoutManager(MainTwoActivity.this, 3);
        scrollerGridLayoutManager.setScrollEnabled(false);//禁止recyclerview嵌套sv导致显示不全
        recyclerView_baozhang.setLayoutManager(scrollerGridLayoutManager);
        GoodsDetailsBzAdapter goodsDetailsBzAdapter= new GoodsDetailsBzAdapter(MainTwoActivity.this, bean.getLabel());
        recyclerView_baozhang.setAdapter(goodsDetailsBzAdapter);
        // Called again so the section heights are measured from the next layout, which now
        // includes the loaded content.
        initListeners();

    }
    /**
     * The Handler belongs to the thread that built the activity. Posting puts the scroll behind
     * work already queued there, such as a pending layout.
     */
    private Handler handler1 = new Handler();
    /*
    跳转到滚动条顶部
     */
    private void scrollToPosition() {
        handler1.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    private Handler handler2 = new Handler();
    private Handler handler3 = new Handler();
    /**
     * Tab clicks scroll by the measured heights. With goodsHeight 1500 px and commentHeight 800
     * px, the comment tab scrolls to 1500 plus 10 dp, which lands in the comment region. The
     * details tab scrolls to 2300, the start of the third region. Before any measurement both
     * heights are 0.
     */
    private void initTitle() {
        tvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPosition();
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0,goodsHeight+ DensityUtils.dp2px(10));
                    }
                };
                handler2.post(run);
            }
        });
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0,goodsHeight+commentHeight);
                    }
                };
                handler3.post(run);
            }
        });
    }



    /**
     * The tab, indicator, section and scroll views must be found before initTitle and
     * initListeners, because both use them.
     */
    public void initView() {
        tvGoods = (TextView) findViewById(R.id.goods);
        tvComment = (TextView) findViewById(R.id.commment);
        tvDetails = (TextView) findViewById(R.id.detail);
        View1 = findViewById(R.id.view1);
        View2 = findViewById(R.id.view2);
        View3 = findViewById(R.id.view3);
        scrollView = (MyCustomScrollView) findViewById(R.id.scrollview);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        goods = (LinearLayout) findViewById(R.id.ll_goods);
        comment = (LinearLayout) findViewById(R.id.ll_comment);
        rlBack.setOnClickListener(this);
        initNavigation();
        initTitle();
        // First measurement of the section heights; showUI triggers another one after the data
        // arrives.
        initListeners();
        // setFlags replaces the paint's flags with strike-through alone, so the original price is
        // drawn crossed out.
        mtv_cost_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mtv_cost_rmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The banner starts with no images; showUI later supplies the thumbnails through update.
        setBanner(banner);
        ViewDrawUtils.viewWidthFindHeight(banner, 1.5);

        //优惠券
        mRecyclerViewCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gcAdapter=new GoodsCouponAdapter();
        mRecyclerViewCoupon.setAdapter(gcAdapter);

        //相似商品
        mRecyclerViewRecommond.setLayoutManager(new GridLayoutManager(this,3));
        mRecyclerViewRecommond.addItemDecoration(new BetweenSpaceItemDecoration(101, DensityUtils.dp2px(8), DensityUtils.dp2px(15), 3)); //设置间隔线
        recommondAdapter = new RecommondAdapter();
        mRecyclerViewRecommond.setAdapter(recommondAdapter);

        //初始化评论
        mRecyclerViewComment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        commentAdapter.setCanPraise(false);
        mRecyclerViewComment.setAdapter(commentAdapter);
        // The request carries the goods id and the latitude and longitude returned by
        // RequestPermissionsUtil.
        Map<String,String> map= new HashMap<>();
        map.put("gid",gid);
        map.put("lat", RequestPermissionsUtil.getLat(this));
        map.put("lon",RequestPermissionsUtil.getLon(this));
        OkgoRequest.OkgoPostWay(MainTwoActivity.this, Contacts.goodsDetails, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply is parsed generically, turned back into text, then mapped to
                // GoodsDetailsBean. Only code "1" reaches showUI, and any other code is ignored.
                GoodsDetailsBean bean = JSON.parseObject(JSON.parse(data).toString(),GoodsDetailsBean.class);
                if(bean.getCode().equals("1")){
                    showUI(bean.getData());
                }
            }

            @Override
            public void onFaildCode(String errCode, String msg) {
                // Two error codes open the goods-down and shop-closed notices; any other failure
                // code does nothing here.
                if(errCode.equals("285288")){
                    GoodsHelper.showGoodsDown(MainTwoActivity.this);
                }else if(errCode.equals("285299")){
                    GoodsHelper.showShopClose(MainTwoActivity.this);
                }
            }
        },3);

    }


    /**
     * rl_back is also registered with setOnClickListener(this) in initView, and both routes end in
     * onBackPressed.
     */
    @OnClick({R.id.ll_contact_shop,
            R.id.ll_add_shopcart,
            R.id.ll_btn_buy,
            R.id.rl_back,
            R.id.rl_right,
            R.id.ll_shop_cart,
            R.id.ll_show_shop
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_contact_shop://联系店铺
                onContactShop();
                break;
            case R.id.ll_btn_buy://购买
                onBuy();
                break;
            case R.id.ll_add_shopcart://加入购物车
                // Adding to the cart needs a login check first; onBuy runs its own check.
                if (!RequestPermissionsUtil.checkLogin(this)) {
                    return;
                }
                addShopCart();
                break;
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.ll_shop_cart://购物车
                UIHelper.showShopCartActivity(this);
                break;
            case R.id.ll_show_shop://进入店铺
                onShowShop();
                break;
            case R.id.rl_right://分享
                ShareUtils.shareStart(this,"2",gid);
                break;
        }
    }

    /**
     * Does nothing until the details have loaded. The callback sets only the badge text, not its
     * visibility; event 43 controls visibility.
     */
    private void addShopCart() {
        if(goodsBean!=null){
            ShopCartHelper.addShopCart(this, gid, String.valueOf(num),goodsBean.getAddr_id(), new ShopCartInterface() {
                @Override
                public void onAdd(int goods_num) {
                    mtv_cart_num_v.setText(String.valueOf(goods_num));
                }
            });
        }
    }

    private void onShowShop() {
        // shop_id stays empty until the details load, so an early tap is ignored.
        if(TextUtils.isEmpty(shop_id))return;
        UIHelper.showShopInfoActivity(this,shop_id);
    }

    /**
     * Checks in order: login, loaded details, then a positive quantity. It then builds a pre-order
     * holding a single goods item taken from the details.
     */
    private void onBuy() {
        if (!RequestPermissionsUtil.checkLogin(this)) {
            return;
        }
        if(goodsBean==null){
            ToastUtil.showShortToast("商品信息有误");
            return;
        }
        if(num<=0){
            ToastUtil.showShortToast("请选择商品");
            return;
        }
        PreOrderBean preOrderBean=new PreOrderBean();
        preOrderBean.setShop_id(goodsBean.getShop_id()+"");
        preOrderBean.setShop_name(goodsBean.getShop_name());
        // Empty if no service time came with the details and none was picked.
        preOrderBean.setService_time(plant_time);
        List<PreOrderBean.GoodsBean> list=new ArrayList<>();
        PreOrderBean.GoodsBean goodsBean1=new PreOrderBean.GoodsBean();
        // The first thumbnail is used as the order image; without thumbnails the image is empty.
        goodsBean1.setGoods_url(goodsBean.getThumb()!=null&&goodsBean.getThumb().size()>0?goodsBean.getThumb().get(0):"");
        goodsBean1.setGoods_name(goodsBean.getName());
        goodsBean1.setGoods_num(num);
        goodsBean1.setGoods_id(goodsBean.getId()+"");
        goodsBean1.setDoor_price(goodsBean.getDoor_price());
        goodsBean1.setGoods_min(goodsBean.getMin_num());
        goodsBean1.setGoods_price(goodsBean.getCurrent_price());
        goodsBean1.setGoods_unit(goodsBean.getUnit());
        goodsBean1.setAddr_id(goodsBean.getAddr_id());
        list.add(goodsBean1);
        preOrderBean.setGoods(list);

        UIHelper.showPreOrderActivity(this,preOrderBean);
    }

    /**
     * Asks OrderRequest for a contact value under "order_purchase" for this shop. On success it
     * builds a goods card from the loaded details and passes the result, as a string, to the chat
     * flow together with the shop_yunxin value.
     */
    public void onContactShop() {
        if(goodsBean==null)return;
        OrderRequest.getCallphoneNumber(this, "order_purchase", String.valueOf(goodsBean.getShop_id()), 1, "", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess(Object result) {
                GoodsChatBean messageBean=new GoodsChatBean();
                messageBean.setShop_id(String.valueOf(goodsBean.getShop_id()));messageBean.setGoods_id(String.valueOf(goodsBean.getId()));messageBean.setImage_url(goodsBean.getThumb()!=null&&goodsBean.getThumb().size()>0?goodsBean.getThumb().get(0):"");messageBean.setPrice(goodsBean.getCurrent_price());messageBean.setPrice_door(goodsBean.getDoor_price());messageBean.setTitle(goodsBean.getName());messageBean.setDescribeView(goodsBean.getDescription());
                GoodsHelper.getInstance().contactShop(MainTwoActivity.this, String.valueOf(result), goodsBean.getShop_yunxin(), messageBean);
            }
        });

    }






    /**
     * Pixel heights of the goods and comment sections, each with 100 dp added. They stay 0 until
     * the first layout callback fires.
     */
    private int goodsHeight;
    private int commentHeight;

    @Override
    public void onScrollChanged(MyCustomScrollView view, int x, int y, int oldx, int oldy) {
        try {
            //滚动位置在商品区域内时显示View1，在评论区域内时显示View2，之后显示View3
            if (y > -1 && y < goodsHeight) {
                setTitleColor();
                clearAndShowThis(View1);
            } else if (y >= goodsHeight && y < goodsHeight + commentHeight ) {
                setTitleColor();
                clearAndShowThis(View2);
            } else if (y >= goodsHeight + commentHeight) {
                setTitleColor();
                clearAndShowThis(View3);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides all three indicators and resets their backgrounds, then shows only the one passed in,
     * so exactly one indicator is visible afterwards.
     */
    private void clearAndShowThis(View view) {
        View1.setVisibility(View.INVISIBLE);
        View2.setVisibility(View.INVISIBLE);
        View3.setVisibility(View.INVISIBLE);
        View1.setBackgroundResource(R.drawable.new_5_fe5b4c_null);
        View2.setBackgroundResource(R.drawable.new_5_fe5b4c_null);
        View3.setBackgroundResource(R.drawable.new_5_fe5b4c_null);
        view.setVisibility(View.VISIBLE);
    }

    // 初始化导航栏
    private void initNavigation() {

    }

    private void setTitleColor() {

    }



    /**
     * 初始化控件监听
     */
    private void initListeners() {
        // Both observers are fetched before either listener is added, and each listener removes
        // itself after its first callback, so each call captures the heights once, from the next
        // complete layout.
        final ViewTreeObserver viewTreeObserver1 = goods
                .getViewTreeObserver();
        final ViewTreeObserver viewTreeObserver2 = comment
                .getViewTreeObserver();
        viewTreeObserver2
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        comment.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);// 防止重复调用
                        commentHeight = comment.getHeight();// 获取评论区域的高度
                        // The extra 100 dp widens the comment region, which moves the start of the
                        // third region further down.
                        commentHeight = commentHeight + DensityUtils.dp2px(100);
                    }
                });
        viewTreeObserver1
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        goods.getViewTreeObserver().removeGlobalOnLayoutListener(
                                this);// 防止重复调用
                        goodsHeight = goods.getHeight();// 获取商品区域的高度
                        goodsHeight = goodsHeight + DensityUtils.dp2px(100);
                        // The scroll listener is attached only once the goods height is known, so
                        // scroll positions are not classified against a height of 0.
                        scrollView.setScrollViewListener(MainTwoActivity.this);


                    }
                });
    }

    /**
     * Sets up an auto-playing banner that changes image every 5000 ms with a centered indicator
     * and starts it. The images arrive later through showUI.
     */
    public void setBanner(Banner banner) {
        banner.setOnBannerListener(this);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }


    @Override
    public void OnBannerClick(int position) {
        // Clicks closer together than MIN_CLICK_DELAY_TIME are dropped, and only accepted clicks
        // update lastClickTime.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            Intent intent = new Intent(this, PlusImageActivity.class);
            // Opens the image viewer with the thumbnail list, the type list, the clicked position
            // and the delete_gone flag.
            intent.putStringArrayListExtra("img_list", (ArrayList<String>) thumb);
            intent.putStringArrayListExtra("mTypeList", (ArrayList<String>) imgType);
            intent.putExtra("position", position);
            intent.putExtra("delete_gone", "delete_gone");
            startActivity(intent);
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBusUtil.unregister(this);
    }
    /**
     * 非粘性事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent messageEvent) {
        if (messageEvent != null)
            receiveEvent(messageEvent);
    }

    /**
     * 粘性事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBusUtil.MessageEvent messageEvent) {
        if (messageEvent != null)
            receiveStickyEvent(messageEvent);
    }



    /**
     * 非粘性事件接收方法
     */
    protected void receiveEvent(EventBusUtil.MessageEvent messageEvent) {
        // Code 33 reloads the description only when the event's gid matches this page, decoding it
        // the same way as showUI. Code 43 shows the cart count when it is positive and hides the
        // badge for 0 or less. Any other code is ignored.
        switch (messageEvent.getCode()) {
            case 33://刷新商品详情内容
                ContentMessageBean messageBean= (ContentMessageBean) messageEvent.getData();
                if(messageBean.getGid().equals(gid)){
                    String s1 = messageBean.getContent();
                    byte[] bt = s1.getBytes();
                    final String content = new String(android.util.Base64.decode(bt, 0));
                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
                break;
            case 43://刷新购物车数量
                // The data is cast to Integer and unboxed, so event 43 must carry an Integer.
                int shop_goods_num= (Integer) messageEvent.getData();
                if(shop_goods_num>0){
                    mtv_cart_num_v.setText(String.valueOf(shop_goods_num));
                    mtv_cart_num_v.setVisibility(View.VISIBLE);
                }else{
                    mtv_cart_num_v.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 13 returns the chosen service time. A null result leaves everything
            // unchanged; otherwise week_time and plant_time are stored, and the label shows
            // plant_time formatted by utils.transForDate2.
            case 13:
                if(data==null){
                    return;
                }
                Bundle extras = data.getExtras();
                week_time = extras.getString("week");
                plant_time = extras.getString("time");
                mtv_service_time.setText(utils.transForDate2(plant_time));
                break;
        }

    }

    /**
     * 粘性事件接收方法
     */
    protected void receiveStickyEvent(EventBusUtil.MessageEvent messageEvent) {

    }
}
