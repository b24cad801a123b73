/*
 * Confirmation screen after a need is posted or edited. The header says "修改成功" when a non-empty
 * "id" extra is passed and "发布成功" otherwise. One button closes the screen and the other opens
 * MyNeedsActivity, leaving this screen on the back stack.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import garneren.com.GongJiang.Activity.MyNeedsActivity;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

public class SilverActivity extends BaseUtilsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silver;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        // A non-empty "id" selects the edit wording; an empty or missing id counts as a new post.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            setHeaderTitle("修改成功");
        } else {
            setHeaderTitle("发布成功");
        }
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_myneed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SilverActivity.this, MyNeedsActivity.class));
            }
        });

    }

    @Override
    protected void initData() {

    }
}
