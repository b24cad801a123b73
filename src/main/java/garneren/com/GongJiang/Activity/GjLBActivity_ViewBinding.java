/*
 * Attaches the activity's dropDownMenu view to mDropDownMenu after the base binding runs, and
 * clears it again on unbind, which may run only once.
 */
package garneren.com.GongJiang.Activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import garneren.com.GongJiang.plot.ShaiXuanDialog.DropDownMenu;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class GjLBActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private GjLBActivity target;

  @UiThread
  public GjLBActivity_ViewBinding(GjLBActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GjLBActivity_ViewBinding(GjLBActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the view is missing or is not a DropDownMenu.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    GjLBActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;

    super.unbind();
  }
}
