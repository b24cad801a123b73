/*
 * Wires EvaluateActivity's views from its layout into the activity's fields and sends clicks on
 * the confirm button and the hint row to the activity's onClick, with rapid repeat clicks filtered
 * by ButterKnife's debouncing listener. The constructor does every lookup once and throws if a
 * required id is missing or has the wrong type. unbind later clears those fields and detaches both
 * listeners, and it may run only once.
 */
package garneren.com.GongJiang.order.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;
import garneren.com.View.StarBarView;

public class EvaluateActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; it is set to null there, which makes a second unbind
   * throw.
   */
  private EvaluateActivity target;

  /**
   * Kept only so unbind can take the click listeners off these views again.
   */
  private View btnConfirmView;
  private View llHintView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the root under which every id below is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent or the view
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mbtn_confrim' and method 'onClick'");
    target.mbtn_confrim = Utils.castView(view, R.id.btn_confirm, "field 'mbtn_confrim'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.met_cotent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'met_cotent'", EditText.class);
    target.miv_hint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'miv_hint'", ImageView.class);
    target.mstar_door = Utils.findRequiredViewAsType(source, R.id.star_door, "field 'mstar_door'", StarBarView.class);
    target.mstar_server = Utils.findRequiredViewAsType(source, R.id.star_server, "field 'mstar_server'", StarBarView.class);
    target.mrv_evaluate = Utils.findRequiredViewAsType(source, R.id.recycler_view_evaluate, "field 'mrv_evaluate'", RecyclerView.class);
    // The hint row has no field, only a click binding; both views call the same onClick, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_hint, "method 'onClick'");
    llHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtn_confrim = null;
    target.met_cotent = null;
    target.miv_hint = null;
    target.mstar_door = null;
    target.mstar_server = null;
    target.mrv_evaluate = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, which hold
    // the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llHintView.setOnClickListener(null);
    llHintView = null;

    super.unbind();
  }
}
