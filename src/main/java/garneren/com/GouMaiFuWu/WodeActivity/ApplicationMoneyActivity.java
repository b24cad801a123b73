/*
 * Shows two tabs under the base title bar: the first fragment takes the saved token and the
 * order_id extra, the second only the token, and loading is left to the fragments since initData
 * is empty.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.GouMaiFuWu.WodeFragment.ApplicationRecordFragment;
import garneren.com.GouMaiFuWu.WodeFragment.ApplicationSaleFragment;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.RequestPermissionsUtil;

/** Refund of a service order, in tabs 申请退款 / 申请记录 (extra order_id). */
public class ApplicationMoneyActivity extends BaseUtilsActivity {

    private static final String[] TITLES = {"申请退款", "申请记录"};

    @Override
    protected int getLayoutId() {
        return R.layout.tabs_pager;
    }

    @Override
    protected void initView() {
        setHeaderTitle("申请退款");
        String token = RequestPermissionsUtil.getToken(this);
        // Fragments are added in the order of TITLES, so a new tab needs an entry in both places.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ApplicationSaleFragment(token, getIntent().getStringExtra("order_id")));
        fragments.add(new ApplicationRecordFragment(token));
        FragmentAdapter.setupTabs(this, fragments, TITLES);
    }

    @Override
    protected void initData() {
    }
}
