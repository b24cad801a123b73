package garneren.com.Utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even spacing around RecyclerView items: half the gaps (in dp) on each side of every item. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    /**
     * The arguments are in dp and are converted to pixels once, here.
     */
    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = DensityUtils.dp2px(leftRight);
        this.topBottom = DensityUtils.dp2px(topBottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half a gap, so two neighbours add up to one full gap. Odd pixel counts
        // lose one pixel: 21 px gives 10 per side.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.top = topBottom / 2;
        outRect.bottom = topBottom / 2;
    }
}
