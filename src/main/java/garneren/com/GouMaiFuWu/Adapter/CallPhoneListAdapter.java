/*
 * Binds each CallPhoneBean in a BaseQuickAdapter list to a row by writing its name into
 * call_item_text and its image resource id into call_item_img, so the layout id passed to the
 * constructor must contain both views.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.CallPhoneBean;
import garneren.com.R;

public class CallPhoneListAdapter extends BaseQuickAdapter<CallPhoneBean, BaseViewHolder> {
    public CallPhoneListAdapter(int layoutResId, @Nullable List<CallPhoneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallPhoneBean item) {
        helper.setText(R.id.call_item_text, item.getName());
        helper.setImageResource(R.id.call_item_img, item.getImgeId());
    }
}
