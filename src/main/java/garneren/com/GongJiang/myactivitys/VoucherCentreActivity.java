/*
 * Builds the coupon-centre tabs from a server category list. initView posts for the categories,
 * and for each one it appends the name to mTitleList and a MyFragment built with the category id
 * to mFragmentList. It then wires these into a VoucherCentreAdapter, the ViewPager and a
 * scrollable TabLayout. Tapping the "more" area opens a popup grid of the same titles, and picking
 * one selects the tab at that index. Pressing back sends an EventBus message event after the
 * default handling.
 */
package garneren.com.GongJiang.myactivitys;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.GridViewDaShangAdapter;
import garneren.com.GongJiang.Adapter.VoucherCentreAdapter;
import garneren.com.GongJiang.Fragment.MyFragment;
import garneren.com.GongJiang.Gson.YiJiFenLei;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PopupHelper;

public class VoucherCentreActivity extends BaseUtilsActivity implements View.OnClickListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout rl_tabmore;
    private LinearLayout ll_tab;
    private VoucherCentreAdapter voucherCentreAdapter;

    /**
     * mTitleList and mFragmentList are parallel: the same index refers to the same category in the
     * tabs, the pager and the popup grid.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合
    private EasyPopup popup;
    private YiJiFenLei yiJiFenLei;
    private List<String> list_subclass = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_centre;
    }


    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }


    @Override
    protected void initView() {
        setHeaderTitle("领券中心");
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        rl_tabmore = (RelativeLayout) findViewById(R.id.rl_tabmore);
        rl_tabmore.setOnClickListener(this);
        // The category request is sent with no parameters.
        HashMap<String,String>map=new HashMap<>();
        OkgoRequest.OkgoPostWay(this, Contacts.YouhuiquanFenlei, map, new OkgoCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                yiJiFenLei=new Gson().fromJson(res,YiJiFenLei.class);

                // Categories are added in response order, which keeps the two lists aligned by
                // index.
                for (int i = 0; i <yiJiFenLei.getData().size() ; i++) {
                    mTitleList.add(yiJiFenLei.getData().get(i).getName());
                    mFragmentList.add(new MyFragment(String.valueOf(yiJiFenLei.getData().get(i).getId())));
                }
                voucherCentreAdapter = new VoucherCentreAdapter(getSupportFragmentManager(),mFragmentList,mTitleList);
                viewPager.setAdapter(voucherCentreAdapter);
                // Called after setAdapter, so the tabs are created from the pager's pages.
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            }
        },0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_tabmore:
                // The popup is rebuilt on every tap and aligned to ll_tab. Before the request
                // succeeds mTitleList is empty, so the grid has no items.
                popup = PopupHelper.getAlignTopPopup(this,ll_tab,R.layout.item_bxs_tablayout,0);
                GridView gridView= (GridView) popup.findViewById(R.id.gridView);
                gridView.setAdapter(new GridViewDaShangAdapter(this, mTitleList));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        // The grid index equals the tab index because both come from mTitleList.
                        // Selecting the tab also switches the linked ViewPager.
                        tabLayout.getTabAt(position).select();
                        Fragment f= mFragmentList.get(position);
                    }
                });
                RelativeLayout  rl_tabmore_close = (RelativeLayout) popup.findViewById(R.id.rl_tabmore_close);
                rl_tabmore_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The close control only dismisses the popup; the current tab is
                        // unchanged.
                        popup.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is sent after the default back handling, which finishes the activity.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Object>(27));
    }
}
