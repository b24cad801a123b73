/*
 * Renders one needs-order row of the member's order list in orange and supplies that row's
 * operation buttons, refund amount and chat account from the artisan part parsed by the parent
 * class. The parent showItemView must run first, because every getter here reads needsListBean or
 * memberListBean, which it fills.
 */
package garneren.com.GongJiang.order.lib.orderlist.member.normal;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.OrderLogic;
import garneren.com.R;
import garneren.com.util.utils;

/**
 * 需求订会员列表
 */

public class NeedsNormalView extends NormalListView {

    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object data, String userType, boolean isOrderList) {
        super.showItemView(context, helper, data, userType, isOrderList);

        // The contact label, phone icon and shop-row icons are set before the null check, so the
        // row keeps its orange styling even when no artisan part was parsed.
        helper.setTextColor(R.id.tv_contant, context.getResources().getColor(R.color.color_F19149));
        helper.setText(R.id.tv_contant, "联系工匠");
        helper.setImageResource(R.id.iv_contant, R.mipmap.neworderyellowphone);
        helper.setTextColor(R.id.tv_shop_name, context.getResources().getColor(R.color.color_F19149));
        helper.setImageResource(R.id.iv_shop_cover, R.mipmap.neworderlistartisanlogo);
        helper.setImageResource(R.id.iv_shop_more, R.mipmap.newyellowmore);

        // needsListBean is null when no artisan object has been parsed; in that case the name,
        // cover, title, prices, time and note views are left untouched.
        if (needsListBean == null) return;

        helper.setText(R.id.tv_shop_name, needsListBean.getRealname());
        Glide.with(context)
                .load(needsListBean.getCover())
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, needsListBean.getTitle());
        helper.setText(R.id.tv_total_price, "¥ " + needsListBean.getA_total_price());
        // The service time arrives as a numeric string and is converted with Integer.valueOf
        // before utils.transForDate2 formats it, so a non-numeric value throws
        // NumberFormatException here.
        helper.setText(R.id.tv_service_time, utils.transForDate2(Integer.valueOf(needsListBean.getA_service_time())));
        helper.setText(R.id.tv_addr_note, needsListBean.getNote());
        helper.setText(R.id.tv_final_price, "¥" + needsListBean.getA_final_price());
    }

    @Override
    public OperationButtonBean operationButton() {
        OperationButtonBean operationButtonBean = new OperationButtonBean();
        operationButtonBean.setText_color(R.color.color_F19149);
        operationButtonBean.setBtn_bg_line(R.drawable.new_4_f19149_line);
        operationButtonBean.setBtn_bg_null(R.drawable.new_4_f19149_null);

        // The list from geButtonList receives the text colour and the outlined and filled
        // backgrounds set just above.
        operationButtonBean.setBtnList(geButtonList());

        return operationButtonBean;
    }

    @Override
    public List<OperationButtonBean.ButtonBean> geButtonList() {
        // NeedsLogic picks the buttons from the member order's close time and comment status and
        // from the artisan part's cancel, main and after-sale statuses; tv_status and the trailing
        // 1 are passed through as given.
        return new OrderLogic().NeedsLogic(
                memberListBean.getClosed_at(),
                needsListBean.getA_cancel_status(),
                needsListBean.getA_main_status(),
                needsListBean.getA_after_status(),
                memberListBean.getComment_status(),
                tv_status,1);

    }

    @Override
    public String getBackMoney() {
        return needsListBean.getA_refund_money();
    }

    @Override
    public String getYx_id() {
        return needsListBean.getYunxin_accid();
    }

    @Override
    public String getPhone() {
        // Needs orders report an empty phone number, while purchase orders report the shop's
        // mobile.
        return "";
    }

}
