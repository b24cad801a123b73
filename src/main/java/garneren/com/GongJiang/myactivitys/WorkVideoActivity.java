/*
 * Shows a two-tab screen of work videos, "已上传" and "审核中", with each tab backed by a
 * WorkVideoFragment given its tab index, and a header image button that opens
 * AddWorkVideoActivity.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import garneren.com.GongJiang.Gson.TabEntity;
import garneren.com.GongJiang.MyFragment.WorkVideoFragment;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.StartActivityUtils;

public class WorkVideoActivity extends BaseUtilsActivity {

    private CommonTabLayout mTabLayout;
    private int[] list_image = new int[]{R.mipmap.newaddworkvideo};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = new String[]{"已上传", "审核中"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView() {
        setHeaderTitle("视频");
    }

    @Override
    protected void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            // Titles and fragments are added in the same loop, so tab i shows the fragment built
            // with index i; setTabData swaps them inside fl_change.
            mFragments.add(new WorkVideoFragment(i));
        }

        mTabLayout= (CommonTabLayout) findViewById(R.id.tab);
        mTabLayout.setTabData(mTabEntities,this,R.id.fl_change,mFragments);
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_video;
    }


    @Override
    protected int[] getRightImages() {
        return list_image;
    }

    @Override
    protected void onRightClick(int pos) {
        super.onRightClick(pos);
        // pos is ignored, so any tap on a header image opens the upload screen.
        StartActivityUtils.startsActivity(this, AddWorkVideoActivity.class);
    }
}
