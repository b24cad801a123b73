/** Stand-in for PhotoView (not served): an ImageView that can zoom by pinch once enabled and animate from or back to another view's place. */
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public Info getInfo() {
        int[] location = new int[2];
        getLocationInWindow(location);
        return new Info(new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight()));
    }

    public void animaFrom(Info info) {
        setScaleX(1f);
        setScaleY(1f);
        RectF from = info.getRect();
        if (getWidth() > 0 && getHeight() > 0 && from.width() > 0) {
            setScaleX(from.width() / getWidth());
            setScaleY(from.height() / getHeight());
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    /**
     * Jumps back to full scale and runs the callback at once, with no animation toward info,
     * unlike the real PhotoView.
     */
    public void animaTo(Info info, Runnable completeCallBack) {
        setScaleX(1f);
        setScaleY(1f);
        completeCallBack.run();
    }
}
