/*
 * Connects OrderCouponFragment's tab layout and pager fields to views in its layout, and sends
 * clicks on the close, cancel and confirm views to its onClick. The constructor does the wiring
 * and unbind undoes it exactly once.
 */
package garneren.com.GongJiang.preorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;

public class OrderCouponFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderCouponFragment target;

  private View view2131297180;

  private View view2131297466;

  private View view2131297481;

  @UiThread
  public OrderCouponFragment_ViewBinding(final OrderCouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the view is
    // missing or of the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.coupon_tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_coupon, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131297180 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancle, "method 'onClick'");
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "method 'onClick'");
    view2131297481 = view;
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
    OrderCouponFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
  }
}
