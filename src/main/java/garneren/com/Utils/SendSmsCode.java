/*
 * Requests SMS verification codes from the send_code endpoint through OkGo. getSmsCode takes the
 * captcha answer and key from the TxValidateUtils singleton, so the captcha step must fill them
 * before the call. getTxSmsCode sends fixed captcha strings plus the saved login token instead.
 * Both start the CountDownTimers countdown on the given TextView when the JSON reply has code "1",
 * and otherwise show the server's msg.
 */
package garneren.com.Utils;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsCode {
    public static void getSmsCode(final Context context, String phone_number, String type, final TextView textView) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone_number);
        map.put("template", type);
        map.put("captcha_code", TxValidateUtils.getInstance().captcha_value);  //验证码
        map.put("captcha_key", TxValidateUtils.getInstance().Captcha_token);  //密钥


        Log.e("map", map.toString());
        OkGo.post(Contacts.send_code).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.e("success", body);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // The captcha view is dismissed only on success. On an error it stays open and
                    // displays the msg text.
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showShortToast(context, "验证码已发送");
                        TxValidateUtils.getInstance().onDismiss();
                        CountDownTimers.getInstance().showTimer(context, textView);
                    } else {
                        TxValidateUtils.getInstance().showErrMsg(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks code or msg, is only logged: no
                    // timer starts and no message appears.
                    e.printStackTrace();

                }

            }
        });
    }

    public static void getTxSmsCode(final Context context, String phone_number, String template, final TextView timer_btn) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone_number);
        map.put("template", template);
        map.put("captcha_code", "code");  //验证码
        map.put("captcha_key", "key");  //密钥
        // The token comes from getToken, so an empty string is sent when the user is not logged
        // in.
        map.put("token", RequestPermissionsUtil.getToken(context));  //token


        // Only the mobile number and template are logged here, not the token.
        Log.e("map", "mobile=" + phone_number + ", template=" + template);
        OkGo.post(Contacts.send_code).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.e("success", body);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showShortToast(context, "验证码已发送");
                        CountDownTimers.getInstance().showTimer(context, timer_btn);
                    } else {
                        // Errors go to a plain toast because this path has no captcha view to
                        // display them.
                        ToastUtil.showShortToast(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
    }

}
