/*
 * Static screen helpers: the status bar height read through reflection, and dp-to-pixel
 * conversion.
 */
package garneren.com.Utils;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
        // Throwing here prevents instances even when the constructor is reached through
        // reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            // Looks up the internal status_bar_height dimen id by reflection and converts it to
            // pixels. Any failure along the way returns -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

}
