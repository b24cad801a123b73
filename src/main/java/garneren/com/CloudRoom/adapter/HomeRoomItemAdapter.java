/*
 * Wraps a list of HomeRlvTabBean items for BaseQuickAdapter, which inflates the given layout once
 * per item; convert leaves each row's views as the layout defines them, and setContext only stores
 * the context it is given.
 */
package garneren.com.CloudRoom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.CloudRoom.bean.HomeRlvTabBean;

public class HomeRoomItemAdapter extends BaseQuickAdapter<HomeRlvTabBean,BaseViewHolder> {
    private Context context;

    public HomeRoomItemAdapter(int layoutResId, @Nullable List<HomeRlvTabBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRlvTabBean item) {
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
