package garneren.com.GouMaiFuWu.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/** Tabs of a service's detail screen (服务/详情/评价): fragments paired with titles by index. */
public class FuWuTabAdapter extends MyPagerAdapter {

    /**
     * Arrays.asList wraps titles without copying, so later writes to the array show through. The
     * title at index i labels fragment i.
     */
    public FuWuTabAdapter(FragmentManager manager, List<Fragment> fragments, String[] titles) {
        super(manager, Arrays.asList(titles), fragments, null);
    }
}
