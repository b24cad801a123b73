/*
 * Converts using the display density; dp2px and px2dp use the system resources, and dpToPx uses
 * the given context's.
 */
package garneren.com.Utils;

import android.content.Context;
import android.content.res.Resources;

/** dp and px conversions on the screen density. */
public class DensityUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds: 10.2 dp at density 3 is 30.6, which gives 31.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
