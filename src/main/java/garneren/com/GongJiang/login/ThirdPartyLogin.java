/*
 * Starts a third-party login by WeChat, QQ or Alipay and passes the server's answer to the shared
 * login or phone-binding screens. Each call stores the caller's context and a new device id in the
 * singleton, and later callbacks read both. WeChat only sends an auth request. QQ and Alipay get a
 * token or auth code and post it to the OtherLogin endpoint. There, code 1 hands the JSON to
 * SaveLoginData, code 123 opens BangDingPhoneActivity with the social id, and any other code shows
 * the server's msg.
 */
package garneren.com.GongJiang.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import garneren.com.App;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AlipayAuthorization;
import garneren.com.GongJiang.Gson.LoginQQ;
import garneren.com.Utils.PayResult;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLogin {
    /**
     * Because context and regId are instance fields on one shared object, a second login started
     * before the first returns overwrites them for both.
     */
    public static ThirdPartyLogin mInstance;
    Context context;

    public static ThirdPartyLogin getInstance() {
        if (mInstance == null) {
            mInstance = new ThirdPartyLogin();
        }
        return mInstance;
    }

    /**
     * An empty subFrom makes the WeChat state "wx_login-".
     */
    public void otherLogin(Context context, String loginWay) {
        otherLogin(context, loginWay, "");
    }

    //loginWay 登录方式；subFrom 拼入微信授权 state 的来源
    public void otherLogin(Context context, String loginWay, String subFrom) {
        this.context = context;
        // Device id sent to the server: the MD5 of a pseudo-unique device id, recomputed on every
        // login attempt.
        regId = utils.makeMD5(utils.getUniquePsuedoID());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
        // Values other than "wechat", "qq" and "alipay" do nothing. The QQ branch casts context to
        // Activity, so any other Context throws ClassCastException.
        if (loginWay.equals("wechat")) {
            initLogWeChat(subFrom);
        } else if (loginWay.equals("qq")) {
            UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.QQ, umAuthListener);
        } else if (loginWay.equals("alipay")) {
            initLogAliPay();
        }
    }

    /**
     * Fetches a signed auth string from the server, runs Alipay's blocking authV2 on a worker
     * thread, and sends the result back through mHandler.
     */
    private void initLogAliPay() {
        OkGo.get(Contacts.Alipay_authorization).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AlipayAuthorization alipayAuthorization = new Gson().fromJson(s, AlipayAuthorization.class);
                // Any code other than 1 ends the flow without a message.
                if (alipayAuthorization.getCode() == 1) {
                    String pay_data = alipayAuthorization.getData().getSign();
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask((Activity) context);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(pay_data, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }
        });

        // mHandler is assigned right after the request is queued, before the response callback
        // runs, so it exists by the time the worker thread that uses it starts. The no-argument
        // Handler binds to the calling thread's looper.
        mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // resultStatus 为9000则代表授权成功，取出 auth_code
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Takes the fourth "&"-separated part and the text after its first
                            // "=". For example, "a=1&b=2&c=3&auth_code=XYZ&d=4" yields "XYZ". A
                            // result with fewer than four parts throws
                            // ArrayIndexOutOfBoundsException.
                            String[] split = resultInfo.split("&");
                            String[] split1 = split[3].split("=");
                            String auth_code = split1[1];
                            initAlipayLogin(auth_code);
                        } else {
                            Toast.makeText(context, "支付宝授权失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };
    }

    private void initAlipayLogin(String auth_code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("client", "app");
        map.put("equipment_id", regId);
        map.put("sns_platform", "alipay");
        // The auth code goes in the query string, while the device id travels as the form field
        // equipment_id.
        OkGo.post(Contacts.OtherLogin + "?auth_code=" + auth_code).params(map).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                WaitDialog.show(context, "登录中...");
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                WaitDialog.dismiss();
            }

            @Override
            public void onSuccess(String loginData, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(loginData);
                    // getString turns a numeric code into text, so both 1 and "1" match "1".
                    if (jsonObject.getString("code").equals("123")) {
                        // The data value is read as a string and parsed again, then sns_id is
                        // passed on to the phone-binding screen.
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        String sns_id = data.getString("sns_id");
                        Intent intent = new Intent(context, BangDingPhoneActivity.class);
                        intent.putExtra("sns_openid", sns_id);
                        intent.putExtra("regId", regId);
                        intent.putExtra("sns_platform", "alipay");
                        context.startActivity(intent);
                    } else if (jsonObject.getString("code").equals("1")) {
                        SaveLoginData.getInstance().LoginData(context, loginData);
                    } else {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; onAfter still closes the dialog.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This method returns right after sending the request. The state is "wx_login-" plus from, for
     * example "wx_login-regist" when from is FROM_REGIST.
     */
    private void initLogWeChat(String from) {
        if (!App.wxapi.isWXAppInstalled()) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_login" + "-" + from;
            App.wxapi.sendReq(req);
        }
    }

    /**
     * Created with the singleton and reused for every QQ login.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Takes the access_token entry from the map. If none is present, access_token keeps
            // whatever an earlier login left, or null on the first call.
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if ("access_token".equals(key)) {
                    access_token = value;
                }
            }
            Map<String, String> map1 = new HashMap<>();
            map1.put("sns_platform", "qq");
            map1.put("client", "app");
            // For QQ the device id is sent under the key regId, while the Alipay path uses
            // equipment_id.
            map1.put("regId", regId);
            map1.put("access_token", access_token);
            OkGo.post(Contacts.OtherLogin).params(map1).execute(new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    WaitDialog.show(context, "登录中...");
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    WaitDialog.dismiss();
                }

                @Override
                public void onSuccess(String loginData, Call call, Response response) {
                    // The dialog is also closed in onAfter, so it goes away when the request fails.
                    WaitDialog.dismiss();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(loginData);
                        if (jsonObject.getString("code").equals("123")) {
                            // The QQ branch reads sns_id through the Gson LoginQQ model, while the
                            // Alipay branch reads it with JSONObject.
                            LoginQQ loginQQ = new Gson().fromJson(loginData, LoginQQ.class);
                            Intent intent = new Intent(context, BangDingPhoneActivity.class);
                            intent.putExtra("sns_openid", loginQQ.getData().getSns_id());
                            intent.putExtra("regId", regId);
                            intent.putExtra("sns_platform", "qq");
                            context.startActivity(intent);
                        } else if (jsonObject.getString("code").equals("1")) {
                            SaveLoginData.getInstance().LoginData(context, loginData);
                        } else {
                            ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Shows the SDK's error message in a long toast; nothing else is reset.
            Toast.makeText(context, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    private Handler mHandler;

    /**
     * Tags the Alipay result message; the handler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1001;

    String regId, access_token;

    /**
     * Values for subFrom, giving states "wx_login-login" and "wx_login-regist".
     */
    public final static String FROM_LOGIN = "login";
    public final static String FROM_REGIST = "regist";

    AbortableFuture<LoginInfo> loginRequest;//云信
}
