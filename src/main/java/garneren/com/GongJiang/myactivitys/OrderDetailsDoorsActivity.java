/*
 * Shows one address from the intent extras as a marker on an AMap MapView and can hand the
 * coordinates to the installed AMap app for navigation. Lifecycle callbacks are forwarded to the
 * MapView, which needs onCreate before getMap and the matching resume, pause and destroy calls
 * afterwards.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import garneren.com.GongJiang.test.Common;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.ToastUtil;

/** The door-service address on a map (extras lon, lat, address); 导航 hands it to the AMap app. */
public class OrderDetailsDoorsActivity extends BaseUtilsActivity {

    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_doors;
    }

    @Override
    protected void initView() {
        setHeaderTitle("上门地址");
        mapView = findViewById(R.id.map_doors);
        // onCreate must run before getMap. Passing null means no saved map state is restored.
        mapView.onCreate(null);
        // Missing extras default to 0, so without lon and lat the marker sits at latitude 0,
        // longitude 0.
        final double lon = getIntent().getDoubleExtra("lon", 0);
        final double lat = getIntent().getDoubleExtra("lat", 0);
        final String address = getIntent().getStringExtra("address");
        ((TextView) findViewById(R.id.tv_doors_address)).setText(address);
        AMap aMap = mapView.getMap();
        // LatLng takes latitude first, so lat and lon are given in the opposite order from how
        // they were read.
        LatLng latLng = new LatLng(lat, lon);
        aMap.addMarker(new MarkerOptions().position(latLng).title(address));
        // The camera centres on the marker at zoom level 16 without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        findViewById(R.id.tv_doors_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If that package is not installed, a toast asks the user to install AMap and no
                // intent is started.
                if (!Common.isAvilible(OrderDetailsDoorsActivity.this, "com.autonavi.minimap")) {
                    ToastUtil.showShortToast("请先安装高德地图");
                    return;
                }
                // The same lat and lon used for the marker are put into the navigation URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=garneren&lat=" + lat + "&lon=" + lon + "&dev=0")));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes along with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources when the activity is destroyed.
        mapView.onDestroy();
    }
}
