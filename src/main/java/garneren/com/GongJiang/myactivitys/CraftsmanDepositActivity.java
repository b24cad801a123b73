/*
 * Deposit screen. It loads the user's profile with the stored token, shows its earnest-money
 * balance and caches it in the token preferences under earnest_money. The balance is fetched in
 * initView and again in every onResume, so returning from the top-up, refund or billing screens
 * opened by the three rows shows the updated value. The single header icon opens the deposit rules
 * page.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.GetInfo;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.util.UIHelper;

/**
 * 保证金界面
 */

public class CraftsmanDepositActivity extends BaseUtilsActivity implements View.OnClickListener {

    private LinearLayout ll_recharge,ll_withdrawal;
    private RelativeLayout rl_bill;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private TextView tv_balance;
    /**
     * Reused across loads; putting token again replaces the earlier value, so the map holds only
     * that one key.
     */
    private Map<String,String> map = new HashMap<>();

    private int[] list_image = new int[]{
            R.mipmap.newwhitequestion,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_craftsman_deposit;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected boolean isShowTitleStylesArtBackground() {
        return false;
    }

    @Override
    protected void initView() {
        preferences = getSharedPreferences("token", MODE_PRIVATE);
        editor = preferences.edit();
        // DialogSettings.type is a static field, so this style also applies to dialogs shown later
        // from other screens.
        DialogSettings.type = DialogSettings.TYPE_IOS;
        setHeaderTitle("保证金");
        ll_recharge = findViewById(R.id.ll_recharge);
        ll_withdrawal = findViewById(R.id.ll_withdrawal);
        rl_bill = findViewById(R.id.rl_bill);
        tv_balance = findViewById(R.id.tv_balance);
        ll_recharge.setOnClickListener(this);
        ll_withdrawal.setOnClickListener(this);
        rl_bill.setOnClickListener(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        map.put("token", RequestPermissionsUtil.getToken(this));
        OkgoCallback myCallBack = new OkgoCallback() {
            @Override
            public void onSuccess(String t, String msg) {
                GetInfo getInfo = new Gson().fromJson(t,GetInfo.class);
                    tv_balance.setText(getInfo.getData().getEarnest_money());// 保证金
                    editor.putString("earnest_money", String.valueOf(getInfo.getData().getEarnest_money()));
                    // commit writes synchronously, so the cached value is stored before the
                    // callback returns.
                    editor.commit();
            }
        };
        OkgoRequest.OkgoPostWay(CraftsmanDepositActivity.this, Contacts.personal_information, map, myCallBack, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_recharge:
                StartActivityUtils.startsActivity(CraftsmanDepositActivity.this,RefundDepositDWActivity.class);
                break;
            case R.id.ll_withdrawal:
                StartActivityUtils.startsActivity(CraftsmanDepositActivity.this,RefundDepositActivity.class);
                break;
            case R.id.rl_bill:
                StartActivityUtils.startsActivity(CraftsmanDepositActivity.this, BillingRecordsActivity.class);
                break;
        }
    }

    @Override
    protected int[] getRightImages() {
        // One icon only, so onRightClick receives index 0 and does not need to check it.
        return list_image;
    }

    @Override
    protected void onRightClick(int index) {
        super.onRightClick(index);
        UIHelper.showWebViewParams(CraftsmanDepositActivity.this, "保证金说明", Contacts.raftsmanDepositRules);
    }
}
