/*
 * Supplies BaseUtilsActivity with a layout, the header title 兑换记录 and a visible back control, and
 * loads no data.
 */
package garneren.com.GongJiang.myactivitys;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

public class RedRecordActivity extends BaseUtilsActivity {

    @Override
    protected void initView() {
        setHeaderTitle("兑换记录");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_record;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }
}
