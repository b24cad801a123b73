/*
 * Binds each staff member of a service order to a row showing name and mobile number, and makes
 * the row's call area start a call through OrderHelper using the mobile and the yunxin_accid.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.ServiceOrderDetails;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;

public class PeopleDetilaListAdapter extends BaseQuickAdapter<ServiceOrderDetails.DataBean.StaffBean, BaseViewHolder> {

    public PeopleDetilaListAdapter(int layoutResId, @Nullable List<ServiceOrderDetails.DataBean.StaffBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceOrderDetails.DataBean.StaffBean item) {
        helper.setText(R.id.people_item_tv_name, item.getName());
        helper.setText(R.id.people_item_tv_phone, item.getMobile());

        helper.setOnClickListener(R.id.people_item_ll_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderHelper.getCallPhone(mContext, item.getMobile(), item.getYunxin_accid());
            }
        });
    }
}
