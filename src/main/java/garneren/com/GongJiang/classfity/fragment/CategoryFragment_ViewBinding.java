/*
 * Connects a CategoryFragment to its inflated layout. The constructor looks up the recycler, the
 * container layout and the refresh layout by id and stores them in the fragment's fields. unbind
 * clears those fields again, and it may run only once per binding.
 */
package garneren.com.GongJiang.classfity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garneren.com.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or the view is of another
    // class, so a layout change that drops or retypes a view fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRecyclerView'", RecyclerView.class);
    target.mrlCategoryFragment = Utils.findRequiredViewAsType(source, R.id.rl_category_fragment, "field 'mrlCategoryFragment'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mrlCategoryFragment = null;
    target.refreshLayout = null;
  }
}
