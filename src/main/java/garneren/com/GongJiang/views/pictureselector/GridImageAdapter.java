/*
 * Keeps the caller's list of LocalMedia and builds each cell in code: a square frame with a
 * centre-cropped thumbnail loaded by Glide and a small close box in the top-right corner. Tapping
 * a close box removes that item from the list itself, updates the grid, then passes the removed
 * position to the listener. setList swaps the whole list and refreshes.
 */
package garneren.com.GongJiang.views.pictureselector;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The chosen pictures and videos as a grid of thumbnails, each with a button that removes it. */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private final Context context;
    private List<LocalMedia> list;
    /**
     * Cell edge in dp, converted to pixels when a holder is created, so setWidth affects only
     * cells built afterwards.
     */
    private int width = 80;
    private OnItemCloseListener onItemCloseListener;

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        // A null list is replaced by an empty one here; otherwise the same list object is kept,
        // and later removals change it.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemCloseListener(OnItemCloseListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (width * density);
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // These 4s are raw pixels, not scaled by density.
        frame.setPadding(4, 4, 4, 4);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#88000000"));
        close.setGravity(Gravity.CENTER);
        int closeSize = (int) (20 * density);
        frame.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));
        return new ViewHolder(frame, image, close);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LocalMedia media = list.get(position);
        // Shows the cut path when the item is cut but not compressed, the compressed path when
        // compressed, and otherwise the original; an empty choice falls back to the original path.
        String path = media.isCut() && !media.isCompressed() ? media.getCutPath()
                : media.isCompressed() ? media.getCompressPath() : media.getPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }
        Glide.with(context).load(path).into(holder.image);
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because earlier removals shift items after
                // binding; NO_POSITION means the holder has no current position, so nothing is
                // removed.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the items from the removed index onward so their positions match the
                // list.
                notifyItemRangeChanged(index, list.size());
                if (onItemCloseListener != null) {
                    // The listener gets the index after the item has already left the list.
                    onItemCloseListener.onItemClose(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemCloseListener {
        void onItemClose(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView close;

        ViewHolder(View itemView, ImageView image, TextView close) {
            super(itemView);
            this.image = image;
            this.close = close;
        }
    }
}
