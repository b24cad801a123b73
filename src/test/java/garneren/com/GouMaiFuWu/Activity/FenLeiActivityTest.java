/*
 * Drives FenLeiActivity under Robolectric against a stubbed backend. start stores a city code and
 * coordinates in the "token" preferences and stubs the category and goods-list endpoints. It then
 * launches the screen for category "5" with subcategory "52" at tab position 1. The tests check
 * three things: one goods-list request goes out per subcategory with the stored location, an empty
 * reply shows the placeholder, and a recreated screen repeats the same requests.
 */
package garneren.com.GouMaiFuWu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * Services of a subcategory near me, one tab per subcategory.
 */
public class FenLeiActivityTest extends AppTestBase {
    /**
     * Category reply with one top-level entry, id "5", holding two subcategories, "51" and "52".
     * The tests expect one goods-list request for each, which is why they wait for exactly two
     * calls after one launch.
     */
    private static final String CATEGORIES = "{\"code\":\"1\",\"data\":[{\"id\":\"5\",\"name\":\"保洁\",\"cale\":[{\"id\":\"51\",\"name\":\"日常保洁\"},{\"id\":\"52\",\"name\":\"深度保洁\"}]}]}";

    /**
     * Launches through start and returns the created activity, for tests that do not drive its
     * lifecycle.
     */
    private FenLeiActivity open(String goods) {
        return start(goods).get();
    }

    /**
     * Preferences are committed before setup so the screen can read them while building its
     * requests. The same goods reply answers every goods-list request, whichever subcategory it
     * names.
     */
    private ActivityController<FenLeiActivity> start(String goods) {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("location_citycode", "0571")
                .putString("location_lat", "30.2").putString("loaction_lon", "120.1").commit();
        backend.reply("/api/category/getcatall", CATEGORIES);
        backend.reply("/api/seller/goodslist", goods);
        // Position 1 is the index of "52" among the two subcategories in CATEGORIES, and the test
        // later asserts that the pager opens on that tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenLeiActivity.class).putExtra("fenlei", "5").putExtra("fenlei2", "52").putExtra("position", 1);
        return Robolectric.buildActivity(FenLeiActivity.class, intent).setup();
    }

    @Test
    public void listsNearbyServicesOfThePickedSubcategory() throws Exception {
        FenLeiActivity category = open("{\"code\":\"1\",\"data\":{\"goods_list\":[{\"id\":12,\"name\":\"空调清洗\",\"shop_name\":\"洁净店\",\"current_price\":\"80\",\"unit\":\"元\",\"sales\":\"9\"}],"
                + "\"shop_list\":[{\"id\":7}]}}");
        // Two calls means one per subcategory tab, so the loop below sees both "51" and "52".
        waitFor(() -> backend.calls("/api/seller/goodslist").size() == 2);
        assertTrue(texts(category).contains("深度保洁"));
        assertEquals(1, ((ViewPager) category.findViewById(R.id.goods_pager)).getCurrentItem());
        Set<String> asked = new HashSet<>();
        // Every goods-list request must carry the city and coordinates stored in start. The
        // category_two values go into a set because the order of the two requests is not checked.
        for (garneren.com.backend.Backend.Call call : backend.calls("/api/seller/goodslist")) {
            asked.add(call.form.get("category_two"));
            assertEquals("0571", call.form.get("city_code"));
            assertEquals("120.1", call.form.get("lon"));
            assertEquals("30.2", call.form.get("lat"));
        }
        assertTrue(asked.contains("51") && asked.contains("52"));
        RecyclerView list = category.findViewById(R.id.recyclerView);
        // The adapter appears only once a reply is handled, so the test waits before laying the
        // list out.
        waitFor(() -> list.getAdapter() != null);
        // Measuring and laying out inside a 1000 by 2000 box makes the list create its row views,
        // so getChildAt(0) has a row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).contains("空调清洗"));
        // Clicking the row opens the detail screen with goods id 12 under "详情". Clicking the title
        // inside the row opens DianPuActivity with shop id 7, taken from shop_list.
        list.getChildAt(0).performClick();
        assertEquals(12, shadowOf(category).getNextStartedActivity().getIntExtra("详情", 0));
        list.getChildAt(0).findViewById(R.id.tv_title_detail).performClick();
        Intent shop = shadowOf(category).getNextStartedActivity();
        assertEquals(DianPuActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(7, shop.getIntExtra("id", 0));
    }

    @Test
    public void emptySubcategoryShowsThePlaceholder() throws Exception {
        // With both lists empty, the placeholder must be visible and the refresh layout gone. The
        // test waits for both because the reply is handled asynchronously.
        FenLeiActivity category = open("{\"code\":\"1\",\"data\":{\"goods_list\":[],\"shop_list\":[]}}");
        waitFor(() -> {
            View empty = category.findViewById(R.id.ll_emptyorderlb);
            return empty != null && empty.getVisibility() == View.VISIBLE
                    && category.findViewById(R.id.refreshLayout).getVisibility() == View.GONE;
        });
    }

    @Test
    public void recreatedScreenAsksForTheSameServicesAgain() throws Exception {
        ActivityController<FenLeiActivity> controller = start("{\"code\":\"1\",\"data\":{\"goods_list\":[],\"shop_list\":[]}}");
        // Both first-launch requests and their replies settle before recreate, so later calls are
        // not mixed with the first ones.
        waitFor(() -> backend.calls("/api/seller/goodslist").size() == 2);
        waitForReplies();
        controller.recreate();
        // Recreation must issue two fresh requests, four in total; subList(2, 4) holds only those
        // made after recreate.
        waitFor(() -> backend.calls("/api/seller/goodslist").size() == 4);
        Set<String> asked = new HashSet<>();
        for (garneren.com.backend.Backend.Call call : backend.calls("/api/seller/goodslist").subList(2, 4)) {
            // Each request is folded into one string of subcategory, city, lon and lat, so the set
            // comparison checks the whole tuple for both subcategories in any order.
            asked.add(call.form.get("category_two") + " " + call.form.get("city_code") + " " + call.form.get("lon") + " " + call.form.get("lat"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("51 0571 120.1 30.2", "52 0571 120.1 30.2")), asked);
    }
}
