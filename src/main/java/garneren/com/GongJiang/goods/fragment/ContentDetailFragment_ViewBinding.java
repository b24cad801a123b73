/*
 * Finds the fragment's WebView in the given root view when the binding is built and clears it on
 * unbind. unbind nulls its own target first, so a second call throws IllegalStateException instead
 * of clearing the bindings twice.
 */
package garneren.com.GongJiang.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import garneren.com.R;

/** Binds the views and click handlers of ContentDetailFragment. */
public class ContentDetailFragment_ViewBinding implements Unbinder {
  private ContentDetailFragment target;

  @UiThread
  public ContentDetailFragment_ViewBinding(final ContentDetailFragment target, View source) {
    this.target = target;

    // A required lookup, so ButterKnife throws if the layout has no view with this id or the view
    // is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
