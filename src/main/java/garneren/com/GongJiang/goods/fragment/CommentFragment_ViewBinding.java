/*
 * Binds CommentFragment's annotated views from the inflated layout and routes clicks on ll_check
 * to its onClick. unbind undoes all of this. A missing or wrongly typed view fails during
 * construction with a message that names the field. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package garneren.com.GongJiang.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View view7f0904bc;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.comment_tabs, "field 'tabLayout'", TabLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.mTvGoodsRate = Utils.findRequiredViewAsType(source, R.id.tv_goods_rate, "field 'mTvGoodsRate'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    view7f0904bc = view;
    // The debouncing listener drops rapid repeat clicks before onClick is called.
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
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.tabLayout = null;
    target.iv_check = null;
    target.mTvGoodsRate = null;
    target.mViewPager = null;

    view7f0904bc.setOnClickListener(null);
    view7f0904bc = null;
  }
}
