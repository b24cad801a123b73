/*
 * Reads the app's own PackageInfo through the package manager. When the package cannot be found,
 * each method returns a fallback instead of throwing: 0 for the code, an empty string for the
 * name.
 */
package garneren.com.CloudRoom.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own version code and name, for the H5 device info. */
public class TDeviceUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
