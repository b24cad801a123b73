/*
 * Lists address search results (AddressBean title and snippet) in a RecyclerView with a fixed grey
 * icon. refreshData swaps in a new result list and redraws everything. A tap or long press on a
 * row passes the position and the current list to one listener, so the caller can read the chosen
 * entry.
 */
package garneren.com.GongJiang.Adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import garneren.com.GongJiang.Gson.AddressBean;
import garneren.com.R;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private ArrayList<AddressBean> data;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, ArrayList<AddressBean> data);

        void onLongClick(int position, ArrayList<AddressBean> data);
    }

    public SearchAdapter(ArrayList<AddressBean> data) {
        this.data = data;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_dizhipoi, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Replaces the list reference rather than copying into it, then redraws all rows so positions
     * match the new results.
     */
    public void refreshData(ArrayList<AddressBean> data){
        this.data =data;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.item_title.setText(data.get(position).getTitle());
        holder.item_text.setText(data.get(position).getSnippet());
        // Any bound position means the list is non-empty, so this runs on every bind and resets
        // the icon and black title on recycled rows.
        if (data.size() > 0) {
            holder.iv_select_icon.setImageResource(R.mipmap.newamapgrayaddress);
            holder.item_title.setTextColor(Color.parseColor("#000000"));
        }

        // The listener is checked at bind time, so one set later reaches only rows bound after
        // that; already shown rows stay without click handlers until rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position, data);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position, data);
                    // Returning false leaves the long press unconsumed, so the plain click
                    // listener also fires when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_title;
        TextView item_text;
        ImageView iv_select_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_title = itemView.findViewById(R.id.item_title);
            item_text = itemView.findViewById(R.id.item_text);
            iv_select_icon = itemView.findViewById(R.id.iv_select_icon);

        }
    }
}
