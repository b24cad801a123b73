package garneren.com.YunXin;

import android.support.v4.app.FragmentActivity;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;

/** Puts the IM recent-conversations list into a container of the given screen. */
public class YxFragmentHelper {

    public static void addMessageFragment(FragmentActivity activity, int containerId) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, new RecentContactsFragment())
                .commitAllowingStateLoss();
    }
}
