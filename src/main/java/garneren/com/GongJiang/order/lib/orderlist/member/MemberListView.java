/*
 * Base for member order rows. It keeps the generic binding unchanged and supplies a button bundle
 * with backgrounds but no text colour. Subclasses provide the button list and ids.
 */
package garneren.com.GongJiang.order.lib.orderlist.member;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.orderlist.OrderListView;
import garneren.com.R;

/**
 * 用户订单列表
 */

public class MemberListView extends OrderListView {
    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object item,String path,boolean isPayment) {
        super.showItemView(context, helper, item,path,isPayment);
    }

    @Override
    public OperationButtonBean operationButton() {
        OperationButtonBean operationButtonBean = new OperationButtonBean();
        operationButtonBean.setBtn_bg_line(R.drawable.new_4_448aca_line);
        operationButtonBean.setBtn_bg_null(R.drawable.new_4_448aca_null);
        operationButtonBean.setBtnList(geButtonList());
        return operationButtonBean;
    }

    public List<OperationButtonBean.ButtonBean> geButtonList(){
        // Returns null by default; subclasses return the actual buttons.
        return null;
    }

    @Override
    public String getOid() {
        return null;
    }
}
