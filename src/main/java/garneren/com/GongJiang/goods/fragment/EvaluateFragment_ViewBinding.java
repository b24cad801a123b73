/*
 * Links the fragment's list and refresh-layout fields to views found by id in the inflated layout,
 * and clears them again. The constructor fills both fields from the source view, and unbind sets
 * them and its own target reference to null, so a second unbind throws.
 */
package garneren.com.GongJiang.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garneren.com.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  @UiThread
  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type.
    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'mRecyclerComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    // The target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerComment = null;
    target.refreshLayout = null;
  }
}
