/*
 * Lists AddressBean places with title and snippet. Row 0 gets a distinct icon and an orange title,
 * while later rows get a grey icon and a black title. refreshData swaps in a new list reference
 * and redraws everything. Taps are passed by position to an optional listener's onClick.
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

/** Places around the map pin; the first row is the pin's own place and is highlighted. */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, and refreshData replaces the reference rather than editing
     * the list.
     */
    private ArrayList<AddressBean> data;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Listener for row taps. The position it gets is the one captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public PoiAdapter(ArrayList<AddressBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Any list given here becomes the data source as it stands, and every row is rebound.
     */
    public void refreshData(ArrayList<AddressBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context, so the adapter needs no context of its own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_dizhipoi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.item_title.setText(data.get(position).getTitle());
        holder.item_text.setText(data.get(position).getSnippet());
        // Highlighting depends only on position, so after refreshData whichever place is first in
        // the new list is marked.
        if (position == 0) {
            holder.iv_select_icon.setImageResource(R.mipmap.newselectposition);
            holder.item_title.setTextColor(Color.parseColor("#f94b28"));
        } else {
            holder.iv_select_icon.setImageResource(R.mipmap.newamapgrayaddress);
            holder.item_title.setTextColor(Color.parseColor("#000000"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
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
