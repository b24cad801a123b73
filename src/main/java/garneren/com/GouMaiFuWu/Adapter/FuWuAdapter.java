/*
 * Inflates layoutId for each of count rows and binds nothing to them, so every row shows the
 * layout exactly as its resource defines it.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Placeholder review list: a number of empty rows of the given item layout, shown until the reviews load. */
public class FuWuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int layoutId;
    private final int count;

    public FuWuAdapter(Context context, int layoutId, int count) {
        this.context = context;
        this.layoutId = layoutId;
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to create
        // one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    /**
     * There is no data to bind; recycled rows are reused unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A count of 0 gives an empty list.
        return count;
    }
}
