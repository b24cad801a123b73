/*
 * Binds NeedsServerDetails' extra views and click handlers onto an inflated layout, on top of what
 * the base binding already set up. The constructor calls the base binding first, then looks up
 * each id and assigns it to the target's fields. It attaches debouncing listeners on llkh and llsh
 * that forward to onViewClicked. unbind reverses this: it nulls the fields, detaches both
 * listeners and finally unbinds the base. It may run only once per binding.
 */
package garneren.com.GongJiang.order.lib.serverdetails.member.needs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.GongJiang.order.lib.serverdetails.member.MemberServerDetails_ViewBinding;
import garneren.com.R;

public class NeedsServerDetails_ViewBinding extends MemberServerDetails_ViewBinding {
  /**
   * Non-null until unbind; unbind uses null to detect a second call.
   */
  private NeedsServerDetails target;

  /**
   * Kept so unbind can remove the listeners from the same view objects.
   */
  private View llkhClickView;
  private View llshClickView;

  @UiThread
  public NeedsServerDetails_ViewBinding(NeedsServerDetails target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required; the quoted field name is used in the error raised when the id is
    // absent or the view has another type.
    target.tv_artisan_name = Utils.findRequiredViewAsType(source, R.id.tv_artisan_name, "field 'tv_artisan_name'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_after_title = Utils.findRequiredViewAsType(source, R.id.tv_after_title, "field 'tv_after_title'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_custom_name = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tv_custom_name'", TextView.class);
    target.tv_custom_phone = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tv_custom_phone'", TextView.class);
    target.tv_custom_address = Utils.findRequiredViewAsType(source, R.id.tv_custom_address, "field 'tv_custom_address'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llkh, "field 'llkh' and method 'onViewClicked'");
    target.llkh = Utils.castView(view, R.id.llkh, "field 'llkh'", LinearLayout.class);
    llkhClickView = view;
    // Both listeners share one debouncing scheme, so rapid repeated taps do not fire onViewClicked
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llsh, "field 'llsh' and method 'onViewClicked'");
    target.llsh = Utils.castView(view, R.id.llsh, "field 'llsh'", LinearLayout.class);
    llshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NeedsServerDetails target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_artisan_name = null;
    target.iv_cover = null;
    target.tv_after_title = null;
    target.tv_total_price = null;
    target.tv_custom_name = null;
    target.tv_custom_phone = null;
    target.tv_custom_address = null;
    target.llkh = null;
    target.llsh = null;

    // Detaching the listeners drops the views' references to the target.
    llkhClickView.setOnClickListener(null);
    llkhClickView = null;
    llshClickView.setOnClickListener(null);
    llshClickView = null;

    // The base fields are released last, after this class's own fields.
    super.unbind();
  }
}
