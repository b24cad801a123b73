/*
 * Shows the user's needs in four tabs, each backed by a MyNeedFragment built with its tab index
 * from 0 to 3. CommonTabLayout switches between the fragments inside the fl_change container.
 * Going back posts event 39 through EventBusUtil.
 */
package garneren.com.GongJiang.Activity;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import garneren.com.GongJiang.Gson.TabEntity;
import garneren.com.GongJiang.MyFragment.MyNeedFragment;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;

/**
 * 我的需求
 */

public class MyNeedsActivity extends BaseUtilsActivity {
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//标签
    private String[] mTitles = {"全部", "进行中", "已完成", "已取消"};//默认数据
    private ArrayList<Fragment> mFragments = new ArrayList<>();//Fragment集合
    @Override
    protected void initView() {
        setHeaderTitle("我的需求");

        // Tab i and fragment i are added together, so each title matches its fragment's index; for
        // example, index 2 is "已完成".
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));//遍历标题填充数据
            MyNeedFragment f=new MyNeedFragment(i);
            mFragments.add(f);//添加相应数量的Fragment
        }

        mTabLayout = (CommonTabLayout) findViewById(R.id.tab);
        // The tab list and the fragment list must stay the same length and order, because the
        // layout pairs them by position.
        mTabLayout.setTabData(mTabEntities,this, R.id.fl_change,mFragments);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_needs;
    }


    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed has started closing the screen; code 39 is whatever
        // subscribers elsewhere listen for.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(39));
    }
}
