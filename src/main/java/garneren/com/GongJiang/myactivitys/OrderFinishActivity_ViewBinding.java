/*
 * Connects OrderFinishActivity's annotated fields and click handler to views under a root view.
 * The constructor looks up the three text views and the back and details views, stores them on the
 * activity and sends clicks through DebouncingOnClickListener to target.onClick. unbind undoes
 * these steps and works only once per instance.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class OrderFinishActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private OrderFinishActivity target;

  private View view2131298699;

  private View view2131298815;

  @UiThread
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    // This form searches the activity window's decor view, so it covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishActivity_ViewBinding(final OrderFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.mtv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mtv_order_money'", TextView.class);
    target.mtv_discount_money = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'mtv_discount_money'", TextView.class);
    target.mtv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mtv_service_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // The view is kept so that unbind can remove its listener later.
    view2131298699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share target.onClick, which tells the two apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onClick'");
    view2131298815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFinishActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of clearing views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_order_money = null;
    target.mtv_discount_money = null;
    target.mtv_service_time = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131298699.setOnClickListener(null);
    view2131298699 = null;
    view2131298815.setOnClickListener(null);
    view2131298815 = null;

    // This class clears its own bindings before the parent class clears its bindings.
    super.unbind();
  }
}
