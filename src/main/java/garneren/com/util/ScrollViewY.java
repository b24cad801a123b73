/*
 * A ScrollView that takes a touch gesture from its children only when the gesture is mostly
 * vertical, so horizontal swipes stay with child views.
 */
package garneren.com.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewY extends ScrollView {
    GestureDetector gestureDetector = new GestureDetector(new Yscroll());

    public ScrollViewY(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The non-short-circuit & lets the detector see every event, and both sides must agree. A
        // move of 10 across and 4 down gives 4 < 10, so it is not intercepted.
        return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
    }

    class Yscroll extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) >= Math.abs(distanceX) ? true : false;
        }
    }
}
