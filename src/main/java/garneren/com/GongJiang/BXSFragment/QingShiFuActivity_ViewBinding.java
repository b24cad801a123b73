/*
 * Binds QingShiFuActivity's annotated views by looking up each id under a root view and assigning
 * the view to the matching field. A missing view fails with a message that names the field. The
 * publish-requirement button gets a debounced click listener that forwards to the activity's
 * onClick. unbind reverses this by clearing every field and the listener, then unbinding the base
 * class.
 */
package garneren.com.GongJiang.BXSFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class QingShiFuActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
  private QingShiFuActivity target;

  private View tvButtonView;

  @UiThread
  public QingShiFuActivity_ViewBinding(QingShiFuActivity target) {
    // With no root given, the search starts at the activity window's decor view, which covers the
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QingShiFuActivity_ViewBinding(final QingShiFuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
    target.iv_avatar_url = Utils.findRequiredViewAsType(source, R.id.iv_avatar_url, "field 'iv_avatar_url'", ImageView.class);
    target.iv_avatar_background = Utils.findRequiredViewAsType(source, R.id.iv_avatar_background, "field 'iv_avatar_background'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_content_text = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'tv_content_text'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_button_new_2_fe5b4c_null, "field 'tv_button_new_2_fe5b4c_null' and method 'onClick'");
    target.tv_button_new_2_fe5b4c_null = Utils.castView(view, R.id.tv_button_new_2_fe5b4c_null, "field 'tv_button_new_2_fe5b4c_null'", TextView.class);
    // The button is kept here so unbind can detach its listener after the target reference is
    // dropped.
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QingShiFuActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_realname = null;
    target.tv_cname = null;
    target.tv_invite_num = null;
    target.iv_avatar_url = null;
    target.iv_avatar_background = null;
    target.iv_sex = null;
    target.iv_image = null;
    target.tv_content_text = null;
    target.tv_button_new_2_fe5b4c_null = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
