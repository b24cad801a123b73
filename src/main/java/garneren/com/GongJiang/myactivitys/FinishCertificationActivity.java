/*
 * Shows a result page with a fixed header, a title and a content text, and the done button closes
 * it. The title and content come from overridable getters, so subclasses can change the text
 * without touching the layout.
 */
package garneren.com.GongJiang.myactivitys;

import android.view.View;
import android.widget.TextView;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

/** Shown after a craftsman certification is submitted; 完成 closes it. */
public class FinishCertificationActivity extends BaseUtilsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_result;
    }

    @Override
    protected void initView() {
        // The header is set before the texts; a subclass can overwrite it after calling
        // super.initView().
        setHeaderTitle("提交成功");
        ((TextView) findViewById(R.id.tv_finish_title)).setText(getFinishTitle());
        ((TextView) findViewById(R.id.tv_finish_content)).setText(getFinishContent());
        findViewById(R.id.tv_finish_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Called from initView, so an override may only use state that exists at that point, such as
     * the intent.
     */
    protected String getFinishTitle() {
        return "认证资料提交成功";
    }

    protected String getFinishContent() {
        return "我们将尽快审核，请耐心等待";
    }
}
