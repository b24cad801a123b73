/*
 * Static wrappers over android.util.Log that write every message under one fixed tag, and only
 * while the DEBUG flag is true, so setting that flag to false silences all five levels at once.
 */
package garneren.com.GouMaiFuWu.GouwucheActivity;

import android.util.Log;

/**
 * LogCatUtils
 */
public class UtilsLog {

    //请填写TAG,以便分类,或者指定Activity时请加单引号+activity,
    private static final String TAG = "CAONIMA";

    //请注意释放, debug为true时打印
    private static final Boolean DEBUG = true;

    public static void d(String s) {
        if (DEBUG)
            Log.d(TAG, s);
    }

    public static void i(String s) {
        if (DEBUG)
            Log.i(TAG, s);
    }

    public static void e(String s) {
        if (DEBUG)
            Log.e(TAG, s);
    }

    public static void w(String s) {
        if (DEBUG)
            Log.w(TAG, s);
    }

    /**
     * Goes to Log.wtf, the level above e, for conditions that should never happen.
     */
    public static void f(String s) {
        if (DEBUG)
            Log.wtf(TAG, s);
    }

}
