/*
 * Makes an activity draw behind a transparent status bar and moves chosen views down by the status
 * bar height, either with a top margin or with top padding. Call immersive first. setMargin and
 * setPaddingSmart add the height again on every call, so calling one twice on the same view shifts
 * it twice.
 */
package garneren.com.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Lays a screen under a transparent status bar and moves the given views clear of it. */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the status bar; OR-ing keeps any flags
        // already set on the decor view.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setMargin(Activity activity, View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    public static void setPaddingSmart(Activity activity, View view) {
        if (view == null) {
            return;
        }
        int statusBar = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed pixel height is grown, so the added padding does not squeeze the content.
        // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
        if (params != null && params.height > 0) {
            params.height += statusBar;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the system dimension is not found, so the views are not moved.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
