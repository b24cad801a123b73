/*
 * Shows the user's orders as swipeable pages, one OrderFragment for each menu entry that OrderList
 * returns for the order type, with a tab indicator above the pager. The starting page comes from
 * the "index" bundle value, default 0. Tapping a tab or selecting a page keeps index in step with
 * the page shown. Leaving with the back button posts an event with code 36 after the default back
 * handling.
 */
package garneren.com.GongJiang.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.GongJiang.order.adapter.OrderNavigatorAdapter;
import garneren.com.GongJiang.order.bean.OrderMenuBean;
import garneren.com.GongJiang.order.fragment.OrderFragment;
import garneren.com.GongJiang.order.lib.orderlist.OrderList;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 功能描述：订单列表页面
 */
public class OrderListActivity extends BaseUtilsActivity implements OrderNavigatorAdapter.OnClickListener {

    @BindView(R.id.magic_order)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_order)
    ViewPager mViewPager;
    private CommonNavigator commonNavigator;
    private OrderNavigatorAdapter orderNavigatorAdapter;
    private FragmentAdapter fragmentAdapter;
    /**
     * Current page position: read from the bundle, then updated by tab taps and page selection.
     */
    private int index = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private String order_type;


    @Override
    protected void beforContentView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Keeps 0 when the bundle has no "index" entry.
        index = bundle.getInt("index", index);
        order_type = bundle.getString("order_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("我的订单");

        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator instead of letting them scroll.
        commonNavigator.setAdjustMode(true);

        List<OrderMenuBean> menuBeans = new OrderList(order_type).ListgetMenuList();
        // Fragment i gets position i and the order type, so pages line up with menu entries by
        // index; for three menu entries, pages 0, 1 and 2 are created.
        for (int i = 0; i < menuBeans.size(); i++) {
            Fragment fragment = OrderFragment.newInstance(i, order_type);
            fragments.add(fragment);
        }
        fragmentAdapter = new FragmentAdapter(this, getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(fragmentAdapter);

        orderNavigatorAdapter = new OrderNavigatorAdapter(menuBeans);
        orderNavigatorAdapter.setOnClickListener(this);
        commonNavigator.setAdapter(orderNavigatorAdapter);
        //将commonNavigator添加到MagicIndicator中
        magicIndicator.setNavigator(commonNavigator);
        // 指示器与ViewPager联动
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // Set last, after the adapter and the indicator binding, so both the pager and the tabs
        // start on index.
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRightClick(int position) {
    }

    @Override
    public void onClick(int position, View view) {
        // Tab taps arrive through OrderNavigatorAdapter's listener; the pager is switched to
        // match.
        index=position;
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onSelected(int position) {
        // Only records the position, since the pager already shows that page.
        index=position;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after the default back handling, so it goes out as this screen is left.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(36));
    }
}
