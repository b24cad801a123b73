/*
 * Shows a user's coupons in a RecyclerView, one row per YouHuiQuanGson.DataBean, and reports taps
 * on a row's button to the caller through OnButtonClickListener. The adapter works on the list
 * handed to its constructor, and add and refresh change that list in place before notifying the
 * view. Each bind fills the row from the bean, and the bean's type decides the category label and
 * whether the button shows.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.YouHuiQuanGson;
import garneren.com.R;
import garneren.com.util.utils;

public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, not a copy, so the caller and this adapter see the
     * same edits from add and refresh.
     */
    private List<YouHuiQuanGson.DataBean> dataBeans = null;
    /**
     * Called without a null check when the row button is tapped, so it must be set before any row
     * with a visible button can be clicked.
     */
    private OnButtonClickListener onButtonClickListener;

    public MyCouponsAdapter(List<YouHuiQuanGson.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @NonNull
    @Override
    public MyCouponsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qianbao_youhuiquan, parent, false);
        MyCouponsAdapter.ViewHolder holder = new MyCouponsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCouponsAdapter.ViewHolder holder, final int position) {

        holder.tv_youhuiquan_name.setText(dataBeans.get(position).getShop_name());
        holder.tv_youhuiquan_fenlei.setText(dataBeans.get(position).getCat_name());
        // The amount from getMoney_off is placed inside a fixed label.
        holder.tv_youhuiquan_manjian.setText("订单满" + dataBeans.get(position).getMoney_off() + "元可用");
        // The end time is boxed to an Integer and passed to utils.transForDate2, which formats it
        // for display.
        holder.tv_youhuiquan_youxiaoqi.setText("有效期至  " + utils.transForDate2(Integer.valueOf(dataBeans.get(position).getUse_end_time())));
        holder.tv_youhui_price.setText(String.valueOf(dataBeans.get(position).getUse_money()));

        // Both branches write tv_youhuiquan_fenlei, so the label always comes from the type here:
        // type 1 gets one fixed label and no button, and any other type gets the other label and a
        // visible button.
        if (dataBeans.get(position).getType() == 1) {
            holder.tv_youhuiquan_fenlei.setText("全场通用");
            holder.tv_button_blue.setVisibility(View.GONE);
        } else {
            holder.tv_youhuiquan_fenlei.setText("购买服务券");
            holder.tv_button_blue.setVisibility(View.VISIBLE);
        }

        holder.tv_button_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row was bound at, which the caller can use to index
                // the same shared list.
                onButtonClickListener.OnButtonClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public interface OnButtonClickListener {
        void OnButtonClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_youhuiquan_name, tv_youhuiquan_fenlei, tv_youhuiquan_manjian, tv_youhuiquan_youxiaoqi, tv_youhui_price;
        TextView tv_button_blue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_button_blue = (TextView) itemView.findViewById(R.id.tv_button_blue);
            tv_youhuiquan_name = (TextView) itemView.findViewById(R.id.tv_youhuiquan_name);
            tv_youhuiquan_fenlei = (TextView) itemView.findViewById(R.id.tv_youhuiquan_fenlei);
            tv_youhuiquan_manjian = (TextView) itemView.findViewById(R.id.tv_youhuiquan_manjian);
            tv_youhuiquan_youxiaoqi = (TextView) itemView.findViewById(R.id.tv_youhuiquan_youxiaoqi);
            tv_youhui_price = (TextView) itemView.findViewById(R.id.tv_youhui_price);
        }
    }

    /**
     * Appends at the end. For example, with 10 items and 5 new ones, index is 10 and the view is
     * told that positions 10 to 14 were inserted.
     */
    public void add(List<YouHuiQuanGson.DataBean> list) {
        final int index = dataBeans.size();
        dataBeans.addAll(index, list);
        notifyItemRangeInserted(index, list.size());
    }

    public void refresh(List<YouHuiQuanGson.DataBean> newDatas) {
        // Removing the list's own elements from itself empties it in place. The same list object
        // stays shared with the caller, and a full redraw follows.
        dataBeans.removeAll(dataBeans);
        dataBeans.addAll(newDatas);
        notifyDataSetChanged();
    }

}
