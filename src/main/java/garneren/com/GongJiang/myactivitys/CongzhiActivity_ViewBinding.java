/*
 * Connects CongzhiActivity's annotated fields to views in its layout and routes taps on the
 * contact-picker and pay views to onViewClicked. The lookups are required, so they must run after
 * the layout is set; a missing view raises an exception naming the field. unbind reverses every
 * field assignment and listener and may be called only once.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class CongzhiActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private CongzhiActivity target;

  private View opentxlClickView;

  private View tvzhifuClickView;

  @UiThread
  public CongzhiActivity_ViewBinding(CongzhiActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CongzhiActivity_ViewBinding(final CongzhiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.opentxl, "field 'opentxl' and method 'onViewClicked'");
    target.opentxl = Utils.castView(view, R.id.opentxl, "field 'opentxl'", TextView.class);
    opentxlClickView = view;
    // Debounced listener, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvzhifu, "field 'tvzhifu' and method 'onViewClicked'");
    target.tvzhifu = Utils.castView(view, R.id.tvzhifu, "field 'tvzhifu'", TextView.class);
    tvzhifuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taocanrecycle = Utils.findRequiredViewAsType(source, R.id.taocanrecycle, "field 'taocanrecycle'", RecyclerView.class);
    target.llshifu = Utils.findRequiredViewAsType(source, R.id.llshifu, "field 'llshifu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CongzhiActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.opentxl = null;
    target.tvmoney = null;
    target.tvzhifu = null;
    target.taocanrecycle = null;
    target.llshifu = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    opentxlClickView.setOnClickListener(null);
    opentxlClickView = null;
    tvzhifuClickView.setOnClickListener(null);
    tvzhifuClickView = null;

    super.unbind();
  }
}
