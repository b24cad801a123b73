/*
 * Draws five stars side by side, filling those below the current value in orange and the rest in
 * grey, and sets the value from touches. Star size and gap are fixed in dp, and measure, draw and
 * touch all step by size plus gap.
 */
package garneren.com.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Five stars; shows a star count and lets the user tap a count. */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private float star;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float size;
    private final float space;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        size = 18 * density;
        space = 5 * density;
    }

    public void setStar(float star) {
        // Clamped to 0..5, so touches past either end stay in range.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2: 5 * 36 + 4 * 10 = 220 px wide and 36 px tall, plus padding.
        int width = (int) (COUNT * size + (COUNT - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (size + space);
            path.reset();
            float r = size / 2;
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 2 + k * Math.PI / 5;
                // Ten points, 36 degrees apart and starting straight up, alternate the full radius
                // and 0.4 of it to trace the star.
                float radius = k % 2 == 0 ? r : r * 0.4f;
                float x = (float) (left + r + radius * Math.cos(angle));
                float y = (float) (getPaddingTop() + r - radius * Math.sin(angle));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // A star is filled while its index is below star, so 2.5 fills three stars.
            paint.setColor(i < star ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // At density 2, a touch 50 px past the padding gives 50 / 46 = 1, plus 1, so two
            // stars.
            setStar((int) ((event.getX() - getPaddingLeft()) / (size + space)) + 1);
        }
        return true;
    }
}
