/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by
 * PREF_NAME, through a Context stored by initSp.
 */
package garneren.com.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP工具类
 */
public class SpUtils {
    public static final String PREF_NAME = "info";
    /**
     * Set only by initSp. Every other method dereferences it, so calling any of them before initSp
     * throws NullPointerException.
     */
    private static Context mContext;

    /**
     * 初始化SP工具类
     *
     * @param application 需要一个Application上下文
     */
    public static void initSp(Application application) {
        // Keeping the application context avoids holding a shorter-lived context in a static
        // field.
        mContext = application.getApplicationContext();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean vlaue) {
        // commit() writes synchronously on the calling thread, and its success flag is ignored;
        // the other setters work the same way.
        mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).edit().putBoolean(key, vlaue).commit();
    }

    public static String getString(String key, String defValue) {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setString(String key, String vlaue) {
        mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).edit().putString(key, vlaue).commit();
    }

    public static int getInt(String key, int defValue) {
        return mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void setInt(String key, int vlaue) {
        mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).edit().putInt(key, vlaue).commit();
    }

    public static void setLong(String key, long vlaue) {
        mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).edit().putLong(key, vlaue).commit();
    }

    /**
     * defValue is unboxed when passed to getLong, so it must not be null.
     */
    public static long getLong(String key, Long defValue) {
        return mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).getLong(key, defValue);
    }

    public static String getToken() {
        // When no token is stored, this returns the four-character text "null", not a null
        // reference, so callers must compare against that text.
        return  mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE).getString("token", "null");
    }

    public static void clear() {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every key in the file, including the token.
        edit.clear();
        edit.commit();
    }

    public static void remove(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * Tells a missing key apart from one stored with the default value, which the getters cannot
     * do.
     */
    public static boolean contains(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
