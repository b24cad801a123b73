/*
 * Binds the services in data.getList() onto rows of the layout passed in. That layout must contain
 * img_fuwu_geren, tv_fuwu_geren_name and tv_fuwu_geren_price, or setText fails on a null view. A
 * tap and a long press both go to one optional listener, together with the row position. The list
 * is fetched from data on every call, so a list set later on data shows after the adapter is
 * notified.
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

import garneren.com.GouMaiFuWu.Gson.FuWuGeRen;
import garneren.com.R;

/** Services recommended on my buy-services page (picture, name, price) in the given item layout. */
public class FuWuGeRenAdapter extends RecyclerView.Adapter<FuWuGeRenAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    private final Context context;
    private final int layoutId;
    /**
     * Holds the reply's data object, not the list. getItemCount and onBindViewHolder both call
     * getList() on it, so data and its list must be non-null.
     */
    private final FuWuGeRen.DataBean data;
    /**
     * May stay null; taps and long presses then do nothing beyond consuming the long press.
     */
    private OnItemClickListener onItemClickListener;

    public FuWuGeRenAdapter(Context context, int layoutId, FuWuGeRen.DataBean data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout id given to the constructor rather than a fixed resource.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        FuWuGeRen.DataBean.ListBean bean = data.getList().get(position);
        Picasso.get().load(bean.getThumb()).into(holder.img_fuwu_geren);
        holder.tv_fuwu_geren_name.setText(bean.getName());
        // Prefixes the price with "¥", e.g. "99.00" shows as "¥99.00".
        holder.tv_fuwu_geren_price.setText("¥" + bean.getCurrent_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(position);
                }
                // Returning true consumes the long press even when no listener is set, so no click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.getList().size();
    }

    /**
     * findViewById returns null for any of these ids missing from the chosen layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_fuwu_geren;
        TextView tv_fuwu_geren_name, tv_fuwu_geren_price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_fuwu_geren = itemView.findViewById(R.id.img_fuwu_geren);
            tv_fuwu_geren_name = itemView.findViewById(R.id.tv_fuwu_geren_name);
            tv_fuwu_geren_price = itemView.findViewById(R.id.tv_fuwu_geren_price);
        }
    }
}
