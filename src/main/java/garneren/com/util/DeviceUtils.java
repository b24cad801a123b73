/*
 * Reads the version name of this app's own package from the package manager, or returns an empty
 * string when the package is not found.
 */
package garneren.com.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed app's version name. */
public class DeviceUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
