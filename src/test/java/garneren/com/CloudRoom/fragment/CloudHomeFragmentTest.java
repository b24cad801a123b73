/*
 * Mounts the fragment in a bare FragmentActivity, waits for its entry labels to appear, and checks
 * that each click on the more button flips the pop_class panel between gone and visible.
 */
package garneren.com.CloudRoom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.R;

/**
 * The cloud-decoration home, hosted in a plain activity.
 */
public class CloudHomeFragmentTest extends AppTestBase {

    @Test
    public void showsEntriesAndTogglesTheMoreMenu() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CloudHomeFragment fragment = CloudHomeFragment.newInstance("", "");
        // commitNow attaches the fragment synchronously, so its views can be looked up right after
        // this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Only the first label is waited for; the next two asserts assume the other labels are
        // already present by then.
        waitFor(() -> texts(host).contains("学装修"));
        assertTrue(texts(host).contains("看图"));
        assertTrue(texts(host).contains("风格测试"));
        View pop = host.findViewById(R.id.pop_class);
        assertEquals(View.GONE, pop.getVisibility());
        host.findViewById(R.id.img_more).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // A second click must hide the panel again, which shows that the button toggles the panel
        // and does not only open it.
        host.findViewById(R.id.img_more).performClick();
        assertEquals(View.GONE, pop.getVisibility());
    }
}
