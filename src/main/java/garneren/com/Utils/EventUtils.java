package garneren.com.Utils;

import android.graphics.Rect;
import android.view.View;

public class EventUtils {
    /**
     * 判断坐标位置是否落在view区域中
     * @param v
     * @param x
     * @param y
     * @return
     */
    public static boolean isInViewZone(View v, double x, double y) {
        Rect rect = new Rect();
        // Only the width and height of the drawing rect are used; the position is replaced with
        // screen coordinates below.
        v.getDrawingRect(rect);
        // 获取到view的x和y坐标
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        rect.offset(-rect.left, -rect.top);
        rect.left = location[0];
        rect.top = location[1];
        // Turns width and height into right and bottom edges, since the drawing rect starts at the
        // view's scroll offset and is moved to 0 above.
        rect.right += rect.left;
        rect.bottom += rect.top;
        // x and y must be screen coordinates, like MotionEvent raw values; fractions are truncated
        // before the test.
        if (rect.contains((int) x, (int) y)) {
            return true;
        } else {
            return false;
        }
    }
}
