/*
 * A review screen for one goods item. A tab bar of five filters sits over a ViewPager that holds
 * one EvaluateFragment per filter, each created with its tab index as a string. Each tab uses a
 * custom view with a count and a title; selecting a tab recolours it. showUI fills in the counts
 * and the good-review rate when results for the selected tab arrive. The ll_check row flips
 * isCheck and calls checkCurrent on the selected tab's fragment. sid and gid are read from the
 * arguments that newInstance sets.
 */
package garneren.com.GongJiang.goods.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.GongJiang.goods.bean.EvaluateBean;
import garneren.com.R;

public class CommentFragment extends Fragment {

    @BindView(R.id.comment_tabs)
    TabLayout tabLayout;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_goods_rate)
    TextView mTvGoodsRate;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private String gid = "";
    private String sid = "";

    /**
     * Order matters here: tab i gets filter index i, and the count arrays passed to showUI follow
     * the same order.
     */
    private String[] tabArray = {"全部","好评","中评","差评","有图"};
    /**
     * The position of the selected tab. showUI uses it to drop results meant for another tab, and
     * the check toggle uses it to pick a fragment.
     */
    private int index = 0;

    public boolean isCheck = false;

    private List<Fragment> fragments = new ArrayList<>();

    public static CommentFragment newInstance(String sid, String gid) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("sid", sid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, view);
        gid = getArguments().getString("gid");
        sid = getArguments().getString("sid");

        initView(view);
        return view;

    }
    public void initView(View view){

        // The loop starts from the current size, so if the view is recreated while this instance
        // lives, the existing fragments are reused instead of being added again.
        for(int i=fragments.size();i<tabArray.length;i++){
            fragments.add(EvaluateFragment.newInstance(sid, gid, String.valueOf(i)));
        }
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        FragmentAdapter adapter = new FragmentAdapter(getActivity(), getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so it has to run before
        // addTabLayout looks the tabs up by index.
        tabLayout.setupWithViewPager(mViewPager);

        // Every count starts at 0 until showUI supplies real numbers.
        addTabLayout(tabArray,new int[]{0,0,0,0,0});
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Stored before getData runs, so showUI and the check toggle refer to the newly
                // selected tab.
                index = position;
                View customView = tab.getCustomView();
                // Relies on every tab already having the custom view set by addTabLayout.
                TextView tvNum = customView.findViewById(R.id.tv_num);
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvNum.setTextColor(Color.parseColor("#16D0FF"));
                tvTitle.setTextColor(Color.parseColor("#16D0FF"));
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvNum = customView.findViewById(R.id.tv_num);
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvNum.setTextColor(Color.parseColor("#000000"));
                tvTitle.setTextColor(Color.parseColor("#000000"));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    public void getData(){

    }
    /**
     * index is the filter index of the results, as a string; results for "2" are applied only
     * while tab 2 is selected. The counts follow tab order: total, good, medium, bad, with
     * pictures.
     */
    public void showUI(String index,EvaluateBean.DataBean dataBean){
        if(dataBean == null){
            return;
        }
        if(!String.valueOf(this.index).equals(index)){
            return;
        }
        // The rate is shown as given, followed by a percent sign; 98 shows as "好评率98%".
        mTvGoodsRate.setText("好评率"+dataBean.getRate()+"%");
        freshTabLayout(new int[]{dataBean.getNum(),dataBean.getGood_num(),dataBean.getMiddle_num(),
        dataBean.getBad_num(),dataBean.getFigure_num()});

    }

    /**
     * numArray needs at least as many entries as tabArray.
     */
    public void addTabLayout(String[] tabArray,int[] numArray){
        for (int i = 0; i < tabArray.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View inflate = View.inflate(getActivity(), R.layout.comment_tab, null);
            TextView tvNum = inflate.findViewById(R.id.tv_num);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            tvNum.setText(numArray[i]+"");
            tvTitle.setText(tabArray[i]);
            // Colours the initially selected tab here, because the selection listener is attached
            // only after this call.
            if(this.index == i){
                tvNum.setTextColor(Color.parseColor("#16D0FF"));
                tvTitle.setTextColor(Color.parseColor("#16D0FF"));
            }else {
                tvNum.setTextColor(Color.parseColor("#000000"));
                tvTitle.setTextColor(Color.parseColor("#000000"));
            }
            tabAt.setCustomView(inflate);
        }
    }

    /**
     * 刷新TabLayout,其实就是刷新变化的数据
     */
    public void freshTabLayout(int[] numList) {
        for (int i = 0; i < tabArray.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // Stops at the first missing tab, for example before the tabs have been created.
            if (tabAt == null) {
                break;
            } else {

                // Only the count text changes; the title and colours keep their current state.
                View inflate = tabAt.getCustomView();
                TextView tvNum = inflate.findViewById(R.id.tv_num);
                tvNum.setText(numList[i] + "");

            }
        }
    }

    @OnClick(R.id.ll_check)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_check) {
            isCheck = !isCheck;
            iv_check.setImageResource(isCheck ? R.mipmap.ck_select : R.mipmap.ck_normal);
            // fragments is ordered like the tabs, so index picks the fragment of the selected tab.
            if (fragments != null && fragments.size() > 0) {
                EvaluateFragment fragmentAtIndex = (EvaluateFragment) fragments.get(index);
                fragmentAtIndex.checkCurrent();
            }
        }
    }
}
