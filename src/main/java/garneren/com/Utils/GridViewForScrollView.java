/*
 * A GridView that measures to its full content height, so it can sit inside a ScrollView without
 * scrolling itself.
 */
package garneren.com.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /****
     设置不滚动
     */
    @Override
    public void onMeasure(int width, int height) {
        // MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE>>2 is the largest
        // size that fits. AT_MOST with that size lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2,MeasureSpec.AT_MOST);
        super.onMeasure(width, expandSpec);
    }

}
