/*
 * Lists search results from one TWsearch response, each row showing an entry's name and its
 * parent's name. Count and binding both read tWsearch.getData() each time instead of keeping a
 * separate list, so the rows follow whatever that object holds. Taps and long presses report the
 * row position to an OnItemClickListener. The handlers call it directly, so it must be set before
 * any row is touched.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.GongJiang.Gson.TWsearch;
import garneren.com.R;

public class TWsearchAdapter extends RecyclerView.Adapter<TWsearchAdapter.ViewHolder> {
    TWsearch tWsearch;
    private TWsearchAdapter.OnItemClickListener mOnItemClickListener;

    public TWsearchAdapter(TWsearch tWsearch) {
        this.tWsearch = tWsearch;
    }
    public void setOnItemClickListener(TWsearchAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @NonNull
    @Override
    public TWsearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_search, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TWsearchAdapter.ViewHolder holder, int position) {
        holder.tv_search_text.setText(tWsearch.getData().get(position).getName());
        holder.tv_parent_search_text.setText(tWsearch.getData().get(position).getParent_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value from this bind call, captured by the handler.
                mOnItemClickListener.onClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onLongClick(position);
                // Returning false after notifying leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count always matches the size of the response's current data list.
        return tWsearch.getData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_search_text, tv_parent_search_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_search_text = itemView.findViewById(R.id.tv_search_text);
            tv_parent_search_text = itemView.findViewById(R.id.tv_parent_search_text);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
