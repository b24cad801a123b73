/*
 * Shows two tabs, each holding a RedEnvelopesFragment built with a different status string. A
 * ViewPager displays the pages and a SlidingTabLayout displays the titles. Titles and pages sit in
 * two parallel lists that the adapter reads by index. The view is inflated once and then reused,
 * so the tabs are set up only on the first call.
 */
package garneren.com.GongJiang.MyFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Adapter.ZIXUN2Adapter;
import garneren.com.R;

public class NegativeReviewFragment extends Fragment {
    private View v;
    private SlidingTabLayout tab_shoucang;
    private ViewPager viewpager_shoucang;
    private ZIXUN2Adapter bxsTabAdapter;
    /**
     * mTitleList and mFragmentList are parallel: title i labels page i, so both must be added to
     * in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    public NegativeReviewFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {//进行加载布局
        // The view is cached in a field. Running initView again would add the same titles and
        // pages to the field lists a second time.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_negative_review, container, false);
            initView();
        }
        return v;
    }

    private void initView() {
        mTitleList.add("好友帮拆");
        mTitleList.add("已过期");
        // The first tab gets a comma-separated list of statuses and the second a single one.
        // RedEnvelopesFragment receives each string through its constructor.
        mFragmentList.add(new RedEnvelopesFragment("1,2,3,4,5"));
        mFragmentList.add(new RedEnvelopesFragment("6"));

        tab_shoucang = (SlidingTabLayout) v.findViewById(R.id.tab_zixun);
        viewpager_shoucang = (ViewPager) v.findViewById(R.id.viewpager_zixun);

        // The child fragment manager is used because these pages are nested inside this fragment.
        bxsTabAdapter = new ZIXUN2Adapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewpager_shoucang.setAdapter(bxsTabAdapter);
        // This must come after setAdapter, since the tab layout builds its tabs from the pager's
        // adapter and titles.
        tab_shoucang.setViewPager(viewpager_shoucang);
    }
    public static Fragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("ARGS", param1);
        Fragment fragment = new NegativeReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
