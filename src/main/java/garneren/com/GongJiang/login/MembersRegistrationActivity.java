/*
 * Runs the member sign-up screen: the user gives a phone number, an SMS code and a password, or
 * starts a QQ, WeChat or Alipay login through ThirdPartyLogin. A sign-up tap checks the phone,
 * code, password and agreement toggle in a fixed order. It then posts them with the device id
 * regId and type "all" to the same quicklogin_or_registration endpoint that the login screen uses.
 * A successful reply is saved by SaveLoginData and confirmed with a toast, and a failure is shown
 * as a toast. Three underlines follow whichever of the three input fields last took focus. A
 * WeChat result comes back as an EventBus event with code 41.
 */
package garneren.com.GongJiang.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.OtherLoginBaseActivity;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.TxValidateUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;
import garneren.com.wxapi.WxLoginUtil;

public class MembersRegistrationActivity extends OtherLoginBaseActivity implements View.OnClickListener {

    /**
     * Tracks password visibility: false means masked, which matches the field's starting state as
     * this code assumes it.
     */
    boolean flag = false;
    TextView tv_send_vercode,tv_registration,tv_reading_agreement;
    ImageView iv_is_showpwd,iv_select_reading,iv_login_wechat,iv_login_qq,iv_login_alipay;
    RelativeLayout rl_is_showpwd,rl_select_reading,back;
    /**
     * MD5 of the pseudo device ID, set in onCreate and sent as equipment_id when registering.
     */
    String regId;
    EditText et_phonenumber,et_password,et_verification_code;
    /**
     * Starts false, so registration is refused until the user taps the agreement row.
     */
    boolean flag_reading = false;
    View line_1,line_2,line_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MyActivityManager.getInstance().pushOneActivity(this);
        setContentView(R.layout.activity_members_registration);
        // Passes false for the dark status-bar font, unlike the login screen, which passes true.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();;
        regId = utils.makeMD5(utils.getUniquePsuedoID());

