/*
 * Serves fragment pages from two parallel lists supplied by the caller: page i shows
 * mFragmentList.get(i) with the title mTilteLis.get(i). The count comes from the fragment list
 * alone, so the title list needs at least as many entries, or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package garneren.com.GongJiang.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VoucherCentreAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTilteLis;

    public VoucherCentreAdapter(FragmentManager fm, List<Fragment> mFragmentList,
                                List<String> mTilteLis) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.mTilteLis = mTilteLis;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTilteLis.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }


}
