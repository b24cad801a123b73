/*
 * Finish screen of the pay-password flow. It reuses the parent's certification finish screen, sets
 * its own header and finish title, and leaves the content empty. Its done button closes every
 * activity the app manager holds and then closes itself.
 */
package garneren.com.GongJiang.myactivitys;

import android.view.View;

import garneren.com.MyActivityManager;
import garneren.com.R;

/** Shown after the pay password is set; 完成 closes the whole password flow. */
public class SettingFinishActivity extends FinishCertificationActivity {

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("设置成功");
        findViewById(R.id.tv_finish_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager call closes the other screens of the flow, and finish() is still
                // called so this screen ends too.
                MyActivityManager.getInstance().finishAllActivity();
                finish();
            }
        });
    }

    @Override
    protected String getFinishTitle() {
        return "支付密码设置成功";
    }

    @Override
    protected String getFinishContent() {
        return "";
    }
}
