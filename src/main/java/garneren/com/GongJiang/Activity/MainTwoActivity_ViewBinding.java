/*
 * Binds the views of a MainTwoActivity layout to the activity's fields and sends clicks on seven
 * views to its single onClick method. The constructor looks up each id under the given root and
 * writes the result straight into the target's fields. It also keeps the seven clickable views in
 * private fields so that unbind can detach their listeners later. Build it once, after the layout
 * is in place, and unbind it once: unbind clears the fields on both sides, and a second call
 * throws.
 */
package garneren.com.GongJiang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import garneren.com.R;

public class MainTwoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared, which unbind
   * checks first.
   */
  private MainTwoActivity target;

  /**
   * These seven fields are set only in the constructor and exist so unbind can reach each
   * clickable view and remove its listener.
   */
  private View rlBackView;
  private View rlRightView;
  private View llBtnBuyView;
  private View llContactShopView;
  private View llShowShopView;
  private View llAddShopcartView;
  private View llShopCartView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  @UiThread
  public MainTwoActivity_ViewBinding(MainTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an error naming the field or method in its description string
   * when the id is absent under source, so the layout must contain every id used here.
   */
  @UiThread
  public MainTwoActivity_ViewBinding(final MainTwoActivity target, View source) {
    this.target = target;

    View view;
    // The AsType lookups also check the view's class, so a view of a different type under this id
    // fails here instead of at a later cast.
    target.banner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'banner'", Banner.class);
    target.mRecyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods_coupon, "field 'mRecyclerViewCoupon'", RecyclerView.class);
    target.mRecyclerViewRecommond = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommond, "field 'mRecyclerViewRecommond'", RecyclerView.class);
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.mtv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mtv_goods_name'", TextView.class);
    target.mtv_goods_sale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'mtv_goods_sale'", TextView.class);
    target.miv_is_follow = Utils.findRequiredViewAsType(source, R.id.iv_is_follow, "field 'miv_is_follow'", ImageView.class);
    target.mtv_current_money = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'mtv_current_money'", TextView.class);
    target.mtv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mtv_unit'", TextView.class);
    target.mtv_cost_money = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'mtv_cost_money'", TextView.class);
    target.mtv_cost_rmb = Utils.findRequiredViewAsType(source, R.id.tv_cost_rmb, "field 'mtv_cost_rmb'", TextView.class);
    target.mtv_door_moneny = Utils.findRequiredViewAsType(source, R.id.tv_door_money, "field 'mtv_door_moneny'", TextView.class);
    target.mtv_cart_num_v = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_v, "field 'mtv_cart_num_v'", TextView.class);
    target.mtv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mtv_shop_name'", TextView.class);
    target.mtv_goods_rate = Utils.findRequiredViewAsType(source, R.id.tv_goods_rate, "field 'mtv_goods_rate'", TextView.class);
    target.mtv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mtv_comment_num'", TextView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.view_comment_line = Utils.findRequiredView(source, R.id.view_comment_line, "field 'view_comment_line'");
    target.mtv_select_goods = Utils.findRequiredViewAsType(source, R.id.tv_select_goods, "field 'mtv_select_goods'", TextView.class);
    target.mtv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mtv_service_time'", TextView.class);
    target.mll_shop_layout = Utils.findRequiredViewAsType(source, R.id.ll_shop_layout, "field 'mll_shop_layout'", LinearLayout.class);
    target.recyclerView_baozhang = Utils.findRequiredViewAsType(source, R.id.recyclerView_baozhang, "field 'recyclerView_baozhang'", RecyclerView.class);
    // The one local variable is reused for each clickable view; the description string names
    // onClick because that is the method the view feeds.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven views call the same target.onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_buy, "method 'onClick'");
    llBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_shop, "method 'onClick'");
    llContactShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_shop, "method 'onClick'");
    llShowShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_shopcart, "method 'onClick'");
    llAddShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onClick'");
    llShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTwoActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its reference to the activity even though the field
    // clearing below follows.
    this.target = null;

    target.banner = null;
    target.mRecyclerViewCoupon = null;
    target.mRecyclerViewRecommond = null;
    target.mRecyclerViewComment = null;
    target.webView = null;
    target.mtv_goods_name = null;
    target.mtv_goods_sale = null;
    target.miv_is_follow = null;
    target.mtv_current_money = null;
    target.mtv_unit = null;
    target.mtv_cost_money = null;
    target.mtv_cost_rmb = null;
    target.mtv_door_moneny = null;
    target.mtv_cart_num_v = null;
    target.mtv_shop_name = null;
    target.mtv_goods_rate = null;
    target.mtv_comment_num = null;
    target.view_comment_line = null;
    target.mtv_select_goods = null;
    target.mtv_service_time = null;
    target.mll_shop_layout = null;
    target.recyclerView_baozhang = null;

    // Removing each listener matters because the anonymous listeners capture target and would keep
    // the activity reachable from its views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    llBtnBuyView.setOnClickListener(null);
    llBtnBuyView = null;
    llContactShopView.setOnClickListener(null);
    llContactShopView = null;
    llShowShopView.setOnClickListener(null);
    llShowShopView = null;
    llAddShopcartView.setOnClickListener(null);
    llAddShopcartView = null;
    llShopCartView.setOnClickListener(null);
    llShopCartView = null;
  }
}
