/*
 * Lists advance-payment records, each row showing the need's cover and note, the amount, total,
 * service fee and settlement time, and opens order details when a row is tapped. Rows come from a
 * list passed in and kept by the adapter; add appends further pages to that same list and
 * announces only the new rows.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.AdvancePayBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class AdvancePaymentAdapter extends RecyclerView.Adapter<AdvancePaymentAdapter.ViewHolder>{

    /**
     * Used to open the order detail screen from a row tap.
     */
    private Context context;

    /**
     * Held by reference; add appends to this same list.
     */
    private List<AdvancePayBean.DataBean> dataBeans;

    public AdvancePaymentAdapter(Context context, List<AdvancePayBean.DataBean> list) {
        this.context = context;
        this.dataBeans = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advance_pay, viewGroup, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        GlideUtils.roundTrans(dataBeans.get(i).getNeed().getCover(), viewHolder.iv_cover, 5);
        viewHolder.tv_note.setText(dataBeans.get(i).getNeed().getNote());
        viewHolder.tv_before_money.setText(dataBeans.get(i).getBefore_money());
        // Total and fee are shown as label plus raw value plus 元, e.g. a total of 100 reads
        // "总金额100元".
        viewHolder.tv_before_total.setText("总金额" + dataBeans.get(i).getBefore_total() + "元");
        viewHolder.tv_before_platform.setText("服务费" + dataBeans.get(i).getBefore_platform() + "元");
        // before_time is converted to an Integer before utils.transForDate2 formats it for the
        // settlement label.
        viewHolder.tv_before_time.setText("结算时间：" + utils.transForDate2(Integer.valueOf(dataBeans.get(i).getBefore_time())));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the order id as text and the fixed order_type
                // "order_artisan".
                Bundle bundle = new Bundle();
                bundle.putString("oid",String.valueOf(dataBeans.get(i).getOrder_id()));
                bundle.putString("order_type","order_artisan");
                UIHelper.showOrderDetailsActivity(context,bundle);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * 加载更多
     */
    public void add(List<AdvancePayBean.DataBean> newDatas){
        // With 20 rows and 10 new ones, rows are inserted starting at position 20 and 10
        // insertions are announced.
        int posstion = dataBeans.size();
        dataBeans.addAll(posstion, newDatas);
        notifyItemRangeInserted(posstion, newDatas.size());
    }

    /**
     * Finds each row's views once when the row is inflated, so onBindViewHolder only fills in
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_cover;
        TextView tv_note;
        TextView tv_before_money;
        TextView tv_before_total;
        TextView tv_before_platform;
        TextView tv_before_time;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_note = (TextView) itemView.findViewById(R.id.tv_note);
            tv_before_money = (TextView) itemView.findViewById(R.id.tv_before_money);
            tv_before_total = (TextView) itemView.findViewById(R.id.tv_before_total);
            tv_before_platform = (TextView) itemView.findViewById(R.id.tv_before_platform);
            tv_before_time = (TextView) itemView.findViewById(R.id.tv_before_time);

        }
    }
}
