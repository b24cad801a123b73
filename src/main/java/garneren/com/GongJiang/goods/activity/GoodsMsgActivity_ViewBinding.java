/*
 * Binds the views of a product detail screen to fields of GoodsMsgActivity and sends their clicks
 * back to it. The constructor lets the base binding run first. It then finds each required view by
 * id, checks its type and stores it on the activity. Seventeen of those views also get a
 * debouncing click listener that forwards to the activity's single onClick method, and this
 * binding keeps each of them so the listener can be removed later. unbind undoes all of this in
 * reverse and refuses a second call. The views must already be in the hierarchy passed in, since a
 * missing or wrongly typed view throws during construction.
 */
package garneren.com.GongJiang.goods.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;
import garneren.com.Utils.NestedScrollViewUtils;

public class GoodsMsgActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  /**
   * Activity whose fields are filled; it stays non-null until unbind, which uses it to detect a
   * repeated call.
   */
  private GoodsMsgActivity target;

  /**
   * Each field from here down keeps the raw View that received a click listener. unbind can then
   * detach the listener even after the matching activity field has been set to null.
   */
  private View rlBackView;
  private View llCommodityTabView;
  private View llDetailsTabView;
  private View llCommentTabView;
  private View rlRightView;
  private View ivIsFollowView;
  private View llReceiveCouponView;
  private View llGoodsSelectedView;
  private View llSelectTimeView;
  private View llPurchaseNoteView;
  private View llShopLayoutView;
  private View llCommentView;
  private View llShowShopView;
  private View llContactShopView;
  private View llShopCartView;
  private View llAddShopcartView;
  private View llBtnBuyView;

  @UiThread
  public GoodsMsgActivity_ViewBinding(GoodsMsgActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window, not only inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMsgActivity_ViewBinding(final GoodsMsgActivity target, View source) {
    // The base binding fills the fields it owns before this subclass binds its own.
    super(target, source);

    this.target = target;

    // One scratch variable is reused for every clickable view. Each block assigns it, then
    // immediately copies it into its own keeper field before the next reuse.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent from source or the view has another type. Binding therefore stops at the first bad
    // view instead of leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Finding and casting are two separate steps here because the uncast View is needed for the
    // listener and the keeper field, while the activity gets the typed RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Butter Knife's DebouncingOnClickListener drops extra taps that arrive before its re-enable
    // step has run on the main thread. A double tap on back therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seventeen listeners call this same method and pass the tapped view. The activity
        // must tell them apart by the view, for example by its id: a tap on ll_btn_buy arrives
        // with clickedView set to that LinearLayout.
        target.onClick(clickedView);
      }
    });
    // Each of the three tab groups binds two TextViews and then a clickable RelativeLayout
    // container, and only the container receives a listener.
    target.tvCommodityTab = Utils.findRequiredViewAsType(source, R.id.tv_commodity_tab, "field 'tvCommodityTab'", TextView.class);
    target.ivCommodityTab = Utils.findRequiredViewAsType(source, R.id.iv_commodity_tab, "field 'ivCommodityTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commodity_tab, "field 'llCommodityTab' and method 'onClick'");
    target.llCommodityTab = Utils.castView(view, R.id.ll_commodity_tab, "field 'llCommodityTab'", RelativeLayout.class);
    llCommodityTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvDetailsTab = Utils.findRequiredViewAsType(source, R.id.tv_details_tab, "field 'tvDetailsTab'", TextView.class);
    target.ivDetailsTab = Utils.findRequiredViewAsType(source, R.id.iv_details_tab, "field 'ivDetailsTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_details_tab, "field 'llDetailsTab' and method 'onClick'");
    target.llDetailsTab = Utils.castView(view, R.id.ll_details_tab, "field 'llDetailsTab'", RelativeLayout.class);
    llDetailsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCommentTab = Utils.findRequiredViewAsType(source, R.id.tv_comment_tab, "field 'tvCommentTab'", TextView.class);
    target.ivCommentTab = Utils.findRequiredViewAsType(source, R.id.iv_comment_tab, "field 'ivCommentTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_tab, "field 'llCommentTab' and method 'onClick'");
    target.llCommentTab = Utils.castView(view, R.id.ll_comment_tab, "field 'llCommentTab'", RelativeLayout.class);
    llCommentTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Second clickable RelativeLayout in the toolbar area, wired the same way as rl_back.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // Banner is the type from the com.youth.banner library, so the layout must declare that class
    // at this id.
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // The only clickable view whose activity field is an ImageView, not a layout container.
    view = Utils.findRequiredView(source, R.id.iv_is_follow, "field 'ivIsFollow' and method 'onClick'");
    target.ivIsFollow = Utils.castView(view, R.id.iv_is_follow, "field 'ivIsFollow'", ImageView.class);
    ivIsFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These price TextViews carry no listener; the activity only writes to them.
    target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tvCurrentMoney'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvCostRmb = Utils.findRequiredViewAsType(source, R.id.tv_cost_rmb, "field 'tvCostRmb'", TextView.class);
    target.tvCostMoney = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'tvCostMoney'", TextView.class);
    target.tvDoorMoney = Utils.findRequiredViewAsType(source, R.id.tv_door_money, "field 'tvDoorMoney'", TextView.class);
    target.recyclerviewGoodsCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods_coupon, "field 'recyclerviewGoodsCoupon'", RecyclerView.class);
    // Each clickable LinearLayout from here to ll_shop_layout follows the same pattern: find the
    // view, cast it, keep it in its field, then set a debouncing listener.
    view = Utils.findRequiredView(source, R.id.ll_receive_coupon, "field 'llReceiveCoupon' and method 'onClick'");
    target.llReceiveCoupon = Utils.castView(view, R.id.ll_receive_coupon, "field 'llReceiveCoupon'", LinearLayout.class);
    llReceiveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSelectGoods = Utils.findRequiredViewAsType(source, R.id.tv_select_goods, "field 'tvSelectGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_selected, "field 'llGoodsSelected' and method 'onClick'");
    target.llGoodsSelected = Utils.castView(view, R.id.ll_goods_selected, "field 'llGoodsSelected'", LinearLayout.class);
    llGoodsSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onClick'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerViewBaozhang = Utils.findRequiredViewAsType(source, R.id.recyclerView_baozhang, "field 'recyclerViewBaozhang'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_purchase_note, "field 'llPurchaseNote' and method 'onClick'");
    target.llPurchaseNote = Utils.castView(view, R.id.ll_purchase_note, "field 'llPurchaseNote'", LinearLayout.class);
    llPurchaseNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    target.tvGoodsRate = Utils.findRequiredViewAsType(source, R.id.tv_goods_rate, "field 'tvGoodsRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_layout, "field 'llShopLayout' and method 'onClick'");
    target.llShopLayout = Utils.castView(view, R.id.ll_shop_layout, "field 'llShopLayout'", LinearLayout.class);
    llShopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Containers, the WebView and the comment count are bound for display only, without listeners.
    target.linearone = Utils.findRequiredViewAsType(source, R.id.linearone, "field 'linearone'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.lineartwo = Utils.findRequiredViewAsType(source, R.id.lineartwo, "field 'lineartwo'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound with findRequiredView and no cast, so any View subclass at this id is accepted.
    target.viewCommentLine = Utils.findRequiredView(source, R.id.view_comment_line, "field 'viewCommentLine'");
    target.recyclerviewComment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'recyclerviewComment'", RecyclerView.class);
    target.recyclerviewRecommond = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommond, "field 'recyclerviewRecommond'", RecyclerView.class);
    target.linearthree = Utils.findRequiredViewAsType(source, R.id.linearthree, "field 'linearthree'", LinearLayout.class);
    // The scroll container must be the project's own NestedScrollViewUtils class. A stock scroll
    // view at this id would fail the type check.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollViewUtils.class);
    // The last five clickable views are wired in the same way as the ones above.
    view = Utils.findRequiredView(source, R.id.ll_show_shop, "field 'llShowShop' and method 'onClick'");
    target.llShowShop = Utils.castView(view, R.id.ll_show_shop, "field 'llShowShop'", LinearLayout.class);
    llShowShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_shop, "field 'llContactShop' and method 'onClick'");
    target.llContactShop = Utils.castView(view, R.id.ll_contact_shop, "field 'llContactShop'", LinearLayout.class);
    llContactShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCartNumV = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_v, "field 'tvCartNumV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "field 'llShopCart' and method 'onClick'");
    target.llShopCart = Utils.castView(view, R.id.ll_shop_cart, "field 'llShopCart'", LinearLayout.class);
    llShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_shopcart, "field 'llAddShopcart' and method 'onClick'");
    target.llAddShopcart = Utils.castView(view, R.id.ll_add_shopcart, "field 'llAddShopcart'", LinearLayout.class);
    llAddShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_buy, "field 'llBtnBuy' and method 'onClick'");
    target.llBtnBuy = Utils.castView(view, R.id.ll_btn_buy, "field 'llBtnBuy'", LinearLayout.class);
    llBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The final three containers are bound without listeners.
    target.llGoodsBuy = Utils.findRequiredViewAsType(source, R.id.ll_goods_buy, "field 'llGoodsBuy'", LinearLayout.class);
    target.goodsone = Utils.findRequiredViewAsType(source, R.id.goodsone, "field 'goodsone'", LinearLayout.class);
    target.goodstwo = Utils.findRequiredViewAsType(source, R.id.goodstwo, "field 'goodstwo'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor attached. It must be called at most once per binding.
   */
  @Override
  public void unbind() {
    GoodsMsgActivity target = this.target;
    // A second call finds the field already null and throws instead of running into the keeper
    // fields, which are also null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call made while this one is running also fails the check
    // above.
    this.target = null;

    // Nulling the 52 activity fields lets the detached views be collected while the activity
    // instance is still alive, and makes any later access fail visibly.
    target.ivBack = null;
    target.rlBack = null;
    target.tvCommodityTab = null;
    target.ivCommodityTab = null;
    target.llCommodityTab = null;
    target.tvDetailsTab = null;
    target.ivDetailsTab = null;
    target.llDetailsTab = null;
    target.tvCommentTab = null;
    target.ivCommentTab = null;
    target.llCommentTab = null;
    target.rlRight = null;
    target.toolbar = null;
    target.goodsBanner = null;
    target.tvGoodsName = null;
    target.ivIsFollow = null;
    target.tvCurrentMoney = null;
    target.tvUnit = null;
    target.tvCostRmb = null;
    target.tvCostMoney = null;
    target.tvDoorMoney = null;
    target.recyclerviewGoodsCoupon = null;
    target.llReceiveCoupon = null;
    target.tvSelectGoods = null;
    target.llGoodsSelected = null;
    target.tvServiceTime = null;
    target.llSelectTime = null;
    target.recyclerViewBaozhang = null;
    target.llPurchaseNote = null;
    target.tvShopName = null;
    target.tvGoodsSale = null;
    target.tvGoodsRate = null;
    target.llShopLayout = null;
    target.linearone = null;
    target.webview = null;
    target.lineartwo = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.viewCommentLine = null;
    target.recyclerviewComment = null;
    target.recyclerviewRecommond = null;
    target.linearthree = null;
    target.nsv = null;
    target.llShowShop = null;
    target.llContactShop = null;
    target.tvCartNumV = null;
    target.llShopCart = null;
    target.llAddShopcart = null;
    target.llBtnBuy = null;
    target.llGoodsBuy = null;
    target.goodsone = null;
    target.goodstwo = null;

    // Listeners are removed after the fields are cleared. Each keeper field is then set to null so
    // the binding no longer holds any view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCommodityTabView.setOnClickListener(null);
    llCommodityTabView = null;
    llDetailsTabView.setOnClickListener(null);
    llDetailsTabView = null;
    llCommentTabView.setOnClickListener(null);
    llCommentTabView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    ivIsFollowView.setOnClickListener(null);
    ivIsFollowView = null;
    llReceiveCouponView.setOnClickListener(null);
    llReceiveCouponView = null;
    llGoodsSelectedView.setOnClickListener(null);
    llGoodsSelectedView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
    llPurchaseNoteView.setOnClickListener(null);
    llPurchaseNoteView = null;
    llShopLayoutView.setOnClickListener(null);
    llShopLayoutView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llShowShopView.setOnClickListener(null);
    llShowShopView = null;
    llContactShopView.setOnClickListener(null);
    llContactShopView = null;
    llShopCartView.setOnClickListener(null);
    llShopCartView = null;
    llAddShopcartView.setOnClickListener(null);
    llAddShopcartView = null;
    llBtnBuyView.setOnClickListener(null);
    llBtnBuyView = null;

    // The base unbind runs last, reversing the constructor order so that the base class clears its
    // own fields after the subclass has finished.
    super.unbind();
  }
}
