/*
 * Runs a phone-number login screen where the user gets an SMS code and signs in with it, or starts
 * a QQ, WeChat or Alipay login through ThirdPartyLogin. The login button checks the agreement
 * toggle held in flag_reading, then the phone and code lengths. Only then does it post mobile,
 * code and the device id regId to Contacts.quicklogin_or_registration. A successful reply goes to
 * SaveLoginData; a failed one is shown as a toast, or in a dialog when the raw JSON carries code
 * "500". A WeChat result comes back as an EventBus event with code 40 and is passed on to
 * WxLoginUtil.
 */
package garneren.com.GongJiang.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.OtherLoginBaseActivity;
import garneren.com.GongJiang.myactivitys.ShangJiaRuZhuActivity;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.Utils.TxValidateUtils;
import garneren.com.util.utils;
import garneren.com.wxapi.WxLoginUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberLoginActivity extends OtherLoginBaseActivity implements View.OnClickListener {


    TextView tv_reading_agreement,tv_privacy_agreement,tv_send_vercode,tv_login;
    ImageView iv_select_reading,iv_vercode_login,iv_login_wechat,iv_login_qq,iv_login_alipay;
    RelativeLayout rl_select_reading,rl_verification_code,back;
    EditText et_phonenumber,et_verification_code;
    /**
     * MD5 of the pseudo device ID, computed once in onCreate and sent as equipment_id with each
     * login request.
     */
    String regId;
    /**
     * Starts false, so login is refused until the user taps the agreement row; onClick flips it
     * and swaps the checkbox icon to match.
     */
    boolean flag_reading = false;
    View line_1,line_3;
    /**
     * Holds the dialog from the most recent DialogBusy call and is overwritten on each call.
     */
    CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_member_login);

        MyActivityManager.getInstance().pushOneActivity(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();;
        // Must be set before any login tap, because the login request reads regId directly.
        regId = utils.makeMD5(utils.getUniquePsuedoID());
        // Runs after setContentView because every findViewById in it needs the inflated layout;
        // called earlier, each lookup would return null.
        this.initViewcgb();
    }

    /**
     * 控件初始化
     */
    public void initViewcgb(){

        tv_login = (TextView)findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        iv_login_qq = (ImageView)findViewById(R.id.iv_login_qq);
        iv_login_wechat = (ImageView)findViewById(R.id.iv_login_wechat);
        iv_login_alipay = (ImageView)findViewById(R.id.iv_login_alipay);
        iv_login_qq.setOnClickListener(this);
        iv_login_wechat.setOnClickListener(this);
        iv_login_alipay.setOnClickListener(this);
        rl_select_reading = (RelativeLayout)findViewById(R.id.rl_select_reading);
        rl_select_reading.setOnClickListener(this);
        iv_select_reading = (ImageView)findViewById(R.id.iv_select_reading);
        tv_reading_agreement = (TextView)findViewById(R.id.tv_reading_agreement);
        tv_reading_agreement.setOnClickListener(this);
        tv_privacy_agreement = (TextView)findViewById(R.id.tv_privacy_agreement);
        tv_privacy_agreement.setOnClickListener(this);
        rl_verification_code = (RelativeLayout)findViewById(R.id.rl_verification_code);
        et_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
        et_phonenumber.setOnClickListener(this);
        et_verification_code = (EditText)findViewById(R.id.et_verification_code);
        et_verification_code.setOnClickListener(this);
        tv_send_vercode = (TextView)findViewById(R.id.tv_send_vercode);
        tv_send_vercode.setOnClickListener(this);
        iv_vercode_login = (ImageView)findViewById(R.id.iv_vercode_login);
        back = (RelativeLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        line_1 = findViewById(R.id.line_1);
        line_3 = findViewById(R.id.line_3);
        // line_1 starts in the accent colour and line_3 in grey until the code field takes focus.
        line_1.setBackgroundColor(Color.parseColor("#f94b28"));

        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus on the code field moves the accent to line_3 and greys line_1;
                // losing it swaps them back. Exactly one of the two underlines is accented at any
                // time.
                if (b){
                    line_1.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_3.setBackgroundColor(Color.parseColor("#f94b28"));
                }else {
                    line_1.setBackgroundColor(Color.parseColor("#f94b28"));
                    line_3.setBackgroundColor(Color.parseColor("#DCDCDC"));
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_select_reading://勾选同意协议
                // A two-state toggle: a tap on a checked box unchecks it and vice versa, so the
                // icon and flag_reading always agree.
                if (flag_reading){
                    iv_select_reading.setImageResource(R.mipmap.newnotreading);
                    flag_reading = false;
                }else {
                    iv_select_reading.setImageResource(R.mipmap.newreading);
                    flag_reading = true;
                }
                break;
            case R.id.iv_login_qq:
                ThirdPartyLogin.getInstance().otherLogin(this,"qq");
                break;
            case R.id.iv_login_wechat:
                // Unlike QQ and Alipay, WeChat takes a third argument; this screen passes "login"
                // and the registration screen passes "regist". The WeChat result returns through
                // receiveEvent rather than a callback here.
                ThirdPartyLogin.getInstance().otherLogin(this,"wechat","login");
                break;
            case R.id.iv_login_alipay:
                ThirdPartyLogin.getInstance().otherLogin(this,"alipay");
                break;
            case R.id.tv_send_vercode://验证码验证
                // Sending a code checks only that the phone is non-empty and exactly 11
                // characters; the agreement toggle is not needed. A 10-character number such as
                // "1380013800" is rejected with the format toast.
                if (TextUtils.isEmpty(et_phonenumber.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入您的手机号");
                    return;
                }
                if (et_phonenumber.getText().toString().length() != 11){
                    ToastUtils.showShortToast(this,"请输入正确格式的手机号");
                    return;
                }
                //弹出验证的dialog 将获取验证码的控件传过去
                TxValidateUtils.getInstance().showDialog(this,tv_send_vercode,et_phonenumber.getText().toString(),"5");
                break;
            case R.id.tv_login://登陆
                // The agreement check comes first, so with the box unchecked the user sees this
                // toast even when both fields are empty. The checks then run in order: phone
                // empty, phone length 11, code empty, code length 6.
                if (!flag_reading){
                    ToastUtils.showShortToast(this,"请勾选同意下方的用户协议和隐私协议，即可登录哦");
                    return;
                }
                if (TextUtils.isEmpty(et_phonenumber.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入您的手机号");
                    return;
                }
                if (et_phonenumber.getText().toString().length() != 11){
                    ToastUtils.showShortToast(this,"请输入正确格式的手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_verification_code.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入您的验证码");
                    return;
                }
                // Only the length is checked, so any six characters pass here, for example
                // "12345a"; the server decides whether the code is valid.
                if (et_verification_code.getText().toString().length() != 6){
                    ToastUtils.showShortToast(this,"请输入6位验证码");
                    return;
                }
                //登录请求
                Map<String,String> map = new HashMap<>();
                map.put("mobile",et_phonenumber.getText().toString());//手机号
                map.put("equipment_id",regId);//设备id
                map.put("client","app");
                map.put("sms_code",et_verification_code.getText().toString());//验证码
                // "sms_code" marks a code-only login; the registration screen posts to the same
                // endpoint with type "all" and a password.
                map.put("type","sms_code");
                // The request is asynchronous, and this method returns before any callback runs.
                // The trailing 1 is handed to OkgoRequest unchanged.
                OkgoRequest.OkgoPostWay(this, Contacts.quicklogin_or_registration, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        //保存登陆数据
                        SaveLoginData.getInstance().LoginData(MemberLoginActivity.this,data);
                    }

                    @Override
                    public void onFaild(String data) {
                        super.onFaild(data);

                        //提示错误信息
                        ToastUtil.showShortToast(data);
                    }

                    @Override
                    public void onFaildJson(String msg) {
                        super.onFaildJson(msg);
                        // Parses the raw failure body. Only a "code" equal to "500" opens the
                        // dialog with the server's "msg". Any other code is silently ignored. A
                        // body that is not JSON, or lacks "code" or "msg", throws a JSONException
                        // that is only printed.
                        JSONObject json = null;
                        try {
                            json = new JSONObject(msg);
                            if (json.getString("code").equals("500")){
                                DialogBusy(json.getString("msg"));//弹出提示
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },1);

                break;
            case R.id.tv_reading_agreement://查看协议
                // Both agreement links open the same activity and differ only in the "type" string
                // extra.
                Intent intent = new Intent(this, ShangJiaRuZhuActivity.class);
                intent.putExtra("type","用户使用协议");
                startActivity(intent);

                break;
            case R.id.tv_privacy_agreement://查看隐私协议
                Intent privacy_agreement = new Intent(this, ShangJiaRuZhuActivity.class);
                privacy_agreement.putExtra("type","隐私协议");
                startActivity(privacy_agreement);
                break;
            case R.id.back:
                // Closes only this screen; nothing else is cleaned up here before onDestroy runs.
                finish();
                break;
        }
    }
    /**
     * 弹窗显示服务端返回的错误信息
     */
    private void DialogBusy(String msg) {

        // Inflates dialog_busy_login, writes msg into tv_err_msg and makes btn_commit dismiss that
        // dialog. No other close button is wired here.
        customDialog = CustomDialog.show(this,R.layout.dialog_busy_login, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView)v.findViewById(R.id.tv_err_msg)).setText(msg);
                ((TextView)v.findViewById(R.id.btn_commit)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI after the base class handles it,
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleans up the TxValidateUtils singleton that showDialog used for this screen, then
        // releases UMShareAPI for this activity.
        TxValidateUtils.getInstance().onDestory();
        UMShareAPI.get(this).release();
    }

    private void SelectDialogs(String title, String str, String button1, String button2) {
        SelectDialog.show(this, title,  str, button1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                },
                button2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MemberLoginActivity.this,ForgotPasswordActivity.class));
                    }
                }).setCanCancel(true);

    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Only code 40 is handled here; the registration screen listens for 41. The payload is
        // cast to String, so a non-String payload would throw ClassCastException.
        if (event.getCode() == 40) {
            WxLoginUtil.getInstance().otherLoginRequest(this,(String) event.getData());
        }
    }
}
