/*
 * Binds the bottom-bar views of an AllServerDetails from a root view and routes clicks on the
 * left, right, more and contact views to its onClick. The four clickable views are kept in fields
 * so unbind can detach their listeners. unbind may run only once, and afterwards every bound view
 * field of the target is null.
 */
package garneren.com.GongJiang.order.lib.serverdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;

public class AllServerDetails_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private AllServerDetails target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131297557;

  private View view2131297606;

  private View view2131298186;

  private View view2131297482;

  @UiThread
  public AllServerDetails_ViewBinding(final AllServerDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // layout or has another view type, so the layout must contain every id bound here.
    target.mtv_left = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_button, "field 'mtv_left'", TextView.class);
    target.mtv_right = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_button, "field 'mtv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left_button, "field 'mrl_left_button' and method 'onClick'");
    target.mrl_left_button = Utils.castView(view, R.id.ll_left_button, "field 'mrl_left_button'", RelativeLayout.class);
    view2131297557 = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until a reset
    // posted after the current click runs, so a double tap doesn't fire two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_button, "field 'mrl_right_button' and method 'onClick'");
    target.mrl_right_button = Utils.castView(view, R.id.ll_right_button, "field 'mrl_right_button'", RelativeLayout.class);
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_more, "field 'mrl_bottom_more' and method 'onClick'");
    target.mrl_bottom_more = Utils.castView(view, R.id.rl_bottom_more, "field 'mrl_bottom_more'", RelativeLayout.class);
    view2131298186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more icon only changes its image in setBottomButton and gets no listener, so it is only
    // looked up and cast.
    target.iv_bottom_more = Utils.findRequiredViewAsType(source, R.id.iv_bottom_more, "field 'iv_bottom_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_customer, "field 'll_contact_customer' and method 'onClick'");
    target.ll_contact_customer = Utils.castView(view, R.id.ll_contact_customer, "field 'll_contact_customer'", LinearLayout.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The after-sale history view is bound without a listener for subclasses to use; it is
    // protected in the target.
    target.ll_aftersale_history = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_history, "field 'll_aftersale_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServerDetails target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_left = null;
    target.mtv_right = null;
    target.mrl_left_button = null;
    target.mrl_right_button = null;
    target.mrl_bottom_more = null;
    target.iv_bottom_more = null;
    target.ll_contact_customer = null;
    target.ll_aftersale_history = null;

    // Listeners are removed first, so the released views no longer call back into the target.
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
