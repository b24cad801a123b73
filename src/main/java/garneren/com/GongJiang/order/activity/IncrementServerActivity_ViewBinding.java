/*
 * Looks up the recycler view and the total-price text view of IncrementServerActivity from its
 * layout and stores them in the activity's fields. unbind sets them back to null and may be called
 * only once, after which it throws.
 */
package garneren.com.GongJiang.order.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class IncrementServerActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private IncrementServerActivity target;

  @UiThread
  public IncrementServerActivity_ViewBinding(IncrementServerActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncrementServerActivity_ViewBinding(IncrementServerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with this description in the message if the id is missing or the view is not of the
    // given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_increment, "field 'mRecyclerView'", RecyclerView.class);
    target.mtv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mtv_total_price'", TextView.class);
  }

  @Override
  public void unbind() {
    IncrementServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mtv_total_price = null;

    super.unbind();
  }
}
