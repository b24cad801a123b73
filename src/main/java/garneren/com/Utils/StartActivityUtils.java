package garneren.com.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts a screen by its class, with or without a result. */
public class StartActivityUtils {

    public static void startsActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The result comes back to this activity's onActivityResult with this requestCode.
     */
    public static void toResultActivity(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
