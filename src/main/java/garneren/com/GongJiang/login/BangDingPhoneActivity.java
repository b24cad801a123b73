/*
 * Binds a phone number to a third-party login. The activity gets the platform name, the platform's
 * user id and a device id through its intent, collects a phone number and an SMS code, and posts
 * all of them to Contacts.BangDingLogin. Sending a code goes through SendCode, which checks the
 * number and hands it, with several layout views, to the shared TxValidateUtils dialog. There is
 * no submit button: the code field's text watcher sends the login request once the code reaches
 * six characters. A successful response goes to SaveLoginData, and a failure is shown as a toast.
 */
package garneren.com.GongJiang.login;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.TxValidateUtils;

/**
 * description:第三方登录，需要绑定手机号登录
 */
public class BangDingPhoneActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private EditText et_phonenumber;
    private EditText et_verification_code;
    private TextView tv_send_vercode;
    private TextView tv_registration;
    private TextView tv_show_numbe;
    private LinearLayout ll_show_number;
    private LinearLayout ll_et_number;
    private RelativeLayout rl_verification_code;
    private TextView tv_phone_number;
    /**
     * Intent extras, read once in onCreate and sent unchanged in the bind request; each is null if
     * the caller did not put that extra.
     */
    private String sns_openid;
    private String sns_platform;
    private String regId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_bang_ding_phone);
        // Registers this screen with the shared MyActivityManager instance.
        MyActivityManager.getInstance().pushOneActivity(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Read before initView, so these fields are set before the watcher can build any request.
        sns_openid = getIntent().getStringExtra("sns_openid");
        sns_platform = getIntent().getStringExtra("sns_platform");
        regId = getIntent().getStringExtra("regId");
        initView();

    }

    private void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        et_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        tv_send_vercode = (TextView) findViewById(R.id.tv_send_vercode);
        tv_send_vercode.setOnClickListener(this);
        tv_registration = (TextView) findViewById(R.id.tv_registration);
        tv_registration.setOnClickListener(this);
        tv_show_numbe = (TextView) findViewById(R.id.tv_show_numbe);
        ll_show_number = (LinearLayout) findViewById(R.id.ll_show_number);
        ll_et_number = (LinearLayout) findViewById(R.id.ll_et_number);
        rl_verification_code = (RelativeLayout) findViewById(R.id.rl_verification_code);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is the only way to submit. Every edit that leaves the code at
                // exactly six characters sends a new bind request, for example pasting a six-digit
                // code or replacing one of its digits. Shorter or longer input does nothing.
                if (et_verification_code.getText().toString().length() == 6) {

                    // Checks run in order and stop at the first failure, so an empty phone number,
                    // or one that is not 11 characters, blocks the request with a toast even when
                    // the code is complete.
                    if (TextUtils.isEmpty(et_phonenumber.getText().toString())) {
                        ToastUtils.showShortToast(BangDingPhoneActivity.this, "请输入您的手机号");
                    } else if (et_phonenumber.getText().toString().length() != 11) {
                        ToastUtils.showShortToast(BangDingPhoneActivity.this, "请输入正确格式的手机号");
                    } else if (TextUtils.isEmpty(et_verification_code.getText().toString())) {
                        ToastUtils.showShortToast(BangDingPhoneActivity.this, "请输入您的验证码");
                    } else if (et_verification_code.getText().toString().length() != 6) {
                        ToastUtils.showShortToast(BangDingPhoneActivity.this, "请输入您的6位的验证码");
                    } else {
                        // Field names expected by the bind endpoint; client is always the literal
                        // app, and equipment_id carries the regId extra.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("sns_platform", sns_platform);
                        map.put("equipment_id", regId);
                        map.put("client", "app");
                        map.put("mobile", et_phonenumber.getText().toString());
                        map.put("sms_code", et_verification_code.getText().toString());
                        map.put("sns_id", sns_openid);
                        // The result arrives through the OkgoCallback below.
                        OkgoRequest.OkgoPostWay(BangDingPhoneActivity.this, Contacts.BangDingLogin, map, new OkgoCallback() {
                            @Override
                            public void onSuccess(String data, String message) {
                                // The response data string and this activity go to SaveLoginData;
                                // this screen does not finish itself here.
                                SaveLoginData.getInstance().LoginData(BangDingPhoneActivity.this, data);
                            }

                            @Override
                            public void onFaild(String message) {
                                super.onFaild(message);
                                // The base onFaild runs first, then the server's message is shown
                                // as a toast.
                                ToastUtils.showShortToast(BangDingPhoneActivity.this, message);
                            }
                        }, 1);
                    }

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons go through SendCode and the same phone checks; only tv_registration (state
        // 1) also switches the layout to the code-entry view.
        switch (v.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send_vercode:
                SendCode(2);
                break;
            case R.id.tv_registration:
                SendCode(1);
                break;

        }

    }

    /**
     * Sends nothing unless the phone number is non-empty and exactly 11 characters. State 1 first
     * hides the number input, the registration button and tv_show_numbe, then shows the entered
     * number and the code row. Any other State leaves the layout as it is before the dialog opens.
     */
    private void SendCode(int State) {

        if (TextUtils.isEmpty(et_phonenumber.getText().toString())) {
            ToastUtils.showShortToast(BangDingPhoneActivity.this, "请输入您的手机号");
        } else if (et_phonenumber.getText().toString().length() != 11) {
            ToastUtils.showShortToast(BangDingPhoneActivity.this, "请输入正确格式的手机号");
        } else {

            if (State == 1) {
                tv_show_numbe.setVisibility(View.GONE);
                ll_show_number.setVisibility(View.VISIBLE);
                ll_et_number.setVisibility(View.GONE);
                rl_verification_code.setVisibility(View.VISIBLE);
                tv_registration.setVisibility(View.GONE);
                tv_phone_number.setText(et_phonenumber.getText().toString());
            }
            // The dialog receives the send button, the number, the literal "5", and the same views
            // that are toggled above.
            TxValidateUtils.getInstance().showDialog(this, tv_send_vercode, et_phonenumber.getText().toString(), "5", tv_show_numbe, ll_show_number, ll_et_number, rl_verification_code, tv_registration, tv_phone_number);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the shared TxValidateUtils singleton, which showDialog was handed this activity
        // and its views, that the screen is being destroyed.
        TxValidateUtils.getInstance().onDestory();
    }
}
