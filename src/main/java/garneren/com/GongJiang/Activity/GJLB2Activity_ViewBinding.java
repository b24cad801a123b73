/*
 * Fills the four @BindView fields of GJLB2Activity by looking up each id under a root view,
 * failing if a view is missing or of the wrong type, and sets those fields back to null on unbind.
 */
package garneren.com.GongJiang.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garneren.com.GongJiang.plot.ShaiXuanDialog.DropDownMenu;
import garneren.com.R;

public class GJLB2Activity_ViewBinding implements Unbinder {
  private GJLB2Activity target;

  @UiThread
  public GJLB2Activity_ViewBinding(GJLB2Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GJLB2Activity_ViewBinding(GJLB2Activity target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", EditText.class);
    target.fanback = Utils.findRequiredViewAsType(source, R.id.fanback, "field 'fanback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GJLB2Activity target = this.target;
    // Because target is set to null below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.toolbar = null;
    target.edtext = null;
    target.fanback = null;
  }
}
