/*
 * A ScrollView that intercepts a touch stream only when the drag is at least as vertical as it is
 * horizontal, leaving mostly horizontal drags to child views.
 */
package garneren.com.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewY extends  ScrollView {

	GestureDetector gestureDetector;

	public ScrollViewY(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new Yscroll());
		//设置 拖边栏 长度
		setFadingEdgeLength(0);
	}

	//只有纵向滑动时才拦截触摸事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // The non-short-circuit & makes the gesture detector see every event, which it needs to
	    // follow the drag. Interception happens only when ScrollView and the detector both agree.
	    return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
	}

	class Yscroll extends GestureDetector.SimpleOnGestureListener {

		//只处理Y轴方向滚动事件
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Ties count as vertical. For example, distanceX=5 and distanceY=-5 returns true.
			if (Math.abs(distanceY) >= Math.abs(distanceX)) {
				return true;
			}
			return false;
		}
	}
}
