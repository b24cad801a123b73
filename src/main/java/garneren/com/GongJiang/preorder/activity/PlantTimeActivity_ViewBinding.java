/*
 * Binds PlantTimeActivity's indicator and pager fields from the source view. It sends btn_confirm
 * clicks to target.onClick through a debouncing listener. unbind nulls both fields, detaches the
 * stored button's listener, and then calls the base binding. target serves as the bound state, so
 * unbinding twice throws.
 */
package garneren.com.GongJiang.preorder.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PlantTimeActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private PlantTimeActivity target;

  private View view7f0900fe;

  @UiThread
  public PlantTimeActivity_ViewBinding(PlantTimeActivity target) {
    // The one-argument form searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantTimeActivity_ViewBinding(final PlantTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or is not of the requested class.
    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic_plant_time, "field 'mMagic'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_plant_time, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // Keeping the button lets unbind remove the listener and drop the reference.
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlantTimeActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagic = null;
    target.mViewPager = null;

    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;

    super.unbind();
  }
}
