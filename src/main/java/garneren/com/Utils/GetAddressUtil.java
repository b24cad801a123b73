/*
 * Reverse-geocodes a coordinate through Android's Geocoder using the device locale, asking for at
 * most one address.
 */
package garneren.com.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

public class GetAddressUtil {

    public static List<Address> getAddress(double Longitude, double Latitude, Context context) {
        Geocoder gc = new Geocoder(context, Locale.getDefault()); // 创建地理编码服务
        List<Address> locationList = null;
        try {
            // Geocoder takes latitude first, the reverse of this method's parameter order. Any
            // exception thrown makes the method return null.
            locationList = gc.getFromLocation(Latitude, Longitude, 1);

        } catch (Exception e) {
            e.printStackTrace();
            locationList = null;
        }
        return locationList;
    }


}
