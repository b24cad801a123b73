/*
 * Connects a GoodsDetailsFragment to the views of its inflated layout, and later undoes that
 * connection. The constructor looks up each view by resource id under the given root and stores it
 * in a fragment field. Seven clickable views get listeners that all forward to the fragment's
 * single onClick(View), so that method must tell the clicked views apart, for example by id. Those
 * seven views are also kept in this object so that unbind can detach their listeners. unbind may
 * run only once after construction, and a second call throws.
 */
package garneren.com.GongJiang.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.ysnows.page.Page;
import com.ysnows.page.PageContainer;

import garneren.com.R;

public class GoodsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Setting it to null in unbind is the marker that the bindings have
   * been cleared.
   */
  private GoodsDetailsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. Four of the clickable views
   * (coupon, selected goods, time and purchase-note rows) have no fragment field and are reachable
   * only through these fields.
   */
  private View viewIsFollow;

  private View viewReceiveCoupon;

  private View viewShopLayout;

  private View viewSelectTime;

  private View viewComment;

  private View viewPurchaseNote;

  private View viewGoodsSelected;

  @UiThread
  public GoodsDetailsFragment_ViewBinding(final GoodsDetailsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, or a listener
    // alone.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'banner'", Banner.class);
    target.pageContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'pageContainer'", PageContainer.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.pageOne, "field 'pageOne'", Page.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content_details_frame, "field 'frameLayout'", FrameLayout.class);
    target.mRecyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods_coupon, "field 'mRecyclerViewCoupon'", RecyclerView.class);
    target.mRecyclerViewRecommond = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommond, "field 'mRecyclerViewRecommond'", RecyclerView.class);
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mtv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mtv_goods_name'", TextView.class);
    target.mtv_goods_sale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'mtv_goods_sale'", TextView.class);
    // This view serves both as a field and as a click target. It is found once as a plain View and
    // then cast, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_is_follow, "field 'miv_is_follow' and method 'onClick'");
    target.miv_is_follow = Utils.castView(view, R.id.iv_is_follow, "field 'miv_is_follow'", ImageView.class);
    viewIsFollow = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mtv_current_money = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'mtv_current_money'", TextView.class);
    target.mtv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mtv_unit'", TextView.class);
    target.mtv_cost_money = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'mtv_cost_money'", TextView.class);
    target.mtv_cost_rmb = Utils.findRequiredViewAsType(source, R.id.tv_cost_rmb, "field 'mtv_cost_rmb'", TextView.class);
    target.mtv_door_moneny = Utils.findRequiredViewAsType(source, R.id.tv_door_money, "field 'mtv_door_moneny'", TextView.class);
    target.mtv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mtv_shop_name'", TextView.class);
    target.mtv_goods_rate = Utils.findRequiredViewAsType(source, R.id.tv_goods_rate, "field 'mtv_goods_rate'", TextView.class);
    target.mtv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mtv_comment_num'", TextView.class);
    // Stored as a plain View, since only its presence or visibility is needed and no cast is done.
    target.view_comment_line = Utils.findRequiredView(source, R.id.view_comment_line, "field 'view_comment_line'");
    target.mtv_select_goods = Utils.findRequiredViewAsType(source, R.id.tv_select_goods, "field 'mtv_select_goods'", TextView.class);
    target.mtv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mtv_service_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_layout, "field 'mll_shop_layout' and method 'onClick'");
    target.mll_shop_layout = Utils.castView(view, R.id.ll_shop_layout, "field 'mll_shop_layout'", LinearLayout.class);
    viewShopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView_baozhang = Utils.findRequiredViewAsType(source, R.id.recyclerView_baozhang, "field 'recyclerView_baozhang'", RecyclerView.class);
    // Found only to attach a click handler, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.ll_receive_coupon, "method 'onClick'");
    viewReceiveCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_selected, "method 'onClick'");
    viewGoodsSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onClick'");
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase_note, "method 'onClick'");
    viewPurchaseNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fragment fields and listeners
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    GoodsDetailsFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to these views. Code in the fragment that reads these fields
    // after unbind sees null and must check for it.
    target.mBanner = null;
    target.pageContainer = null;
    target.pageOne = null;
    target.frameLayout = null;
    target.mRecyclerViewCoupon = null;
    target.mRecyclerViewRecommond = null;
    target.mRecyclerViewComment = null;
    target.mtv_goods_name = null;
    target.mtv_goods_sale = null;
    target.miv_is_follow = null;
    target.mtv_current_money = null;
    target.mtv_unit = null;
    target.mtv_cost_money = null;
    target.mtv_cost_rmb = null;
    target.mtv_door_moneny = null;
    target.mtv_shop_name = null;
    target.mtv_goods_rate = null;
    target.mtv_comment_num = null;
    target.view_comment_line = null;
    target.mtv_select_goods = null;
    target.mtv_service_time = null;
    target.mll_shop_layout = null;
    target.recyclerView_baozhang = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the fragment, so a view left holding one would keep the fragment reachable.
    viewIsFollow.setOnClickListener(null);
    viewIsFollow = null;
    viewShopLayout.setOnClickListener(null);
    viewShopLayout = null;
    viewReceiveCoupon.setOnClickListener(null);
    viewReceiveCoupon = null;
    viewGoodsSelected.setOnClickListener(null);
    viewGoodsSelected = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewPurchaseNote.setOnClickListener(null);
    viewPurchaseNote = null;
  }
}
