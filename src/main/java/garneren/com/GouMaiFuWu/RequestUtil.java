/*
 * Sends the order-related form posts through OkGo and reads each reply as JSON with string fields
 * "code" and "msg". Code "1" counts as success and is the only case that reaches the caller's
 * callback. Most methods toast the server message for any other code. A reply that fails to parse,
 * or lacks a field read, only prints a stack trace. Only onSuccess is overridden, so these methods
 * add no handling of their own for failed requests. The caller builds the parameter map for every
 * method except virtualPhone, which builds its own.
 */
package garneren.com.GouMaiFuWu;

import android.content.Context;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.Utils.RequestPermissionsUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil {
    // 订单相关http
    /**
     * 取消售后
     *
     * @param params
     * @param successCall
     */
    public static void cancleService(final Context context, Map<String, String> params, final SuccessCall successCall) {
        // Shows a fixed success text rather than the server message, but still hands "msg" to the
        // callback.
        OkGo.post(Contacts.url + "order_controller/cancelFollow").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showShortToast(context, "取消售后成功");
                        successCall.onSuccess(jsonObject.getString("msg"));
                    } else {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消订单
     *
     * @param params
     * @param successCall
     */
    public static void cancleOrder(final Context context, Map<String, String> params, final SuccessCall successCall) {
        OkGo.post(Contacts.url + "order_controller/cancel").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                        successCall.onSuccess(jsonObject.getString("msg"));
                    } else if (jsonObject.getString("code").equals("-1")) {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除订单
     *
     * @param params
     * @param successCall
     */
    public static void deleteOrder(final Context context, Map<String, String> params, final SuccessCall successCall) {
        OkGo.post(Contacts.url + "order_controller/deleteOrder").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                        successCall.onSuccess(jsonObject.getString("msg"));
                    } else {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除评价
     *
     * @param params
     * @param successCall
     */
    public static void deleteEvalua(final Context context, Map<String, String> params, final SuccessCall successCall) {
        OkGo.post(Contacts.url + "comments/talkDelete").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                        successCall.onSuccess(jsonObject.getString("msg"));
                    } else {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 售后完成
     *
     * @param params
     * @param successCall
     */
    public static void serviceFinish(final Context context, Map<String, String> params, final SuccessCall successCall) {
        OkGo.post(Contacts.url + "order_controller/completeFollow").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                        successCall.onSuccess(jsonObject.getString("msg"));
                    } else {
                        ToastUtils.showShortToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 分享领取红包参数
     *
     * @param params
     * @param successCall
     */
    public static void shareReward(final Context context, Map<String, String> params, final SuccessAbstractCall successCall) {
        // Posts to the second base address, url1, unlike the other methods.
        OkGo.post(Contacts.url1 + "xkl/share/share").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The reply is checked as raw JSON first and only then mapped with Gson into
                    // ShareRewardBean. The callback receives the bean's data object, not a message
                    // string, which is why this method takes a SuccessAbstractCall.
                    if (jsonObject.getString("code").equals("1")) {
                        ShareRewardBean bean = new Gson().fromJson(s, ShareRewardBean.class);
                        if (bean.getCode().equals("1")) {
                            successCall.onSuccess(bean.getData());
                        } else {
                            ToastUtils.showLongToast(context, bean.getMsg());
                        }
                    } else {
                        ToastUtils.showLongToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 获取虚拟手机号
     *
     * @param context
     * @param order_id
     * @param successCall
     */
    public static void virtualPhone(final Context context, String order_id, final SuccessAbstractCall successCall) {
        // Builds its own parameters from the stored token and type "1"; order_id does not go into
        // the request.
        Map<String, String> params = new HashMap<>();
        params.put("token", RequestPermissionsUtil.getToken(context));
        params.put("type", "1");
        OkGo.post(Contacts.url + "virtual_phone/getphone").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        // A successful reply must carry data.mobile; if either is missing, a
                        // JSONException is thrown and the callback is not called.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        successCall.onSuccess(jsonObject1.getString("mobile"));
                    } else {
                        ToastUtils.showLongToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 订单相关回调
    public interface SuccessCall {
        /**
         * Receives the server's "msg" text after a code "1" reply.
         */
        void onSuccess(String msg);
    }

    /**
     * The abstract method has package access, so only classes in this package can subclass and
     * implement it. It receives an Object, which is the parsed share data or the mobile string,
     * depending on the caller.
     */
    public static abstract class SuccessAbstractCall {
        abstract void onSuccess(Object msg);
    }
}
