/*
 * Lets the user set or reset a six-digit payment password after an SMS code is sent to the bound
 * phone number. initView reads the "type" extra, picks the header title, opens an editor on the
 * "token" preferences and shows the phone number. onClick either sends the code or checks the
 * three fields and posts the code and password. On success the "modify" path only toasts the
 * server message and closes, while the other path stores "pay_password" = "1" and returns result
 * code 4 to the caller.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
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

public class SettingPayPasswordActivity extends BaseUtilsActivity implements View.OnClickListener {

    TextView tv_mobile, tv_send_sms, tv_button_determine;
    EditText et_send_sms, et_pay_password1, et_pay_password2;
    /**
     * Editor on the "token" preferences file; it is written only in the non-"modify" success
     * branch.
     */
    private SharedPreferences.Editor editor;
    /**
     * Mode taken from the "type" extra: "modify" gives the reset flow, and any other value,
     * including a missing extra, gives the first-time set flow.
     */
    private String type;
    /**
     * Bound phone number; it is both the number shown in tv_mobile and the target of the SMS code.
     */
    String phone_number;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pay_password;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // A missing or empty extra becomes "", so the later type.equals calls, including the one
        // inside the network callback, never run on null.
        type = !TextUtils.isEmpty(type) ? type : "";
        if (type.equals("modify")) {
            setHeaderTitle("忘记支付密码");
        } else {
            setHeaderTitle("设置支付密码");
        }
        editor = getSharedPreferences("token", Context.MODE_PRIVATE).edit();

        phone_number = RequestPermissionsUtil.getPhoneNumber(this);

        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_send_sms = (TextView) findViewById(R.id.tv_send_sms);
        tv_send_sms.setOnClickListener(this);
        et_send_sms = (EditText) findViewById(R.id.et_send_sms);
        tv_button_determine = (TextView) findViewById(R.id.tv_button_determine);
        tv_button_determine.setOnClickListener(this);
        et_pay_password1 = (EditText) findViewById(R.id.et_pay_password1);
        et_pay_password2 = (EditText) findViewById(R.id.et_pay_password2);

        tv_mobile.setText(phone_number + "（已绑定）");

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_sms://获取验证码
                // Sends the code to the same number that tv_mobile displays.
                SendSmsCode.getTxSmsCode(this, phone_number, "1", tv_send_sms);
                break;
            case R.id.tv_button_determine://保存
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows: code empty, code not 6 characters, first password empty or not 6, second
                // password empty or not 6, then mismatch. For example, the code "12345" fails on
                // length before either password is read. Only length is checked, not whether the
                // characters are digits.
                if (TextUtils.isEmpty(et_send_sms.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入验证码");
                } else if (et_send_sms.getText().toString().length() != 6) {
                    ToastUtils.showShortToast(this, "请输入6位验证码");
                } else if (TextUtils.isEmpty(et_pay_password1.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入支付密码");
                } else if (et_pay_password1.getText().toString().length() != 6) {
                    ToastUtils.showShortToast(this, "请输入6位支付密码");
                } else if (TextUtils.isEmpty(et_pay_password2.getText().toString())) {
                    ToastUtils.showShortToast(this, "请再次输入支付密码");
                } else if (et_pay_password2.getText().toString().length() != 6) {
                    ToastUtils.showShortToast(this, "请再次输入6位支付密码");
                } else if (!et_pay_password2.getText().toString().equals(et_pay_password1.getText().toString())) {
                    ToastUtils.showShortToast(this, "两次密码输入不一致，请重新输入");
                } else {
                    // Reached only when both password fields are equal, so sending the second
                    // field is the same as sending the first.
                    Map<String, String> params = new HashMap<>();
                    params.put("sms_code", et_send_sms.getText().toString());
                    params.put("pay_password", et_pay_password2.getText().toString());
                    OkgoRequest.OkgoPostWay(
                            SettingPayPasswordActivity.this,
                            Contacts.set_PayPassword, params, new OkgoCallback() {
                                @Override
                                public void onSuccess(String JsonData, String Msg) {
                                    // type was fixed in initView, so the branch taken here matches
                                    // the title the user saw.
                                    if (type.equals("modify")) {
                                        ToastUtil.showShortToast(Msg);
                                        finish();
                                    } else {
                                        // commit writes the flag synchronously, before the result
                                        // is set and the screen closes.
                                        editor.putString("pay_password", "1");
                                        editor.commit();
                                        ToastUtil.showShortToast("设置成功");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("SetPayPassword", "（已设置）");
                                        // Returns the launching intent with the label "（已设置）"
                                        // added under "SetPayPassword", with result code 4.
                                        SettingPayPasswordActivity.this.setResult(4, getIntent().putExtras(bundle));
                                        finish();
                                    }
                                }

                                @Override
                                public void onFaild(String Msg) {
                                    // Runs the base failure handling first, then shows the
                                    // server's message.
                                    super.onFaild(Msg);
                                    ToastUtil.showShortToast(Msg);
                                }

                            }, 2);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the TxValidateUtils singleton after the base teardown, when this screen is
        // destroyed.
        TxValidateUtils.getInstance().onDestory();
    }
}
