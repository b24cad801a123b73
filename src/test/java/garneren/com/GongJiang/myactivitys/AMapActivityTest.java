/*
 * Builds the map picker and lets its initial /api/selectCityLb request finish. It then feeds the
 * picker a reverse-geocode result and a one-item POI page through the same callbacks the SDK would
 * call. Tapping the listed place must finish the activity with result code 4 and return an
 * AddressBean that joins the POI's title and coordinates with the geocoded city and area codes.
 * The tap must also write the coordinates and province into the "token" preferences and post an
 * EventBus message with code 88.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.AddressBean;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * Picking a place on the map; the map search answers are handed in as the AMap SDK would.
 */
public class AMapActivityTest extends AppTestBase {
    /**
     * Codes of every MessageEvent received while this test object is registered with the default
     * EventBus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtil.MessageEvent event) {
        events.add(event.getCode());
    }

    @Test
    public void tappingAPlaceSavesItAndReturnsIt() throws Exception {
        backend.reply("/api/selectCityLb", "{\"code\":\"0\",\"msg\":\"\"}");
        AMapActivity activity = Robolectric.buildActivity(AMapActivity.class).setup().get();
        waitFor(() -> backend.calls("/api/selectCityLb").size() == 1);
        waitForReplies();
        RegeocodeAddress here = new RegeocodeAddress();
        here.setProvince("北京市");
        here.setCity("北京市");
        here.setDistrict("朝阳区");
        here.setTownship("望京街道");
        here.setCityCode("010");
        here.setAdCode("110105");
        // The geocode result is the only source of city code "010" and area code "110105", because
        // the POI below carries empty codes. The returned bean therefore proves the activity
        // merged the two answers.
        activity.onRegeocodeSearched(new RegeocodeResult(null, here), 1000);
        PoiItem poi = new PoiItem("1", new LatLonPoint(39.99, 116.48), "望京SOHO", "阜通东大街");
        poi.setProvinceName("北京市");
        poi.setCityName("北京市");
        poi.setCityCode("");
        poi.setAdCode("");
        poi.setAdName("朝阳区");
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(poi);
        activity.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, pois), 1000);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measures and lays out the list by hand so its rows exist as child views. Without this
        // layout pass, getChildAt(0) and the text scan would find nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertTrue(texts(list).contains("望京SOHO"));

        // Registers only around the click, so only events posted as a result of the tap land in
        // events.
        EventBus.getDefault().register(this);
        list.getChildAt(0).performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(activity.isFinishing());
        assertEquals(4, shadowOf(activity).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("望京SOHO", picked.getTitle());
        assertEquals("010", picked.getCityCode());
        assertEquals("110105", picked.getAdCode());
        SharedPreferences prefs = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
        // The key is spelled "loaction_lon" and has to stay exactly as written to match what the
        // activity stores.
        assertEquals("116.48", prefs.getString("loaction_lon", ""));
        assertEquals("39.99", prefs.getString("location_lat", ""));
        assertEquals("北京市", prefs.getString("location_province", ""));
        assertTrue(events.contains(88));
    }
}
