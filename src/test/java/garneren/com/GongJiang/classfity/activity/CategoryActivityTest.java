/*
 * Tests CategoryActivity, opened with a second-level category_id, a title, a third-level cid and
 * from_type 1. It asks categoryList (form cid_two) for child categories, which become ViewPager
 * tabs, and each tab's fragment searches goods through categorySearch. The price sort item
 * alternates ascending and descending searches. The filter item opens a popup whose SeekBar steps
 * come from catescreenSearch, and its confirm posts categoodsSearch. laidOut gives a list real
 * bounds so its children can be read and clicked.
 */
package garneren.com.GongJiang.classfity.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.backend.Backend;
import garneren.com.GongJiang.classfity.adapter.CategoryFragmentAdapter;
import garneren.com.GongJiang.goods.activity.GoodsMsgActivity;
import garneren.com.R;

/**
 * The goods of a category: one tab per child category, the sort bar, a row opening the goods.
 */
public class CategoryActivityTest extends AppTestBase {

    @Test
    public void showsTheTabsGoodsSortsByPriceAndOpensAGoods() throws Exception {
        // Two children, 71 and 72. Since the intent's cid is "72", the pager is expected to open
        // on index 1.
        backend.reply("/api/categoryList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":71,\"name\":\"水管\"},{\"id\":72,\"name\":\"电路\"}]}");
        backend.reply("/api/categorySearch", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"9\",\"shop_id\":\"3\",\"name\":\"换插座\",\"door_time\":\"30分钟\","
                + "\"current_price\":\"50\",\"unit\":\"元/次\",\"shop_name\":\"老王维修\",\"distance\":\"1km\",\"goods_rate\":\"99\",\"sales\":\"8\",\"description\":\"上门换\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("category_id", "7").putExtra("title", "水电维修").putExtra("cid", "72").putExtra("from_type", 1);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        waitFor(() -> backend.calls("/api/categoryList").size() == 1 && backend.calls("/api/categorySearch").size() >= 1);
        assertEquals("7", backend.calls("/api/categoryList").get(0).form.get("cid_two"));
        ViewPager pager = category.findViewById(R.id.vp_category);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(category).contains("水电维修"));

        RecyclerView list = ((CategoryFragmentAdapter) pager.getAdapter()).getFragment(1).getView().findViewById(R.id.rv_category);
        waitFor(() -> texts(laidOut(list)).contains("换插座"));
        // The row formats goods_rate "99" as "好评 99%" and sales "8" as "已有8人购买".
        assertTrue(texts(list).contains("老王维修") && texts(list).contains("好评 99%") && texts(list).contains("已有8人购买"));
        // Several search calls may exist by now, so the test only requires that one of them asked
        // for category_three 72 under category_two 7 at page 1.
        boolean asked = false;
        for (Backend.Call call : backend.calls("/api/categorySearch")) {
            asked |= "72".equals(call.form.get("category_three")) && "7".equals(call.form.get("category_two")) && "1".equals(call.form.get("page"));
        }
        assertTrue(asked);

        // Each price tap must add exactly one search. The first tap sorts "current_price asc" and
        // the second "current_price desc". The idle between them runs the first tap's pending
        // main-looper work before the second tap.
        int before = backend.calls("/api/categorySearch").size();
        category.findViewById(R.id.ll_dialog_price).performClick();
        waitFor(() -> backend.calls("/api/categorySearch").size() == before + 1);
        assertEquals("current_price asc", backend.calls("/api/categorySearch").get(before).form.get("sort"));
        shadowOf(getMainLooper()).idle();
        category.findViewById(R.id.ll_dialog_price).performClick();
        waitFor(() -> backend.calls("/api/categorySearch").size() == before + 2);
        assertEquals("current_price desc", backend.calls("/api/categorySearch").get(before + 1).form.get("sort"));

        // After the replies settle, row 0 opens GoodsMsgActivity with sid from shop_id "3" and gid
        // from id "9".
        waitForReplies();
        laidOut(list).getChildAt(0).performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(GoodsMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("sid"));
        assertEquals("9", next.getStringExtra("gid"));
    }

    @Test
    public void theFilterCountsShopsPerDistanceAndReloadsWithTheChoice() throws Exception {
        // Builds 20 distance steps in which step i has num i and total 3*i, for example i=1 gives
        // 3 shops and i=20 gives 60.
        StringBuilder steps = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            steps.append(i > 1 ? "," : "").append("{\"total\":\"").append(i * 3).append("\",\"num\":\"").append(i).append("\"}");
        }
        backend.reply("/api/categoryList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":71,\"name\":\"水管\"}]}");
        backend.reply("/api/categorySearch", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        backend.reply("/api/catescreenSearch", "{\"code\":\"1\",\"msg\":\"\",\"data\":[" + steps + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("category_id", "7").putExtra("title", "水电维修").putExtra("cid", "71").putExtra("from_type", 1);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        waitFor(() -> backend.calls("/api/categorySearch").size() >= 1);

        category.findViewById(R.id.ll_dialog_screen).performClick();
        waitFor(() -> backend.calls("/api/catescreenSearch").size() == 1);
        waitForReplies();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // "查看30个商家" matches only step 10 (10*3), so the popup opens on the tenth step.
        waitFor(() -> texts(content).contains("查看30个商家"));
        assertEquals("7", backend.calls("/api/catescreenSearch").get(0).form.get("category_two"));
        assertEquals("71", backend.calls("/api/catescreenSearch").get(0).form.get("category_three"));
        SeekBar bar = find(content, SeekBar.class);
        bar.setProgress(0);
        // setProgress alone does not fire onStopTrackingTouch, so the listener is called directly
        // to make the popup update its labels.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Progress 0 maps to step 1: "1km" followed by a line break and 3 shops. The maximum maps
        // to step 20 with 60 shops.
        assertTrue(texts(content), texts(content).contains("1km\n") && texts(content).contains("查看3个商家"));
        bar.setProgress(bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(texts(content), texts(content).contains("20km\n") && texts(content).contains("查看60个商家"));

        // Choosing price reruns the screen query with price_type "2".
        content.findViewById(R.id.tv_price).performClick();
        waitFor(() -> backend.calls("/api/catescreenSearch").size() == 2);
        assertEquals("2", backend.calls("/api/catescreenSearch").get(1).form.get("price_type"));

        // Confirm searches with the last distance chosen (20) and the tab's category_three 71.
        content.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> backend.calls("/api/categoodsSearch").size() == 1);
        assertEquals("20", backend.calls("/api/categoodsSearch").get(0).form.get("distance"));
        assertEquals("71", backend.calls("/api/categoodsSearch").get(0).form.get("category_three"));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * No catescreenSearch reply is set, so the drag happens while the step list is still empty.
     * The popup has to stay open.
     */
    @Test
    public void draggingTheDistanceBeforeTheCountsArriveKeepsTheFilterOpen() throws Exception {
        backend.reply("/api/categoryList", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":71,\"name\":\"水管\"}]}");
        backend.reply("/api/categorySearch", "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("category_id", "7").putExtra("title", "水电维修").putExtra("cid", "71").putExtra("from_type", 1);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        category.findViewById(R.id.ll_dialog_screen).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar bar = find(popup.getContentView(), SeekBar.class);
        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(popup.isShowing());
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs. The fixed 1000x3000 layout then gives the list
     * bounds to create and position its children.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }
}
