/*
 * Static helpers shared across the app: a two-step runtime permission flow, fetching upload tokens
 * and uploading files to Qiniu storage, readers for login, account and location values saved in
 * the "token" SharedPreferences file, a round-avatar bitmap builder and a video-frame grabber. The
 * permission flow spans two overloads of onRequestPermissionsResult that share the static
 * mRequestPermissionCallBack. The overload taking a callback must run first, because it stores the
 * callback. The host Activity must then forward its own onRequestPermissionsResult to the overload
 * taking a request code, which reports granted or denied through that stored callback. getUpToken
 * delivers a token asynchronously, and that token is what getQiNiuUpPath and getQiNiuUpFile take
 * as input.
 */
package garneren.com.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import garneren.com.App;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.TokenQiNiu;
import garneren.com.R;
import garneren.com.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPermissionsUtil {

    /**
     * Callback for the permission request in progress. The request overload sets it and the result
     * overload reads it, so only one request is tracked at a time and the request overload must
     * run first.
     */
    private static RequestPermissionCallBack mRequestPermissionCallBack;
    /**
     * Request code that the result overload accepts. The request overload passes the literal 1024
     * to requestPermissions, which matches this value.
     */
    private final static int mRequestCode = 1024;
    /**
     * Reassigned by every getToken call to the private "token" preferences file, then read from
     * there.
     */
    public static SharedPreferences preferences;
    /**
     * Key returned by the last successful getQiNiuUpPath upload, the same value handed to its
     * callback.
     */
    static String up_key;
    /**
     * Token from the last successful getUpToken response.
     */
    static   String up_token;
    /**
     * The rationale dialog is kept in a field so that the button handlers inside its own bind
     * callback can dismiss it.
     */
    private static CustomDialog customDialog;

    /**
     * Handles the system's answer to a request started by the other overload, and only when
     * requestCode is 1024. It walks grantResults in order and stops at the first denial, so denied
     * is reported at most once per result even when several permissions are refused. granted is
     * called only when no entry is denied. context must be an Activity because of the casts below.
     */
    public static void onRequestPermissionsResult(final Context context, int requestCode , String[] permissions, int[] grantResults) {
        //该方法是系统处理好权限申请的回调，grantResults是or后的结果，通过判断是否包含PERMISSION_DENIED判断是否有权限被拒绝
        StringBuilder permissionsNames = new StringBuilder();
        // Every requested permission name goes into the dialog text, one per line, even if only
        // one of them was denied.
        for (String permission : permissions) {
            permissionsNames.append(permission + "\r\n");
        }
        if (requestCode == mRequestCode) {//再次核对请求码与发送时一致
            boolean isCompletelyGranted = true;//判断是否所有权限都允许了
            // grantResults is indexed in step with permissions, so permissions[i] is the
            // permission whose result is being checked.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isCompletelyGranted = false;//只要有一个没有允许就是false了
                    //判断是否有已经勾选了以后不再提示的情况
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(((Activity)context), permissions[i])) {
                        // shouldShowRequestPermissionRationale returning false after a denial
                        // means the system will not prompt again. This branch therefore offers the
                        // app's settings page instead of reporting denied at once, and denied
                        // arrives later through the cancel listener.
                        new AlertDialog.Builder(context)
                                .setTitle("PermissionTest")
                                .setMessage("【用户选择了不再提示按钮，或者系统默认不在提示（如MIUI）。引导用户到应用设置页去手动授权,注意提示用户具体需要哪些权限】" +
                                        "获取相关权限失败:" + permissionsNames + "将导致部分功能无法正常使用，需要到设置页面手动授权")
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //引导用户到我的应用设置页
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A package: URI built from the app's own package name
                                        // makes the settings intent open this app's detail page
                                        // rather than a general list.
                                        Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                                        intent.setData(uri);
                                        // This starts a plain activity and does not report a
                                        // result back. Cancelling the dialog reports denied.
                                        context.startActivity(intent);
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling through a button fires the cancel listener,
                                        // so denied is reported on this path too.
                                        dialog.cancel();
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Denied is reported whenever the dialog is cancelled, by
                                // either button, back or an outside touch.
                                mRequestPermissionCallBack.denied();
                            }
                        })
                                .show();

                    } else {//正常的申请
                        // The system can still prompt next time, so denied is reported immediately
                        // without any dialog.
                        mRequestPermissionCallBack.denied();
                    }
                    // Leaving at the first denial keeps isCompletelyGranted false and limits the
                    // outcome to one dialog or one denied call.
                    break;

                }
            }
            if (isCompletelyGranted) {
                //都允许了，执行正常的流程
                mRequestPermissionCallBack.granted();
            }
        }
    }


    /**
     * Starts a permission request and stores the callback for the result overload. Permissions are
     * checked in array order. At the first one not yet granted, it shows an explanation dialog if
     * the user denied that permission before, or otherwise asks the system directly, and then
     * stops checking. If every permission is already granted, granted() runs synchronously and no
     * system request is made. The whole array is always passed to requestPermissions, so
     * permissions after the first missing one are requested too.
     */
    public static void onRequestPermissionsResult(final Context context, final String[] permissions, RequestPermissionCallBack requestPermissionCallBack) {
        //申请权限，mRequestCode是requestCode
        mRequestPermissionCallBack = requestPermissionCallBack;
        StringBuilder permissionsNames = new StringBuilder();
        for (String permission : permissions) {
            permissionsNames.append(permission + "\r\n");
        }
        boolean isCompletelyGranted = true;
        for (String permission : permissions) {
            //权限未被允许
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                isCompletelyGranted = false;//只要有一个没有允许就是false了
                //显示申请权限的提示
                if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity)context), permission)) {
                    //用户之前拒绝过该权限，先弹窗说明，再重新申请
                    customDialog = CustomDialog.show(context, R.layout.activity_about_us, new CustomDialog.BindView() {
                        // Fills the explanation layout when the dialog binds. tv_tsy gets a
                        // sentence naming the permission for three known permission strings, and a
                        // generic sentence for any other.
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            Log.e("dsadasdsada",permission);
                            String permission_str = "";
                            // The comparison is exact, so only these three strings get a specific
                            // label. For example, android.permission.CAMERA yields the
                            // camera-and-album label.
                            if (permission.equals("android.permission.RECORD_AUDIO")) {
                                permission_str = " 麦克风 ";
                            } else if (permission.equals("android.permission.CAMERA")) {
                                permission_str = " 相机、相册 ";
                            } else if (permission.equals("android.permission.READ_CONTACTS")) {
                                permission_str = " 手机通讯录 ";
                            }
                            TextView tv_tsy = v.findViewById(R.id.tv_tsy);
                            // An empty label means the permission was not one of the three above,
                            // so the generic wording without a name is used.
                            if (TextUtils.isEmpty(permission_str)) {
                                tv_tsy.setText("您未允许江湖工匠获取此权限，可在系统设置中开启之后使用。");
                            } else {
                                tv_tsy.setText("您未允许江湖工匠获取“" + permission_str + "”权限，可在系统设置中开启之后使用。");
                            }
                            // This button re-sends the same request with code 1024, so the answer
                            // still reaches the result overload and its stored callback.
                            v.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityCompat.requestPermissions(((Activity)context), permissions, 1024);
                                    customDialog.doDismiss();
                                }
                            });
                            // Cancel only dismisses the dialog and calls neither granted nor
                            // denied on the stored callback.
                            v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customDialog.doDismiss();

                                }
                            });
                        }
                    });
                } else {
                    // There is no earlier denial to explain, so the system prompt appears directly
                    // and its answer comes back through the host Activity.
                    ActivityCompat.requestPermissions(((Activity)context), permissions, 1024);
                }
                // Stops at the first missing permission and leaves isCompletelyGranted false, so
                // granted() is not called from this method.
                break;
            } else {
                isCompletelyGranted = true;
            }
        }
        if (isCompletelyGranted) {
            //都允许了，执行正常的流程
            mRequestPermissionCallBack.granted();
        }
    }

    /**
     * 权限回调
     */
    public interface RequestPermissionCallBack {
        //允许权限的回调
        void granted();

        //拒绝权限的回调
        void denied();
    }

    /**
     * Asks the server for an upload token. choose 1 sends type=image, 2 sends type=video, and any
     * other value sends no type parameter. On success the data string is parsed with Gson into
     * TokenQiNiu, the token is kept in up_token, and the token is passed to getuptokenCall. Only
     * onSuccess is overridden here.
     */
    public static void getUpToken(final Context context, final int choose, final GetuptokenCall getuptokenCall) {
        Map<String, String> params = new HashMap<>();
        if (choose == 1) {
            params.put("type", "image");
        } else if ((choose == 2)) {
            params.put("type", "video");
        }
        OkgoRequest.OkgoPostWay(context, Contacts.qiniu_uptoken, params, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String gsonString) {
                Gson gson = new Gson();
                // data, not gsonString, is parsed. A body without the data wrapper expected by
                // TokenQiNiu makes getData() unusable.
                TokenQiNiu toke = gson.fromJson(data, TokenQiNiu.class);
                up_token = toke.getData().getToken();

                getuptokenCall.getuptoken(up_token);
            }
        }, 0);
    }

    /**
     * Uploads the file at a local path using the given token and no explicit key, and reads the
     * stored key back from the JSON response. On success that key is saved in up_key and passed to
     * the callback. On failure only a toast is shown through the application context, and the
     * callback is not invoked.
     */
    public static void getQiNiuUpPath(String path, String token, int choose, final GetqiniuupfileCall getqiniuupfileCall) {
        UploadManager uploadManager = new UploadManager();
        Log.e("content_data", String.valueOf(path));
        uploadManager.put(path, null, token
                , new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            try {
                                // A response without a "key" field throws JSONException. The
                                // exception is only logged, so the callback is skipped in that
                                // case too.
                                up_key = res.getString("key");
                                getqiniuupfileCall.getqiniuupfile(up_key);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            ToastUtils.showShortToast(App.app, "上传失败！");
                            //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                        }
                    }
                }, null);
    }


    public interface GetqiniuupfileCall {
        void getqiniuupfile(String key);
    }

    public interface GetuptokenCall {
        void getuptoken(String token);
    }

    /**
     * Performs the same upload as getQiNiuUpPath but from a File. It also shows a success toast,
     * does not store the key in a static field, and logs the response after either outcome.
     */
    public static void getQiNiuUpFile(final String token, File img1, final GetqiniuupfileCall uploadCall) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(img1, null, token
                , new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            ToastUtils.showShortToast(App.app, "上传成功！");
                            try {
                                String str = res.getString("key");
                                uploadCall.getqiniuupfile(str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            ToastUtils.showShortToast(App.app, "上传失败！");
                            //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }


    /**
     * Being logged in means a non-empty value under "name" in the "token" file, as read by
     * getToken.
     */
    public static boolean isLogin(Context context) {
        if (TextUtils.isEmpty(getToken(context))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the login screen when the user is not logged in. The false return lets the caller
     * abandon the action it was about to take.
     */
    public static boolean checkLogin(Context context) {
        if (!RequestPermissionsUtil.isLogin(context)) {
            UIHelper.showLoginActivity(context);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the login token stored under key "name". The preferences are first assigned to the
     * static field, and the read below goes through that field.
     */
    public static String getToken(Context context) {
        try {
            preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        } catch (Exception e) {
        }
        String str = preferences.getString("name", "");
        return str;
    }

    /**
     * Each getter from here through getOld_equipment opens the private "token" file and returns
     * the string under its key, or an empty string when the key is absent.
     */
    public static String getPhoneNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString("phonenumber", "");
        return phone;
    }

    public static String getNickName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String nick_name = sharedPreferences.getString("nick_name", "");
        return nick_name;
    }

    public static String getPayPassword(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String pay_password = sharedPreferences.getString("pay_password", "");
        return pay_password;
    }
    public static String getLoginPassword(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String login_password = sharedPreferences.getString("login_password", "");
        return login_password;
    }

    public static String getType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String types = sharedPreferences.getString("types", "");
        return types;
    }

    public static String getZ_userid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String ali_userid = sharedPreferences.getString("ali_userid", "");
        return ali_userid;
    }

    public static String getW_userid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String wx_shanghu_openid = sharedPreferences.getString("wx_shanghu_openid", "");
        return wx_shanghu_openid;
    }

    public static String getYunxin_id(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String yunxin_id = sharedPreferences.getString("yunxin_accid", "");
        return yunxin_id;
    }

    public static String getEarnest_money(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String earnest_money = sharedPreferences.getString("earnest_money", "");
        return earnest_money;
    }

    public static String getBalance_money(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String balance_money = sharedPreferences.getString("balance_money", "");
        return balance_money;
    }

    public static String getCoupon_num(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String coupon_num = sharedPreferences.getString("coupon_num", "");
        return coupon_num;
    }

    public static String getOld_equipment(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String old_equipment = sharedPreferences.getString("old_equipment", "");
        return old_equipment;
    }


    /**
     * The member id is stored as a string and parsed here. A missing key gives 0, and a stored
     * value that is not a decimal int makes Integer.valueOf throw NumberFormatException.
     */
    public static Integer getUid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String uid = sharedPreferences.getString("member_id", "0");
        return Integer.valueOf(uid);
    }

    /**
     * Parsed the same way as getUid, from key "ischeck_status" with a default of 0.
     */
    public static Integer getCheck_status2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String check_status = sharedPreferences.getString("ischeck_status", "0");
        return Integer.valueOf(check_status);
    }

    /**
     * String.valueOf returns the stored string unchanged. A missing key gives an empty string.
     */
    public static String getAdCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        return String.valueOf(sharedPreferences.getString("location_adcode", ""));
    }

    public static String getCityCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        return String.valueOf(sharedPreferences.getString("location_citycode", ""));
    }

    /**
     * When no latitude has been stored, this falls back to a fixed default value instead of an
     * empty string, so callers always receive a coordinate string.
     */
    public static String getLat(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String location_lat = sharedPreferences.getString("location_lat", "34.774855");
        return location_lat;

    }

    /**
     * The key is spelled "loaction_lon" while latitude uses "location_lat". Code that writes these
     * values must use exactly these spellings.
     */
    public static String getLon(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String location_lon = sharedPreferences.getString("loaction_lon", "113.732255");
        return location_lon;
    }

    /**
     * Reads its own key, separate from getLat, with the same default. The matching longitude below
     * also uses the "loaction_" spelling.
     */
    public static String getLat1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String location_lat1 = sharedPreferences.getString("location_lat1", "34.774855");
        return location_lat1;
    }

    public static String getLon1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String location_lon1 = sharedPreferences.getString("loaction_lon1", "113.732255");
        return location_lon1;
    }

    /**
     * 返回市级
     */
    public static String getCityAddress(Context context) {
        // Returns the string under "loaction_address", or an empty string if it is absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String address = sharedPreferences.getString("loaction_address", "");
        return address;
    }

    /**
     * 返回省级
     */
    public static String getProvinceAddress(Context context) {
        // Returns the string under "location_province", or an empty string if it is absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String address = sharedPreferences.getString("location_province", "");
        return address;
    }

    /**
     * 返回市级title
     */
    public static String getCityAddress1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String address1 = sharedPreferences.getString("loaction_address1", "");
        return address1;
    }

    /**
     * Parsed like getUid. The stored string must fit in an int (at most 2147483647); a longer
     * number such as 10000000000 throws NumberFormatException.
     */
    public static Integer getTime_stamp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String time_stamp = sharedPreferences.getString("time_stamp", "0");
        return Integer.valueOf(time_stamp);
    }


    /**
     * The Cache_ keys are separate from the live location keys above and default to empty strings,
     * not to coordinates.
     */
    public static String getCache_CityCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String citycode = sharedPreferences.getString("Cache_location_citycode", "");
        return String.valueOf(citycode);
    }

    public static String getCache_Lat(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String Cache_lat = sharedPreferences.getString("Cache_location_lat", "");
        return Cache_lat;
    }

    public static String getCache_Lon(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String Cache_lon = sharedPreferences.getString("Cache_loaction_lon", "");
        return Cache_lon;
    }

    public static String getCache_CityAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token",
                Context.MODE_PRIVATE);
        String address = sharedPreferences.getString("Cache_loaction_address", "");
        return address;
    }

    /**
     * Reads through SharedPreUtil under "shopcart_num" rather than from the "token" file used by
     * the getters above.
     */
    public static int getShopCartNum(Context mContext) {
        String inter_id = "shopcart_num";
        int shopcart_num = SharedPreUtil.getInt(mContext, inter_id);
        return shopcart_num;
    }


    public static String getPrintPassword(Context context) {
        String pass = SharedPreUtil.getString(context, "print_password");
        return pass;
    }

    /**
     * Print-password protection counts as enabled whenever any non-empty value is stored.
     */
    public static boolean IsOpenPrintPassword(Context context) {
        return !TextUtils.isEmpty(getPrintPassword(context));
    }

    /**
     * 将图片缩放到400x400后裁剪为圆形
     */
    public static Bitmap toRoundBitmap(Bitmap mbt) {
        int width = 400;//指定缩放后的宽度
        int height = 400;//指定缩放后的高度
        // Filtering is on. A non-square source is stretched to 400x400 rather than cropped, so its
        // aspect ratio changes.
        Bitmap scaled = Bitmap.createScaledBitmap(mbt, width, height, true);

        // ARGB_8888 keeps an alpha channel, which the transparent area outside the circle needs.
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//宽高以及配置

        Canvas canvas = new Canvas(target);//创建画布

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//创建画笔

        // An opaque circle of radius 200 centred at (200,200) touches all four edges and acts as
        // the mask for the next draw.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        paint.reset();//重置画笔

        //添加Xfermode图形混合模式实现，取两层绘制的交集  显示上层

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Under SRC_IN, bitmap pixels survive only where the circle was drawn, so everything
        // outside it stays transparent.
        canvas.drawBitmap(scaled, 0, 0, paint);
        return target;
    }


    /**
     * Grabs a frame from a video. With isLocal true, uriPath is treated as a file path; otherwise
     * it is treated as a URL. The method returns null whenever the source cannot be read.
     */
    public static Bitmap getBitmap(Context c, String uriPath, boolean isLocal) {
        Bitmap bitmap = null;
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            if (isLocal) {
                // 根据uri获取
                metadataRetriever.setDataSource(c, Uri.fromFile(new File(uriPath)));
            } else {
                // The remote source is opened with an empty header map, so no extra request
                // headers are sent.
                Map<String, String> headers = new HashMap<String, String>();
                metadataRetriever.setDataSource(uriPath, headers);

            }

            // 获得第一帧图片
            bitmap = metadataRetriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            // Both catch blocks only print the stack trace, so bitmap stays null and null is
            // returned.
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally so the retriever is released after a failure as well as after
                // success.
                metadataRetriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
