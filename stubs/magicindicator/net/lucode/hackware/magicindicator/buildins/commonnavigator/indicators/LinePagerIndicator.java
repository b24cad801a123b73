/** Stand-in for MagicIndicator's LinePagerIndicator (not served): a coloured line under (or over) the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineHeight = 6;
    private View target;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * This stub uses only the first colour, unlike MagicIndicator, which picks colours by page
     * position and blends them while scrolling.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPageSelected(List<View> titleViews, int position) {
        target = titleViews.get(position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null) {
            return;
        }
        float left = target.getLeft();
        float right = target.getRight();
        if (mode == MODE_WRAP_CONTENT && target instanceof ViewGroup && ((ViewGroup) target).getChildCount() > 0) {
            View child = ((ViewGroup) target).getChildAt(0);
            left += child.getLeft();
            right = left + child.getWidth();
        }
        boolean top = ((FrameLayout.LayoutParams) getLayoutParams()).gravity == Gravity.TOP;
        float y = top ? 0 : getHeight() - lineHeight;
        canvas.drawRect(left, y, right, y + lineHeight, paint);
    }
}
