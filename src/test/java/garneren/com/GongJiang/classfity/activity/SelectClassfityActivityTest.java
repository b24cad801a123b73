/*
 * Opens the category picker with fromSelect 2 and category 71 (水管) already chosen. It waits for
 * the top-level and second-level category replies to fill the first right-hand page, then toggles
 * both entries. Finally it checks that confirming returns RESULT_OK with parallel lists of the
 * selected ids and names.
 */
package garneren.com.GongJiang.classfity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.classfity.fragment.ClassifyRightFragment;
import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.R;

/**
 * Picking several service categories for the craftsman's certification, starting from the ones
 * already chosen.
 */
public class SelectClassfityActivityTest extends AppTestBase {

    /**
     * Measures without constraints and lays out at 1000x3000, so every row of a short list becomes
     * a child view. It returns the list so calls can be chained.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void togglesCategoriesAndReturnsThem() throws Exception {
        // The top level has one category, 7.
        backend.reply("/api/classfityFisrt", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"id\":\"7\",\"name\":\"维修\"}]}");
        // The home reply holds one group with children 71 and 72, both under parent 7.
        backend.reply("/api/classfityHome", "{\"code\":\"1\",\"msg\":\"\",\"data\":[{\"name\":\"水电维修\",\"children\":["
                + "{\"id\":\"71\",\"parent_id\":\"7\",\"name\":\"水管\",\"goods_num\":3},{\"id\":\"72\",\"parent_id\":\"7\",\"name\":\"电路\",\"goods_num\":0}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectClassfityActivity.class).putExtra("fromSelect", 2)
                .putExtra("selectIds", new ArrayList<>(Arrays.asList("71"))).putExtra("names", new ArrayList<>(Arrays.asList("水管")));
        SelectClassfityActivity select = Robolectric.buildActivity(SelectClassfityActivity.class, intent).setup().get();
        waitFor(() -> backend.calls("/api/classfityHome").size() >= 1);
        VerticalViewPager pager = select.findViewById(R.id.category_viewpager);
        // The page fragment is reached through the pager's adapter, and its view may not exist
        // yet, so the wait needs both.
        waitFor(() -> pager.getAdapter() != null && ((ClassifyRightFragment) ((FragmentAdapter) pager.getAdapter()).getItem(0)).getView() != null);
        RecyclerView page = ((ClassifyRightFragment) ((FragmentAdapter) pager.getAdapter()).getItem(0)).getView().findViewById(R.id.classfiry_right_recycler);
        // One child is the group row, which holds the inner grid of categories.
        waitFor(() -> laidOut(page).getChildCount() == 1);
        RecyclerView grid = laidOut(page.getChildAt(0).findViewById(R.id.rv_category));
        // texts joins the texts in tree order, each followed by a newline: the group name, then
        // the children.
        assertEquals("水电维修\n水管\n电路\n", texts(page));

        // Tapping 72 (child 1) selects it, and tapping 71 (child 0) drops the pre-chosen category,
        // so only 72 and its name are returned.
        grid.getChildAt(1).performClick();
        grid.getChildAt(0).performClick();
        select.findViewById(R.id.tv_select_sure).performClick();
        // Confirming sets RESULT_OK, with select_list and names_list in the same order.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(Arrays.asList("72"), shadowOf(select).getResultIntent().getStringArrayListExtra("select_list"));
        assertEquals(Arrays.asList("电路"), shadowOf(select).getResultIntent().getStringArrayListExtra("names_list"));
    }
}
