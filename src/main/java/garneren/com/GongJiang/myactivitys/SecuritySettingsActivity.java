/*
 * A security-settings menu that shows which pay-password actions are available and opens the
 * matching screen for each. It reads the token, phone number and a "pay_password_setting" flag
 * from the launching intent. The flag, parsed as an int, decides which rows are visible, and the
 * token and phone number are forwarded to the next screen. The activity also registers itself with
 * MyActivityManager when created.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import garneren.com.MyActivityManager;
import garneren.com.R;

/**
 * @function 安全设置
 */

public class SecuritySettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private RelativeLayout setting_pay_password, modify_pay_password, forget_pay_password;
    /**
     * Parsed from the "pay_password_setting" extra. 0 means only the setup row is shown; 1 hides
     * the setup row.
     */
    private int pay_password_number;
    private String pay_password;
    private String token;
    private MyActivityManager mam;
    private String phonenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_security_settings);
        Intent intent = getIntent();
        token = intent.getStringExtra("token_security_settings");
        phonenumber = intent.getStringExtra("phonenumber");
        //  获取设置是否有设置支付密码
        pay_password = intent.getStringExtra("pay_password_setting");
        // The caller must pass a numeric string: Integer.parseInt throws NumberFormatException for
        // null or non-numeric text, before initView runs.
        pay_password_number = Integer.parseInt(pay_password);
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        setting_pay_password = (RelativeLayout) findViewById(R.id.setting_pay_password);
        setting_pay_password.setOnClickListener(this);
        modify_pay_password = (RelativeLayout) findViewById(R.id.modify_pay_password);
        modify_pay_password.setOnClickListener(this);
        forget_pay_password = (RelativeLayout) findViewById(R.id.forget_pay_password);
        forget_pay_password.setOnClickListener(this);
        // With 0, only the setup row shows. With 1, modify and forget remain. Any other number
        // leaves all three rows as the layout defines them.
        if (pay_password_number == 0) {
            setting_pay_password.setVisibility(View.VISIBLE);
            modify_pay_password.setVisibility(View.GONE);
            forget_pay_password.setVisibility(View.GONE);
        } else if (pay_password_number == 1) {
            setting_pay_password.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting_pay_password:
                //  设置支付密码
                Intent intent_setting = new Intent(SecuritySettingsActivity.this, SettingPayPasswordActivity.class);
                // Type "setting" opens SettingPayPasswordActivity for first-time setup, and
                // "modify" opens the same screen for forgotten-password reset.
                intent_setting.putExtra("type", "setting");
                intent_setting.putExtra("token_setting_pay_password", token);
                intent_setting.putExtra("phonenumber", phonenumber);
                startActivity(intent_setting);
                break;
            case R.id.modify_pay_password:
                // 修改支付密码
                Intent intent_modify = new Intent(SecuritySettingsActivity.this, ModifyPayPasswordActivity.class);
                // The modify screen gets the token under its own key, "token_modify", and no phone
                // number.
                intent_modify.putExtra("token_modify", token);
                startActivity(intent_modify);

                break;
            case R.id.forget_pay_password:
                // 忘记支付密码
                Intent intent_forget = new Intent(SecuritySettingsActivity.this, SettingPayPasswordActivity.class);
                intent_forget.putExtra("type", "modify");
                intent_forget.putExtra("token_setting_pay_password", token);
                intent_forget.putExtra("phonenumber", phonenumber);
                startActivity(intent_forget);
                break;
        }
    }
}
