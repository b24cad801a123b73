/*
 * Binds ServiceHistoryActivity's recyclerView field for ButterKnife. The one-argument constructor
 * binds against the window's decor view. unbind nulls the field and may run only once.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class ServiceHistoryActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
    private ServiceHistoryActivity target;

    @UiThread
    public ServiceHistoryActivity_ViewBinding(ServiceHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceHistoryActivity_ViewBinding(ServiceHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if R.id.recyclerView is absent from the source or is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceHistoryActivity target = this.target;
        // target is cleared below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
