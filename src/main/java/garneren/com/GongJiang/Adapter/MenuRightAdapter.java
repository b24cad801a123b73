/*
 * Shows GjlbArea rows as text and marks the tapped one in orange, with no background change.
 * setNewData swaps in a new set and clears the mark. A tap records the selection, rebinds all
 * rows, then passes the position, the bean's adcode and its name to an optional listener.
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

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.GjlbArea;

/** Right column of the area filter: distances or streets; a tap reports the row, its adcode (null for a distance) and name. */
public class MenuRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void OnItemClick(int position, String value, String area_name);
    }

    private final Context context;
    /**
     * The adapter owns this list, and callers change it only through setNewData.
     */
    private final List<GjlbArea.DataBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected: no position matches it, so every row renders in the normal
     * colour.
     */
    private int selected = -1;

    public MenuRightAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<GjlbArea.DataBean> data) {
        // The entries are copied into the adapter's own list, so later edits to the caller's list
        // do not show up here.
        List<GjlbArea.DataBean> copy = new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        // The selection is reset, because an index into the old data would mark an unrelated row
        // in the new set.
        selected = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView text = (TextView) holder.itemView;
        final GjlbArea.DataBean bean = list.get(position);
        text.setText(bean.getName());
        text.setTextColor(position == selected ? Color.parseColor("#f94b28") : Color.parseColor("#333333"));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position, bean.getAdcode(), bean.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
