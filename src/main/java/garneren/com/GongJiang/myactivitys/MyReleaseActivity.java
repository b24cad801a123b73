/*
 * Shows the user's own posts in two swipeable tabs, one for image-and-text posts and one for short
 * videos. initView fills the title list and then the fragment list, and hands both to
 * ZIXUN2Adapter, which pairs them by position. The adapter drives the ViewPager, and the
 * SlidingTabLayout follows the pager. The back button finishes the screen.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Adapter.ZIXUN2Adapter;
import garneren.com.GongJiang.MyFragment.MyPostingFragment;
import garneren.com.GongJiang.MyFragment.MyReleaseVideoFragment;
import garneren.com.R;

public class MyReleaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tab titles, indexed the same as mFragmentList, so an entry added to one list needs a
     * matching entry at the same position in the other.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ZIXUN2Adapter bxsTabAdapter;
    private SlidingTabLayout tab_shoucang;
    private ViewPager viewpager_shoucang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        initView();
    }
    private void initFragment() {
        mFragmentList.add(MyPostingFragment.newInstance("图文"));
        mFragmentList.add(MyReleaseVideoFragment.newInstance("小视频"));
    }

    private void initView() {
        // Both lists must be filled before the adapter is built at the end of this method, because
        // the adapter receives them here.
        initTitle();
        initFragment();
        tab_shoucang = (SlidingTabLayout) findViewById(R.id.tab_zixun);
        viewpager_shoucang = (ViewPager) findViewById(R.id.viewpager_zixun);
        findViewById(R.id.bt_fanhui).setOnClickListener(MyReleaseActivity.this);

        bxsTabAdapter = new ZIXUN2Adapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewpager_shoucang.setAdapter(bxsTabAdapter);
        // The tab strip is bound only after the pager has its adapter, because it builds its tabs
        // from that adapter.
        tab_shoucang.setViewPager(viewpager_shoucang);
    }

    private void initTitle() {
        mTitleList.add("图文");
        mTitleList.add("小视频");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fanhui:
                finish();
                break;
        }
    }
}
