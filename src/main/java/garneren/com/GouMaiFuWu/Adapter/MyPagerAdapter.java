/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists, taking the page
 * count from the titles.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mfragment;
    private List<String> mTitles;
    private Context mContext;

    public MyPagerAdapter(FragmentManager manager, List<String> mTitles, List<Fragment> fragments, Context context){
        super(manager);
        this.mTitles = mTitles;
        mfragment = fragments;
        mContext = context;

    }

    @Override
    public int getCount() {
        // The count comes from mTitles, so mfragment needs at least as many entries or getItem
        // throws IndexOutOfBoundsException.
        return mTitles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }


    @Override
    public Fragment getItem(int position) {

        return mfragment.get(position);
    }


    protected int dp2px(float dp) {
        final float density = this.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 4.5dp
        // at density 3 gives 14px.
        return (int)(dp * density + 0.5F);
    }

}
