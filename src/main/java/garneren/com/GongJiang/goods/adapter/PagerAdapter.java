/*
 * Serves a fixed array of fragments to a ViewPager, one page per array entry, and takes page
 * titles by position from a fixed three-entry title array. The page count is the fragment array's
 * length.
 */
package garneren.com.GongJiang.goods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PagerAdapter extends FragmentPagerAdapter {

    Fragment[] fragments = new Fragment[0];
    String[] titles = new String[]{"服务", "详情", "评价"};

    public PagerAdapter(FragmentManager fm, Fragment[] fragments){
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }


}
