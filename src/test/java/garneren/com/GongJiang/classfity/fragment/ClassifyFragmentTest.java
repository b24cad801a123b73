/*
 * Drives the main screen's category tab against two canned replies: first-level categories 5 and
 * 7, and one second-level group holding children 71 and 72. A sticky event with code 32 and value
 * 7 is posted before the tab is selected, because EventBus keeps sticky events and hands them to
 * subscribers that register later. The test checks that the pager lands on page 1 and what the
 * menu and page show. It checks that a home request carried cid_one 7 and which tile opens the
 * category goods screen. It then clears sticky events so they do not reach later tests.
 */
package garneren.com.GongJiang.classfity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Activity.MainActivity;
import garneren.com.GongJiang.classfity.activity.CategoryActivity;
import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * The category tab: first-level menu, the pages of child categories, the jump by event 32.
 */
public class ClassifyFragmentTest extends AppTestBase {

    /**
     * Lays a list out in a fixed 1000 by 3000 box, since a RecyclerView has no child rows until it
     * is laid out; measure specs of 0 mean an unspecified size. Returns the same list so calls can
     * chain.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void event32JumpsToItsCategoryAndATileOpensTheCategoryGoods() throws Exception {
        backend.reply("/api/classfityFisrt", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"5\",\"name\":\"保洁\"},{\"id\":\"7\",\"name\":\"维修\"}]}");
        // Child 71 has goods_num 3 and child 72 has 0; the tile clicks below rely on that
        // difference.
        backend.reply("/api/classfityHome", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"name\":\"水电维修\",\"children\":["
                + "{\"id\":\"71\",\"parent_id\":\"7\",\"name\":\"水管\",\"goods_num\":3},{\"id\":\"72\",\"parent_id\":\"7\",\"name\":\"电路\",\"goods_num\":0}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<Integer>(32, 7));
        main.setSelectBottom(1);
        waitFor(() -> backend.calls("/api/classfityHome").size() == 2);
        VerticalViewPager pager = main.findViewById(R.id.category_viewpager);
        waitFor(() -> ((ClassifyRightFragment) ((FragmentAdapter) pager.getAdapter()).getItem(1)).getView().findViewById(R.id.classfiry_right_recycler) != null);

        assertEquals(1, pager.getCurrentItem());
        assertEquals("保洁\n维修\n", texts(laidOut(main.findViewById(R.id.rv_menu))));
        RecyclerView page = ((ClassifyRightFragment) ((FragmentAdapter) pager.getAdapter()).getItem(1)).getView().findViewById(R.id.classfiry_right_recycler);
        // One child in the outer list means the reply's single group has been bound.
        waitFor(() -> laidOut(page).getChildCount() == 1);
        RecyclerView grid = laidOut(page.getChildAt(0).findViewById(R.id.rv_category));
        assertEquals("水电维修\n水管\n电路\n", texts(page));
        assertTrue(backend.calls("/api/classfityHome").stream().anyMatch(call -> "7".equals(call.form.get("cid_one"))));

        // Tile 72, which has no goods, starts nothing.
        grid.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Tile 71 opens the goods screen with the parent id as category_id, its own id as cid, and
        // the group name, not the tile name, as title.
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("category_id"));
        assertEquals("71", next.getStringExtra("cid"));
        assertEquals("水电维修", next.getStringExtra("title"));
        assertEquals(1, next.getIntExtra("from_type", 0));
        EventBus.getDefault().removeAllStickyEvents();
    }
}
