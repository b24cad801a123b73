/*
 * Binds nine header and status views of the bill detail screen on top of the views bound by
 * BaseUtilsActivity_ViewBinding, and unbinds them in reverse order. The base binding runs first in
 * the constructor and last in unbind, so the subclass's views are set after the base views and
 * cleared before the base clears its own.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

/** ButterKnife binding of BillingRecordsDetailsActivity: the bill's header views and status icons. */
public class BillingRecordsDetailsActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private BillingRecordsDetailsActivity target;

  @UiThread
  public BillingRecordsDetailsActivity_ViewBinding(BillingRecordsDetailsActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so this
    // constructor only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingRecordsDetailsActivity_ViewBinding(BillingRecordsDetailsActivity target, View source) {
    // The base binding must run first so that its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong type, throws at bind time
    // rather than leaving a null field.
    target.iv_scenes_type_icon = Utils.findRequiredViewAsType(source, R.id.iv_scenes_type_icon, "field 'iv_scenes_type_icon'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_scenes_type_name = Utils.findRequiredViewAsType(source, R.id.tv_scenes_type_name, "field 'tv_scenes_type_name'", TextView.class);
    target.tv_scenes_type_status = Utils.findRequiredViewAsType(source, R.id.tv_scenes_type_status, "field 'tv_scenes_type_status'", TextView.class);
    target.rl_goods_name = Utils.findRequiredViewAsType(source, R.id.rl_goods_name, "field 'rl_goods_name'", RelativeLayout.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.image01 = Utils.findRequiredViewAsType(source, R.id.image01, "field 'image01'", ImageView.class);
    target.image02 = Utils.findRequiredViewAsType(source, R.id.image02, "field 'image02'", ImageView.class);
    target.image03 = Utils.findRequiredViewAsType(source, R.id.image03, "field 'image03'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillingRecordsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail with IllegalStateException.
    this.target = null;

    target.iv_scenes_type_icon = null;
    target.tv_money = null;
    target.tv_scenes_type_name = null;
    target.tv_scenes_type_status = null;
    target.rl_goods_name = null;
    target.tv_goods_name = null;
    target.image01 = null;
    target.image02 = null;
    target.image03 = null;

    // Called after the subclass fields are nulled, which mirrors the constructor's order.
    super.unbind();
  }
}
