/*
 * Shows the user's coupons: shop, scope, threshold, amount and expiry of each. The list passed in
 * is kept by reference and grown by add, a page at a time. The row's blue button is always hidden.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.Coupons;
import garneren.com.R;
import garneren.com.util.utils;

/** My coupons: shop, threshold, amount and expiry of each coupon; pages are appended with add. */
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's own list; add writes into it.
     */
    private List<Coupons.DataBean> dataBeans;

    public CouponsAdapter(Context context, List<Coupons.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qianbao_youhuiquan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Coupons.DataBean bean = dataBeans.get(position);
        holder.tv_youhuiquan_name.setText(bean.getShop_name());
        // Type 1 is labelled as valid store-wide; any other type shows the category name.
        holder.tv_youhuiquan_fenlei.setText(bean.getType() == 1 ? "全场通用" : bean.getCat_name());
        holder.tv_youhuiquan_manjian.setText("订单满" + bean.getMoney_off() + "元可用");
        // The end time string is parsed as an integer and formatted by utils.transForDate2, so it
        // must hold digits only.
        holder.tv_youhuiquan_youxiaoqi.setText("有效期至  " + utils.transForDate2(Integer.valueOf(bean.getUse_end_time())));
        holder.tv_youhui_price.setText(String.valueOf(bean.getUse_money()));
        // Hidden on every bind, so recycled rows never show it.
        holder.tv_button_blue.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void add(List<Coupons.DataBean> list) {
        // For example, 20 coupons plus a page of 10 are reported as inserted at positions 20 to
        // 29.
        int index = dataBeans.size();
        dataBeans.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_youhuiquan_name, tv_youhuiquan_fenlei, tv_youhuiquan_manjian, tv_youhuiquan_youxiaoqi, tv_youhui_price, tv_button_blue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_youhuiquan_name = (TextView) itemView.findViewById(R.id.tv_youhuiquan_name);
            tv_youhuiquan_fenlei = (TextView) itemView.findViewById(R.id.tv_youhuiquan_fenlei);
            tv_youhuiquan_manjian = (TextView) itemView.findViewById(R.id.tv_youhuiquan_manjian);
            tv_youhuiquan_youxiaoqi = (TextView) itemView.findViewById(R.id.tv_youhuiquan_youxiaoqi);
            tv_youhui_price = (TextView) itemView.findViewById(R.id.tv_youhui_price);
            tv_button_blue = (TextView) itemView.findViewById(R.id.tv_button_blue);
        }
    }
}
