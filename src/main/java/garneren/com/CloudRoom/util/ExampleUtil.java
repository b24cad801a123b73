package garneren.com.CloudRoom.util;

import android.content.Context;
import android.provider.Settings;

/** The device id given to H5 pages (Android id). */
public class ExampleUtil {

    /**
     * Returns Settings.Secure.ANDROID_ID, which a factory reset changes.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
