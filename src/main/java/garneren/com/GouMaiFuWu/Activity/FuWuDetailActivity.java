/*
 * Shows three fragment pages titled 服务, 详情 and 评价 under a sliding tab bar, all built from the same
 * "详情" intent value. It opens on the page chosen by the "id" extra, and the close button finishes
 * the activity.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GouMaiFuWu.Adapter.FuWuTabAdapter;
import garneren.com.GouMaiFuWu.Fragment.FuWuDetailFragment;
import garneren.com.GouMaiFuWu.Fragment.FuWuFragment;
import garneren.com.GouMaiFuWu.Fragment.FuWuPingJiaFragment;
import garneren.com.R;
import garneren.com.util.ViewFindUtils;

/**
 * 服务的详情界面
 */

public class FuWuDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private String[] titles = {"服务", "详情", "评价"};
    private List<Fragment> list;
    private int id;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wu_detail);

        findViewById(R.id.rl_guanbi).setOnClickListener(this);

        Intent intent = getIntent();
        // Read under the literal key "详情", 0 when absent, and passed unchanged to all three
        // fragments.
        int xiang = intent.getIntExtra("详情", 0);
        id = intent.getIntExtra("id", 0);

        list = new ArrayList<>();
        list.add(FuWuFragment.newInstance(xiang));
        list.add(FuWuDetailFragment.newInstance(xiang));
        list.add(FuWuPingJiaFragment.newInstance(xiang));
        View decorView = getWindow().getDecorView();
        ViewPager mViewpager = (ViewPager) ViewFindUtils.find(decorView, R.id.yunsheji_viewpager);
        FuWuTabAdapter adapter = new FuWuTabAdapter(getSupportFragmentManager(), list, titles);
        mViewpager.setAdapter(adapter);

        SlidingTabLayout tablayout_yunsheji = (SlidingTabLayout) ViewFindUtils.find(decorView,
                R.id.tab_fuwudetail);
        // Called after the adapter is set so the tab bar takes its tabs and titles from the filled
        // pager.
        tablayout_yunsheji.setViewPager(mViewpager);

        // The id extra is the starting page index: 2 opens the third fragment,
        // FuWuPingJiaFragment, and an absent extra gives 0.
        if (id == 2) {
            mViewpager.setCurrentItem(id);
        } else {
            mViewpager.setCurrentItem(id);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_guanbi:
                //关闭当前页面
                finish();
                break;
            default:
                break;
        }
    }
}
