/*
 * Shows the after-sales history of an order, one card per request, with its status, request type,
 * amount, date, reason and attached images. The order_type passed to the constructor decides which
 * bean class each element of the untyped list is cast to in onBindViewHolder, so the list given to
 * setNewData must match it. Binding first copies the shared fields into locals. It then sets the
 * status colors and labels and the request-type row, and last hands the images to GoodsHelper for
 * the nested list.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.order.bean.PurchaseHistoryBean;
import garneren.com.GouMaiFuWu.Gson.ServiceHistoryBean;
import garneren.com.R;
import garneren.com.util.utils;

public class ServiceHistoryAdapter extends RecyclerView.Adapter<ServiceHistoryAdapter.ViewHolder> {
    private Context context;
    /**
     * Images of the item being bound; both known branches reassign it on each bind before it is
     * handed to GoodsHelper.
     */
    List<AnnexBean> annexBeanList = new ArrayList<>();
    /**
     * Null until setNewData runs; its elements are either ServiceHistoryBean.DataBean or
     * PurchaseHistoryBean.DataBean, depending on order_type.
     */
    private List<?> dataBeans;

    String order_type = "";

    public ServiceHistoryAdapter(Context context, String order_type) {
        this.context = context;
        this.order_type = order_type;
    }

    public void setNewData(List<?> dataBeans) {
        this.dataBeans = dataBeans;
        // Replaces the list as a whole and redraws every row; the list object itself is kept, so
        // later changes to it show up on the next bind.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Defaults used when order_type is none of the three known values, so the rest of the
        // method still runs.
        int status = 0, apply_type = 0;
        String money = "", created_at = "", reason = "";
        Object object = dataBeans.get(position);
        // Artisan and needs orders carry raw image entries that are converted here, while purchase
        // orders already carry AnnexBean objects.
        if (order_type.equals("order_artisan") || order_type.equals("order_needs")) {
            ServiceHistoryBean.DataBean dataBean = (ServiceHistoryBean.DataBean) object;
            status = dataBean.getStatus();
            apply_type = dataBean.getApply_type();
            money = dataBean.getMoney();
            created_at = dataBean.getCreated_at() + "";
            reason = dataBean.getReason();
            // each item shows only its own images
            annexBeanList = new ArrayList<>();
            for (int i = 0; i < dataBean.getImages().size(); i++) {
                AnnexBean annexBean = new AnnexBean();
                annexBean.setType(dataBean.getImages().get(i).getType() + "");
                // The value gets the full address for display while the key keeps the bare path,
                // so path p gives PhotoURl + p as the value and p as the key.
                annexBean.setValue(Contacts.PhotoURl + dataBean.getImages().get(i).getValue());
                annexBean.setKey(dataBean.getImages().get(i).getValue());
                annexBeanList.add(annexBean);
            }

        } else if (order_type.equals("order_purchase")) {
            PurchaseHistoryBean.DataBean dataBean = (PurchaseHistoryBean.DataBean) object;
            status = dataBean.getStatus();
            apply_type = dataBean.getApply_type();
            money = dataBean.getMoney();
            created_at = dataBean.getCreated_at() + "";
            reason = dataBean.getReason();
            annexBeanList = dataBean.getImages();
        }


        // Each status sets the top strip color and puts the same label and color on both status
        // views; for example, status 2 gives the #2DCB35 strip and the 已完成 label. A status outside
        // 0 to 4 changes none of these views.
        if (status == 0) {
            holder.view.setBackgroundColor(Color.parseColor("#00A8FF"));
            holder.tv_status.setText("申请中");
            holder.tv_after_status.setText("申请中");
            holder.tv_after_status.setTextColor(Color.parseColor("#00A8FF"));
        } else if (status == 1) {
            holder.view.setBackgroundColor(Color.parseColor("#FF5656"));
            holder.tv_status.setText("处理中");
            holder.tv_after_status.setText("处理中");
            holder.tv_after_status.setTextColor(Color.parseColor("#FF5656"));
        } else if (status == 2) {
            holder.view.setBackgroundColor(Color.parseColor("#2DCB35"));
            holder.tv_status.setText("已完成");
            holder.tv_after_status.setText("已完成");
            holder.tv_after_status.setTextColor(Color.parseColor("#2DCB35"));
        } else if (status == 3) {
            holder.view.setBackgroundColor(Color.parseColor("#DF75E6"));
            holder.tv_status.setText("被拒绝");
            holder.tv_after_status.setText("被拒绝");
            holder.tv_after_status.setTextColor(Color.parseColor("#DF75E6"));
        } else if (status == 4) {
            holder.view.setBackgroundColor(Color.parseColor("#FFBA00"));
            holder.tv_status.setText("已取消");
            holder.tv_after_status.setText("已取消");
            holder.tv_after_status.setTextColor(Color.parseColor("#FFBA00"));
        }

        // Only refunds (apply_type 1) show the price row and repairs (apply_type 2) hide it;
        // apply_type values other than 1 and 2 keep the old label and price row.
        if (apply_type == 1) {
            holder.tv_status_text.setText("申请退款");
            holder.ll_prince.setVisibility(View.VISIBLE);
            holder.tv_price.setText(money + "元");
        } else if (apply_type == 2) {
            holder.tv_status_text.setText("售后维修");
            holder.ll_prince.setVisibility(View.GONE);
        }

        // The date is a string built from the bean value, and the utility formats it before it is
        // shown.
        holder.tv_created_at.setText(utils.transForDate2(created_at));
        holder.tv_reason.setText(reason);
        // Fills this card's nested image list from annexBeanList; the numeric arguments set up
        // that list inside GoodsHelper.
        GoodsHelper.getInstance().loadAnnex(context, holder.recyclerview_vedio, 5, 63, 63, 2, annexBeanList);

    }

    @Override
    public int getItemCount() {

        // Returns 0 while no list is set, which keeps onBindViewHolder from reading a null list
        // before setNewData is called.
        if (dataBeans != null && dataBeans.size() > 0) {
            return dataBeans.size();
        } else {
            return 0;
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView tv_status, tv_status_text, tv_created_at, tv_reason, tv_price, tv_after_status;
        private RecyclerView recyclerview_vedio;
        private LinearLayout ll_prince;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView.findViewById(R.id.view);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_status_text = itemView.findViewById(R.id.tv_status_text);
            tv_created_at = itemView.findViewById(R.id.tv_created_at);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            recyclerview_vedio = itemView.findViewById(R.id.recyclerview_vedio);
            ll_prince = itemView.findViewById(R.id.ll_prince);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_after_status = itemView.findViewById(R.id.tv_after_status);

        }
    }
}
