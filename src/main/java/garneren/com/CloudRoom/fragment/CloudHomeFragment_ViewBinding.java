/*
 * Binds the ButterKnife-annotated view fields of CloudHomeFragment. The constructor looks up each
 * of the twenty-two ids in the inflated view and assigns the typed view to the matching field, and
 * unbind sets the same fields back to null. CloudHomeFragment keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind in onDestroyView, so one binding serves one view of the
 * fragment.
 */
package garneren.com.CloudRoom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

import garneren.com.R;
import garneren.com.Utils.ObservableScrollView;
import garneren.com.View.PopupAnmiaView;

public class CloudHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were set; it becomes null after unbind, which marks the binding as
   * used up.
   */
  private CloudHomeFragment target;

  @UiThread
  public CloudHomeFragment_ViewBinding(CloudHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here, at bind time, and not later.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.llytDesign = Utils.findRequiredViewAsType(source, R.id.llyt_design, "field 'llytDesign'", LinearLayout.class);
    target.llytOffer = Utils.findRequiredViewAsType(source, R.id.llyt_offer, "field 'llytOffer'", LinearLayout.class);
    target.llytCase = Utils.findRequiredViewAsType(source, R.id.llyt_case, "field 'llytCase'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llytShop = Utils.findRequiredViewAsType(source, R.id.llyt_shop, "field 'llytShop'", LinearLayout.class);
    target.rlvTab = Utils.findRequiredViewAsType(source, R.id.rlv_tab, "field 'rlvTab'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.mrlZtStatus = Utils.findRequiredViewAsType(source, R.id.mrl_zt_status, "field 'mrlZtStatus'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.etAddSearch = Utils.findRequiredViewAsType(source, R.id.et_add_search, "field 'etAddSearch'", TextView.class);
    target.rllytSousuo = Utils.findRequiredViewAsType(source, R.id.rllyt_sousuo, "field 'rllytSousuo'", RelativeLayout.class);
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.rllytSearch = Utils.findRequiredViewAsType(source, R.id.rllyt_search, "field 'rllytSearch'", RelativeLayout.class);
    target.rlytSearch = Utils.findRequiredViewAsType(source, R.id.rlyt_search, "field 'rlytSearch'", RelativeLayout.class);
    target.rllytBase = Utils.findRequiredViewAsType(source, R.id.rllyt_base, "field 'rllytBase'", RelativeLayout.class);
    target.pop_class = Utils.findRequiredViewAsType(source, R.id.pop_class, "field 'pop_class'", PopupAnmiaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before the fields are reset makes a second unbind throw instead
    // of running again.
    CloudHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the fragment keeps no reference to
    // views of the destroyed layout.
    target.homeBanner = null;
    target.llytDesign = null;
    target.llytOffer = null;
    target.llytCase = null;
    target.img = null;
    target.title = null;
    target.llytShop = null;
    target.rlvTab = null;
    target.tablayout = null;
    target.imgMore = null;
    target.framelayout = null;
    target.scrollview = null;
    target.mrlZtStatus = null;
    target.imgBack = null;
    target.etAddSearch = null;
    target.rllytSousuo = null;
    target.imgMsg = null;
    target.imgAdd = null;
    target.rllytSearch = null;
    target.rlytSearch = null;
    target.rllytBase = null;
    target.pop_class = null;
  }
}
