/*
 * Displays shop listing entries with thumbnail, name, description, price with unit and sales
 * count, and can append to or replace that list in place. The adapter keeps the list reference
 * given to its constructor and changes it directly in add and refresh, so the caller's list
 * changes too. Click and long-click handlers are attached only during binding and only when a
 * listener is set, so a listener set later reaches rows only once they are bound again.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.DianPuGson;
import garneren.com.R;

public class DianPuQuanBuAdapter extends RecyclerView.Adapter<DianPuQuanBuAdapter.ViewHolder> {
    private Context context;
    private List<DianPuGson.DataBean.ListBean> dianPuGson;


    /**
     * Typed as ErJiFenLeiAdapter's listener interface, not the OnItemClickListener declared in
     * this class.
     */
    private ErJiFenLeiAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ErJiFenLeiAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public DianPuQuanBuAdapter(Context context, List<DianPuGson.DataBean.ListBean> dianPuGson) {
        this.context = context;
        this.dianPuGson = dianPuGson;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fuwu_dianpu, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get().load(dianPuGson.get(position).getThumb()).into(holder.img_fuwu_logo);
        holder.tv_title_name.setText(dianPuGson.get(position).getName());
        holder.tv_title_detail.setText(dianPuGson.get(position).getDescription());
        // Price and unit are joined directly with no separator.
        holder.tv_fuwu_price.setText(dianPuGson.get(position).getCurrent_price()+dianPuGson.get(position).getUnit());
        holder.tv_yishou_num.setText("已售"+String.valueOf(dianPuGson.get(position).getSales()));
        // The handlers capture the bind-time position and pass it to the listener unchanged on
        // each tap.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed by this handler.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dianPuGson.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_fuwu_logo;
        TextView tv_title_name;
        TextView tv_title_detail;
        TextView tv_fuwu_price;
        TextView tv_yishou_num;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_fuwu_logo = itemView.findViewById(R.id.img_fuwu_logo);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_title_detail = itemView.findViewById(R.id.tv_title_detail);
            tv_fuwu_price = itemView.findViewById(R.id.tv_fuwu_price);
            tv_yishou_num = itemView.findViewById(R.id.tv_yishou_num);

        }


    }

    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);

    }

    /**
     * Appends after the last item and notifies only the new range; with 10 items and 5 added it
     * reports 5 insertions starting at index 10, so existing rows are not rebound.
     */
    public void add(List<DianPuGson.DataBean.ListBean> data) {
        int size = dianPuGson.size();
        dianPuGson.addAll(size, data);
        notifyItemRangeInserted(size, data.size());
    }

    public void refresh(List<DianPuGson.DataBean.ListBean> data) {
        // Removing all of the list's own elements empties it while keeping the same list object
        // shared with the caller; if data is that same list, it stays empty after addAll.
        dianPuGson.removeAll(dianPuGson);
        dianPuGson.addAll(data);
        notifyDataSetChanged();
    }

}
