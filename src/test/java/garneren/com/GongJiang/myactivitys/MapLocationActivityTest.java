/*
 * Starts the map screen with the craftsman's token, hash and coordinates as string extras, and
 * checks that it posts them once to artisanLoc. The extras are renamed on the way: token_vip
 * becomes token, artisan_lon becomes lon and artisan_lat becomes lat, while artisan_hach keeps its
 * name.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;

/** The (unstarted) map screen reports the craftsman's location to artisanLoc. */
public class MapLocationActivityTest extends AppTestBase {

    @Test
    public void sendsTheCraftsmansLocation() throws Exception {
        backend.reply("/api/artisanLoc", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapLocationActivity.class)
                .putExtra("token_vip", "tok").putExtra("artisan_hach", "h9").putExtra("artisan_lon", "113.3").putExtra("artisan_lat", "23.1");
        Robolectric.buildActivity(MapLocationActivity.class, intent).setup();
        // The post happens during setup with no tap, so waiting for one recorded call is enough.
        waitFor(() -> backend.calls("/api/artisanLoc").size() == 1);
        Map<String, String> form = backend.calls("/api/artisanLoc").get(0).form;
        assertEquals("tok", form.get("token"));
        assertEquals("h9", form.get("artisan_hach"));
        assertEquals("113.3", form.get("lon"));
        assertEquals("23.1", form.get("lat"));
    }
}
