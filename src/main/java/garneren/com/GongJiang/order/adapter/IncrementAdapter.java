/*
 * Binds each added-service entry to a row, showing its name and total price exactly as the bean
 * returns them, with no formatting and no click handling.
 */
package garneren.com.GongJiang.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.order.bean.PurchaseDetailsBean;
import garneren.com.R;

public class IncrementAdapter extends BaseQuickAdapter<PurchaseDetailsBean.AddedServiceBean.AddedBean, BaseViewHolder> {


    public IncrementAdapter() {
        super(R.layout.increment_item_layout);

    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseDetailsBean.AddedServiceBean.AddedBean bean) {

        holder.setText(R.id.tv_added, bean.getAdded());
        holder.setText(R.id.tv_total_price, bean.getTotal_price());
    }


}
