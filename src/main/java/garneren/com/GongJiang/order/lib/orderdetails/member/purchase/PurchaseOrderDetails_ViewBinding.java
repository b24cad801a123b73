/*
 * Binds the five goods and service views of PurchaseOrderDetails after the parent binding has
 * bound the inherited ones, and clears them again on unbind. unbind nulls this class's fields
 * first and then calls the parent, the reverse of the constructor's order.
 */
package garneren.com.GongJiang.order.lib.orderdetails.member.purchase;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import garneren.com.GongJiang.order.lib.orderdetails.member.MemberOrderDetails_ViewBinding;
import garneren.com.R;

/** Binds the purchase-order goods views on top of the views bound by the parent class. */
public class PurchaseOrderDetails_ViewBinding extends MemberOrderDetails_ViewBinding {
    private PurchaseOrderDetails target;

    @UiThread
    public PurchaseOrderDetails_ViewBinding(PurchaseOrderDetails target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout must contain all five views.
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
        target.mtv_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mtv_price'", TextView.class);
        target.mtv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mtv_service_time'", TextView.class);
        target.mtv_addr_note = Utils.findRequiredViewAsType(source, R.id.tv_addr_note, "field 'mtv_addr_note'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseOrderDetails target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cover = null;
        target.mtv_name = null;
        target.mtv_price = null;
        target.mtv_service_time = null;
        target.mtv_addr_note = null;

        super.unbind();
    }
}
