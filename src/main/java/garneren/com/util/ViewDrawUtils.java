/*
 * Sets a view's layout height to its width divided by a width-to-height ratio, posted so the view
 * has had a chance to be laid out.
 */
package garneren.com.util;

import android.view.View;
import android.view.ViewGroup;

/** Sizes a view's height from its width by a width:height ratio. */
public class ViewDrawUtils {

    public static void viewWidthFindHeight(final View view, final double ratio) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // Falls back to the screen width when the view is not yet measured; ratio 2 on a
                // 1080 px width gives 540 px.
                int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = (int) (width / ratio);
                    view.setLayoutParams(params);
                }
            }
        });
    }
}
