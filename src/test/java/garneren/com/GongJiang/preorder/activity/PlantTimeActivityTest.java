/*
 * Tests the appointment-time picker, which loads days and their slots for a goods id and shows
 * them in a pager with one fragment per day, each holding a grid of slots. open queues a canned
 * list of days and checks the request. slots waits for the first day's grid and lays it out. The
 * tests then click slots and 确定, and read the result the screen returns.
 */
package garneren.com.GongJiang.preorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.preorder.adapter.PlantTimeFragmentAdapter;
import garneren.com.R;
import garneren.com.util.utils;

/**
 * Picking the appointment time: day tabs, a grid of slots (busy ones can't be taken), 确定.
 */
public class PlantTimeActivityTest extends AppTestBase {

    /**
     * days is spliced in verbatim as the JSON array under "data". The helper also asserts that the
     * goods_id extra is the one sent to the backend.
     */
    static PlantTimeActivity open(String days) throws Exception {
        backend.reply("/api/goodsPTime", "{\"code\":\"1\",\"msg\":\"\",\"data\":" + days + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantTimeActivity.class).putExtra("goods_id", "9").putExtra("select_time", "");
        PlantTimeActivity plant = Robolectric.buildActivity(PlantTimeActivity.class, intent).setup().get();
        waitFor(() -> backend.calls("/api/goodsPTime").size() == 1);
        assertEquals("9", backend.calls("/api/goodsPTime").get(0).form.get("goods_id"));
        return plant;
    }

    static RecyclerView slots(PlantTimeActivity plant) throws Exception {
        ViewPager pager = plant.findViewById(R.id.vp_plant_time);
        // The first day's fragment has a view only after the pager has attached it. The helper
        // therefore waits for both a non-empty adapter and that view before searching inside it.
        waitFor(() -> pager.getAdapter().getCount() > 0 && ((PlantTimeFragmentAdapter) pager.getAdapter()).getFragment(0).getView() != null);
        RecyclerView grid = ((PlantTimeFragmentAdapter) pager.getAdapter()).getFragment(0).getView().findViewById(R.id.recycler);
        grid.measure(0, 0);
        // The grid is laid out with generous bounds so that every slot gets a child row.
        grid.layout(0, 0, 1000, 2000);
        return grid;
    }

    @Test
    public void aFreeSlotIsReturnedWithItsDay() throws Exception {
        PlantTimeActivity plant = open("[{\"name\":\"d\",\"week\":\"周二\",\"time\":\"1700006400\",\"service\":["
                + "{\"time\":\"1700036400\",\"busy\":\"true\"},{\"time\":\"1700040000\",\"busy\":\"false\"}]}]");
        RecyclerView grid = slots(plant);
        // Busy and free slots are both listed, each formatted by the app's own hour-and-minute
        // formatter. Using that formatter keeps the expected text independent of the test
        // machine's time zone.
        assertEquals(utils.timeFormatByHm("1700036400") + "\n" + utils.timeFormatByHm("1700040000") + "\n", texts(grid));

        // Slot 0 is marked busy, so picking it and confirming leaves the screen open.
        grid.getChildAt(0).performClick();
        plant.findViewById(R.id.btn_confirm).performClick();
        assertTrue(!plant.isFinishing());

        // Slot 1 is free. After the looper idles, confirming returns RESULT_OK with the slot time
        // under "time" and the day's time value, not its 周二 label, under "week".
        grid.getChildAt(1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        plant.findViewById(R.id.btn_confirm).performClick();
        assertTrue(plant.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plant).getResultCode());
        assertEquals("1700040000", shadowOf(plant).getResultIntent().getStringExtra("time"));
        assertEquals("1700006400", shadowOf(plant).getResultIntent().getStringExtra("week"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDayWithoutSlotsSaysSo() throws Exception {
        // An empty service list shows the unavailable notice, and confirming then does nothing.
        PlantTimeActivity plant = open("[{\"name\":\"d\",\"week\":\"周二\",\"time\":\"1700006400\",\"service\":[]}]");
        assertTrue(texts(slots(plant)).contains("对不起，此服务暂时无法预约。"));
        plant.findViewById(R.id.btn_confirm).performClick();
        assertTrue(!plant.isFinishing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
