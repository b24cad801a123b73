package garneren.com.YunXin;

import android.content.Context;
import android.location.LocationManager;

/** Tells whether the device's location service is on. */
public class NimLocationManager {

    public static boolean isLocationEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
