/*
 * Loads two favourites from /api/MyCollect page 1 and switches to edit mode with the right title
 * button. It checks that deleting with nothing ticked only shows a toast. Ticking the second row
 * and deleting posts its id as fid to /api/MyCollectDelect, reloads the list down to one entry,
 * and hides the delete button again.
 */
package garneren.com.GongJiang.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/** Favourites, with an edit mode that deletes the ticked entries. */
public class CollectionActivityTest extends AppTestBase {

    @Test
    public void deletesTheTickedFavourites() throws Exception {
        backend.reply("/api/MyCollect", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":\"3\",\"thumb\":\"\",\"name\":\"空调清洗\",\"current_price\":\"99\"},"
                + "{\"id\":\"7\",\"thumb\":\"\",\"name\":\"管道疏通\",\"current_price\":\"60\"}]}");
        // A second list reply, which the test expects to be served for the reload after the
        // delete.
        backend.reply("/api/MyCollect", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":\"3\",\"thumb\":\"\",\"name\":\"空调清洗\",\"current_price\":\"99\"}]}");
        backend.reply("/api/MyCollectDelect", "{\"code\":\"1\",\"msg\":\"ok\"}");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(activity).contains("¥99"));
        assertEquals("1", backend.calls("/api/MyCollect").get(0).form.get("page"));

        activity.findViewById(R.id.tv_right_button).performClick();
        activity.findViewById(R.id.tv_delect).performClick();
        assertEquals("请选择删除的数据", ShadowToast.getTextOfLatestToast());

        // The checkboxes become visible only once edit mode has reached the rows, so the test
        // waits for that before ticking.
        waitFor(() -> list.getChildAt(1).findViewById(R.id.cb_o2_select).getVisibility() == View.VISIBLE);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_o2_select)).setChecked(true);
        activity.findViewById(R.id.tv_delect).performClick();
        waitFor(() -> backend.calls("/api/MyCollect").size() == 2 && list.getAdapter().getItemCount() == 1);
        // Row 1 is the entry with id "7", so that is the fid sent.
        assertEquals("7", backend.calls("/api/MyCollectDelect").get(0).form.get("fid"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delect).getVisibility());
    }
}
