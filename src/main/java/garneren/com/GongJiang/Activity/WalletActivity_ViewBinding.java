/*
 * Binds WalletActivity's mllRedMall field to the ll_red_mall view after the parent binding handles
 * its own fields, and clears it on unbind. The one-argument constructor binds against the window's
 * decor view, and a second unbind call throws IllegalStateException.
 */
package garneren.com.GongJiang.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mllRedMall = Utils.findRequiredViewAsType(source, R.id.ll_red_mall, "field 'mllRedMall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllRedMall = null;

    super.unbind();
  }
}
