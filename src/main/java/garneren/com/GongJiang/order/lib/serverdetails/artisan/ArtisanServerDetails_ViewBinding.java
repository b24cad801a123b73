/*
 * Connects ArtisanServerDetails to its view tree: the constructor looks up each bound view in
 * source, stores it in the matching field, and attaches debounced click listeners to the order
 * detail view and the history row that forward to target.onClick. unbind reverses this by clearing
 * the fields and the listeners, then lets the base binding clear the fields it set.
 */
package garneren.com.GongJiang.order.lib.serverdetails.artisan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.GongJiang.order.lib.serverdetails.AllServerDetails_ViewBinding;
import garneren.com.R;

public class ArtisanServerDetails_ViewBinding extends AllServerDetails_ViewBinding {
  /**
   * Held so unbind can clear the fields; set to null by unbind.
   */
  private ArtisanServerDetails target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297873;

  private View view2131298240;

  @UiThread
  public ArtisanServerDetails_ViewBinding(final ArtisanServerDetails target, View source) {
    // The base binding fills the AllServerDetails fields before this class's own fields are looked
    // up.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup casts the view to the stated type and fails with an exception naming the field
    // when the id is missing from the layout.
    target.iv_No = Utils.findRequiredViewAsType(source, R.id.iv_No, "field 'iv_No'", ImageView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.ll_title_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'll_title_bg'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_after_title = Utils.findRequiredViewAsType(source, R.id.tv_after_title, "field 'tv_after_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
    target.tv_created_at = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
    target.ll_prince = Utils.findRequiredViewAsType(source, R.id.ll_prince, "field 'll_prince'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_after_reason = Utils.findRequiredViewAsType(source, R.id.tv_after_reason, "field 'tv_after_reason'", TextView.class);
    target.recyclerview_vedio = Utils.findRequiredViewAsType(source, R.id.recyclerview_vedio, "field 'recyclerview_vedio'", RecyclerView.class);
    target.tv_after_number = Utils.findRequiredViewAsType(source, R.id.tv_after_number, "field 'tv_after_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_details, "field 'order_details' and method 'onClick'");
    target.order_details = view;
    view2131297873 = view;
    // The debouncing listener ignores repeat taps in quick succession, so a double tap is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the switch on its id in onClick picks the case.
        target.onClick(p0);
      }
    });
    // rl_history_server is only a click target, so it gets a listener but no field on target.
    view = Utils.findRequiredView(source, R.id.rl_history_server, "method 'onClick'");
    view2131298240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtisanServerDetails target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_No = null;
    target.tv_sn = null;
    target.ll_title_bg = null;
    target.tv_status = null;
    target.iv_cover = null;
    target.tv_after_title = null;
    target.tv_price = null;
    target.tv_status_text = null;
    target.tv_created_at = null;
    target.ll_prince = null;
    target.tv_reason = null;
    target.tv_after_reason = null;
    target.recyclerview_vedio = null;
    target.tv_after_number = null;
    target.order_details = null;

    // Listeners are removed so the views can no longer call into the released target.
    view2131297873.setOnClickListener(null);
    view2131297873 = null;
    view2131298240.setOnClickListener(null);
    view2131298240 = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
