/*
 * Opens the comments screen with a ZiXunGson.DataBean under the extra "pinglun". The item's id is
 * sent as "id" and its title is shown. Two replies are queued for the same path: the first load
 * shows the first one, and a refresh fetches the second.
 */
package garneren.com.GongJiang.ZXActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.R;

/**
 * An item's comments, a screen that nothing in the app starts: the first load, then each refresh
 * asking for the next page.
 */
public class YuLePingLunActivityTest extends AppTestBase {

    @Test
    public void commentsLoadAndEachRefreshAsksTheNextPage() throws Exception {
        backend.reply("/api/YuLepinglunurl", "{\"code\":\"1\",\"data\":{\"comments\":[{\"nickname\":\"Wang\",\"content\":\"Nice work\",\"create_time\":\"05-01\"}]}}");
        backend.reply("/api/YuLepinglunurl", "{\"code\":\"1\",\"data\":{\"comments\":[{\"nickname\":\"Li\",\"content\":\"Which tiles?\",\"create_time\":\"05-02\"}]}}");
        ZiXunGson.DataBean item = new ZiXunGson.DataBean();
        item.setId(31);
        item.setTitle("Bathroom redo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuLePingLunActivity.class).putExtra("pinglun", item);
        YuLePingLunActivity activity = Robolectric.buildActivity(YuLePingLunActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_pinglun_yule);
        // An adapter on the list marks that the first reply has been shown. The list is then laid
        // out so its rows exist for texts to read.
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).contains("Nice work"));
        assertTrue(texts(activity).contains("Bathroom redo"));
        assertEquals("31", backend.calls("/api/YuLepinglunurl").get(0).form.get("id"));

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Layout is repeated on every poll, because rows from the new reply become child views
        // only after a layout pass.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return texts(list).contains("Which tiles?");
        });
        // The refresh asks for p=2, the page after the first load, rather than reloading page 1.
        assertEquals("2", backend.calls("/api/YuLepinglunurl").get(1).form.get("p"));
    }
}
