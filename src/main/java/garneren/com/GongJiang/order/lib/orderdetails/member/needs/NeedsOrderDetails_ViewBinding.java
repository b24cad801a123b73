/*
 * Connects NeedsOrderDetails to its layout. The constructor looks up each annotated view by id
 * from the source view and assigns it to the matching field, after the parent binding has filled
 * the inherited ones. It also attaches click listeners for the two contact buttons that call
 * onViewClicked. unbind reverses all of this and must be called only once per binding.
 */
package garneren.com.GongJiang.order.lib.orderdetails.member.needs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.GongJiang.order.lib.orderdetails.member.MemberOrderDetails_ViewBinding;
import garneren.com.R;

public class NeedsOrderDetails_ViewBinding extends MemberOrderDetails_ViewBinding {
    /**
     * Held until unbind so it can clear the target's fields; it is set to null on unbind to mark
     * the binding as cleared.
     */
    private NeedsOrderDetails target;

    /**
     * Kept so unbind can remove the listener from the same view it was attached to.
     */
    private View tvkhClickView;

    private View tvshClickView;

    @UiThread
    public NeedsOrderDetails_ViewBinding(NeedsOrderDetails target, View source) {
        // The parent constructor runs first, so the inherited views used by the target exist
        // before this subclass binds its own.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks the id or the
        // view has another type.
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.mtv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtv_name'", TextView.class);
        target.mtv_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mtv_price'", TextView.class);
        target.mtv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mtv_service_time'", TextView.class);
        target.mtv_addr_note = Utils.findRequiredViewAsType(source, R.id.tv_addr_note, "field 'mtv_addr_note'", TextView.class);
        target.mtv_mark_title = Utils.findRequiredViewAsType(source, R.id.tv_mark_title, "field 'mtv_mark_title'", TextView.class);
        target.mrl_shop_server = Utils.findRequiredViewAsType(source, R.id.rl_shop_server, "field 'mrl_shop_server'", RelativeLayout.class);
        target.mtv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mtv_coupon_title'", TextView.class);
        target.tv_shop_coupon = Utils.findRequiredViewAsType(source, R.id.tv_shop_coupon, "field 'tv_shop_coupon'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvkh, "field 'tvkh' and method 'onViewClicked'");
        target.tvkh = Utils.castView(view, R.id.tvkh, "field 'tvkh'", TextView.class);
        tvkhClickView = view;
        // A debouncing listener drops clicks that arrive in quick succession, so one tap does not
        // start two contact or chat requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvsh, "field 'tvsh' and method 'onViewClicked'");
        target.tvsh = Utils.castView(view, R.id.tvsh, "field 'tvsh'", TextView.class);
        tvshClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NeedsOrderDetails target = this.target;
        // A second call throws instead of clearing bindings that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cover = null;
        target.mtv_name = null;
        target.mtv_price = null;
        target.mtv_service_time = null;
        target.mtv_addr_note = null;
        target.mtv_mark_title = null;
        target.mrl_shop_server = null;
        target.mtv_coupon_title = null;
        target.tv_shop_coupon = null;
        target.tvkh = null;
        target.tvsh = null;

        // Listeners are removed before the view references are dropped, so the detached views no
        // longer call into the screen.
        tvkhClickView.setOnClickListener(null);
        tvkhClickView = null;
        tvshClickView.setOnClickListener(null);
        tvshClickView = null;

        // The parent is unbound last, after this subclass has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
