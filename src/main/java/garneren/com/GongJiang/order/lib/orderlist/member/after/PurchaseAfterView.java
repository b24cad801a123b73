/*
 * Purchase-type member after-sale row. It reuses the shared after-sale binding, then applies blue
 * contact and shop styling with a merchant contact label. Its buttons use the blue artisan colour,
 * and getBackMoney reports the back_money field.
 */
package garneren.com.GongJiang.order.lib.orderlist.member.after;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.R;

/**
 * 用户代购售后
 */

public class PurchaseAfterView extends AfterListView {
    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object item,String path,boolean isPayment) {
        super.showItemView(context, helper, item,path,isPayment);
        helper.setTextColor(R.id.tv_contant, context.getResources().getColor(R.color.color_4C85ED));
        // Runs after super.showItemView so this label replaces whatever the superclass binding
        // set.
        helper.setText(R.id.tv_contant, "联系商家");
        helper.setImageResource(R.id.iv_contant, R.mipmap.neworderphone);

        helper.setTextColor(R.id.tv_shop_name, context.getResources().getColor(R.color.artisan_button_color));
        helper.setImageResource(R.id.iv_shop_cover, R.mipmap.neworderlistshoplogo);
        helper.setImageResource(R.id.iv_shop_more, R.mipmap.newbluemore);
    }

    @Override
    public OperationButtonBean operationButton() {
        OperationButtonBean operationButtonBean = new OperationButtonBean();
        operationButtonBean.setText_color(R.color.artisan_button_color);
        operationButtonBean.setBtn_bg_line(R.drawable.new_4_448aca_line);
        operationButtonBean.setBtn_bg_null(R.drawable.new_4_448aca_null);
        // The button list still comes from the inherited OrderLogic delegation; only the colours
        // differ.
        operationButtonBean.setBtnList(geButtonList());
        return operationButtonBean;
    }

    @Override
    public String getBackMoney() {
        // Returns the bean's back_money, whereas the demand variant returns refund_money.
        return afterListBean.getBack_money();
    }
}
