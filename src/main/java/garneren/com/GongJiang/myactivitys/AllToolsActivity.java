/*
 * Shows a confirmation screen titled "评价成功" with two actions: tv_back closes this screen and
 * tv_look_see opens MyEvaluationActivity.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.view.View;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

/**
 * 所有工具
 */

public class AllToolsActivity extends BaseUtilsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_tools;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("评价成功");
    }

    @Override
    protected void initData() {
        // finish() is used here rather than onBackPressed, so this button skips any back handling
        // the base class may add.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_look_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllToolsActivity.this,MyEvaluationActivity.class));
            }
        });
    }
}
