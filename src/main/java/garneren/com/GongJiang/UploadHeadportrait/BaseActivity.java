/*
 * Adds a permission-request helper on top of AppCompatActivity. requestPermissions stores the
 * caller's callback and scans the permissions in order. It stops at the first one not yet held: it
 * either shows an explanation dialog whose button starts the system request, or starts the request
 * at once. If every permission is already held, it calls granted() right away. The answer comes
 * back through onRequestPermissionsResult, which reads the same stored callback, so
 * requestPermissions must run first; a later call replaces the callback.
 */
package garneren.com.GongJiang.UploadHeadportrait;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request code passed to ActivityCompat.requestPermissions and checked again in the result
     * handler; results that carry any other code fall through the switch and are ignored.
     */
    private final int mRequestCode = 1024;//权限申请返回标识
    /**
     * Set by requestPermissions and read by the result handler and the dialog listeners; it stays
     * null until the first request.
     */
    private RequestPermissionCallBack mRequestPermissionCallBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Joins every requested permission, not just the denied ones, one per line, for the
        // settings dialog message.
        StringBuilder stringBuilder=new StringBuilder();
        for (String stringpermission : permission) {
            stringBuilder.append(stringpermission+ "\r\n");
        }
        switch (requestCode) {
            case mRequestCode: {
                //检测所有权限是否都已授权
                boolean allPermissionSuccess = true;
                // Stops at the first denied entry (break below), so one result produces at most
                // one dialog or one denied() call; e.g. grantResults [GRANTED, DENIED, DENIED] is
                // handled at index 1 only.
                for (int i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        allPermissionSuccess = false;
                        // True means the user refused but can still be asked; false after a denial
                        // means the system will not ask again, so only the settings page can grant
                        // it.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission[i])) {
                            if (mRequestPermissionCallBack != null) {
                                mRequestPermissionCallBack.denied();
                            }
                        } else {
                            //用户选择了不再提示按钮，或者系统默认不在提示（如MIUI）。引导用户到应用设置页去手动授权
                            new AlertDialog.Builder(this)
                                    .setTitle("PermissionTest")
                                    .setMessage("【用户选择了不再提示按钮，或者系统默认不在提示（如MIUI）。引导用户到应用设置页去手动授权,注意提示用户具体需要哪些权限】获取相关权限失败:" + stringBuilder.toString() + "将导致部分功能无法正常使用，需要到设置页面手动授权")
                                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens this app's page in system settings through a
                                            // package: URI built from the application's own
                                            // package name.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            dialog.cancel();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // Fires whenever the dialog is cancelled, by the back
                                            // key or by either button, and reports denied().
                                            if (mRequestPermissionCallBack != null) {
                                                mRequestPermissionCallBack.denied();
                                            }
                                        }
                                    })
                                    .show();
                        }
                        break;
                    }
                }
                // granted() fires only when no entry was denied; an empty grantResults array
                // leaves the flag true and also counts as granted.
                if (allPermissionSuccess && mRequestPermissionCallBack != null) {
                    mRequestPermissionCallBack.granted();
                }
            }
        }
    }

    /**
     * 申请权限
     */
    public void requestPermissions(final Context context, final String[] permissions, RequestPermissionCallBack mRequestPermissionCallBack) {
        // Stored before any check so that onRequestPermissionsResult and the dialog listeners can
        // reach it later.
        this.mRequestPermissionCallBack = mRequestPermissionCallBack;
        StringBuilder stringBuilder=new StringBuilder();
        for (String stringpermission : permissions) {
            stringBuilder.append(stringpermission+ "\r\n");
        }
        boolean allPermissionSuccess = true;
        // The first missing permission ends the loop, but the full array is still passed to the
        // system request, so the system asks about every permission not yet granted.
        for (String permission:permissions){
            if (ContextCompat.checkSelfPermission(context,permission)==PackageManager.PERMISSION_DENIED){
                allPermissionSuccess = false;
                // Casts context to Activity, so the context passed in must be an Activity.
                if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity)context), permission)) {
                    //用户曾经拒绝过你的请求，所以这次发起请求时解释一下
                    new AlertDialog.Builder(BaseActivity.this)
                        .setTitle("PermissionTest")
                        .setMessage("【用户曾经拒绝过你的请求，所以这次发起请求时解释一下】"+ "您好，需要如下权限："+ stringBuilder.toString()+" 请允许，否则将影响部分功能的正常使用。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request starts only from the positive button; the dialog has
                                // no negative action, so cancelling it reports denied().
                                ActivityCompat.requestPermissions(((Activity)context), permissions, mRequestCode);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                BaseActivity.this.mRequestPermissionCallBack.denied();
                            }
                        }).show();
                } else {
                    // Reached on a first request, or when no rationale is due; the outcome arrives
                    // later in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions((Activity) context, permissions, mRequestCode);
                }
                break;
            }
        }
        // Synchronous success path: runs only when every permission is already held, which
        // includes an empty permissions array.
        if (allPermissionSuccess) {
            this.mRequestPermissionCallBack.granted();
        }
    }

    /**
     * 申请权限结果返回处理
     */
    public interface RequestPermissionCallBack{
        void granted();
        void denied();
    }
}
