/*
 * Shows two swipeable tabs under a SlidingTabLayout, each a TurntableFragment built with its own
 * status string. onCreateView inflates and wires the view only on its first call and returns the
 * cached view afterwards, so the title and fragment lists are filled once.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Adapter.ZIXUN2Adapter;
import garneren.com.R;

/**
 * 全部需求
 */
@SuppressLint("ValidFragment")
public class MyNeedAllFragment extends Fragment {
    private SlidingTabLayout tab_shoucang;
    private ViewPager viewpager_shoucang;
    private View v;
    private ZIXUN2Adapter bxsTabAdapter;
    /**
     * Parallel lists: the title at index i labels the fragment at index i, so both must keep the
     * same length and order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across calls; running initView again would append both titles and both
        // fragments a second time.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_my_need_all, container, false);
            initView();
        }
        return v;
    }

    private void initView() {
        mTitleList.add("好友帮拆");
        mTitleList.add("已过期");

        mFragmentList.add(new TurntableFragment("1,5"));
        mFragmentList.add(new TurntableFragment("6"));
        tab_shoucang = v.findViewById(R.id.tab_zixun);
        viewpager_shoucang = v.findViewById(R.id.viewpager_zixun);
        bxsTabAdapter = new ZIXUN2Adapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewpager_shoucang.setAdapter(bxsTabAdapter);
        // The tabs are attached only after the pager has its adapter, because the tab strip builds
        // its tabs from the adapter's page titles.
        tab_shoucang.setViewPager(viewpager_shoucang);
    }

    /**
     * 静态方法获取fragment实例
     */
    public static Fragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", arg);
        MyNeedAllFragment myNeedAllFragment = new MyNeedAllFragment();
        myNeedAllFragment.setArguments(bundle);
        return myNeedAllFragment;
    }
}
