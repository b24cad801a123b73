/*
 * Keeps single values in the private "config" preferences file. put stores an Integer as an int
 * and anything else as its string form, so getInt only finds keys that were written with an
 * Integer.
 */
package garneren.com.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small key-value settings kept in the "config" preferences. */
public class SharedPreUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Null is stored as an empty string, so getString cannot tell a stored null from a
            // missing key.
            editor.putString(key, value == null ? "" : String.valueOf(value));
        }
        editor.apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }
}
