/*
 * Connects the PurchaseServerDetails view fields to views under the given root and routes clicks
 * on llkh and llsh to onViewClicked. The constructor binds the parent's fields first through
 * super. Each required lookup throws if the id is missing or the view has the wrong type, and the
 * debouncing listener filters rapid repeat clicks. unbind runs in reverse: it clears the fields,
 * detaches the listeners and then lets the parent clear its own.
 */
package garneren.com.GongJiang.order.lib.serverdetails.member.purchase;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.GongJiang.order.lib.serverdetails.member.MemberServerDetails_ViewBinding;
import garneren.com.R;

public class PurchaseServerDetails_ViewBinding extends MemberServerDetails_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private PurchaseServerDetails target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View llkhView;
  private View llshView;

  @UiThread
  public PurchaseServerDetails_ViewBinding(final PurchaseServerDetails target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used only in the error message when lookup or cast fails.
    target.mtv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mtv_shop_name'", TextView.class);
    target.mtv_goods_price = Utils.findRequiredViewAsType(source, R.id.ll_goods_price, "field 'mtv_goods_price'", TextView.class);
    target.mtv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_subtitle, "field 'mtv_goods_name'", TextView.class);
    target.mtv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mtv_goods_num'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.mtv_after_reason = Utils.findRequiredViewAsType(source, R.id.tv_after_reason, "field 'mtv_after_reason'", TextView.class);
    View view;
    // A single lookup serves both the field and the click listener, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.llkh, "field 'llkh' and method 'onViewClicked'");
    target.llkh = Utils.castView(view, R.id.llkh, "field 'llkh'", LinearLayout.class);
    llkhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llsh, "field 'llsh' and method 'onViewClicked'");
    target.llsh = Utils.castView(view, R.id.llsh, "field 'llsh'", LinearLayout.class);
    llshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseServerDetails target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_shop_name = null;
    target.mtv_goods_price = null;
    target.mtv_goods_name = null;
    target.mtv_goods_num = null;
    target.iv_cover = null;
    target.mtv_after_reason = null;
    target.llkh = null;
    target.llsh = null;

    // Removing the listeners drops their references to target.
    llkhView.setOnClickListener(null);
    llkhView = null;
    llshView.setOnClickListener(null);
    llshView = null;

    // The parent is unbound last, after this level's fields are cleared.
    super.unbind();
  }
}
