/*
 * Draws the five stars in a row from one shared Path, rebuilt for each star. Each star is painted
 * first in a base colour and then again in the highlight colour, clipped to its filled fraction.
 * setMark clamps the score and redraws, and measuring sizes the view to fit the row exactly.
 */
package garneren.com.GongJiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five small stars filled to a score out of five, halves shown as partly filled. */
public class Star extends View {

    private static final int COUNT = 5;
    private float mark;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Star edge and gap in pixels: 12dp and 3dp scaled by screen density.
     */
    private final float size;
    private final float space;

    public Star(Context context) {
        this(context, null);
    }

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        size = 12 * density;
        space = 3 * density;
    }

    public void setMark(Float mark) {
        // A null mark counts as 0, and values outside 0 to 5 are clamped, so 7 becomes 5 and -1
        // becomes 0.
        this.mark = mark == null ? 0 : Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: at density 2 this is 5 × 24 + 4 × 6 = 144 pixels, plus
        // padding.
        int width = (int) (COUNT * size + (COUNT - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (size + space);
            star(left, getPaddingTop());
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
            // For a mark of 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and star 4 gets 0, so star 4
            // gets no second layer.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void star(float left, float top) {
        path.reset();
        float r = size / 2;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // straight up; y is subtracted because canvas y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = (float) (left + r + radius * Math.cos(angle));
            float y = (float) (top + r - radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
