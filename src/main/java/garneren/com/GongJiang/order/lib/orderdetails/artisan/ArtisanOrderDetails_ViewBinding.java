/*
 * ButterKnife binding for ArtisanOrderDetails. The constructor lets AllOrderDetails_ViewBinding
 * bind the inherited views first, then looks up each view of this screen by id and stores it in
 * the target's field. It also attaches debounced click listeners to ll_contact_customer, tvkh,
 * tvsh and rl_history_server, each of which calls target.onClick. unbind undoes this: it clears
 * the fields, removes the four listeners, then unbinds the superclass. A second unbind throws
 * IllegalStateException.
 */
package garneren.com.GongJiang.order.lib.orderdetails.artisan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.GongJiang.order.lib.orderdetails.AllOrderDetails_ViewBinding;
import garneren.com.R;

public class ArtisanOrderDetails_ViewBinding extends AllOrderDetails_ViewBinding {
  /**
   * Screen being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ArtisanOrderDetails target;

  /**
   * Holds ll_contact_customer so unbind can remove its listener.
   */
  private View view7f0904ca;

  /**
   * Holds tvsh so unbind can remove its listener.
   */
  private View view7f090c46;

  /**
   * Holds tvkh so unbind can remove its listener.
   */
  private View view7f090c43;

  /**
   * Holds rl_history_server, which has no field in the target, so unbind can remove its listener.
   */
  private View view7f0907c0;

  @UiThread
  public ArtisanOrderDetails_ViewBinding(final ArtisanOrderDetails target, View source) {
    // Inherited fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if source lacks the id or the view has another type; the quoted text names the field
    // in that error.
    target.iv_No = Utils.findRequiredViewAsType(source, R.id.iv_No, "field 'iv_No'", ImageView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.ll_title_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'll_title_bg'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_addr_note = Utils.findRequiredViewAsType(source, R.id.tv_addr_note, "field 'tv_addr_note'", TextView.class);
    target.tv_final_price = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tv_final_price'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_scheduled_time = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_time, "field 'tv_scheduled_time'", TextView.class);
    target.tv_created_at = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, kept
    // for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.ll_contact_customer, "field 'll_contact_customer' and method 'onClick'");
    target.ll_contact_customer = Utils.castView(view, R.id.ll_contact_customer, "field 'll_contact_customer'", LinearLayout.class);
    view7f0904ca = view;
    // DebouncingOnClickListener ignores clicks that follow each other in quick succession, so a
    // burst of taps reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_after_number = Utils.findRequiredViewAsType(source, R.id.tv_after_number, "field 'tv_after_number'", TextView.class);
    target.recyclerview_vedio = Utils.findRequiredViewAsType(source, R.id.recyclerview_vedio, "field 'recyclerview_vedio'", RecyclerView.class);
    target.mll_order_progress = Utils.findRequiredViewAsType(source, R.id.ll_order_progress, "field 'mll_order_progress'", LinearLayout.class);
    target.ll_details_video = Utils.findRequiredViewAsType(source, R.id.ll_details_video, "field 'll_details_video'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvkh, "field 'tvkh' and method 'onClick'");
    target.tvkh = Utils.castView(view, R.id.tvkh, "field 'tvkh'", TextView.class);
    view7f090c43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvsh, "field 'tvsh' and method 'onClick'");
    target.tvsh = Utils.castView(view, R.id.tvsh, "field 'tvsh'", TextView.class);
    view7f090c46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click handler is bound here; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_history_server, "method 'onClick'");
    view7f0907c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared after this.target is set to
    // null.
    ArtisanOrderDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_No = null;
    target.tv_sn = null;
    target.ll_title_bg = null;
    target.tv_status = null;
    target.iv_cover = null;
    target.tv_name = null;
    target.tv_total_price = null;
    target.tv_service_time = null;
    target.tv_addr_note = null;
    target.tv_final_price = null;
    target.tv_nickname = null;
    target.tv_address = null;
    target.tv_note = null;
    target.tv_scheduled_time = null;
    target.tv_created_at = null;
    target.ll_contact_customer = null;
    target.tv_after_number = null;
    target.recyclerview_vedio = null;
    target.mll_order_progress = null;
    target.ll_details_video = null;
    target.tvkh = null;
    target.tvsh = null;

    // Removing the listeners stops the kept views from holding a reference to the target.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f090c43.setOnClickListener(null);
    view7f090c43 = null;
    view7f090c46.setOnClickListener(null);
    view7f090c46 = null;
    view7f0907c0.setOnClickListener(null);
    view7f0907c0 = null;

    // The superclass bindings are cleared last.
    super.unbind();
  }
}
