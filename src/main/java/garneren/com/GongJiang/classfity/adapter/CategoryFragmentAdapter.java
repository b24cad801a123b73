/*
 * Supplies a pager with one category fragment for each entry given to setData. Each fragment is
 * set up through a Bundle. The Bundle combines the parent category id and keywords from the
 * constructor with that entry's id and the delivery and origin values passed to setData. The page
 * count follows the entry list, while the pages themselves come from the fragment list built
 * alongside it.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.classfity.bean.CategoryBean;
import garneren.com.GongJiang.classfity.fragment.CategoryFragment;

public class CategoryFragmentAdapter extends FragmentPagerAdapter {

    List<CategoryBean.DataBean> list = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String category_id;
    private String keywords;
    private String timely_two_id;

    public CategoryFragmentAdapter(FragmentManager fm, String category_id, String keywords) {
        super(fm);
        this.category_id = category_id;
        this.keywords = keywords;
    }

    /**
     * Adds fragments in list order, so page i carries the id of list entry i under ARG_PARAM2. A
     * null or empty list adds no fragments, and the pager then reports zero pages.
     */
    public void setData(List<CategoryBean.DataBean> list, String fast_timely, String timelyDelivery, int fromType) {
        this.list = list;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("ARG_PARAM1", category_id);
                bundle.putString("ARG_PARAM2", list.get(i).getId() + "");
                bundle.putString("keywords", keywords);
                bundle.putString("fast_timely", fast_timely);
                bundle.putString("timely_delivery", timelyDelivery);
                bundle.putInt("fromType", fromType);
                CategoryFragment categoryFragment = new CategoryFragment();
                categoryFragment = CategoryFragment.newInstance(bundle);
                fragments.add(categoryFragment);
            }
        }
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        // Unlike getItem, returns null instead of failing when the position is past the last built
        // fragment.
        if (position >= fragments.size())
            return null;
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }
}
