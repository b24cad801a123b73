/*
 * Holds the activity between bind and unbind; with no bound views, unbinding only clears that
 * reference.
 */
package garneren.com.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/** ButterKnife binding of BaseUtilsActivity, which binds no views of its own. */
public class BaseUtilsActivity_ViewBinding implements Unbinder {
  private BaseUtilsActivity target;

  @UiThread
  public BaseUtilsActivity_ViewBinding(BaseUtilsActivity target) {
    // The one-argument form uses the window's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUtilsActivity_ViewBinding(BaseUtilsActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
