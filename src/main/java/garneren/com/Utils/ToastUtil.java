package garneren.com.Utils;

import android.widget.Toast;

import garneren.com.App;

/** Short and long toasts on the application context. */
public class ToastUtil {

    /**
     * Uses App.mContext, so no Activity is needed. Call it on a thread with a Looper.
     */
    public static void showShortToast(String msg) {
        Toast.makeText(App.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(App.mContext, msg, Toast.LENGTH_LONG).show();
    }
}
