/*
 * Connects an AllOrderDetails to its inflated layout. The constructor looks up each required view
 * by id and casts it into the target's field. It routes taps on the two action slots, the more
 * icon and the contact-customer view to target.onClick through a debouncing listener. The
 * clickable views are also kept in this class's own fields so that unbind can detach their
 * listeners later.
 */
package garneren.com.GongJiang.order.lib.orderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;

public class AllOrderDetails_ViewBinding implements Unbinder {
  private AllOrderDetails target;

  /**
   * Kept so that unbind can remove this view's listener; each of the four such fields holds one
   * clickable view.
   */
  private View view2131297557;

  private View view2131297606;

  private View view2131298186;

  private View view2131297482;

  @UiThread
  public AllOrderDetails_ViewBinding(final AllOrderDetails target, View source) {
    this.target = target;

    View view;
    target.mOrderProgressRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_order_progress, "field 'mOrderProgressRecyclerView'", RecyclerView.class);
    target.mtv_left = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_button, "field 'mtv_left'", TextView.class);
    target.mtv_right = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_button, "field 'mtv_right'", TextView.class);
    // findRequiredView throws if the id is absent, so the bound layout must contain every id used
    // here.
    view = Utils.findRequiredView(source, R.id.ll_left_button, "field 'mrl_left_button' and method 'onClick'");
    target.mrl_left_button = Utils.castView(view, R.id.ll_left_button, "field 'mrl_left_button'", RelativeLayout.class);
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_button, "field 'mrl_right_button' and method 'onClick'");
    target.mrl_right_button = Utils.castView(view, R.id.ll_right_button, "field 'mrl_right_button'", RelativeLayout.class);
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_more, "field 'mrl_bottom_more' and method 'onClick'");
    target.mrl_bottom_more = Utils.castView(view, R.id.rl_bottom_more, "field 'mrl_bottom_more'", RelativeLayout.class);
    view2131298186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_bottom_more = Utils.findRequiredViewAsType(source, R.id.iv_bottom_more, "field 'iv_bottom_more'", ImageView.class);
    target.ll_aftersale_history = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_history, "field 'll_aftersale_history'", LinearLayout.class);
    // This view has no field on the target; it is only wired to the click handler.
    view = Utils.findRequiredView(source, R.id.ll_contact_customer, "method 'onClick'");
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderDetails target = this.target;
    // A second unbind fails here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderProgressRecyclerView = null;
    target.mtv_left = null;
    target.mtv_right = null;
    target.mrl_left_button = null;
    target.mrl_right_button = null;
    target.mrl_bottom_more = null;
    target.iv_bottom_more = null;
    target.ll_aftersale_history = null;

    // Detaching the listeners drops each anonymous listener's captured reference to the target.
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
    view2131298186.setOnClickListener(null);
    view2131298186 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
  }
}
