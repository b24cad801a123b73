/*
 * Tests IntegrationFragment, which lists followed services from MyCollect. Each test signs in with
 * token "tok", adds the fragment to a plain activity and waits for the reply. The cases cover a
 * filled list and the request fields it sends, an empty list with its text, and a refusal shown as
 * a toast.
 */
package garneren.com.GongJiang.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The followed services list, hosted in a plain activity.
 */
public class IntegrationFragmentTest extends AppTestBase {

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("name", "tok").commit();
    }

    private static AppCompatActivity host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IntegrationFragment()).commitNow();
        return activity;
    }

    @Test
    public void followedServicesAreListedNearTheMember() throws Exception {
        backend.reply("/api/MyCollect", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":\"3\",\"name\":\"水电维修\",\"current_price\":\"50.00\",\"thumb\":\"http://x/t.png\"}]}");
        AppCompatActivity activity = host();
        // Idling 20 ms inside the polled condition lets delayed main-thread work run before each
        // text check.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(activity).contains("水电维修");
        });
        // The price "50.00" is shown with a leading ¥.
        assertTrue(texts(activity).contains("¥50.00"));
        assertEquals("1", backend.calls("/api/MyCollect").get(0).form.get("page"));
        // The test stores no location, so this latitude is the value the fragment sends when none
        // is stored.
        assertEquals("34.774855", backend.calls("/api/MyCollect").get(0).form.get("lat"));
        assertEquals("tok", backend.calls("/api/MyCollect").get(0).form.get("token"));
    }

    @Test
    public void noServicesShowsTheEmptyTextAndARefusalIsShown() throws Exception {
        backend.reply("/api/MyCollect", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[]}");
        AppCompatActivity empty = host();
        // An empty list hides refreshLayout and shows the empty text instead.
        waitFor(() -> empty.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertTrue(texts(empty).contains("您暂时没有关注服务"));

        backend.clear();
        // A reply with code "0" shows its msg as a toast. This uses a second hosted fragment after
        // clear.
        backend.reply("/api/MyCollect", "{\"code\":\"0\",\"msg\":\"请先登录\"}");
        host();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
