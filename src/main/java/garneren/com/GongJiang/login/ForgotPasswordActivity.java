/*
 * Resets a forgotten password. The user enters a phone number, requests an SMS code through the
 * shared TxValidateUtils dialog, then types the code and a new password twice and taps
 * tv_modification. onClick checks every field in a fixed order and shows a toast for the first
 * problem. Only when all checks pass does it post the phone, code and password to
 * Contacts.find_black_password, closing the screen on success. Four underline views, one per
 * input, are recolored by focus listeners so that only the focused field's line is highlighted.
 */
package garneren.com.GongJiang.login;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.TxValidateUtils;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout back;//返回
    TextView tv_modification;//修改
    TextView tv_send_vercode;//发送验证码
    EditText et_phonenumber;//手机号
    EditText et_password;//修改新密码
    EditText et_again_password;//再次输入密码
    EditText et_verification_code;//输入验证码

    /**
     * Underlines for the phone, code, password and repeat-password fields, in that order; the
     * focus listeners give the focused one #f94b28 and the other three #DCDCDC.
     */
    View line_1;
    View line_2;
    View line_3;
    View line_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_forgot_password);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();//设置状态兰

        iniView();//控件初始化
    }

    /**
     *  控件初始化
     */
    private void iniView() {
        back=(RelativeLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_send_vercode=(TextView)findViewById(R.id.tv_send_vercode);//发送验证码
        tv_send_vercode.setOnClickListener(this);
        tv_modification=(TextView)findViewById(R.id.tv_modification);//修改
        tv_modification.setOnClickListener(this);
        et_phonenumber=(EditText)findViewById(R.id.et_phonenumber);
        et_phonenumber.setOnClickListener(this);
        et_password=(EditText)findViewById(R.id.et_password);
        et_password.setOnClickListener(this);
        et_verification_code=(EditText)findViewById(R.id.et_verification_code);
        et_verification_code.setOnClickListener(this);
        et_again_password=(EditText)findViewById(R.id.et_again_password);

        line_1 = findViewById(R.id.line_1);
        line_2 = findViewById(R.id.line_2);
        line_3 = findViewById(R.id.line_3);
        line_4 = findViewById(R.id.line_4);

        // Before any field gains focus, the phone line starts highlighted, which is the same state
        // the phone field's focus listener sets.
        line_1.setBackgroundColor(Color.parseColor("#f94b28"));

        // Each listener reacts only when its field gains focus and then sets all four lines.
        // Losing focus changes nothing; the previous field's line is reset by the next field's
        // listener.
        et_phonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_1.setBackgroundColor(Color.parseColor("#f94b28"));
                    line_2.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_3.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_4.setBackgroundColor(Color.parseColor("#DCDCDC"));
                }
            }
        });
        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_1.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_2.setBackgroundColor(Color.parseColor("#f94b28"));
                    line_3.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_4.setBackgroundColor(Color.parseColor("#DCDCDC"));
                }
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_1.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_2.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_3.setBackgroundColor(Color.parseColor("#f94b28"));
                    line_4.setBackgroundColor(Color.parseColor("#DCDCDC"));
                }
            }
        });
        et_again_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_1.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_2.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_3.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_4.setBackgroundColor(Color.parseColor("#f94b28"));
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the shared TxValidateUtils singleton, which showDialog was handed this activity
        // and button, that the screen is being destroyed.
        TxValidateUtils.getInstance().onDestory();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back://返回

                finish();
                break;
            case R.id.tv_modification://修改
                // Checks stop at the first failing rule. The phone must be non-empty and 11
                // characters, and the code non-empty and 6 characters. The new password must be
                // non-empty and at least 6 characters, the repeat likewise, and then both
                // passwords must be equal.
                if (TextUtils.isEmpty(et_phonenumber.getText().toString())) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入您的手机号");
                } else if (et_phonenumber.getText().toString().length() != 11) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入正确格式的手机号");
                } else if (TextUtils.isEmpty(et_verification_code.getText().toString())) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入您的验证码");
                } else if (et_verification_code.getText().toString().length() != 6) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入6位验证码");
                } else if (TextUtils.isEmpty(et_password.getText().toString())) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入您的新密码");
                } else if (et_password.getText().length() < 6) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入6-24位字母和数字组合的新密码");
                } else if (TextUtils.isEmpty(et_again_password.getText().toString())) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请再次输入您的密码");
                } else if (et_again_password.getText().length() < 6) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请再次输入6-24位字母和数字组合的新密码");
                } else if (!et_again_password.getText().toString().equals(et_password.getText().toString())) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "两次新密码输入不一致，请重新输入");
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("mobile",et_phonenumber.getText().toString());
                    map.put("sms_code",et_verification_code.getText().toString());
                    // Sent from the repeat field, which the check above has proven equal to
                    // et_password.
                    map.put("password",et_again_password.getText().toString());
                    // POST through OkgoRequest; the outcome comes back in the callback below.
                    OkgoRequest.OkgoPostWay(ForgotPasswordActivity.this, Contacts.find_black_password, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String data, String message) {
                            // On success the server message is shown and finish closes this
                            // screen.
                            ToastUtils.showShortToast(ForgotPasswordActivity.this, message);
                            finish();
                        }

                        @Override
                        public void onFaild(String message) {
                            super.onFaild(message);
                            // On failure the screen stays open with all inputs kept, so the user
                            // can correct them after reading the server message.
                            ToastUtils.showShortToast(ForgotPasswordActivity.this, message);
                        }
                    }, 2);

                }
                break;
            case R.id.tv_send_vercode://发送验证码
                // Sending a code needs only a valid phone number; the code and password fields may
                // still be empty.
                if (TextUtils.isEmpty(et_phonenumber.getText().toString())) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入您的手机号");
                } else if (et_phonenumber.getText().toString().length() != 11) {
                    ToastUtils.showShortToast(ForgotPasswordActivity.this, "请输入正确格式的手机号");
                } else {
                    // Passes the button, the number and the literal "2"; unlike
                    // BangDingPhoneActivity, no layout views are handed to the dialog.
                    TxValidateUtils.getInstance().showDialog(this, tv_send_vercode, et_phonenumber.getText().toString(), "2");
                }
                break;
        }
    }
}
