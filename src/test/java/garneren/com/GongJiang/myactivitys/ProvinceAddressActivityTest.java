/*
 * Walks the region picker through province, city and district against three queued ProvinceSelect
 * replies, one per level. Each tap on a row requests the next level with that row's id as pid. The
 * final pick finishes the activity with the joined names and each level's code. At district level
 * the 市辖区 row is refused with a toast.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The region picker: province, city, then district.
 */
public class ProvinceAddressActivityTest extends AppTestBase {

    /**
     * Rows exist as children only after measure and layout, so the list is forced to a 1000 by
     * 2000 layout before the child at the given index is tapped.
     */
    private static void tap(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
    }

    @Test
    public void pickingThreeLevelsReturnsNamesAndCodes() throws Exception {
        backend.reply("/api/ProvinceSelect", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"11\",\"fullname\":\"北京市\",\"area_code\":\"110000\"}]}");
        backend.reply("/api/ProvinceSelect", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"1101\",\"fullname\":\"北京城区\",\"city_code\":\"010\"}]}");
        backend.reply("/api/ProvinceSelect", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"1\",\"fullname\":\"市辖区\",\"area_code\":\"110100\"},"
                + "{\"id\":\"2\",\"fullname\":\"朝阳区\",\"area_code\":\"110105\"}]}");
        ProvinceAddressActivity activity = Robolectric.buildActivity(ProvinceAddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // The first-level request asks for page 1.
        assertEquals("1", backend.calls("/api/ProvinceSelect").get(0).form.get("page"));
        tap(list, 0);
        waitFor(() -> texts(list).contains("北京城区"));
        // The city request uses the tapped province's id 11 as pid.
        assertEquals("11", backend.calls("/api/ProvinceSelect").get(1).form.get("pid"));
        tap(list, 0);
        waitFor(() -> texts(list).contains("朝阳区"));
        assertEquals("1101", backend.calls("/api/ProvinceSelect").get(2).form.get("pid"));
        // Row 0 at district level is 市辖区, which is refused with a toast while the screen stays
        // open.
        tap(list, 0);
        assertEquals("请选择市辖区以下区域", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        tap(list, 1);
        assertTrue(activity.isFinishing());
        // The result code is 4; the names are joined with hyphens, first_code comes from the
        // province's area_code, second_code from the city's city_code, and third_code from the
        // district's area_code.
        assertEquals(4, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("北京市-北京城区-朝阳区", result.getStringExtra("level_address"));
        assertEquals("110000", result.getStringExtra("first_code"));
        assertEquals("010", result.getStringExtra("second_code"));
        assertEquals("110105", result.getStringExtra("third_code"));
    }
}
