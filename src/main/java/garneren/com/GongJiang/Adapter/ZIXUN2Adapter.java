/*
 * Forwards fragments and titles to MyPagerAdapter in its titles-first order, with null as the
 * fourth argument.
 */
package garneren.com.GongJiang.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import garneren.com.GouMaiFuWu.Adapter.MyPagerAdapter;

/** Tab pager: fragments paired with titles by index. */
public class ZIXUN2Adapter extends MyPagerAdapter {

    public ZIXUN2Adapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        super(manager, titles, fragments, null);
    }
}
