/*
 * Binds the views of a PreOrderActivity to its fields and routes clicks on six layout rows to the
 * activity's single onClick method through ButterKnife's DebouncingOnClickListener. The
 * two-argument constructor does the work. It first passes the same target and source to the
 * superclass. It then looks up each field in the source view and casts it. Each clickable view is
 * kept in a private field so unbind can detach its listener later. unbind may run once per
 * binding: it clears the activity's fields, removes each listener and then calls the superclass
 * unbind.
 */
package garneren.com.GongJiang.preorder.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class PreOrderActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  /**
   * The activity whose fields are filled in; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private PreOrderActivity target;

  /**
   * Kept so unbind can remove the click listener on ll_select_invoice; the next five fields do the
   * same for ll_pay, ll_plant_time, ll_select_coupon, ll_select_address and ll_shop, in that
   * order.
   */
  private View view2131297615;

  private View view2131297585;

  private View view2131297590;

  private View view2131297614;

  private View view2131297613;

  private View view2131297637;

  @UiThread
  public PreOrderActivity_ViewBinding(PreOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set and must hold every bound id when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreOrderActivity_ViewBinding(final PreOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the field, when the id is absent or the view
    // has another type. A layout change that drops or retypes one of these ids therefore fails
    // here at bind time.
    target.mllAdressHave = Utils.findRequiredViewAsType(source, R.id.ll_address_have, "field 'mllAdressHave'", LinearLayout.class);
    target.mllAdressNo = Utils.findRequiredViewAsType(source, R.id.ll_address_no, "field 'mllAdressNo'", LinearLayout.class);
    target.mTvAdressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAdressName'", TextView.class);
    target.mTvAdressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAdressPhone'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAdress'", TextView.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mtv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mtv_shop_name'", TextView.class);
    target.mtv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mtv_all_money'", TextView.class);
    target.mtv_coupon_show = Utils.findRequiredViewAsType(source, R.id.tv_coupon_show, "field 'mtv_coupon_show'", TextView.class);
    target.tv_no_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tv_no_coupon'", TextView.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_video, "field 'videoRecyclerView'", RecyclerView.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.preorder_recycler_goods, "field 'goodsRecyclerView'", RecyclerView.class);
    target.ll_pre_order_fee = Utils.findRequiredViewAsType(source, R.id.ll_pre_order_fee, "field 'll_pre_order_fee'", LinearLayout.class);
    target.tv_no_adress_notice = Utils.findRequiredViewAsType(source, R.id.tv_no_adress_notice, "field 'tv_no_adress_notice'", TextView.class);
    target.ll_coupon_num = Utils.findRequiredViewAsType(source, R.id.ll_coupon_num, "field 'll_coupon_num'", LinearLayout.class);
    target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tv_coupon_num'", TextView.class);
    // ll_select_invoice is both a bound field and a click target, so it is found once, cast into
    // the field and then given the listener; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_select_invoice, "field 'll_select_invoice' and method 'onClick'");
    target.ll_select_invoice = Utils.castView(view, R.id.ll_select_invoice, "field 'll_select_invoice'", LinearLayout.class);
    view2131297615 = view;
    // All six listeners forward to the same target.onClick, so the activity must tell the rows
    // apart by the clicked view's id. The debouncing base ignores repeat clicks that arrive before
    // the first one has finished on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_invoice_status = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tv_invoice_status'", TextView.class);
    // ll_pay and the rows after it are only click targets with no activity field, so the private
    // field is the binding's only reference to them.
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plant_time, "method 'onClick'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_coupon, "method 'onClick'");
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_address, "method 'onClick'");
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreOrderActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of a layout that is being torn
    // down.
    target.mllAdressHave = null;
    target.mllAdressNo = null;
    target.mTvAdressName = null;
    target.mTvAdressPhone = null;
    target.mTvAdress = null;
    target.mTvServiceTime = null;
    target.mtv_shop_name = null;
    target.mtv_all_money = null;
    target.mtv_coupon_show = null;
    target.tv_no_coupon = null;
    target.et_note = null;
    target.videoRecyclerView = null;
    target.goodsRecyclerView = null;
    target.ll_pre_order_fee = null;
    target.tv_no_adress_notice = null;
    target.ll_coupon_num = null;
    target.tv_coupon_num = null;
    target.ll_select_invoice = null;
    target.tv_invoice_status = null;

    // Each listener is detached before its field is nulled. A repeat unbind never gets this far,
    // so these fields are non-null when read.
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;

    // Superclass bindings are released last, the reverse of the constructor, where they were made
    // first.
    super.unbind();
  }
}
