/*
 * Screen whose layout comes from getLayoutId; initView, initData and onClick have empty bodies, so
 * all it adds to the base activity is that layout.
 */
package garneren.com.GongJiang.Activity;

import android.view.View;

import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;

/**
 * 个体签名设置
 */
public class IndividualitySignatureActivity extends BaseUtilsActivity implements View.OnClickListener {

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_individuality_signature;
    }

    @Override
    protected void initData() {

    }
}
