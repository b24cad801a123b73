/*
 * Finds the fragment's recycler in the root view passed in and writes it into the fragment, then
 * sets the field back to null when unbind runs.
 */
package garneren.com.GongJiang.preorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import garneren.com.R;

/** Binds the views and click handlers of PlantTimeFragment. */
public class PlantTimeFragment_ViewBinding implements Unbinder {
  private PlantTimeFragment target;

  @UiThread
  public PlantTimeFragment_ViewBinding(final PlantTimeFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is absent or the view is of another
    // type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantTimeFragment target = this.target;
    // Target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
