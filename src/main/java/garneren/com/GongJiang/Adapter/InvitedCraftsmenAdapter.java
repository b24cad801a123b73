/*
 * Lists InvitedCraftsmen items as rows from item_invited. Each row has a cover, title, price, a
 * booking-time line and a nested vertical list of artisans built by SonInvitedCraftsmenAdapter.
 * Clicks and long clicks are not handled here. They are passed by row position to an optional
 * OnItemClickListener, so the owning screen decides what happens.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import garneren.com.GongJiang.Gson.InvitedCraftsmen;
import garneren.com.R;
import garneren.com.util.utils;

/** My needs with the craftsmen invited to each (a nested list per need); a tap opens the need. */
public class InvitedCraftsmenAdapter extends RecyclerView.Adapter<InvitedCraftsmenAdapter.ViewHolder> {

    /**
     * Callback for row taps. Both methods get the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    private final String token;
    private final List<InvitedCraftsmen> list;
    private final Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public InvitedCraftsmenAdapter(String token, List<InvitedCraftsmen> list, Context context) {
        this.token = token;
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invited, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        InvitedCraftsmen item = list.get(position);
        // Glide is tied to the context given to the constructor and reloads the cover on each
        // bind.
        Glide.with(context).load(item.getCover()).into(holder.iv_cover);
        holder.tv_title.setText(item.getTitle());
        holder.tv_price.setText("¥" + item.getPrice());
        // The raw scheduled time goes through utils.transForDate2 and is shown after the fixed
        // label "预约时间：".
        holder.tv_time.setText("预约时间：" + utils.transForDate2(item.getScheduled_time()));
        // A new layout manager and child adapter are set on every bind, because a recycled row
        // still holds the previous need's artisans.
        holder.rv_artisan.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_artisan.setAdapter(new SonInvitedCraftsmenAdapter(item.getList_artisan(), context));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
        // Returning true marks the long press as consumed, so the view does not also fire its
        // click after it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(position);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title, tv_price, tv_time;
        RecyclerView rv_artisan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_o2_cover);
            tv_title = itemView.findViewById(R.id.tv_o2_title);
            tv_price = itemView.findViewById(R.id.tv_o2_price);
            tv_time = itemView.findViewById(R.id.tv_o2_time);
            rv_artisan = itemView.findViewById(R.id.rv_o2_children);
        }
    }
}
