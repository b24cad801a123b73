/*
 * Connects ApplyServerActivity's layout views to its annotated fields and routes taps on the type
 * row and the confirm button to its onClick. unbind clears those fields and listeners. A binding
 * can be unbound only once.
 */
package garneren.com.GongJiang.order.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity_ViewBinding;

public class ApplyServerActivity_ViewBinding extends BaseUtilsActivity_ViewBinding {
    private ApplyServerActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View view2131298172;
    private View view2131296510;

    @UiThread
    public ApplyServerActivity_ViewBinding(ApplyServerActivity target) {
        // With no root view given, the window's decor view is used as the root to search for the
        // bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyServerActivity_ViewBinding(final ApplyServerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails, quoting the given description, if the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.rl_applay_type, "field 'mrl_appay_type' and method 'onClick'");
        target.mrl_appay_type = Utils.castView(view, R.id.rl_applay_type, "field 'mrl_appay_type'", RelativeLayout.class);
        view2131298172 = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before the first one is
        // processed, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mtv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mtv_type_name'", TextView.class);
        target.mll_refund_info = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'mll_refund_info'", LinearLayout.class);
        target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
        target.met_refund_money = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'met_refund_money'", EditText.class);
        target.mtv_break_money = Utils.findRequiredViewAsType(source, R.id.tv_break_money, "field 'mtv_break_money'", TextView.class);
        target.mReyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_apply, "field 'mReyclerView'", RecyclerView.class);
        // The confirm button gets only a click handler and no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view2131296510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyServerActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrl_appay_type = null;
        target.mtv_type_name = null;
        target.mll_refund_info = null;
        target.mEtReason = null;
        target.met_refund_money = null;
        target.mtv_break_money = null;
        target.mReyclerView = null;

        // Removing the listeners stops the views from keeping the cleared activity reachable
        // through the click handlers.
        view2131298172.setOnClickListener(null);
        view2131298172 = null;
        view2131296510.setOnClickListener(null);
        view2131296510 = null;

        // The base class then releases whatever bindings it set up itself.
        super.unbind();
    }
}
