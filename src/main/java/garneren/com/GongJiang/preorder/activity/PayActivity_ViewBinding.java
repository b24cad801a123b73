/*
 * Binds PayActivity's annotated views and its pay button. The constructor looks up each required
 * view in the source view and assigns it to the matching activity field. It also routes btn_pay
 * clicks to target.onClick through a debouncing listener. unbind reverses this: it clears the
 * fields and the listener, then hands over to the base binding. A second unbind fails because
 * target is already null.
 */
package garneren.com.GongJiang.preorder.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private PayActivity target;

  private View view7f090103;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Without an explicit source, the window's decor view is searched, so all ids must be in the
    // activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is missing or has a different view type,
    // rather than leaving a null field.
    target.mRecyclerPay = Utils.findRequiredViewAsType(source, R.id.recycler_pay, "field 'mRecyclerPay'", RecyclerView.class);
    target.mtv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mtv_order_name'", TextView.class);
    target.mtv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mtv_order_money'", TextView.class);
    target.dingdanname = Utils.findRequiredViewAsType(source, R.id.dingdanname, "field 'dingdanname'", TextView.class);
    target.dingdanmoney = Utils.findRequiredViewAsType(source, R.id.dingdanmoney, "field 'dingdanmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    // The button is kept so unbind can remove its listener.
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerPay = null;
    target.mtv_order_name = null;
    target.mtv_order_money = null;
    target.dingdanname = null;
    target.dingdanmoney = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;

    // The subclass clears its own fields first, then lets the base binding release the header
    // views it bound.
    super.unbind();
  }
}
