/*
 * Pages a list of fragments. setupTabs attaches a new adapter to goods_pager, links goods_tabs to
 * it and labels each tab from the titles array.
 */
package garneren.com.GongJiang.goods.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import garneren.com.R;

/** Pager over a list of fragments; the list can be replaced later with setFragments. */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0. setFragments stores its
        // argument as given.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    public static ViewPager setupTabs(FragmentActivity activity, List<Fragment> fragments, String[] titles) {
        ViewPager viewPager = activity.findViewById(R.id.goods_pager);
        TabLayout tabLayout = activity.findViewById(R.id.goods_tabs);
        // Keeps every page alive. With three fragments the limit is 3, so switching tabs does not
        // recreate any of them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(activity, activity.getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            // titles needs at least fragments.size() entries. With a single fragment, only
            // titles[0] is used.
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        return viewPager;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a list swapped in
        // through setFragments is shown right away.
        return POSITION_NONE;
    }
}
