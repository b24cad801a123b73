/*
 * Spaces grid cells so every column gets the same total horizontal inset while the outer columns
 * keep an edge margin. Only the GRID type applies; any other type leaves all offsets at zero.
 */
package garneren.com.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Grid spacing: a gap between the columns and rows and an edge margin on the outer columns. */
public class BetweenSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int GRID = 101;

    private final int type;
    private final int space;
    private final int edge;
    private final int spanCount;

    public BetweenSpaceItemDecoration(int type, int space, int edge, int spanCount) {
        this.type = type;
        this.space = space;
        this.edge = edge;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type != GRID || position < 0) {
            return;
        }
        int column = position % spanCount;
        int total = 2 * edge + (spanCount - 1) * space;
        int each = total / spanCount;
        // Example: spanCount 3, space 10 and edge 20 give total 60 and each 20. The columns get
        // left/right of 20/0, 10/10 and 0/20.
        outRect.left = edge + column * (space - each);
        outRect.right = each - outRect.left;
        // The first row gets no top gap; every later row gets space above it.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
