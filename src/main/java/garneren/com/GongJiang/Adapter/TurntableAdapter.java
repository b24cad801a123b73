/*
 * Binds no data into its rows; each row only forwards a tap to an OnRaffleClickListener along with
 * its current adapter position. The count follows the caller's list, which is kept without
 * copying, so add() extends both that list and the displayed rows. The listener is called directly
 * on a tap, so it must be set before any row is tapped.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import garneren.com.GongJiang.Gson.Turntable;
import garneren.com.R;

/**
 * Turntable list adapter; each row opens its raffle through the click listener.
 */
public class TurntableAdapter extends RecyclerView.Adapter<TurntableAdapter.ViewHolder> {
    private List<Turntable.DataBean> dataBeans;
    private OnRaffleClickListener onRaffleClickListener;

    public void setOnRaffleClickListener(OnRaffleClickListener onRaffleClickListener) {
        this.onRaffleClickListener = onRaffleClickListener;
    }

    public TurntableAdapter(List<Turntable.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_turnable, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, not at bind time, so the index stays
                // correct after later inserts. It is NO_POSITION (-1) while the row's update is
                // still pending.
                onRaffleClickListener.OnRaffleClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list.
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnRaffleClickListener {
        void OnRaffleClick(int position);
    }


    /**
     * Appends items to the shared list and announces every new row.
     */
    public void add(List<Turntable.DataBean> list) {
        // start is read before the append, so 8 existing rows plus 4 new items announce positions
        // 8 to 11.
        int start = dataBeans.size();
        dataBeans.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }
}
