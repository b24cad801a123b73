package garneren.com.GongJiang.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import garneren.com.GouMaiFuWu.Adapter.FuWuTabAdapter;

/** Order-status tabs: fragments paired with the titles array by index. */
public class MyTabAdapter extends FuWuTabAdapter {

    public MyTabAdapter(FragmentManager manager, List<Fragment> fragments, String[] titles) {
        // Fragments and titles are paired by index, so both must be in the same order.
        super(manager, fragments, titles);
    }
}
