/*
 * Base for artisan order rows. showItemView runs the generic order-list binding and then recolours
 * the contact text and icon. operationButton bundles the artisan button colour and backgrounds
 * with whatever geButtonList returns. Subclasses supply the row data by overriding geButtonList
 * and the id getters.
 */
package garneren.com.GongJiang.order.lib.orderlist.artisan;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.orderlist.OrderListView;
import garneren.com.R;

/**
 * 工匠订单列表
 */

public class ArtisanListView extends OrderListView{
    @Override
    public void showItemView(Context context,BaseViewHolder helper, Object item,String path,boolean isPayment) {
        super.showItemView(context, helper, item, path,isPayment);
        helper.setTextColor(R.id.tv_contant, context.getResources().getColor(R.color.color_4C85ED));
        helper.setImageResource(R.id.iv_contant, R.mipmap.neworderphone);
    }

    @Override
    public OperationButtonBean operationButton() {
        // A new bean is built on each call, and geButtonList is invoked here, so any status text
        // it sets is refreshed every time buttons are requested.
        OperationButtonBean operationButtonBean = new OperationButtonBean();
        operationButtonBean.setText_color(R.color.artisan_button_color);
        operationButtonBean.setBtn_bg_line(R.drawable.new_4_448aca_line);
        operationButtonBean.setBtn_bg_null(R.drawable.new_4_448aca_null);
        operationButtonBean.setBtnList(geButtonList());
        return operationButtonBean;
    }

    public List<OperationButtonBean.ButtonBean> geButtonList(){
        // The default has no buttons and returns null, which operationButton passes straight to
        // setBtnList.
        return null;
    }

    @Override
    public String getOid() {
        return null;
    }
}
