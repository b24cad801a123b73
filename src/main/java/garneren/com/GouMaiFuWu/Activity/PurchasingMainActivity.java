/*
 * Hosts the purchasing section as three bottom tabs (home, category, mine), each backed by a
 * fragment shown in the layFrame container. onCreate reads city_code from the launching intent
 * before InitNavigationBar runs, because getFragments passes that value to the home fragment. Tab
 * changes arrive through the BottomNavigationBar listener. onTabUnselected hides the old tab's
 * fragment, and onTabSelected hides whatever fills layFrame and then shows or adds the new one, so
 * fragments stay alive between switches. After initialise, the tab views are resized by reaching
 * into the bar's private tab container through reflection.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import java.lang.reflect.Field;
import java.util.ArrayList;

import garneren.com.GouMaiFuWu.Fragment.PurchasingFenLeiFragment;
import garneren.com.GouMaiFuWu.Fragment.PurchasingGouWuCheFragment;
import garneren.com.GouMaiFuWu.Fragment.PurchasingShouYeFragment;
import garneren.com.R;

public class PurchasingMainActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Holds one fragment per tab, indexed by tab position. It is built once in InitNavigationBar
     * and is null until then, which is why onTabUnselected checks it.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Read from the intent in onCreate and handed to the home fragment; it is null if the caller
     * supplied no such extra.
     */
    private String city_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_purchasing_main);

        int id = getIntent().getIntExtra("id", 0);
        city_code= getIntent().getStringExtra("city_code");

        // Must run after city_code is set, since the fragments created inside take that value.
        InitNavigationBar();

        // Requests the soft keyboard only when the input method manager reports it is not active.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (!imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void InitNavigationBar() {
        BottomNavigationBar navigationBar = (BottomNavigationBar) findViewById(R.id.bottomNavigationBar);
        navigationBar.setTabSelectedListener(this);
        navigationBar.setMode(1);
        navigationBar.setBackgroundStyle(1);
        navigationBar.setBackgroundColor(R.color.jishiziti2);
        navigationBar.setActiveColor(R.color.baise).setInActiveColor(R.color.jishiziti2);

        BottomNavigationItem messageItem = new BottomNavigationItem(R.mipmap.purchasing_shouye2, "首页").setInactiveIconResource(R.mipmap.purchasing_shouye1).setActiveColorResource(R.color.tab_color);
        BottomNavigationItem contactItem = new BottomNavigationItem(R.mipmap.purchasing_fenlei2, "分类").setInactiveIconResource(R.mipmap.purchasing_fenlei1).setActiveColorResource(R.color.tab_color);
        BottomNavigationItem discoverItem = new BottomNavigationItem(R.mipmap.purchasing_dingdan2, "我的").setInactiveIconResource(R.mipmap.purchasing_dingdan1).setActiveColorResource(R.color.tab_color);

        // The tab views that setBottomNavigationItem later resizes are built by initialise, so
        // that call has to come after this line.
        navigationBar.addItem(messageItem).addItem(contactItem).addItem(discoverItem).setFirstSelectedPosition(0).initialise();

        fragments = getFragments();
        navigationBar.setTabSelectedListener(this);
        // Passes itemHeight 4, iconSize 20 and textSize 14; setBottomNavigationItem shows how
        // these become paddings and margins.
        setBottomNavigationItem(navigationBar, 4, 20, 14);
        // Places an initial home fragment in layFrame, so the first onTabSelected has a fragment
        // to hide.
        setDefaultFragment(0);
    }

    @Override
    public void onTabSelected(int position) {
        // Positions past the end of the list are ignored, so a tab added to the bar without a
        // matching fragment does nothing.
        if (position < fragments.size()) {
            // Stops any playing video before the visible fragment changes, so playback does not
            // continue in a hidden tab.
            JZVideoPlayer.releaseAllVideos();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment currently in layFrame is hidden, not removed, so its views and state
            // survive a return to that tab.
            Fragment hideFragment = fm.findFragmentById(R.id.layFrame);
            Fragment showFragment = fragments.get(position);

            // A fragment is added only the first time its tab is chosen; later selections just
            // show it again.
            if (showFragment.isAdded()) {
                ft.hide(hideFragment).show(fragments.get(position));
            } else {
                ft.hide(hideFragment).add(R.id.layFrame, fragments.get(position));
                // A fragment that onTabUnselected hid before it was ever added would stay
                // invisible after add, so it is shown explicitly.
                if (fragments.get(position).isHidden()) {
                    ft.show(fragments.get(position));
                }
            }
            // Lets the commit go through after state has been saved instead of throwing; a change
            // made then may be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabUnselected(int position) {
        // Guards against tab events that arrive before InitNavigationBar assigns fragments.
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    //添加三个模块
    private ArrayList<Fragment> getFragments() {
        // The order here must match the order the items are added to the bar: home, category,
        // mine.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PurchasingShouYeFragment.newInstance("首页", city_code));
        fragments.add(PurchasingFenLeiFragment.newInstance("分类"));
        fragments.add(PurchasingGouWuCheFragment.newInstance("我的"));
        return fragments;
    }

    //设置默认界面
    private void setDefaultFragment(int position) {
        // replace clears anything already in layFrame before the home fragment goes in; the commit
        // runs asynchronously.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layFrame, PurchasingShouYeFragment.newInstance("首页", city_code));
        transaction.commit();

    }

    /**
     * Restyles each tab view the bar built. The container is looked up by its private field name
     * mTabContainer, so if no field has that name, nothing changes and no error is raised. Worked
     * through with the call's values 4, 20 and 14: the text's bottom padding is dip2px(20 - 14 -
     * 4/2) = dip2px(4), the icon is dip2px(20) square, and the icon's bottom margin is 4/2 = 2 raw
     * pixels, not dp.
     */
    private void setBottomNavigationItem(BottomNavigationBar navigationBar, int itemHeight, int iconSize, int textSize) {
        Class barClass = navigationBar.getClass();
        Field[] fields = barClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout mTabContainer = (LinearLayout) field.get(navigationBar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);
                        // params
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, dip2px(56f));
                        // Forces each tab container to 56 dp tall with 12 dp of padding on each
                        // side.
                        FrameLayout container = (FrameLayout)view.findViewById(R.id.fixed_bottom_navigation_container);
                        container.setLayoutParams(params);
                        container.setPadding(dip2px(12), dip2px(0), dip2px(12), dip2px(0));
                        // text
                        TextView mTextView = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                        // With font padding dropped, the bottom padding set next is the actual gap
                        // under the title text.
                        mTextView.setIncludeFontPadding(false);
                        mTextView.setPadding(0, 0, 0,dip2px(20 - textSize - (itemHeight / 2)));
                        // icon
                        ImageView mImageView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(dip2px(iconSize), dip2px(iconSize));
                        params2.setMargins(0, 0, 0, itemHeight / 2);
                        // Pins the icon to the bottom centre of the tab, lifted by the margin set
                        // above.
                        params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        mImageView.setLayoutParams(params2);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel: at density 2.625, 12 dp is 31.5,
     * plus 0.5 gives 32.0, which truncates to 32.
     */
    public int dip2px(float dpValue) {
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
