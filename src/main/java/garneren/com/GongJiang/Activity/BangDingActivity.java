/*
 * Binds or unbinds an Alipay account and a WeChat account, and puts every change behind a
 * six-digit payment password. onCreate reads the bind flags ("1" bound, "0" not bound) and the
 * pay-password flag from the "token" SharedPreferences into fields. onClick uses those fields to
 * choose between opening a password dialog at once (unbind) or running a third-party authorization
 * first (bind). Alipay binding fetches a signed auth string from the server, runs AuthTask on a
 * worker thread and hands the result to mHandler, which opens PayDialog. WeChat binding goes
 * through Umeng's getPlatformInfo, whose callback opens WXDialog with the returned openid. Both
 * dialogs post to the same endpoint with type "1" (Alipay) or "2" (WeChat), write the new flag
 * back on code "1", and close the activity after 1.5 seconds.
 */
package garneren.com.GongJiang.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AliGson;
import garneren.com.R;
import garneren.com.Utils.PayResult;
import garneren.com.util.BaseDialog;
import garneren.com.util.PayPwdEditText;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the back button and both binding rows all go through the
 * one switch in onClick.
 */
public class BangDingActivity extends AppCompatActivity implements View.OnClickListener {

    public static IWXAPI sApi;
    private RelativeLayout back;
    private TextView tv_zhifubao,tv_weixin;
    /**
     * Kept as a field so the network callbacks inside the dialog can dismiss the instance that is
     * currently shown.
     */
    private PayDialog payDialog;
    private WXDialog wxDialog;
    /**
     * Editor for the "token" preferences; every flag change is committed through it so the next
     * screen that reads the file sees it.
     */
    private SharedPreferences.Editor editor;
    /**
     * Alipay bind flag read from key "ali_userid": "1" means bound and "0" means not bound. With
     * any other value, including the "" default, the label is left alone and a click on the Alipay
     * row does nothing.
     */
    private String z_userid1;
    private String token;
    private Bundle bundle;
    /**
     * One map reused by every request in this class; keys added by an earlier request stay in it
     * until they are overwritten.
     */
    private Map<String,String> map;
    /**
     * Filled by mHandler from the Alipay auth result and sent as "z_userid" when PayDialog binds
     * in mode 0.
     */
    private String z_userid;
    /**
     * WeChat bind flag using the same "1"/"0" convention; WXDialog also reads it to decide between
     * binding and unbinding.
     */
    private String wx_shanghu_openid;
    /**
     * Created in onClick right before initAli. The auth thread sends its result here, so it must
     * exist before initAli is called.
     */
    private Handler mHandler;
    private TextView tv_show_wrong;
    /**
     * Payment-password flag: "1" means a password is set. Both rows require "1" before any dialog
     * opens, and "0" only shows a hint.
     */
    private String pay_password;

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "token" file holds the session token under "name" as well as the three flags read
        // below.
        SharedPreferences info = getSharedPreferences("token", MODE_PRIVATE);
        this.editor=info.edit();
        z_userid1 = info.getString("ali_userid","");
        token = info.getString("name","");
        wx_shanghu_openid = info.getString("wx_shanghu_openid","");
        pay_password = info.getString("pay_password","");
        this.map=new HashMap<>();
        setContentView(R.layout.activity_bang_ding);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Sets the row listeners and labels from the flags just loaded; it needs the layout set
        // above.
        initUI();
    }

    @Override
    protected void onStart() {
        //重新获取支付宝微信状态
        initUI();
        // initUI reapplies labels from the fields as they are now; preferences are not re-read
        // here, so a flag committed by a dialog reaches the fields only when onCreate runs again.
        super.onStart();
    }

    /**
     * Wires both binding rows to onClick and sets their labels. For example, ali_userid "1" shows
     * the unbind text and "0" shows the not-bound text. Any other value keeps the text from the
     * layout.
     */
    private void initUI() {
        findViewById(R.id.rl_bangding_alipay).setOnClickListener(this);
        findViewById(R.id.rl_bangding_WX).setOnClickListener(this);
        //设置文字
        tv_zhifubao = (TextView) findViewById(R.id.tv_zhifubao);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        if (z_userid1.equals("1")){
            tv_zhifubao.setText("解除已绑定的支付宝账号");
        }else if(z_userid1.equals("0")) {
            tv_zhifubao.setText("未绑定支付宝账号");
        }
        if (wx_shanghu_openid.equals("1")){
            tv_weixin.setText("解除已绑定的微信账号");
        }else if(wx_shanghu_openid.equals("0")) {
            tv_weixin.setText("未绑定微信账号");
        }
    }

    /**
     * Asks Umeng for the user's profile on the given platform. Only a successful callback
     * continues the flow, by opening WXDialog; error and cancel callbacks just show a toast.
     */
    private void authorization(SHARE_MEDIA share_media) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //授权成功的回调
               Log.d("jianghu000",data.toString());
                // Of these values only openid is passed on. WXDialog sends it as
                // "wx_shanghu_openid" when it binds.
                String uid=data.get("uid");
                String openid=data.get("openid");
                String unionid=data.get("unionid");
                String access_token=data.get("access_token");
                String refresh_token=data.get("refresh_token");
                String expires_in=data.get("expires_in");
                String name=data.get("name");
                String gender=data.get("gender");
                String iconurl=data.get("iconurl");

                // Type 1 is stored by WXDialog, but its submit logic branches on the activity's
                // wx_shanghu_openid flag instead.
                wxDialog = new WXDialog(BangDingActivity.this, openid, 1);
                wxDialog.show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                //授权失败的回调
                ToastUtils.showShortToast(BangDingActivity.this , t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                //授权取消的回调
                ToastUtils.showShortToast(BangDingActivity.this,"已取消");
            }
        });
    }


    /**
     * 在调用SDK的Activity的生命周期方法中调用以下方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng so it can deliver the outcome of the authorization screen
        // it launched to the UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Trace: with pay_password "1" and ali_userid "0", an Alipay tap builds mHandler and calls
        // initAli. With ali_userid "1" it opens PayDialog in unbind mode at once.
        switch (v.getId()){
            case R.id.rl_bangding_alipay:
                if (pay_password.equals("1")){
                    if (z_userid1.equals("1")){
                        // Mode 1 makes PayDialog send only token, password and type "1", which
                        // unbinds Alipay.
                        payDialog = new PayDialog(BangDingActivity.this, 1);
                        payDialog.show();
                    }else if (z_userid1.equals("0")){
                        // A no-argument Handler binds to the looper of the current thread. onClick
                        // runs on the main thread, so handleMessage can show dialogs even though
                        // the auth result comes from a worker thread.
                        mHandler = new Handler() {
                            @SuppressWarnings("unused")
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    // Only messages tagged SDK_PAY_FLAG, which the thread in
                                    // initAli sends, are handled.
                                    case SDK_PAY_FLAG: {
                                        @SuppressWarnings("unchecked")
                                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                        // The status string decides success; only "9000" leads to
                                        // the password dialog, and every other status shows a
                                        // failure toast.
                                        String resultStatus = payResult.getResultStatus();
                                        // 判断resultStatus 为9000则代表授权成功
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            //取出支付宝账号
                                            String substring = resultInfo.split("&")[6];
                                            // resultInfo is split on '&', the seventh field (index
                                            // 6) is taken, and characters 8 through 23 are kept,
                                            // 16 characters in all. A result with fewer than seven
                                            // fields, or a field shorter than 24 characters,
                                            // throws here.
                                            z_userid = substring.substring(8, 24);
                                            // Mode 0 makes PayDialog send z_userid along with the
                                            // password, which binds the account.
                                            payDialog = new PayDialog(BangDingActivity.this, 0);
                                            payDialog.show();
                                        } else {
                                            //绑定失败
                                            Toast.makeText(BangDingActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        };
                        initAli();
                    }
                }else if (pay_password.equals("0")){
                    // No payment password set: the user only gets a notice, and the button's
                    // listener does nothing besides closing it.
                    MessageDialog.show(BangDingActivity.this, "提示", "您还未设置支付密码，请前往“设置-安全设置”中设置", "知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                }
                break;
            case R.id.rl_bangding_WX:
                if (pay_password.equals("1")){
                    if (wx_shanghu_openid.equals("1")){
                        // The literal "openid" is passed here, but the unbind branch of WXDialog
                        // never sends the openid field.
                        wxDialog = new WXDialog(BangDingActivity.this, "openid", 1);
                        wxDialog.show();
                    }else if (wx_shanghu_openid.equals("0")){
                        // Not bound yet: the WeChat authorization has to succeed first, and its
                        // onComplete opens WXDialog.
                        authorization(SHARE_MEDIA.WEIXIN);
                    }
                }else if (pay_password.equals("0")){
                    MessageDialog.show(BangDingActivity.this, "提示", "您还未设置支付密码，请前往“设置-安全设置”中设置", "知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Tag that ties the message sent by the auth thread to the case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Posts the token to Contacts.AliJiang and, when the code is 1, takes data.sign as the auth
     * string. A code other than 1 ends the flow silently. A network error is left to
     * StringCallback's default handling.
     */
    private void initAli() {
        map.put("token", token);
        OkGo.<String>post(Contacts.AliJiang).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                AliGson aliGson = new Gson().fromJson(body, AliGson.class);
                if (aliGson.getCode() == 1) {
                    final String payInfo = aliGson.getData().getSign();
                    // authV2 returns its result map only when the Alipay flow is finished, so it
                    // runs on a new thread rather than in the network callback.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            AuthTask alipay = new AuthTask(BangDingActivity.this);
                            Map<String, String> result = alipay.authV2(payInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Hands the result map to mHandler on the main thread. mHandler must
                            // already be set, which onClick does before calling initAli.
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    /**
     * Unbinds the account chosen by type (1 Alipay, 2 WeChat) with the given password. On code "1"
     * it resets the matching flag to "0", updates the label and closes the activity after 1.5
     * seconds.
     */
    private void initJieBang(final int type, String pay_password) {
        map.put("token", token);
        map.put("pay_password", pay_password);
        map.put("type", String.valueOf(type));
        OkGo.<String>post(Contacts.BangDingAliURl).params(map).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // Shows the wait dialog before the request goes out; every response path in
                // onSuccess dismisses it first.
                WaitDialog.show(BangDingActivity.this, "请稍候...");
                super.onBefore(request);
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                WaitDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")){
                        if (type==1){
                            tv_zhifubao.setText("绑定支付宝账号");
                            editor.putString("ali_userid","0");
                            editor.commit();
                            TipDialog.show(BangDingActivity.this, "完成", 0, 2);
                            // The 1500 ms delay leaves the "完成" tip on screen before the activity
                            // finishes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1500);
                        }else if (type==2){
                            tv_weixin.setText("绑定微信账号");
                            editor.putString("wx_shanghu_openid","0");
                            editor.commit();
                            TipDialog.show(BangDingActivity.this, "完成", 0, 2);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1500);
                        }
                    }else if (code.equals("-1")){
                        // Codes "-1" and all others both show the server's "msg" text, and the
                        // activity stays open.
                        ToastUtils.showShortToast(BangDingActivity.this, jsonObject.getString("msg"));
                    }else {
                        ToastUtils.showShortToast(BangDingActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or has no "code", only logs; the wait dialog is
                    // already gone, so the user sees nothing.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Password dialog for Alipay. zfb_is_bdtype 0 binds the account held in z_userid, and 1
     * unbinds it. Both modes post to Contacts.BangDingAliURl with type "1".
     */
    class PayDialog extends BaseDialog {
        private PayPwdEditText payPwdEditText;
        private int zfb_is_bdtype;

        public PayDialog(Context context, int zfb_is_bdtype) {
            super(context);
            this.zfb_is_bdtype = zfb_is_bdtype;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.input_dialog_lyaout);
            payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
            tv_show_wrong = (TextView)findViewById(R.id.tv_show_wrong);
            // Sets up a six-cell input. onFinish fires once all six digits are typed and receives
            // them as pwd.
            payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorBlack, R.color.colorBlack, 20);
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String pwd) {
                    // The dialog is dismissed and the keyboard toggled before the request is sent.
                    payDialog.dismiss();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
                    if (zfb_is_bdtype==0){
                        map.put("token", token);
                        map.put("pay_password", pwd);
                        map.put("type", "1");
                        // z_userid was set by mHandler from the Alipay auth result just before
                        // this dialog was created.
                        map.put("z_userid", z_userid);
                        OkGo.<String>post(Contacts.BangDingAliURl).params(map).execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                WaitDialog.show(BangDingActivity.this, "请稍候...");
                                super.onBefore(request);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                WaitDialog.dismiss();
                                ToastUtils.showShortToast(BangDingActivity.this, "绑定失败");
                            }

                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                WaitDialog.dismiss();
                                try {
                                    JSONObject jsonObject=new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    // Code "1": records the account as bound in preferences and
                                    // updates the label, then finishes after the tip.
                                    if (code.equals("1")){
                                        payDialog.dismiss();
                                        editor.putString("ali_userid","1");
                                        editor.commit();
                                        tv_zhifubao.setText("解除已绑定的支付宝账号");
                                        TipDialog.show(BangDingActivity.this, "完成", 0, 2);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                bundle = new Bundle();
                                                bundle.putString("设置了", "zhifubao_weixin");
                                                // Result code 1 with the "设置了" extra lets the caller
                                                // tell that an account was bound.
                                                setResult(1, getIntent().putExtras(bundle));
                                                finish();
                                            }
                                        }, 1500);
                                    }else if(code.equals("-1")){
                                        // Code "-1" is the wrong-password case: it clears the
                                        // digits, shows an error tip and brings the keyboard back
                                        // so the user can retry.
                                        payPwdEditText.clearText();
                                        TipDialog.show(BangDingActivity.this, "输入密码错误！", 0, 1);
                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
                                    }else {
                                        // Any other code shows the server's message.
                                        payDialog.dismiss();
                                        ToastUtils.showShortToast(BangDingActivity.this,jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else if (zfb_is_bdtype==1){
                        map.put("token", token);
                        map.put("pay_password", pwd);
                        map.put("type", "1");
                        OkGo.<String>post(Contacts.BangDingAliURl).params(map).execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                WaitDialog.show(BangDingActivity.this, "请稍候...");
                                super.onBefore(request);
                            }

                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                WaitDialog.dismiss();
                                try {
                                    JSONObject jsonObject=new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    if (code.equals("1")){
                                        payDialog.dismiss();
                                        tv_zhifubao.setText("绑定支付宝账号");
                                        // Resets the Alipay flag to "0", so the next onCreate
                                        // shows the not-bound state.
                                        editor.putString("ali_userid","0");
                                        editor.commit();
                                        TipDialog.show(BangDingActivity.this, "完成", 0, 2);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1500);
                                    }else if (code.equals("-1")){
                                        payPwdEditText.clearText();
                                        TipDialog.show(BangDingActivity.this, "输入密码错误！", 0, 1);
                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
                                    }else {
                                        payDialog.dismiss();
                                        ToastUtils.showShortToast(BangDingActivity.this,jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
            // Focus is requested 100 ms later, after the dialog has been laid out, so the input
            // can take it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPwdEditText.setFocus();
                }
            }, 100);
        }
    }

    /**
     * Password dialog for WeChat. The branch it takes depends on the activity's wx_shanghu_openid
     * flag, not on the type argument. Binding sends the openid received from Umeng.
     */
    class WXDialog extends BaseDialog {
        private PayPwdEditText payPwdEditText;
        private String openid;
        private int type;

        public WXDialog(Context context, String openid, int type) {
            super(context);
            this.openid = openid;
            this.type = type;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.input_dialog_lyaout);
            payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
            tv_show_wrong = (TextView)findViewById(R.id.tv_show_wrong);
            payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorBlack, R.color.colorBlack, 20);
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String pwd) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
                    if (wx_shanghu_openid.equals("1")){
                        map.put("token", token);
                        map.put("pay_password", pwd);
                        map.put("type", "2");
                        OkGo.<String>post(Contacts.BangDingAliURl).params(map).execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                WaitDialog.show(BangDingActivity.this, "请稍候...");
                                super.onBefore(request);
                            }

                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                WaitDialog.dismiss();
                                try {
                                    JSONObject jsonObject=new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    // Code "1" on unbind: resets the WeChat flag to "0", updates
                                    // the label and closes after the tip.
                                    if (code.equals("1")){
                                        wxDialog.dismiss();
                                        tv_weixin.setText("绑定微信账号");
                                        editor.putString("wx_shanghu_openid","0");
                                        editor.commit();
                                        TipDialog.show(BangDingActivity.this, "完成", 0, 2);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1500);
                                    }else if (code.equals("-1")) {
                                        // Wrong password: clears the digits and keeps this dialog
                                        // open for another try.
                                        payPwdEditText.clearText();
                                        TipDialog.show(BangDingActivity.this, "输入密码错误！", 0, 1);
                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
                                    }else {
                                        wxDialog.dismiss();
                                        ToastUtils.showShortToast(BangDingActivity.this,jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else if (wx_shanghu_openid.equals("0")){
                        map.put("token", token);
                        map.put("pay_password", pwd);
                        map.put("type", "2");
                        // Openid from the Umeng authorization, sent under the same key that is
                        // used locally as the bind flag.
                        map.put("wx_shanghu_openid", openid);
                        OkGo.<String>post(Contacts.BangDingAliURl).params(map).execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                WaitDialog.show(BangDingActivity.this,"请稍候...");
                                super.onBefore(request);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                WaitDialog.dismiss();
                                ToastUtils.showShortToast(BangDingActivity.this, "绑定失败");
                            }

                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                WaitDialog.dismiss();
                                try {
                                    JSONObject jsonObject=new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    if (code.equals("1")){
                                        wxDialog.dismiss();
                                        // Marks WeChat as bound so the next onCreate shows the
                                        // unbind label.
                                        editor.putString("wx_shanghu_openid","1");
                                        editor.commit();
                                        tv_weixin.setText("解绑微信账号");
                                        TipDialog.show(BangDingActivity.this, "完成", 0, 2);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                bundle = new Bundle();
                                                bundle.putString("设置了", "zhifubao_weixin");
                                                // Same result code and extra as the Alipay bind, so
                                                // the caller treats both bindings alike.
                                                setResult(1, getIntent().putExtras(bundle));
                                                finish();
                                            }
                                        }, 1500);
                                    }else if(code.equals("-1")){
                                        // Code "-1": clears the entered digits and shows the
                                        // wrong-password tip for a retry.
                                        payPwdEditText.clearText();
                                        TipDialog.show(BangDingActivity.this,"输入密码错误！", 0, 1);
                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 0);
                                    }else {
                                        wxDialog.dismiss();
                                        ToastUtils.showShortToast(BangDingActivity.this,jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
            // Delayed for the same reason as in PayDialog: focus is requested only after the
            // dialog's layout is ready.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPwdEditText.setFocus();
                }
            }, 100);
        }
    }
}
