/*
 * Holds one process-wide list of activities: screens are added with pushOneActivity and stay
 * referenced until finishAllActivity finishes each one not already finishing and empties the list.
 */
package garneren.com;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the pushed screens so that a flow can close them all at once. */
public class MyActivityManager {

    private static MyActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        // There is no duplicate check; a screen pushed twice is finished once and skipped the
        // second time because it is already finishing.
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
