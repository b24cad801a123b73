/*
 * Screen built on the shared base activity that inflates the about-us layout, loads no data and
 * only sets a fixed header title.
 */
package garneren.com.GongJiang.myactivitys;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

public class AboutUsActivity extends BaseUtilsActivity{
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setHeaderTitle("自定义测试页面");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
