/*
 * Loads the full category list, finds the entry whose id matches the "fenlei" extra and builds one
 * tab per sub-category of it. Each tab is a PurchasingWoDeFragment given the sub-category id and
 * the stored longitude, latitude and city code. The first tab shown comes from the "position"
 * extra, but the index of the sub-category whose id equals "fenlei2" takes its place. showCategory
 * only runs from the success callback of the list request, so nothing past the header title is set
 * up until that reply arrives.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.goods.adapter.FragmentAdapter;
import garneren.com.GouMaiFuWu.Fragment.PurchasingWoDeFragment;
import garneren.com.GouMaiFuWu.Gson.FenLeiGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.RequestPermissionsUtil;
import okhttp3.Call;
import okhttp3.Response;

/** Services of one category near me, a tab per sub-category (extras fenlei, fenlei2 or position pick the tab). */
public class FenLeiActivity extends BaseUtilsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.tabs_pager;
    }

    @Override
    protected void initView() {
        setHeaderTitle("分类");
    }

    @Override
    protected void initData() {
        // String.valueOf turns a missing extra into the text "null", so the equals check below
        // cannot throw on it. The intent must still carry extras, because getExtras() is
        // dereferenced directly.
        final String fenlei = String.valueOf(getIntent().getExtras().get("fenlei"));
        OkGo.get(Contacts.QuanBuFenLeiURL).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Ids are compared as strings, so category id 12 matches the extra "12". If no
                // category matches, the title stays "分类" and no tabs are built. If several match,
                // showCategory runs once for each.
                for (FenLeiGson.DataBean category : new Gson().fromJson(s, FenLeiGson.class).getData()) {
                    if (fenlei.equals(String.valueOf(category.getId()))) {
                        showCategory(category);
                    }
                }
            }
        });
    }

    private void showCategory(FenLeiGson.DataBean category) {
        setHeaderTitle(category.getName());
        String lon = RequestPermissionsUtil.getLon(this);
        String lat = RequestPermissionsUtil.getLat(this);
        String cityCode = RequestPermissionsUtil.getCityCode(this);
        String picked = String.valueOf(getIntent().getExtras().get("fenlei2"));
        // Defaults to tab 0 when the "position" extra is absent.
        int current = getIntent().getIntExtra("position", 0);
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[category.getCale().size()];
        for (int i = 0; i < titles.length; i++) {
            FenLeiGson.DataBean.CaleBean cale = category.getCale().get(i);
            titles[i] = cale.getName();
            fragments.add(new PurchasingWoDeFragment(String.valueOf(cale.getId()), lon, lat, cityCode));
            // A matching "fenlei2" wins over "position". For example, with "fenlei2" = "7" and
            // sub-category ids 5, 7, 9, current becomes 1. With no match, the "position" value
            // stays.
            if (picked.equals(String.valueOf(cale.getId()))) {
                current = i;
            }
        }
        ViewPager viewPager = FragmentAdapter.setupTabs(this, fragments, titles);
        viewPager.setCurrentItem(current);
    }
}
