/*
 * Supplies a FragmentPagerAdapter with pages from two parallel lists given by the caller: the
 * fragment at each position and that page's tab title.
 */
package garneren.com.GongJiang.BXSFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BXSTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTilteLis;

    public BXSTabAdapter(FragmentManager fm, List<Fragment> fragmentlist, List<String> titlelist) {
        super(fm);
        mFragmentList = fragmentlist;
        mTilteLis = titlelist;
    }

    @Override
    public int getCount() {
        // The page count comes from the title list, so the fragment list needs at least as many
        // entries or getItem fails on the extra positions.
        return mTilteLis.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTilteLis.get(position);
    }
    // 指定第几页对应第几个Fragment
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }
}
