/*
 * Checks that the time picker requests the shop's slots and lists every day's slots as tags. Once
 * a slot and confirm are tapped, it must finish with result code 2, carrying the slot name and its
 * timestamp.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Picking a service time among a shop's free slots.
 */
public class TimeActivityTest extends AppTestBase {

    @Test
    public void pickedSlotIsReturnedWithItsTimestamp() throws Exception {
        // Two days: the first has 09:00 and 10:00, the second has one slot. Each time is a string
        // of seconds small enough to fit an int.
        backend.reply("/api/goods/serviceTime", "{\"code\":1,\"data\":[{\"date\":\"今天\",\"list\":[{\"name\":\"09:00\",\"time\":\"1900000000\"},"
                + "{\"name\":\"10:00\",\"time\":\"1900003600\"}]},{\"date\":\"明天\",\"list\":[{\"name\":\"09:00\",\"time\":\"1900086400\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeActivity.class).putExtra("shop_id", 7).putExtra("id", 2);
        TimeActivity time = Robolectric.buildActivity(TimeActivity.class, intent).setup().get();
        waitFor(() -> texts(time).contains("10:00"));
        // The int extra 7 is sent as the form string "7".
        assertEquals("7", backend.calls("/api/goods/serviceTime").get(0).form.get("shop_id"));
        assertTrue(texts(time).contains("明天"));
        ViewGroup tags = time.findViewById(R.id.id_flowlayout);
        // Child 1 of the flow layout is the second slot of the first day, 10:00, so its time
        // 1900003600 is what comes back.
        tags.getChildAt(1).performClick();
        time.findViewById(R.id.bt_quedingshijian).performClick();
        assertTrue(time.isFinishing());
        assertEquals(2, shadowOf(time).getResultCode());
        assertEquals("10:00", shadowOf(time).getResultIntent().getStringExtra("key"));
        assertEquals(1900003600, shadowOf(time).getResultIntent().getIntExtra("时间戳", 0));
    }
}
