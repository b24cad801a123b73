/*
 * Shows top-up packages with their face value and selling price. Each row's colours follow its
 * is_recharge state. Clicks go to the caller's Callback, which decides what to do.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.CongzhiBean;
import garneren.com.R;

/** Top-up packages (face value, price); is_recharge 2 is the picked one, 1 can be picked, 0/3 cannot. */
public class CongZhiAdapter extends RecyclerView.Adapter<CongZhiAdapter.ViewHolder> {

    /**
     * Receives the tapped position and view; picking a package and updating states is left to the
     * caller.
     */
    public interface Callback {
        void click(int position, View view);
    }

    private final Context context;
    private final List<CongzhiBean.DataBean> list;
    private final Callback listener;

    public CongZhiAdapter(Context context, List<CongzhiBean.DataBean> list, Callback listener) {
        this.context = context;
        // Kept by reference, so the caller changes this list and then notifies the adapter.
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CongzhiBean.DataBean bean = list.get(position);
        int state = bean.getIs_recharge();
        holder.tv_title.setText(bean.getTotal_money() + "元");
        holder.tv_sub.setVisibility(View.VISIBLE);
        holder.tv_sub.setText("售价" + bean.getPay_money() + "元");
        holder.itemView.setBackgroundColor(state == 2 ? Color.parseColor("#f94b28") : Color.parseColor("#f5f5f5"));
        // State 2 gets white text on the highlight colour, 1 dark text, and any other value, such
        // as 0 or 3, grey text.
        holder.tv_title.setTextColor(state == 2 ? Color.WHITE : state == 1 ? Color.parseColor("#333333") : Color.parseColor("#bbbbbb"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarded for every state, including packages that cannot be picked.
                listener.click(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_o2_title);
            tv_sub = itemView.findViewById(R.id.tv_o2_sub);
        }
    }
}
