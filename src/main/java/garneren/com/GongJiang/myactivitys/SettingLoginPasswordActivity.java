/*
 * Lets the user ask for an SMS code sent to the phone number read from the device, then submit a
 * new login password together with that code. initView reads the "type" intent extra, which picks
 * the title and also decides what happens after a successful post. onClick either asks for the
 * code, or runs a chain of input checks that stops at the first failure and then posts the mobile,
 * code and password. In "setting" mode, success stores a flag in the "token" preferences and
 * returns result code 4 with a bundle. onDestroy releases the validation helper.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.SendSmsCode;
import garneren.com.Utils.ToastUtil;
import garneren.com.Utils.TxValidateUtils;

/**
 * 设置登录密码
 */
public class SettingLoginPasswordActivity extends BaseUtilsActivity implements View.OnClickListener{
    TextView tv_mobile;   //    phonenumber电话号码
    TextView tv_send_sms;
    EditText et_send_sms;
    TextView tv_button_determine;
    //    登录密码
    EditText et_pay_password1;
    //    再次输入的登录密码
    EditText et_pay_password2;

    String phone_number;
    private String type;
    private SharedPreferences.Editor editor;

    /**
     *       创建标题栏，配置标题栏
     */
    @Override
    protected void initView() {
        // The launching intent must carry a "type" extra: "setting" gives the set-password title,
        // and any other value gives the forgot-password title.
        type = getIntent().getStringExtra("type");

        if(type.equals("setting")){
            setHeaderTitle("设置登录密码");
        }else{
            setHeaderTitle("忘记登录密码");
        }

        // The editor is kept in a field because the success callback later writes the
        // login_password flag through it.
        editor = getSharedPreferences("token", MODE_PRIVATE).edit();

        //获取电话号码
        phone_number = RequestPermissionsUtil.getPhoneNumber(this);

        tv_mobile = findViewById(R.id.tv_mobile);
        tv_send_sms = findViewById(R.id.tv_send_sms);
        tv_send_sms.setOnClickListener(this);
        et_send_sms = findViewById(R.id.et_send_sms);
        tv_button_determine = findViewById(R.id.tv_button_determine);
        tv_button_determine.setOnClickListener(this);

        //    登录密码
        et_pay_password1 = findViewById(R.id.et_pay_password1);
//    再次输入的登录密码
        et_pay_password2 = findViewById(R.id.et_pay_password2);

        // phone_number is also the SMS target and the "mobile" request parameter, so the number
        // shown here is the one the password is set for.
        tv_mobile.setText(phone_number+"（已绑定）");


    }

    @Override
    protected void initData() {
    }


    /**
     * 获取验证码 / 校验输入并提交密码
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_sms:
                //获取验证码
                SendSmsCode.getTxSmsCode(this,phone_number,"2",tv_send_sms);
                break;
            case R.id.tv_button_determine:

                //验证码 不为空
                if(TextUtils.isEmpty(et_send_sms.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入验证码");
                    return;
                }

                // The code must be exactly 6 characters, so "12345" stops here.
                if(et_send_sms.getText().toString().length()!=6){
                    ToastUtils.showShortToast(this,"请输入6位验证码");
                    return;
                }

                //登录密码 不为空
                if(TextUtils.isEmpty(et_pay_password1.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入登录密码");
                    return;
                }

                // Only the minimum length is enforced, so "abc12" (5 characters) is rejected and
                // any text of 6 or more characters passes.
                if(et_pay_password1.getText().toString().length()<6){
                    ToastUtils.showShortToast(this,"请输入6-18位字母和数字组合的密码");
                    return;
                }

                //再次输入的密码 不为空
                if(TextUtils.isEmpty(et_pay_password2.getText().toString())){
                    ToastUtils.showShortToast(this,"请再次输入登录密码");
                    return;
                }

                if(et_pay_password2.getText().toString().length()<6){
                    ToastUtils.showShortToast(this,"请输入6-18位字母和数字组合的密码");
                    return;
                }

                // The two entries are compared exactly as typed, case and spaces included.
                if(!et_pay_password2.getText().toString().equals(et_pay_password1.getText().toString())){
                    ToastUtils.showShortToast(this,"两次密码输入不一致，请重新输入");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("mobile", phone_number);
                params.put("sms_code", et_send_sms.getText().toString());
                // The second entry is sent, which the check above has proven equal to the first.
                params.put("password",et_pay_password2.getText().toString());
                OkgoRequest.OkgoPostWay(this, Contacts.find_black_password, params, new OkgoCallback() {
                    @Override
                    public void onSuccess(String data, String message) {

                        //   设置密码 进入这
                        if(type.equals("setting")){
                            editor.putString("login_password", "1");
                            editor.commit();
                            ToastUtil.showShortToast("设置成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("SetLoginPassword", "（已设置）");
                            // The caller receives result code 4, and the launching intent is
                            // reused as result data carrying the "SetLoginPassword" text.
                            SettingLoginPasswordActivity.this.setResult(4, getIntent().putExtras(bundle));
                            finish();
                            //  修改密码  进入这里
                        }else if (type.equals("modify")){
                            ToastUtil.showShortToast(message );
                            finish();

                            //  忘记密码  进入这里
                        }else {
                            // In forgot mode only the server message is shown and the activity
                            // stays open.
                            ToastUtil.showShortToast(message);
                        }

                    }

                    @Override
                    public void onFaild(String message) {
                        super.onFaild(message);
                        // The server's failure message is shown after the base callback runs.
                        ToastUtil.showShortToast(message);

                    }
                }, 2);


                break;
            default:
                break;
        }//switch
    }


    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_login_password;
    }

    /**
     * 页面销毁 回收资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the validation helper singleton when the screen goes away.
        TxValidateUtils.getInstance().onDestory();
    }
}
