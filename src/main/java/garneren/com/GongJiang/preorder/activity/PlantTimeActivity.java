/*
 * A screen for choosing a service day and time for one product. initView reads goods_id and
 * select_time from the intent and attaches an empty fragment adapter. initData posts goods_id to
 * Contacts.goodsPTime, and setMagicAndViewPager fills the adapter and builds one tab per day in
 * the reply. Tab selection, tab taps and swipes all keep current in step with the page shown. The
 * confirm button hands off to the PlantTimeFragment at current.
 */
package garneren.com.GongJiang.preorder.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.preorder.adapter.PlantTimeFragmentAdapter;
import garneren.com.GongJiang.preorder.bean.ServiceTimeBean;
import garneren.com.GongJiang.preorder.fragment.PlantTimeFragment;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.util.utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PlantTimeActivity extends BaseUtilsActivity {

    @BindView(R.id.magic_plant_time)
    MagicIndicator mMagic;
    @BindView(R.id.vp_plant_time)
    ViewPager mViewPager;
    private PlantTimeFragmentAdapter fragmentAdapter;
    private String goods_id = "";
    /**
     * current is the page index that confirm acts on. It is written by onSelected (swipes
     * included) and by tab taps.
     */
    private int current = 0;
    private String select_time = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_plant_time;
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        // goods_id starts as "", so the request carries whatever value it holds when this runs.
        params.put("goods_id",goods_id);
        OkgoRequest.OkgoPostWay(this, Contacts.goodsPTime, params, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                ServiceTimeBean serviceTimeBean = new Gson().fromJson(response,ServiceTimeBean.class);
                setMagicAndViewPager(serviceTimeBean.getData());
            }
        },3);
    }

    @Override
    protected void initView() {

        setHeaderTitle("选择时间");

        goods_id = getIntent().getStringExtra("goods_id");
        select_time = getIntent().getStringExtra("select_time");
        // select_time is passed on to the adapter, which has no pages until setData runs in
        // setMagicAndViewPager.
        fragmentAdapter = new PlantTimeFragmentAdapter(getSupportFragmentManager(),select_time);
        mViewPager.setAdapter(fragmentAdapter);
    }


    public void setMagicAndViewPager(List<ServiceTimeBean.DataBean> serviceList){
        fragmentAdapter.setData(serviceList);
        int index = 0;
        // The loop keeps the last match, and index stays 0 when none matches. For example, if the
        // formatted select_time equals the name of item 2, index ends as 2.
        for (int i=0;i<serviceList.size();i++){
            ServiceTimeBean.DataBean dataBean = serviceList.get(i);
            // select_time is formatted with timeFormatByDay and compared with getName, while the
            // tab labels come from timeFormatByDay of getTime.
            if (utils.timeFormatByDay(select_time).equals(dataBean.getName())){
                index = i;
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setIndicatorOnTop(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // An empty or null list gives zero tabs.
                return (serviceList!=null&&serviceList.size()>0)?serviceList.size():0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int currentIndex) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(PlantTimeActivity.this);
                commonPagerTitleView.setContentView(R.layout.plant_time_magic_layout);
                TextView tv_time_week = commonPagerTitleView.findViewById(R.id.tv_time_week);
                TextView tv_time_day = commonPagerTitleView.findViewById(R.id.tv_time_day);
                ServiceTimeBean.DataBean dataBean = serviceList.get(currentIndex);
                // A null entry still gets a tab, just with no text.
                if (dataBean!=null){
                    tv_time_week.setText(dataBean.getWeek());
                    tv_time_day.setText(utils.timeFormatByDay(dataBean.getTime()));
                }
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // onSelected fires for swipes as well as taps, so current follows any page
                        // change.
                        current = index;
                        tv_time_week.setTextColor(Color.parseColor("#EB2E2E"));
                        tv_time_day.setTextColor(Color.parseColor("#EB2E2E"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselected tabs go back to the black colour resource, which undoes the
                        // red set in onSelected.
                        tv_time_week.setTextColor(getResources().getColor(R.color.black));
                        tv_time_day.setTextColor(getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap sets current before it moves the pager, so confirm uses the tapped
                        // day even before onSelected fires.
                        current = currentIndex;
                        mViewPager.setCurrentItem(currentIndex);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#EB2E2E"));
                // The line is 2 dp tall, converted to pixels, and with MODE_WRAP_CONTENT it spans
                // only the tab's content width.
                indicator.setLineHeight(DensityUtils.dp2px(2));
                return indicator;
            }
        });

        mMagic.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the indicator, which is what
        // drives onSelected and onDeselected above.
        ViewPagerHelper.bind(mMagic,mViewPager);
        // Opens on the day matching select_time, or on the first day when none matched.
        mViewPager.setCurrentItem(index);
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View view){
        switch (view.getId()){
            // Confirming is left to the fragment at current, which is cast to PlantTimeFragment.
            // The adapter must return that fragment type for every page.
            case R.id.btn_confirm:
                ((PlantTimeFragment)fragmentAdapter.getFragment(current)).onConfirm();
                break;
        }
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }
}
