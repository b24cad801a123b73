/*
 * Demand-type member after-sale row. It reuses the shared after-sale binding, then restyles the
 * contact and shop views in the orange palette and labels the contact as an artisan. Its buttons
 * use the same orange colour, and getBackMoney reports the refund_money field.
 */
package garneren.com.GongJiang.order.lib.orderlist.member.after;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.R;

/**
 * 用户需求售后列表
 */

public class NeedsAfterView extends AfterListView {
    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object item,String path,boolean isPayment) {
        super.showItemView(context, helper, item,path,isPayment);
        helper.setTextColor(R.id.tv_contant, context.getResources().getColor(R.color.color_F19149));
        // Overwrites the contact label that the superclass binding set, so this has to run after
        // super.showItemView.
        helper.setText(R.id.tv_contant, "联系工匠");
        helper.setImageResource(R.id.iv_contant, R.mipmap.neworderyellowphone);

        helper.setTextColor(R.id.tv_shop_name, context.getResources().getColor(R.color.color_F19149));
        helper.setImageResource(R.id.iv_shop_cover, R.mipmap.neworderlistartisanlogo);
        helper.setImageResource(R.id.iv_shop_more, R.mipmap.newyellowmore);
    }

    @Override
    public OperationButtonBean operationButton() {
        OperationButtonBean operationButtonBean = new OperationButtonBean();
        operationButtonBean.setText_color(R.color.color_F19149);
        operationButtonBean.setBtn_bg_line(R.drawable.new_4_f19149_line);
        operationButtonBean.setBtn_bg_null(R.drawable.new_4_f19149_null);
        // The button list still comes from the inherited OrderLogic delegation; only the colours
        // differ.
        operationButtonBean.setBtnList(geButtonList());
        return operationButtonBean;
    }

    @Override
    public String getBackMoney() {
        // Returns the bean's refund_money, whereas the purchase variant returns back_money.
        return afterListBean.getRefund_money();
    }
}
