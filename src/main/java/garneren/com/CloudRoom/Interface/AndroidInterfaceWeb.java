/*
 * Bridges page JavaScript in an AgentWeb view to native code. The page calls api with a
 * Base64-encoded JSON request holding RequestId, MethodName and Params. api decodes the request,
 * branches on MethodName and answers with Base64-encoded JSON, an empty string, null or the
 * decoded request itself. The handlers open same-host links in a web activity, finish the hosting
 * activity, report app, device and screen details, or return the stored user session. The parsed
 * request, its id and its method name live in fields, so each call overwrites the previous call's
 * values.
 */
package garneren.com.CloudRoom.Interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;

import garneren.com.CloudRoom.bean.CreateDeviceInfo;
import garneren.com.CloudRoom.bean.CreateUserInfo;
import garneren.com.CloudRoom.bean.Device;
import garneren.com.CloudRoom.bean.Screen;
import garneren.com.CloudRoom.util.ExampleUtil;
import garneren.com.CloudRoom.util.TDeviceUtil;
import garneren.com.CloudRoom.util.UIJsHelper;
import garneren.com.Config.Contacts;
import garneren.com.MyActivityManager;
import garneren.com.Utils.Base64Utils;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.RequestPermissionsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidInterfaceWeb {
    private AgentWeb agent;
    private Context context;
    private Activity activity;
    private WebJsInterfaceCallback interfaceCallback;
    private String path;
    private JSONObject jsonObject;
    private String request_id;

    private MyActivityManager mam;

    private String method;


    /**
     * The context is cast to Activity, so it must be one or construction throws
     * ClassCastException.
     */
    public AndroidInterfaceWeb(AgentWeb agent, Context context,MyActivityManager mam,WebJsInterfaceCallback interfaceCallback) {
        this.agent = agent;
        this.context = context;
        this.activity= (Activity) context;
        this.interfaceCallback=interfaceCallback;
        this.mam=mam;
    }

    /**
     * Calls the named page function through AgentWeb with the given string arguments, the reverse
     * direction of api.
     */
    public void quickCallJs(String methodName, String[] arg) {
        this.agent.getJsAccessEntrace().quickCallJs(methodName, arg);
    }

    /**
     * As a JavascriptInterface method this is invoked by the WebView on a background thread, not
     * the main thread.
     */
    @JavascriptInterface
    public String api(String baes64JsonApi) {
        String jsonApi = Base64Utils.decodeToString(baes64JsonApi);
        Log.e("jsonApi", jsonApi);
        try {
            jsonObject = new JSONObject(jsonApi);
            // getString throws when RequestId or MethodName is absent, so the catch below logs the
            // error and parsing stops there.
            request_id = jsonObject.getString("RequestId");
            method = jsonObject.getString("MethodName");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null or empty method skips the switch and falls through to echo the decoded request.
        if (!TextUtils.isEmpty(method)) {
            switch (method) {
                case "nativeActivity":
                    try {
                        // Params is a JSON string nested inside the request, so it is parsed a
                        // second time. A missing mode, uri or meta throws and ends this case.
                        JSONObject jo = new JSONObject(jsonObject.getString("Params"));
                        String mode = jo.getString("mode");
                        String uri = jo.getString("uri");
                        String meta = jo.getString("meta");
                        // Finishing does not return, so the uri below is still handled after
                        // finish is requested.
                        if (mode.equals("finish")){
                            activity.finish();
                        }
                        String full = jo.getString("full");
                        if (!TextUtils.isEmpty(uri)){
                            String protocol = uri.indexOf(":") != -1 ? uri.substring(0, uri.indexOf(":")) : "";
                            if (protocol.equals("native")){
                                if (uri.indexOf("?") != -1){
                                    path = uri.substring(uri.indexOf("//")+2, uri.indexOf("?"));
                                }else {
                                    path = uri.substring(uri.indexOf("//")+2);
                                }
                                switch (path) {
                                    case "user/login":

                                        break;
                                    default:
                                        break;
                                }
                            }else if (Uri.parse(Contacts.server).getHost().equalsIgnoreCase(Uri.parse(uri).getHost())) {
                                UIJsHelper.showWebViewActivity(activity, uri, full);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // response is never assigned, so this case always answers the page with null.
                    String response=null;
                    if (!TextUtils.isEmpty(response)) {
                        return Base64Utils.encodeToString(response);
                    }
                    return null;
                case "getDeviceInfo":
                /* app device信息 */
                    DisplayMetrics dm = new DisplayMetrics();
                    // Width, height and density come from the default display and are in physical
                    // pixels.
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    String ScreenWidth = String.valueOf(dm.widthPixels);
                    String ScreenHeight = String.valueOf(dm.heightPixels);
                    String densityDpi = String.valueOf(dm.densityDpi);
                    CreateDeviceInfo deviceInfo = new CreateDeviceInfo("Android",
                            String.valueOf(TDeviceUtil.getVersionCode(activity)), TDeviceUtil.getVersionName(activity));

                    Device device = new Device(ExampleUtil.getDeviceId(context));

                    // The status bar height is converted to dp, while the cutout value is fixed at
                    // 45 and width and height stay in pixels.
                    Screen screen = new Screen(String.valueOf(DensityUtils.px2dp(ImmersionBar.getStatusBarHeight(activity))),
                            String.valueOf(45), ScreenWidth,
                            ScreenHeight, densityDpi);//safeArea 安全高度,cutout刘海的高度,固定为45

                    Gson gson = new Gson();
                    String devi = gson.toJson(deviceInfo);
                    // Despite its name, screenInfo holds the Device JSON, and screenInfoa holds
                    // the Screen JSON.
                    String screenInfo = gson.toJson(device);
                    String screenInfoa = gson.toJson(screen);
                    JSONObject SalS = null;
                    try {
                        JSONObject deviceObj = new JSONObject(screenInfo);
                        JSONObject screenObj = new JSONObject(screenInfoa);
                        // The reply has the app info fields at top level, with "device" and
                        // "screen" nested as objects.
                        SalS = new JSONObject(devi);
                        SalS.put("device", deviceObj);
                        SalS.put("screen", screenObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return Base64Utils.encodeToString(SalS.toString());
                case "getUserProfile":
                /*用户当前会话 */
                    if (!TextUtils.isEmpty(RequestPermissionsUtil.getToken(activity))) {
                        CreateUserInfo userInfo = new CreateUserInfo(String.valueOf(RequestPermissionsUtil.getUid(activity)),
                                RequestPermissionsUtil.getNickName(activity), RequestPermissionsUtil.getToken(activity),
                                RequestPermissionsUtil.getBalance_money(activity), RequestPermissionsUtil.getBalance_money(activity),
                                RequestPermissionsUtil.getBalance_money(activity), RequestPermissionsUtil.getPhoneNumber(activity),
                                RequestPermissionsUtil.getBalance_money(activity));
                        String multipartJson = new Gson().toJson(userInfo);
                        return Base64Utils.encodeToString(multipartJson);
                    } else {
                        return null;
                    }

                case "finishActivity":
                    activity.finish();
                    // Returns an empty string rather than Base64 data.
                    return "";
                case "mustLoginDlg":
                    try {
                        JSONObject jo = new JSONObject(jsonObject.getString("Params"));
                        String title = jo.getString("title");
                        String message = jo.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Breaking here sends the decoded request back as the reply.
                    break;
                default:
                    break;
            }
        }
        // Unmatched methods, mustLoginDlg and an empty method name all get the decoded request
        // JSON back unencoded, unlike the Base64 replies above.
        return jsonApi;
    }

    /**
     * Declares no methods; the instance is only stored by the constructor.
     */
    public interface WebJsInterfaceCallback {

    }
}
