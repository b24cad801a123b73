/*
 * Implements the chat UI's location hooks. requestLocation opens the map picker right away when
 * NimLocationManager.isLocationEnable returns true; otherwise it first requests fine and coarse
 * location permission. openMap hands coordinates and an address to a detail activity as intent
 * extras.
 */
package garneren.com.YunXin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import garneren.com.GongJiang.myactivitys.AMapActivity;
import garneren.com.GongJiang.myactivitys.OrderDetailsDoorsActivity;
import garneren.com.Utils.ToastUtil;

/**
 * 地理位置提供者
 */

public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(final Context context, final Callback callback) {
        boolean enable = NimLocationManager.isLocationEnable(context);
        if (!enable) {

            // The picker opens only if the permissions are granted. On denial only a toast
            // appears, and the callback is never passed on or invoked.
            PermissionsUtil.requestPermission(context, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            // Both branches hand the same callback to the picker unchanged.
                            AMapActivity.start(context, callback);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            ToastUtil.showShortToast("请先开启定位权限");
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        } else {
            AMapActivity.start(context, callback);
        }
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, OrderDetailsDoorsActivity.class);
        // The receiving activity must read these keys, and read "lon" and "lat" as doubles.
        intent.putExtra("lon", longitude);
        intent.putExtra("lat", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

}
