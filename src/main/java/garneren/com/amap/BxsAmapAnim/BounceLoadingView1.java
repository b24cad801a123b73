package garneren.com.amap.BxsAmapAnim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Map pin that lifts (up) while the map is dragged and drops (down) when it stops, over a shadow. */
public class BounceLoadingView1 extends View {

    private Bitmap bitmap;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int duration = 300;
    private float lift;
    private boolean isUp;

    public BounceLoadingView1(Context context) {
        this(context, null);
    }

    public BounceLoadingView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint.setColor(0x4D000000);
    }

    public void addBitmap(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        requestLayout();
        invalidate();
    }

    public void setShadowColor(int colorRes) {
        shadowPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void up() {
        if (!isUp) {
            isUp = true;
            animateLift(1f);
        }
    }

    public void down() {
        if (isUp) {
            isUp = false;
            animateLift(0f);
        }
    }

    private void animateLift(float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(lift, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = bitmap == null ? 0 : bitmap.getWidth();
        int h = bitmap == null ? 0 : bitmap.getHeight() * 2;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float bottom = getHeight() / 2f;
        float shadow = bitmap.getWidth() / 4f * (1f - lift / 2f);
        canvas.drawOval(new RectF(cx - shadow, bottom - shadow / 3f, cx + shadow, bottom + shadow / 3f), shadowPaint);
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, bottom - bitmap.getHeight() - lift * bitmap.getHeight() / 2f, null);
    }
}
