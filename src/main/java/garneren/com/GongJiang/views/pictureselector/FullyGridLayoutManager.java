package garneren.com.GongJiang.views.pictureselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A grid that shows all its rows at full height, for a picture grid inside a scrolling page. */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Lets a wrap_content grid measure all its rows.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Hands vertical scrolling to the outer page.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
