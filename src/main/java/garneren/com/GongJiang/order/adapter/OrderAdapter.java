/*
 * Hands the drawing of each JSON order row to an OrderList built from the adapter's order_type,
 * passing the context, the stored position, the holder and the row's object.
 */
package garneren.com.GongJiang.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.order.lib.orderlist.OrderList;

import org.json.JSONObject;

public class OrderAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Set once in the constructor and passed unchanged for every row; it is not the row's own
     * index.
     */
    int position = 0;
    String order_type;

    public OrderAdapter(int layoutResId, String order_type,int position) {
        super(layoutResId);
        this.order_type = order_type;
        this.position = position;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final JSONObject object) {
        new OrderList(order_type).showItemView(mContext,position,holder,object);
    }
}
