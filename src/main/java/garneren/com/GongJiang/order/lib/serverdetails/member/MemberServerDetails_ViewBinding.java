/*
 * Connects MemberServerDetails to its view tree: the constructor first lets the base binding fill
 * its fields, then looks up twenty-one views by id into the member fields and attaches debounced
 * listeners to the order detail row and the history row that call target.onClick. unbind clears
 * those fields, detaches both listeners and then calls the base unbind, so the whole chain must
 * run once per bind.
 */
package garneren.com.GongJiang.order.lib.serverdetails.member;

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

public class MemberServerDetails_ViewBinding extends AllServerDetails_ViewBinding {
  /**
   * Kept for unbind and set to null by it.
   */
  private MemberServerDetails target;

  /**
   * Clickable views held only so unbind can detach their listeners; neither is stored on target.
   */
  private View view2131297577;

  private View view2131298240;

  @UiThread
  public MemberServerDetails_ViewBinding(final MemberServerDetails target, View source) {
    // Base fields are bound before the member fields below.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup casts the view to the stated type and fails with an exception naming the field
    // when the id is missing from the layout.
    target.mll_title_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'mll_title_bg'", LinearLayout.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    // The field iv_no is filled from the id iv_No, and the message names the field so a missing
    // view is reported against it.
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_No, "field 'iv_no'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
    target.tv_created_at = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_served_status = Utils.findRequiredViewAsType(source, R.id.tv_served_status, "field 'tv_served_status'", TextView.class);
    target.tv_reason_title = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tv_reason_title'", TextView.class);
    // ll_price is filled from the ll_prince id, so the field and the id are spelled differently.
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_prince, "field 'll_price'", LinearLayout.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.ll_served_status = Utils.findRequiredViewAsType(source, R.id.ll_served_status, "field 'll_served_status'", LinearLayout.class);
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    target.mRecyclerViewVedio = Utils.findRequiredViewAsType(source, R.id.recyclerview_vedio, "field 'mRecyclerViewVedio'", RecyclerView.class);
    target.tv_after_number = Utils.findRequiredViewAsType(source, R.id.tv_after_number, "field 'tv_after_number'", TextView.class);
    target.iv_after_more = Utils.findRequiredViewAsType(source, R.id.iv_after_more, "field 'iv_after_more'", ImageView.class);
    target.ll_media = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'll_media'", LinearLayout.class);
    target.iv_contact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'iv_contact'", ImageView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    // ll_order_details and rl_history_server are click targets only, so each gets a listener but
    // no field on target.
    view = Utils.findRequiredView(source, R.id.ll_order_details, "method 'onClick'");
    view2131297577 = view;
    // Debounced, so rapid repeat taps are dropped before reaching onClick, which receives the
    // clicked view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    MemberServerDetails target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mll_title_bg = null;
    target.tv_sn = null;
    target.iv_no = null;
    target.iv_status = null;
    target.tv_status = null;
    target.tv_status_text = null;
    target.tv_created_at = null;
    target.tv_refund_money = null;
    target.tv_reason = null;
    target.tv_served_status = null;
    target.tv_reason_title = null;
    target.ll_price = null;
    target.ll_reason = null;
    target.ll_served_status = null;
    target.tv_status_title = null;
    target.mRecyclerViewVedio = null;
    target.tv_after_number = null;
    target.iv_after_more = null;
    target.ll_media = null;
    target.iv_contact = null;
    target.tv_contact_name = null;

    // Listeners are removed so the views can no longer call into the released target; the base
    // unbind then clears the base fields.
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131298240.setOnClickListener(null);
    view2131298240 = null;

    super.unbind();
  }
}