        // Needs the layout set by setContentView on the line above, or every view lookup returns
        // null.
        this.initViewcgb();

    }

    /**
     * 控件初始化
     */
    public void initViewcgb(){
        back = (RelativeLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        iv_login_qq = (ImageView)findViewById(R.id.iv_login_qq);
        iv_login_wechat = (ImageView)findViewById(R.id.iv_login_wechat);
        iv_login_alipay = (ImageView)findViewById(R.id.iv_login_alipay);
        iv_login_qq.setOnClickListener(this);
        iv_login_wechat.setOnClickListener(this);
        iv_login_alipay.setOnClickListener(this);
        rl_is_showpwd = (RelativeLayout)findViewById(R.id.rl_is_showpwd);
        rl_is_showpwd.setOnClickListener(this);
        iv_is_showpwd = (ImageView)findViewById(R.id.iv_is_showpwd);
        tv_reading_agreement = (TextView)findViewById(R.id.tv_reading_agreement);
        tv_reading_agreement.setOnClickListener(this);
        tv_send_vercode = (TextView)findViewById(R.id.tv_send_vercode);
        tv_send_vercode.setOnClickListener(this);
        tv_registration = (TextView)findViewById(R.id.tv_registration);
        tv_registration.setOnClickListener(this);
        rl_select_reading = (RelativeLayout)findViewById(R.id.rl_select_reading);
        rl_select_reading.setOnClickListener(this);
        iv_select_reading = (ImageView)findViewById(R.id.iv_select_reading);
        et_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
        et_phonenumber.setOnClickListener(this);
        et_password = (EditText)findViewById(R.id.et_password);
        et_password.setOnClickListener(this);
        et_verification_code = (EditText)findViewById(R.id.et_verification_code);
        et_verification_code.setOnClickListener(this);
        line_1 = findViewById(R.id.line_1);
        line_2 = findViewById(R.id.line_2);
        line_3 = findViewById(R.id.line_3);
        // line_1 starts in the accent colour and the other two keep their layout colour until a
        // field takes focus.
        line_1.setBackgroundColor(Color.parseColor("#f94b28"));
        et_phonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The three listeners act only on gaining focus, so the accented line is whichever
                // field last took focus; losing focus changes nothing.
                if (b){
                    line_1.setBackgroundColor(Color.parseColor("#f94b28"));
                    line_2.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_3.setBackgroundColor(Color.parseColor("#DCDCDC"));
                }
            }
        });
        et_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    line_1.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_2.setBackgroundColor(Color.parseColor("#f94b28"));
                    line_3.setBackgroundColor(Color.parseColor("#DCDCDC"));
                }
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    line_1.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_2.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    line_3.setBackgroundColor(Color.parseColor("#f94b28"));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_login_qq:
                ThirdPartyLogin.getInstance().otherLogin(this,"qq");
                break;
            case R.id.iv_login_wechat:
                ThirdPartyLogin.getInstance().otherLogin(this,"wechat","regist");
                break;
            case R.id.iv_login_alipay:
                ThirdPartyLogin.getInstance().otherLogin(this,"alipay");
                break;
            case R.id.rl_is_showpwd://密码是否可见
                // Shown: masked with PasswordTransformationMethod and the "secret" icon. Masked:
                // the text is revealed with HideReturnsTransformationMethod and the "according"
                // icon. flag records which state is active.
                if (flag){
                    /**
                     * 密码隐藏
                     */
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_is_showpwd.setImageResource(R.drawable.secret);
                    flag = false;
                }else {
                    /**
                     * 显示密码
                     */
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_is_showpwd.setImageResource(R.drawable.according);
                    flag = true;
                }
                break;
            case R.id.rl_select_reading://勾选同意协议
                // Same two-state toggle as the login screen; the icon and flag_reading always
                // change together.
                if (flag_reading){
                    iv_select_reading.setImageResource(R.mipmap.newnotreading);
                    flag_reading = false;
                }else {
                    iv_select_reading.setImageResource(R.mipmap.newreading);
                    flag_reading = true;
                }
                break;
            case R.id.tv_reading_agreement://查看协议
                // Opens Contacts.register in a web view titled "注册协议", unlike the login screen,
                // which opens an in-app activity.
                UIHelper.showWebView(this, "注册协议", Contacts.register);
                break;

            case R.id.tv_send_vercode://验证码验证
                // Sending a code needs only a non-empty, 11-character phone; the password and
                // agreement are not checked yet.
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
            case R.id.tv_registration:
                // The checks run in order: phone empty, phone length 11, code empty, code length
                // 6, password empty, password length. The agreement check comes last, the reverse
                // of the login screen, so field errors show first.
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
                if (et_verification_code.getText().toString().length() != 6){
                    ToastUtils.showShortToast(this,"请输入6位验证码");
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入您的密码");
                    return;
                }
                // Only a minimum of 6 characters is enforced here; for example "abc12" (5
                // characters) is rejected and "abcdef" passes.
                if (et_password.getText().toString().length() < 6){
                    ToastUtils.showShortToast(this,"请输入6-24位字母和数字组合的密码");
                    return;
                }
                if (!flag_reading){
                    ToastUtils.showShortToast(this,"请勾选同意下方的注册协议，即可注册哦");
                    return;
                }
                //注册请求
                Map<String,String> map = new HashMap<>();
                map.put("mobile",et_phonenumber.getText().toString());//手机号
                map.put("equipment_id",regId);//设备id
                map.put("client","app");
                map.put("sms_code",et_verification_code.getText().toString());//验证码
                map.put("password",et_password.getText().toString());//密码
                // "all" sends a password along with the SMS code, unlike the login screen's
                // "sms_code".
                map.put("type","all");
                // The request is asynchronous, and the trailing 2 is passed to OkgoRequest
                // unchanged. Only onSuccess and onFaild are overridden here; there is no
                // JSON-failure dialog as on the login screen.
                OkgoRequest.OkgoPostWay(this, Contacts.quicklogin_or_registration, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        //保存登陆数据
                        SaveLoginData.getInstance().LoginData(MembersRegistrationActivity.this,data);
                        //提示注册成功！
                        ToastUtils.showShortToast(MembersRegistrationActivity.this,"注册成功！");
                    }

                    @Override
                    public void onFaild(String data) {
                        super.onFaild(data);
                        //提示错误信息
                        ToastUtils.showShortToast(MembersRegistrationActivity.this,data);
                    }
                },2);
                break;
            case R.id.back:
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleans up the TxValidateUtils singleton that showDialog used for this screen.
        TxValidateUtils.getInstance().onDestory();
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Only code 41 is handled here, distinct from the login screen's 40. The payload is cast
        // to String before it goes to WxLoginUtil.
        if (event.getCode() == 41) {
            WxLoginUtil.getInstance().otherLoginRequest(this,(String) event.getData());
        }
    }
}
