/*
 * Connects MyNeedDetailActivity's annotated view fields to the views in its layout and later
 * releases them. The constructor lets the base binding bind the parent class's views first. It
 * then looks up each view by id under a root view and assigns it to the matching field. unbind
 * clears those fields and the stored target, then lets the base class clear its own.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;
import garneren.com.Utils.QFolderTextView;

public class MyNeedDetailActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private MyNeedDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public MyNeedDetailActivity_ViewBinding(MyNeedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNeedDetailActivity_ViewBinding(MyNeedDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the stated type.
    target.tv_title_info = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tv_title_info'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_scheduled_time = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_time, "field 'tv_scheduled_time'", TextView.class);
    target.tv_contact_information = Utils.findRequiredViewAsType(source, R.id.tv_contact_information, "field 'tv_contact_information'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.tv_expire_time = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tv_expire_time'", TextView.class);
    target.tv_enroll_num = Utils.findRequiredViewAsType(source, R.id.tv_enroll_num, "field 'tv_enroll_num'", TextView.class);
    target.recyclerview_vedio = Utils.findRequiredViewAsType(source, R.id.recyclerview_vedio, "field 'recyclerview_vedio'", RecyclerView.class);
    target.tv_check_note = Utils.findRequiredViewAsType(source, R.id.tv_check_note, "field 'tv_check_note'", QFolderTextView.class);
  }

  @Override
  public void unbind() {
    MyNeedDetailActivity target = this.target;
    // Because target is cleared below, a second unbind reaches this check and throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_info = null;
    target.tv_price = null;
    target.tv_scheduled_time = null;
    target.tv_contact_information = null;
    target.tv_address = null;
    target.tv_address_detail = null;
    target.tv_expire_time = null;
    target.tv_enroll_num = null;
    target.recyclerview_vedio = null;
    target.tv_check_note = null;

    super.unbind();
  }
}
