/*
 * Builds one FocusFragment for each tab title and hands them to FragmentAdapter.setupTabs, which
 * returns the ViewPager. The start tab then comes from the select_focus extra.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Fragment.FocusFragment;
import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

/** What I follow, in tabs 店铺 / 工匠 / 用户; extra select_focus ("0".."2") picks the first tab. */
public class FocusCraftsmanActivity extends BaseUtilsActivity {

    private static final String[] TITLES = {"店铺", "工匠", "用户"};

    @Override
    protected int getLayoutId() {
        return R.layout.tabs_pager;
    }

    @Override
    protected void initView() {
        setHeaderTitle("我的关注");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // The index passed to each fragment matches its position in TITLES: 0 is 店铺, 1 is 工匠
            // and 2 is 用户.
            fragments.add(new FocusFragment(i));
        }
        ViewPager viewPager = FragmentAdapter.setupTabs(this, fragments, TITLES);
        String select = getIntent().getStringExtra("select_focus");
        // With no extra the pager starts on tab 1 (工匠). A value that is not an integer makes
        // parseInt throw, and the code does no range check.
        viewPager.setCurrentItem(select == null ? 1 : Integer.parseInt(select));
    }

    @Override
    protected void initData() {
    }
}
