/*
 * Binds ShouYeActivity's eight labels to views in its layout and later releases them. The
 * one-argument constructor uses the activity's decor view as the lookup root, and each lookup
 * requires the view to exist with the expected type. unbind clears the fields, then lets the base
 * binding release its own.
 */
package garneren.com.GongJiang.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class ShouYeActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private ShouYeActivity target;

  @UiThread
  public ShouYeActivity_ViewBinding(ShouYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouYeActivity_ViewBinding(ShouYeActivity target, View source) {
    // Base bindings are set up first, then this class's fields.
    super(target, source);

    this.target = target;

    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tv_invoice_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_taxpayer_no = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_no, "field 'tv_taxpayer_no'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouYeActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_sn = null;
    target.tv_type = null;
    target.tv_invoice_title = null;
    target.tv_name = null;
    target.tv_unit_name = null;
    target.tv_number = null;
    target.tv_taxpayer_no = null;
    target.tv_content = null;

    super.unbind();
  }
}
