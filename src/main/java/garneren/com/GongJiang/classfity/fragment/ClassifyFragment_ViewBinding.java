/*
 * Wires a ClassifyFragment to its layout. The constructor finds each required view by id, stores
 * it in the fragment's fields, and attaches click listeners to the search box and the cart button
 * that forward to the fragment's onClick. unbind clears the fields and listeners, and it may run
 * only once.
 */
package garneren.com.GongJiang.classfity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import garneren.com.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  /**
   * Keeps the search view so unbind can detach its click listener; view7f090803 does the same for
   * the cart button.
   */
  private View view7f0907f4;

  private View view7f090803;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    // The search view is both a field and a click target. It is found once as a plain View, cast
    // to RelativeLayout for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view7f0907f4 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.category_viewpager, "field 'mViewpager'", VerticalViewPager.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.ll_search_header = Utils.findRequiredViewAsType(source, R.id.rl_search_header, "field 'll_search_header'", LinearLayout.class);
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    // The cart button has no field in the fragment, only a click handler, so this reference is the
    // only one kept for it.
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "method 'onClick'");
    view7f090803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMenu = null;
    target.rl_search = null;
    target.mViewpager = null;
    target.tv_hint = null;
    target.ll_search_header = null;
    target.tv_cart_num = null;

    view7f0907f4.setOnClickListener(null);
    view7f0907f4 = null;
    view7f090803.setOnClickListener(null);
    view7f090803 = null;
  }
}
