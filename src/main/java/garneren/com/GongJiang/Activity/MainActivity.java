/*
 * Hosts five tab fragments in R.id.main_frame, switched by a bottom navigation bar. onCreate
 * builds fresh fragment instances and, after a restore, removes any old ones left under the tab
 * tags. It then sets up the bar and adds tab 0. onTabSelected stops video playback and hides every
 * added fragment. It then shows the chosen one, adding it on its first visit, and posts the
 * position on the event bus. setSelectBottom lets other code select a tab on the bar.
 */
package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import java.util.ArrayList;

import cn.jzvd.JZVideoPlayer;
import garneren.com.Config.EventNumber;
import garneren.com.GongJiang.Fragment.FaXianFragment;
import garneren.com.GongJiang.Fragment.JiShiFragment;
import garneren.com.GongJiang.Fragment.WoDeFragment;
import garneren.com.GongJiang.Fragment.ZiXunFragment;
import garneren.com.GongJiang.classfity.fragment.ClassifyFragment;
import garneren.com.GongJiang.updateApp.UpdateAppUtil;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

/**
 * Main screen: five bottom tabs whose fragments are shown and hidden in R.id.main_frame.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Indexed the same as the bar's items; an index doubles as the tag suffix main_tab_i.
     */
    private ArrayList<Fragment> fragments;
    private BottomNavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments = new ArrayList<>();
        fragments.add(JiShiFragment.newInstance("首页"));
        fragments.add(ClassifyFragment.newInstance("分类"));
        fragments.add(ZiXunFragment.newInstance("资讯"));
        fragments.add(FaXianFragment.newInstance("消息"));
        fragments.add(WoDeFragment.newInstance("我的"));
        // After a restore, the fragment manager brings back the old instances, which are not in
        // the fresh list. They are removed so they do not stay stacked under the new fragments.
        if (savedInstanceState != null) {
            FragmentManager restoredFm = getSupportFragmentManager();
            FragmentTransaction restoredFt = restoredFm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment restored = restoredFm.findFragmentByTag("main_tab_" + i);
                if (restored != null) {
                    restoredFt.remove(restored);
                }
            }
            // Committed before tab 0 is added below, so the removals happen first.
            restoredFt.commit();
        }
        navigationBar = (BottomNavigationBar) findViewById(R.id.bottomNavigationBar);
        navigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        navigationBar.setInActiveColor("#757575");
        navigationBar.addItem(new BottomNavigationItem(R.mipmap.tab_shouye2, "首页").setInactiveIconResource(R.mipmap.tab_shouye1).setActiveColor("#FF6000"))
                .addItem(new BottomNavigationItem(R.mipmap.tab_fenlei2, "分类").setInactiveIconResource(R.mipmap.tab_fenlei1).setActiveColor("#1E88E5"))
                .addItem(new BottomNavigationItem(R.mipmap.tab_zixun2, "资讯").setInactiveIconResource(R.mipmap.tab_zixun1).setActiveColor("#2E9D3A"))
                .addItem(new BottomNavigationItem(R.mipmap.tab_xiaoxi2, "消息").setInactiveIconResource(R.mipmap.tab_xiaoxi1).setActiveColor("#8E24AA"))
                .addItem(new BottomNavigationItem(R.mipmap.tab_wode2, "我的").setInactiveIconResource(R.mipmap.tab_wode1).setActiveColor("#D81B60"))
                .setFirstSelectedPosition(0).initialise();
        navigationBar.setTabSelectedListener(this);
        // Tab 0 is added directly, with the same tag scheme onTabSelected uses.
        getSupportFragmentManager().beginTransaction().add(R.id.main_frame, fragments.get(0), "main_tab_0").commit();
        UpdateAppUtil.getInstance().isUpdate(this);
    }

    public void setSelectBottom(int position) {
        navigationBar.selectTab(position);
    }

    @Override
    public void onTabSelected(int position) {
        // Stops any playing video before the visible fragment changes.
        JZVideoPlayer.releaseAllVideos();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            // Only fragments already added can be hidden; tabs not yet visited are skipped.
            if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        Fragment showFragment = fragments.get(position);
        if (showFragment.isAdded()) {
            ft.show(showFragment);
        } else {
            // A first visit adds the fragment with its tag; later visits only show it, so each
            // fragment keeps its state between switches.
            ft.add(R.id.main_frame, showFragment, "main_tab_" + position);
        }
        // Allowing state loss lets a switch go through even after the state has been saved; on a
        // restore, the restored fragments are removed in onCreate anyway.
        ft.commitAllowingStateLoss();
        // Broadcasts the newly selected position to event bus subscribers.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Integer>(EventNumber.event_number42, position));
    }

    @Override
    public void onTabUnselected(int position) {
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselected(int position) {
    }
}
