/*
 * Wires CategoryActivity to its layout. The constructor looks up each required view by id, stores
 * typed references into the activity's fields, and attaches click listeners that forward to
 * target.onClick. unbind() reverses all of this. All six ll_dialog_* views get listeners, but only
 * price, store and distance are also kept on the activity, as FrameLayouts. The click views are
 * held in this class as well, so unbind() can still detach their listeners after the activity's
 * fields are cleared. Binding needs the layout to be in place already, and unbind() may run only
 * once.
 */
package garneren.com.GongJiang.classfity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.lucode.hackware.magicindicator.MagicIndicator;

import garneren.com.R;

/** Binds the views and click handlers of CategoryActivity. */
public class CategoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null and uses that null to detect a second call.
   */
  private CategoryActivity target;

  /**
   * Views that carry listeners, kept only so unbind() can remove those listeners.
   */
  private View view_ll_dialog_sales;
  private View view_ll_dialog_price;
  private View view_ll_dialog_screen;
  private View view_ll_dialog_sort;
  private View view_ll_dialog_store;
  private View view_ll_dialog_distance;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Binds against the window's decor view, so every id is searched for in the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description string, if the id is
    // not found under source. Every id bound here must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_dialog_sales, "method 'onClick'");
    view_ll_dialog_sales = view;
    // DebouncingOnClickListener ignores a click, on any view that uses it, when it arrives before
    // the re-enable it posts after the last accepted click. A quick double tap on a filter header
    // therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick and pass the clicked view, which is the
        // only way the handler can tell the headers apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_price, "field 'mll_dialog_price' and method 'onClick'");
    // castView throws if the view is not a FrameLayout, so changing this container's class in the
    // layout breaks binding at startup.
    target.mll_dialog_price = Utils.castView(view, R.id.ll_dialog_price, "field 'mll_dialog_price'", FrameLayout.class);
    view_ll_dialog_price = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_screen, "method 'onClick'");
    view_ll_dialog_screen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_sort, "method 'onClick'");
    view_ll_dialog_sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_store, "field 'mll_dialog_store' and method 'onClick'");
    target.mll_dialog_store = Utils.castView(view, R.id.ll_dialog_store, "field 'mll_dialog_store'", FrameLayout.class);
    view_ll_dialog_store = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_distance, "field 'mll_dialog_distance' and method 'onClick'");
    target.mll_dialog_distance = Utils.castView(view, R.id.ll_dialog_distance, "field 'mll_dialog_distance'", FrameLayout.class);
    view_ll_dialog_distance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. A missing id or a view of a
    // different class fails here.
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
    target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.img_sales = Utils.findRequiredViewAsType(source, R.id.img_sales, "field 'img_sales'", ImageView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.img_screen = Utils.findRequiredViewAsType(source, R.id.img_screen, "field 'img_screen'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'img_sort'", ImageView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.img_distance = Utils.findRequiredViewAsType(source, R.id.img_distance, "field 'img_distance'", ImageView.class);
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // The field name and the id differ here, as with vp_category below. It is the id that the
    // layout must define.
    target.mMagicCateGory = Utils.findRequiredViewAsType(source, R.id.magic_category, "field 'mMagicCateGory'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'mViewPager'", ViewPager.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.rl_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rl_title_bar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views, so they are not held
    // through the activity after unbinding.
    target.tv_store = null;
    target.img_store = null;
    target.tv_title = null;
    target.tv_price = null;
    target.iv_price = null;
    target.img_price = null;
    target.tv_sales = null;
    target.img_sales = null;
    target.tv_screen = null;
    target.img_screen = null;
    target.tv_sort = null;
    target.img_sort = null;
    target.tv_distance = null;
    target.img_distance = null;
    target.rl_car = null;
    target.tv_cart_num = null;
    target.back = null;
    target.mMagicCateGory = null;
    target.mViewPager = null;
    target.mll_dialog_price = null;
    target.mll_dialog_store = null;
    target.mll_dialog_distance = null;
    target.iv_screen = null;
    target.iv_sort = null;
    target.iv_search = null;
    target.rl_title_bar = null;

    // Each listener is removed before its view reference is dropped. Each anonymous listener holds
    // target, and the view would otherwise keep the activity reachable.
    view_ll_dialog_sales.setOnClickListener(null);
    view_ll_dialog_sales = null;
    view_ll_dialog_price.setOnClickListener(null);
    view_ll_dialog_price = null;
    view_ll_dialog_screen.setOnClickListener(null);
    view_ll_dialog_screen = null;
    view_ll_dialog_sort.setOnClickListener(null);
    view_ll_dialog_sort = null;
    view_ll_dialog_store.setOnClickListener(null);
    view_ll_dialog_store = null;
    view_ll_dialog_distance.setOnClickListener(null);
    view_ll_dialog_distance = null;
  }
}
