/*
 * Sends a WeChat authorization code with a device id to the third-party login endpoint through
 * OkgoRequest. A success hands the returned data to SaveLoginData. A failure answer with code
 * "123" opens phone binding with the WeChat id and the same device id, and any other failure shows
 * its message.
 */
package garneren.com.wxapi;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.login.BangDingPhoneActivity;
import garneren.com.GongJiang.login.SaveLoginData;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Signs in with the code of a WeChat authorization: logs in, or opens phone binding for a new account. */
public class WxLoginUtil {

    private static WxLoginUtil instance;

    /**
     * Created on the first call and reused after that.
     */
    public static WxLoginUtil getInstance() {
        if (instance == null) {
            instance = new WxLoginUtil();
        }
        return instance;
    }

    public void otherLoginRequest(final Context context, String code) {
        // The device id is the MD5 of the build-derived id, so the same device sends the same
        // equipment_id each time; it is also passed to the binding screen.
        final String regId = utils.makeMD5(utils.getUniquePsuedoID());
        Map<String, String> map = new HashMap<>();
        map.put("sns_platform", "weixin");
        map.put("client", "app");
        map.put("equipment_id", regId);
        map.put("code", code);
        OkgoRequest.OkgoPostWay(context, Contacts.OtherLogin, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                SaveLoginData.getInstance().LoginData(context, data);
            }

            @Override
            public void onFaildJson(String out) {
                try {
                    JSONObject json = new JSONObject(out);
                    if (json.getString("code").equals("123")) {
                        Intent intent = new Intent(context, BangDingPhoneActivity.class);
                        intent.putExtra("sns_openid", json.getJSONObject("data").getString("sns_id"));
                        intent.putExtra("regId", regId);
                        intent.putExtra("sns_platform", "weixin");
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Failure text that is not JSON or lacks these fields is only logged.
                    e.printStackTrace();
                }
            }
        }, 1);
    }
}
