/*
 * Hosts three tabs of PacketBoxFragment, created with the arguments "1", "5" and "6", in a
 * ViewPager linked to a SlidingTabLayout. onCreateView builds the view only when none is cached
 * and returns the same view afterwards. initView appends the titles and fragments to the field
 * lists, so it runs once per instance. newInstance puts the type string into the arguments under
 * "ARGS".
 */
package garneren.com.GongJiang.MyFragment;

import android.content.Context;
import android.content.SharedPreferences;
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

public class MiddleReviewFragment extends Fragment {


    private ViewPager viewpager_shoucang;
    private ZIXUN2Adapter bxsTabAdapter;
    private View v;
    private SlidingTabLayout tab_shoucang;
    private List<String> mTitleList=new ArrayList<>();
    private List<Fragment> mFragmentList=new ArrayList<>();
    private String token;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is reused when the fragment's view is created again, so the tab lists
        // are not filled twice.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_middle_review, container, false);
            SharedPreferences preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
            // Reads the "name" entry from the "token" preferences, or "" when it is missing.
            token = preferences.getString("name", "");
            initView();
        }
        return v;
    }
    private void initView() {

        mTitleList.add("好友帮拆");
        mTitleList.add("已打开");
        mTitleList.add("已过期");

        mFragmentList.add(new PacketBoxFragment("1"));
        mFragmentList.add(new PacketBoxFragment("5"));
        mFragmentList.add(new PacketBoxFragment("6"));
        tab_shoucang = (SlidingTabLayout) v.findViewById(R.id.tab_zixun);
        viewpager_shoucang = (ViewPager) v.findViewById(R.id.viewpager_zixun);
        // Child fragment manager, because these pages are nested inside this fragment.
        bxsTabAdapter = new ZIXUN2Adapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewpager_shoucang.setAdapter(bxsTabAdapter);
        tab_shoucang.setViewPager(viewpager_shoucang);

    }

    public static MiddleReviewFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("ARGS",type);
        MiddleReviewFragment fragment = new MiddleReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
