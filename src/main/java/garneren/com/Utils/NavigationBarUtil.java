/*
 * hasNavigationBar compares the display's full size with its usable size, and initActivity keeps a
 * view's height equal to the bottom of the window's visible area on every layout pass.
 */
package garneren.com.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Detects an on-screen navigation bar and keeps a content view clear of it. */
public class NavigationBarUtil {

    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // A gap on either axis counts: a real height of 2340 px against a usable 2210 px returns
        // true.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    public static void initActivity(final View content) {
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                content.getWindowVisibleDisplayFrame(rect);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                // Only a changed height triggers requestLayout, so the next layout pass finds the
                // two equal and stops.
                if (params != null && params.height != rect.bottom) {
                    params.height = rect.bottom;
                    content.requestLayout();
                }
            }
        });
    }
}
