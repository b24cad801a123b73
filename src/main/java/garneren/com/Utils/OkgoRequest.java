/*
 * Sends HTTP requests through OkGo with a "token" parameter attached, optionally shows a
 * WaitDialog while each call runs, and routes the server's JSON reply to an OkgoCallback according
 * to its "code" field. The three POST entry points handle requests and replies the same way. The
 * GET entry point reads the token from shared preferences and, for code "2", only writes a log
 * entry. For every request, onBefore picks a dialog from LoadingStyle, then onSuccess or onError
 * reports the outcome, and onAfter calls after() and dismisses the static WaitDialog. The dialog
 * is therefore closed whatever the result.
 */
package garneren.com.Utils;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.Map;

import garneren.com.View.kongzu.WaitDialog;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @PackageName:garneren.com.Utils
 * @ClassName: OkgoRequest
 * @Description: 访问网络的封装类
 */
public class OkgoRequest {

    /**
     * post请求（该网络请求方式 token自动加上）
     *
     * @param context
     * @param url
     * @param params
     * @param LoadingStyle
     * @param okgoCallback
     */
    public static void OkgoPostWay(final Context context, String url, Map<String, String> params, final OkgoCallback okgoCallback, final int LoadingStyle) {
        Log.d("url", url);
        Log.d("map", params != null ? params.toString() : "");
        // Posts the token from RequestPermissionsUtil.getToken followed by every entry of params.
        // The anonymous StringCallback uses the context, callback and LoadingStyle captured as
        // finals, because it runs after this method has returned.
        OkGo.<String>post(url).params("token", RequestPermissionsUtil.getToken(context)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("jsonData", s);
                try {
                    // If the body is not JSON, or "code" or "msg" is missing on the branch taken,
                    // a JSONException is thrown and only printed. No success or failure hook
                    // fires, but onAfter still calls after().
                    JSONObject jsonObject = new JSONObject(s);
                    // Code "1" means success. onSuccess gets the raw body and its msg, so
                    // {"code":"1","msg":"ok"} yields onSuccess(s, "ok").
                    if (jsonObject.getString("code").equals("1")) {
                        okgoCallback.onSuccess(s, jsonObject.getString("msg"));
                    } else if (jsonObject.getString("code").equals("2")) {
                        ClearUtil.clearLocalData(context);
                        UIHelper.showLoginActivity(context);
                    } else {
                        // Any other code fires three failure hooks in this order. For example,
                        // {"code":"0","msg":"bad"} gives onFaild("bad"), then onFaildCode("0",
                        // "bad"), then onFaildJson with the whole body.
                        okgoCallback.onFaild(jsonObject.getString("msg"));
                        okgoCallback.onFaildCode(jsonObject.getString("code"), jsonObject.getString("msg"));
                        okgoCallback.onFaildJson(s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request failures arrive here, and only onFaild is called. Its argument is the
                // exception message, which can be null.
                okgoCallback.onFaild(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Style 0 is tested outside the else-if chain and maps to an empty method, so it
                // shows nothing. The same holds for any value other than 1 to 5 and 99. For
                // example, 3 shows the "加载中..." dialog.
                if (LoadingStyle == 0) {
                    AnimationStyle0(context);
                }
                if (LoadingStyle == 1) {
                    AnimationStyle1(context);
                } else if (LoadingStyle == 2) {
                    AnimationStyl2(context);
                } else if (LoadingStyle == 3) {
                    AnimationStyl3(context);
                } else if (LoadingStyle == 4) {
                    AnimationStyl4(context);
                } else if (LoadingStyle == 5) {
                    AnimationStyl5(context);
                } else if (LoadingStyle == 99) {
                    AnimationStyl99(context);
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // after() runs before the dialog is dismissed, on both the success and the error
                // path. It is the one hook every request ends with.
                okgoCallback.after();
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * post法请求访问接口
     *
     * @param context
     * @param url
     * @param params
     * @param LoadingStyle
     * @param okgoCallback
     */
    public static void OkgoPost(final Context context, String url, Map<String, String> params, final OkgoCallback okgoCallback, final int LoadingStyle) {
        Log.d("url", url);
        Log.d("map", params != null ? params.toString() : "");
        // The request, the code handling and the style mapping here match OkgoPostWay exactly.
        OkGo.<String>post(url).params("token", RequestPermissionsUtil.getToken(context)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("jsonData", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        okgoCallback.onSuccess(s, jsonObject.getString("msg"));
                    } else if (jsonObject.getString("code").equals("2")) {
                        ClearUtil.clearLocalData(context);
                        UIHelper.showLoginActivity(context);
                    } else {
                        okgoCallback.onFaild(jsonObject.getString("msg"));
                        okgoCallback.onFaildCode(jsonObject.getString("code"), jsonObject.getString("msg"));
                        okgoCallback.onFaildJson(s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                okgoCallback.onFaild(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // This uses the same mapping as OkgoPostWay, so styles 0 and unknown values show
                // no dialog.
                if (LoadingStyle == 0) {
                    AnimationStyle0(context);
                }
                if (LoadingStyle == 1) {
                    AnimationStyle1(context);
                } else if (LoadingStyle == 2) {
                    AnimationStyl2(context);
                } else if (LoadingStyle == 3) {
                    AnimationStyl3(context);
                } else if (LoadingStyle == 4) {
                    AnimationStyl4(context);
                } else if (LoadingStyle == 5) {
                    AnimationStyl5(context);
                } else if (LoadingStyle == 99) {
                    AnimationStyl99(context);
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // On every outcome, after() runs first and the shared dialog closes second.
                okgoCallback.after();
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * get方法访问接口
     *
     * @param context
     * @param url
     * @param LoadingStyle
     * @param okgoCallback
     */
    public static void OkgoGetWay(final Context context, String url, final OkgoCallback okgoCallback, final int LoadingStyle) {
        Log.d("url", url);
        // Unlike the POST methods, the token is read directly from the "token" preferences file
        // under the key "name". It defaults to an empty string when nothing is stored.
        String token1 = context.getSharedPreferences("token", Context.MODE_PRIVATE).getString("name", "");
        // Only the token is sent as a query parameter, because this method takes no params map.
        OkGo.<String>get(url).params("token", token1).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        okgoCallback.onSuccess(s, jsonObject.getString("msg"));
                        Log.e("okgoCallback", jsonObject.getString("code") + "," + jsonObject.getString("msg") + "," + s);
                    } else if (jsonObject.getString("code").equals("2")) {
                        Log.e("okgoCallback", jsonObject.getString("code") + "," + jsonObject.getString("msg"));
                    } else {
                        okgoCallback.onFaild(jsonObject.getString("msg"));
                        okgoCallback.onFaildCode(jsonObject.getString("code"), jsonObject.getString("msg"));
                        okgoCallback.onFaildJson(s);
                        Log.e("okgoCallback", jsonObject.getString("code") + "," + jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures call onFaild with the exception message and also log it.
                okgoCallback.onFaild(e.getMessage());
                Log.e("okgoCallback", "Message:" + e.getMessage());

            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // This method maps only styles 0, 1 and 2. Passing 3, 4, 5 or 99 shows no dialog
                // here, but onAfter still calls dismiss.
                if (LoadingStyle == 0) {
                    AnimationStyle0(context);
                }
                if (LoadingStyle == 1) {
                    AnimationStyle1(context);
                } else if (LoadingStyle == 2) {
                    AnimationStyl2(context);
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                okgoCallback.after();
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Style 0 shows nothing, so requests with LoadingStyle 0 run without any dialog.
     */
    public static void AnimationStyle0(Context context) {

    }

    /**
     * Each style method shows the static WaitDialog with a fixed message, and WaitDialog.dismiss
     * in onAfter closes it.
     */
    public static void AnimationStyle1(Context context) {
        WaitDialog.show(context, "登录中...");
    }

    public static void AnimationStyl2(Context context) {
        WaitDialog.show(context, "请稍等...");
    }

    public static void AnimationStyl3(Context context) {
        WaitDialog.show(context, "加载中...");
    }

    public static void AnimationStyl4(Context context) {
        WaitDialog.show(context, "提交中...");
    }

    public static void AnimationStyl5(Context context) {
        WaitDialog.show(context, "正在取消...");
    }

    public static void AnimationStyl99(Context context) {
        WaitDialog.show(context, "正在退出...");
    }

    /**
     * post法请求访问接口
     *
     * @param context
     * @param url
     * @param params
     * @param LoadingStyle
     * @param okgoCallback
     */
    public static void OkgoPostWayArtisan(final Context context, String url, Map<String, String> params, final OkgoCallback okgoCallback, final int LoadingStyle) {
        // Same handling as OkgoPostWay, except that the params map is logged before the url.
        Log.d("map", params != null ? params.toString() : "");
        Log.d("url", url);
        OkGo.<String>post(url).params("token", RequestPermissionsUtil.getToken(context)).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("jsonData", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        okgoCallback.onSuccess(s, jsonObject.getString("msg"));
                    } else if (jsonObject.getString("code").equals("2")) {
                        ClearUtil.clearLocalData(context);
                        UIHelper.showLoginActivity(context);
                    } else {
                        okgoCallback.onFaild(jsonObject.getString("msg"));
                        okgoCallback.onFaildCode(jsonObject.getString("code"), jsonObject.getString("msg"));
                        okgoCallback.onFaildJson(s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                okgoCallback.onFaild(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (LoadingStyle == 0) {
                    AnimationStyle0(context);
                }
                if (LoadingStyle == 1) {
                    AnimationStyle1(context);
                } else if (LoadingStyle == 2) {
                    AnimationStyl2(context);
                } else if (LoadingStyle == 3) {
                    AnimationStyl3(context);
                } else if (LoadingStyle == 4) {
                    AnimationStyl4(context);
                } else if (LoadingStyle == 5) {
                    AnimationStyl5(context);
                } else if (LoadingStyle == 99) {
                    AnimationStyl99(context);
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // after() runs before WaitDialog.dismiss, matching the other entry points.
                okgoCallback.after();
                WaitDialog.dismiss();
            }
        });
    }

}
