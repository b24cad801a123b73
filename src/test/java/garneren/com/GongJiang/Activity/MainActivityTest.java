/*
 * Checks the main screen's bottom tabs. setSelectBottom picks a tab, the main looper is idled so
 * the fragment transaction runs, and shown() reports the one visible fragment in main_frame. While
 * registered, the test records the data of every event with code 42 and expects one event per tab
 * switch, carrying the tab index.
 */
package garneren.com.GongJiang.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Fragment.FaXianFragment;
import garneren.com.GongJiang.Fragment.JiShiFragment;
import garneren.com.GongJiang.Fragment.WoDeFragment;
import garneren.com.GongJiang.Fragment.ZiXunFragment;
import garneren.com.GongJiang.classfity.fragment.ClassifyFragment;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * The main screen's bottom tabs.
 */
public class MainActivityTest extends AppTestBase {
    /**
     * Data of each code-42 event, in arrival order.
     */
    private final List<Object> tabs = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtil.MessageEvent event) {
        if (event.getCode() == 42) {
            tabs.add(event.getData());
        }
    }

    /**
     * Fails if more than one fragment in main_frame is visible at once, and returns null if none
     * is.
     */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_frame && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void switchingTabsShowsEachTabsFragmentAndPostsEvent42() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(JiShiFragment.class, shown(main));
        EventBus.getDefault().register(this);
        Class<?>[] expected = {JiShiFragment.class, ClassifyFragment.class, ZiXunFragment.class, FaXianFragment.class, WoDeFragment.class};
        // Visits tabs 1 to 4 and then 0, so the first fragment is checked again after it has been
        // hidden.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.setSelectBottom(tab);
            // Fragment changes are posted to the main looper and do not take effect until it runs.
            shadowOf(getMainLooper()).idle();
            assertEquals(expected[tab], shown(main));
        }
        EventBus.getDefault().unregister(this);
        // One event per switch, carrying the tab index, in switch order.
        assertEquals(Arrays.<Object>asList(1, 2, 3, 4, 0), tabs);
    }
}
