/*
 * Displays the full names of a list of region beans as single-line text rows and reports a tapped
 * row's position to an optional listener. The owner keeps the list and looks up the bean by that
 * position. add appends a further page to the same list.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.FirstLevelAddress;

/** One level of the region picker (provinces, cities or districts); a tap reports the row. */
public class LevelAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private final List<FirstLevelAddress.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public LevelAddressAdapter(List<FirstLevelAddress.DataBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends to the caller's list and notifies only the new range: 34 rows plus 10 more inserts
     * positions 34 to 43.
     */
    public void add(List<FirstLevelAddress.DataBean> more) {
        int index = list.size();
        list.addAll(more);
        notifyItemRangeInserted(index, more.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The root of
        // simple_list_item_1 is a TextView, which is what the bind step casts to.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(list.get(position).getFullname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
