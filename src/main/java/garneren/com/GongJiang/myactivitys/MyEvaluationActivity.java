/*
 * Shows the user's evaluations in two tabs, all and with pictures, each backed by a
 * MyEvaluateFragment that receives its tab index. The tab layout swaps these fragments inside
 * fl_change and opens on the first tab.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import garneren.com.GongJiang.Fragment.MyEvaluateFragment;
import garneren.com.GongJiang.Gson.TabEntity;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

/**
 * 我的评价
 */
public class MyEvaluationActivity extends BaseUtilsActivity {
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private String[] mTitles = {"全部评价","有图评价"};
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    @Override
    protected void initView() {
        setHeaderTitle("我的评价");
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            // The index follows mTitles, so fragment 0 serves "全部评价" and fragment 1 "有图评价".
            mFragments.add(new MyEvaluateFragment(i));
        }
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab);
        mTabLayout.setTabData(mTabEntities,this,R.id.fl_change,mFragments);
        mTabLayout.setCurrentTab(0);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluation;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }
}
