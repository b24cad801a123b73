/*
 * Shows area names as text rows, with the selected one orange on white and the others grey on
 * light grey. A tap stores the new selection and rebinds every row so the old highlight clears. It
 * then hands the position and that row's adcode to an optional listener.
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

import garneren.com.GongJiang.Gson.AreaAnnexBean;

/** Left column of the area filter: "附近" then the city's districts; a tap marks the row and reports its adcode. */
public class MenuLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void OnItemClick(int position, String area_adcode);
    }

    private final Context context;
    private final List<AreaAnnexBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is already marked before any
     * tap.
     */
    private int selected;

    public MenuLeftAdapter(Context context, List<AreaAnnexBean> list) {
        this.context = context;
        this.list = list;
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
        text.setText(list.get(position).getName());
        // Both colours are set in each branch, because a recycled row would otherwise keep the
        // previous row's highlight.
        text.setTextColor(position == selected ? Color.parseColor("#f94b28") : Color.parseColor("#333333"));
        text.setBackgroundColor(position == selected ? Color.WHITE : Color.parseColor("#f5f5f5"));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                // notifyDataSetChanged rebinds all rows, because the previously selected position
                // is not kept to refresh that row alone.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position, list.get(position).getAdcode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
