package garneren.com.View;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A GridLayoutManager whose scrolling can be switched off, for grids inside a scrolling parent. */
public class ScrollerGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
