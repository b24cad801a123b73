package garneren.com.GongJiang.test;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether an app (e.g. a map app) is installed. */
public class Common {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flags 0 because only existence matters. A missing package throws and is read as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
