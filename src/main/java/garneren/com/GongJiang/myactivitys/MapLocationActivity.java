/*
 * Forwards a craftsman location to the server. onCreate copies four String extras from the
 * launching Intent and posts them, with the token, to Contacts.artisanLoc through
 * OkHttpUtils.postMap. All three callbacks are empty, so neither the response nor a failure
 * changes the screen.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.util.OkHttpUtils;

public class MapLocationActivity extends AppCompatActivity {
    private String artisan_hach;
    private String artisan_lon;
    private String artisan_lat;
    private String token_vip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);

        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, and that null is put into the request
        // map as is.
        artisan_hach = intent.getStringExtra("artisan_hach");
        artisan_lon = intent.getStringExtra("artisan_lon");
        artisan_lat = intent.getStringExtra("artisan_lat");
        token_vip = intent.getStringExtra("token_vip");
        initMapLocation();
    }

    private void initMapLocation() {
        Map<String,String >map=new HashMap<>();
        // The token goes under "token", while artisan_lon and artisan_lat are sent under the keys
        // "lon" and "lat".
        map.put("token",token_vip);
        map.put("artisan_hach",artisan_hach);
        map.put("lon",artisan_lon);
        map.put("lat",artisan_lat);
        OkHttpUtils.postMap(Contacts.artisanLoc, map, new OkHttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccessful(String result) {

            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
