/*
 * Runs the launch screen: it plays a bundled video, then after a fixed delay either shows the
 * service agreement dialog or goes straight to the permission step. A boolean in the "isFirst"
 * preferences records acceptance, and its default of true means not yet accepted. Accepting stores
 * false, starts the deep-link, analytics, sharing and push SDKs, and enters the permission step;
 * declining asks for confirmation before closing. The permission step opens MainActivity whether
 * permissions end up granted or denied. Push alias registration goes through a Handler message so
 * the same path can retry when the push service returns 6002.
 */
package garneren.com.GongJiang.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.mob.MobSDK;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.Set;

import garneren.com.GongJiang.view.CustomVideoView;
import garneren.com.GongJiang.view.dialog.XieyiDialog;
import garneren.com.R;
import garneren.com.Utils.SceneListener;
import garneren.com.util.utils;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the agreement check; 4000 ms is counted from onCreate,
     * independent of the video's length.
     */
    private long WAITTIME = 4000;
    /**
     * Carries only the delayed agreement check and is emptied in onDestroy, so setXieyi cannot run
     * after the activity is gone.
     */
    private Handler handler = new Handler();
    XieyiDialog dialog;
    private CustomVideoView videoview;
    private boolean isxiexi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome);
        ImmersionBar.with(this).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        videoview = (CustomVideoView) findViewById(R.id.videoview);
        // The URI joins the package name and the raw resource id, so the video plays from the
        // app's own resources.
        videoview.setVideoURI(Uri.parse("android.resource://garneren.com/" + R.raw.welcome));
        videoview.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setXieyi();

            }
        }, WAITTIME);
    }

    /**
     * 进入应用 申请权限
     */
    public void enterHome() {
        final String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // All four permissions must already be granted to skip the explanation dialog; one missing
        // permission is enough to show it.
        if (hasPermission(this, permissions)) {
            FinishActivity();
        } else {
            CustomDialog.show(this, R.layout.dialog_request_permission, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The explanation dialog closes before the system permission request
                            // starts.
                            dialog.doDismiss();
                            PermissionsUtil.requestPermission(WelcomeActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    FinishActivity();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    // A denial still opens MainActivity, so none of these
                                    // permissions is required to continue.
                                    FinishActivity();
                                }
                            }, permissions);
                        }
                    });

                }
            });
        }
    }

    private void FinishActivity() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // Finishing here keeps the back key in MainActivity from returning to the launch screen.
        WelcomeActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message of handler, including the
        // delayed setXieyi.
        handler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * An empty list gives false, and the loop stops at the first missing grant; for example,
     * granted storage with missing location gives false.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String... perms) {
        if (perms.length == 0) {
            return false;
        }
        for (String perm : perms) {
            if (PermissionChecker.checkSelfPermission(context, perm) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void setXieyi() {
        SharedPreferences sp = getSharedPreferences("isFirst", MODE_PRIVATE);
        // With no stored value the default true opens the agreement dialog; only the accept path
        // writes false.
        isxiexi = sp.getBoolean("isxiexi", true);
        if (isxiexi) {
            openDialog();
        } else {
            enterHome();
        }
    }

    /**
     * 协议dialog
     */
    private void openDialog() {
        dialog = new XieyiDialog(this);
        dialog.setYesOnclickListener("确定", new XieyiDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                SharedPreferences isfirst = getSharedPreferences("isFirst", MODE_PRIVATE);
                SharedPreferences.Editor edit = isfirst.edit();
                edit.putBoolean("isxiexi", false);
                // commit writes synchronously, so the flag is saved before SDK setup and
                // navigation begin.
                edit.commit();
                dialog.dismiss();
                initsdk();
                enterHome();
            }
        });
        dialog.setNoOnclickListener("取消", new XieyiDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Declining leaves the agreement dialog open and shows a confirmation on top; its
                // confirm button finishes the activity, and its cancel button returns to the
                // agreement.
                setDialog();
            }
        });
        dialog.show();
        // While the agreement is showing, back closes the activity and returns true so the dialog
        // does not also handle the key.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    WelcomeActivity.this.finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    private void setDialog() {
        SelectDialog.show(this, "提示", "服务协议及隐私政策并退出app吗", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                WelcomeActivity.this.finish();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * In this class it is called only from the agreement's accept path, so when the flag is
     * already false, launches through here do not start these SDKs.
     */
    public void initsdk() {
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // The policy grant is reported before the MobLink calls below.
        MobSDK.submitPolicyGrantResult(true, null);
        // 场景还原监听器
        MobLink.setRestoreSceneListener(new SceneListener());
        HashMap<String, Object> params = new HashMap<String, Object>(); // 可选参数
        Scene scene = new Scene();
        scene.path = "/jhgj/goods_detail";
        scene.params = params;
        // Requests an id for a scene with a fixed path and empty params; the result or error is
        // only logged.
        MobLink.getMobID(scene, new ActionListener() {
            @Override
            public void onResult(Object data) {
                Log.i("moblis", ((String) data) + "=======================onResult");
            }

            @Override
            public void onError(Throwable t) {
                Log.i("moblis", "" + t.getLocalizedMessage() + "=======================onError");
            }

            public void onResult(String data) {
                Log.i("moblis", "" + data + "-----");
            }

        });
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //极光推送初始化
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String deviceId = utils.getUniquePsuedoID();
        String md5 = utils.makeMD5(deviceId); //此处aliasStr应该由纯数字字符（推荐使用设备注册码）、大小写字母、汉字以及下划线组成，否则打印 可能提示 code = 6002 的错误码。
        Log.d("registPUsh", md5);
        // The alias goes through mHandler instead of a direct call, so the first attempt and later
        // retries share one path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, md5));
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };
    /**
     * Being a static final int lets it serve as a case label above even though it is declared
     * later.
     */
    private static final int MSG_SET_TAGS = 1001;
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            Log.d("code", "code:" + code + "--" + alias);
            switch (code) {
                // Code 0 means the alias was set, and nothing further happens.
                case 0:
                    break;
                case 6002:
                    // 60 秒后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, alias), 1000 * 60);
                    break;
                // Any other code is not retried.
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };
}
