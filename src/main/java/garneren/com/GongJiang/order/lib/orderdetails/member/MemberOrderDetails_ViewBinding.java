/*
 * Connects MemberOrderDetails to its inflated layout. The constructor first lets the base binding
 * bind its own views. It then finds each required view by id, casts it and stores it in the
 * target's field. It also attaches click listeners to four views, and each forwards the tap to
 * target.onClick. unbind undoes this in reverse order: it clears the target's fields, detaches
 * those four listeners and only then calls the base unbind. A required view missing from the
 * layout makes the lookup fail with an exception; the description string passed with it names the
 * field or method involved.
 */
package garneren.com.GongJiang.order.lib.orderdetails.member;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.GongJiang.order.lib.orderdetails.AllOrderDetails_ViewBinding;
import garneren.com.R;

public class MemberOrderDetails_ViewBinding extends AllOrderDetails_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MemberOrderDetails target;

    /**
     * These four fields keep the views that got click listeners, so unbind can detach them later.
     */
    private View view2131297494;
    private View view2131297476;
    private View view2131297580;
    private View view2131298240;
    @UiThread
    public MemberOrderDetails_ViewBinding(final MemberOrderDetails target, View source) {
        // The base class binds its views before this class binds its own.
        super(target, source);

        this.target = target;

        target.mtv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mtv_code'", TextView.class);
        // Views that are both a field and a click target are looked up once as a plain View and
        // cast afterwards. The same View instance then gets the listener.
        View view = Utils.findRequiredView(source, R.id.ll_code, "field 'mll_code' and method 'onClick'");
        target.mll_code = Utils.castView(view, R.id.ll_code, "field 'mll_code'", LinearLayout.class);
        // Stored only so unbind can remove the listener from this exact view.
        view2131297476 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled. This keeps a double tap from toggling the code twice or opening two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mll_title_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'mll_title_bg'", LinearLayout.class);
        target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_No, "field 'iv_no'", ImageView.class);
        target.miv_code_hidden = Utils.findRequiredViewAsType(source, R.id.iv_code_hidden, "field 'miv_code_hidden'", ImageView.class);
        target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.iv_shop_more = Utils.findRequiredViewAsType(source, R.id.iv_shop_more, "field 'iv_shop_more'", ImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.iv_shop_cover = Utils.findRequiredViewAsType(source, R.id.iv_shop_cover, "field 'iv_shop_cover'", ImageView.class);
        target.tv_final_price = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tv_final_price'", TextView.class);
        target.mtv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mtv_nickname'", TextView.class);
        target.mtv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mtv_address'", TextView.class);
        target.mtv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mtv_note'", TextView.class);
        target.mtv_scheduled_time = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_time, "field 'mtv_scheduled_time'", TextView.class);
        target.mtv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'mtv_order_time'", TextView.class);
        target.mll_scheduled_time = Utils.findRequiredViewAsType(source, R.id.ll_scheduled_time, "field 'mll_scheduled_time'", LinearLayout.class);
        target.mVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_vedio, "field 'mVideoRecyclerView'", RecyclerView.class);
        target.mll_details_video = Utils.findRequiredViewAsType(source, R.id.ll_details_video, "field 'mll_details_video'", LinearLayout.class);
        // The local view variable is reused for each click target. Its value must be copied into
        // its own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.rl_history_server, "field 'mrl_history_server' and method 'onClick'");
        target.mrl_history_server = Utils.castView(view, R.id.rl_history_server, "field 'mrl_history_server'", RelativeLayout.class);
        view2131298240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mtv_after_number = Utils.findRequiredViewAsType(source, R.id.tv_after_number, "field 'mtv_after_number'", TextView.class);
        target.miv_after_more = Utils.findRequiredViewAsType(source, R.id.iv_after_more, "field 'miv_after_more'", ImageView.class);
        target.mll_order_progress = Utils.findRequiredViewAsType(source, R.id.ll_order_progress, "field 'mll_order_progress'", LinearLayout.class);
        target.iv_contact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'iv_contact'", ImageView.class);
        target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_share, "field 'll_order_share' and method 'onClick'");
        target.ll_order_share = Utils.castView(view, R.id.ll_order_share, "field 'll_order_share'", LinearLayout.class);
        view2131297580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The shop row has no field in the target, only a click handler, so it is found without a
        // cast and kept just for unbind.
        view = Utils.findRequiredView(source, R.id.ll_details_shop, "method 'onClick'");
        view2131297494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberOrderDetails target = this.target;
        // A second unbind fails here instead of trying to null fields and listeners that are
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, so even a partly finished unbind counts as
        // done.
        this.target = null;

        // Nulling each field drops the target's references to the views.
        target.mtv_code = null;
        target.mll_code = null;
        target.mll_title_bg = null;
        target.iv_no = null;
        target.miv_code_hidden = null;
        target.tv_sn = null;
        target.tv_status = null;
        target.iv_shop_more = null;
        target.tv_shop_name = null;
        target.iv_shop_cover = null;
        target.tv_final_price = null;
        target.mtv_nickname = null;
        target.mtv_address = null;
        target.mtv_note = null;
        target.mtv_scheduled_time = null;
        target.mtv_order_time = null;
        target.mll_scheduled_time = null;
        target.mVideoRecyclerView = null;
        target.mll_details_video = null;
        target.mrl_history_server = null;
        target.mtv_after_number = null;
        target.miv_after_more = null;
        target.mll_order_progress = null;
        target.iv_contact = null;
        target.tv_contact_name = null;
        target.ll_order_share = null;

        // Detaching the listeners stops later taps from reaching target.onClick after unbinding.
        view2131297476.setOnClickListener(null);
        view2131297476 = null;
        view2131298240.setOnClickListener(null);
        view2131298240 = null;
        view2131297580.setOnClickListener(null);
        view2131297580 = null;
        view2131297494.setOnClickListener(null);
        view2131297494 = null;

        // The base bindings are released last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
