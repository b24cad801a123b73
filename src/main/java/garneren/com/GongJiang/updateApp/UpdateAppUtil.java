/*
 * Checks the server for a newer app version and runs the upgrade dialog. isUpdate builds the
 * update library's manager with UpdateAppHttpUtil and sends a GET with type=11. Its parseJson
 * turns the "data" object into an UpdateAppBean, using getVersionCompare to decide "Yes" or "No".
 * hasNewApp then either shows setVersionDialog or stays silent for a version the user already
 * cancelled. The dialog starts the download, shows progress, and on a permission error offers to
 * grant storage access and retry. Across checks it keeps state in SharedPreUtil under
 * "update_version" (the cancelled version) and "jhclent_new_version" (the latest version the
 * server reported).
 */
package garneren.com.GongJiang.updateApp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.v2.CustomDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.Utils.DecimalFormatUtil;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.SharedPreUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.DeviceUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppUtil {

    private static UpdateAppUtil mInstance;


    /**
     * Creates the shared instance on the first call and returns the same one afterwards. The check
     * is not synchronized.
     */
    public static UpdateAppUtil getInstance() {
        if (mInstance == null) {
            mInstance = new UpdateAppUtil();
        }
        return mInstance;
    }


    /**
     * Uses isDirect false, so a version the user cancelled earlier stays hidden unless its update
     * is a constraint.
     */
    public void isUpdate(final Context context) {
        isUpdate(context, false);

    }

    /**
     * context must be an Activity, because it is cast for setActivity and later for permission
     * requests; any other Context throws ClassCastException.
     */
    public void isUpdate(final Context context, final boolean isDirect) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "11");
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity((Activity) context)
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(Contacts.apk_update)
                .setPost(false)
                .setParams(map)
                .hideDialogOnDownloading()
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback() {

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.d("update-json", json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            // All version fields come from the "data" object. If the JSON fails to
                            // parse, the catch leaves the bean without these setters applied.
                            JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                            boolean status = false;
                            String isUpdate = "No";
                            String lastVersion = "";
                            String updateUrl = "";
                            String updateLog = "";
                            if (jsonObject != null) {
                                JSONObject jsonObjectStatus = jsonObject.getJSONObject("status");
                                String flag = jsonObjectStatus != null ? jsonObjectStatus.getString("id") : "1";
                                // Only status id "2" makes the update a constraint. That hides the
                                // cancel button and turns refusing permission into exiting the
                                // app.
                                status = flag.equals("2") ? true : false;
                                //判断的版本比较
                                if (getVersionCompare(DeviceUtils.getVerName(context), jsonObject.getString("version"))) {
                                    isUpdate = "Yes";
                                }
                                lastVersion = jsonObject.getString("version");
                                updateUrl = jsonObject.getString("url");
                                updateLog = jsonObject.getString("note");
                                // Saved every time the server answers, whether or not the version
                                // is newer.
                                SharedPreUtil.put(context, "jhclent_new_version", lastVersion);
                            }

                            Log.d("update_status", isUpdate);

                            updateAppBean
                                    .setUpdate(isUpdate)
                                    .setNewVersion(lastVersion)
                                    .setApkFileUrl(updateUrl)
                                    .setUpdateLog(updateLog)
                                    .setConstraint(status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //这里来检测版本是否需要更新，并且将更新信息返回给组件
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {

                        String update_version = SharedPreUtil.getString(context, "update_version");

                        // The dialog is skipped only when all of these hold: the check is not
                        // direct, the update is not a constraint, and the saved cancelled version
                        // equals the server version. For example, after cancelling "2.1", a later
                        // check that returns "2.1" stays silent, while "2.2" shows the dialog.
                        if (!isDirect && !updateApp.isConstraint() && !TextUtils.isEmpty(update_version)) {

                            if (updateApp.getNewVersion().equals(update_version)) {
                                return;
                            }
                        }

                        setVersionDialog(context, updateApp, updateAppManager);
                    }
                });
    }

    /**
     * POSTs the same type=11 query and reads it in a separate way. Fields are handed to UpdateCall
     * only when code is "1". Network errors are not handled here, and JSON errors are only
     * printed.
     */
    private void getApkVersion(final Context context, final UpdateCall updateCall) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "11");
        OkGo.post(Contacts.apk_update)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("1")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    String version = data.getString("version");
                                    String url = data.getString("url");
                                    String note = data.getString("note");
                                    String update_time = data.getString("update_time");
                                    JSONObject status = data.getJSONObject("status");
                                    String id = status != null ? status.getString("id") : "1";
                                    updateCall.onUpdate(version, url, note, update_time, id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the dialog_new_version layout from the bean. From the cancel, permission and update
     * buttons it drives the cancel, download, progress and permission-retry flow.
     */
    public void setVersionDialog(final Context context, final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        DialogHelper.getCustomAlertDialog(context, R.layout.dialog_new_version, new CustomDialog.BindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {


                TextView tvVersion = v.findViewById(R.id.tv_version);
                TextView tvContent = v.findViewById(R.id.tv_content);

                tvVersion.setText("V" + updateApp.getNewVersion());
                tvContent.setText(updateApp.getUpdateLog());

                Button btnCancel = v.findViewById(R.id.btn_cancel);
                // For a constraint update the cancel button is removed, leaving update as the only
                // choice unless permission is refused.
                if (updateApp.isConstraint()) {
                    btnCancel.setVisibility(View.GONE);
                } else {
                    btnCancel.setVisibility(View.VISIBLE);
                }

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saving the version here is what lets hasNewApp suppress the same version
                        // on later indirect checks.
                        SharedPreUtil.put(context, "update_version", updateApp.getNewVersion());
                        dialog.doDismiss();
                    }
                });


                final ProgressBar progressBar = v.findViewById(R.id.progress_bar);
                final TextView tv_size = v.findViewById(R.id.tv_size);
                final TextView tv_progress = v.findViewById(R.id.tv_progress);
                final LinearLayout mllProgress = v.findViewById(R.id.ll_progress);
                final RelativeLayout mrlBtn = v.findViewById(R.id.rl_btn);
                final Button btn_update = v.findViewById(R.id.btn_update);

                // ll_qx is the storage-permission panel. It is shown by onError when a download
                // fails with a permission-denied message.
                final LinearLayout mll_qx = v.findViewById(R.id.ll_qx);
                final TextView tvQxCancel = v.findViewById(R.id.tv_qx_cancle);
                final TextView tvQxSet = v.findViewById(R.id.tv_qx_set);

                tvQxCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing permission during a constraint update finishes every tracked
                        // activity and ends the process. Otherwise it only closes the dialog.
                        if (updateApp.isConstraint()) {
                            MyActivityManager.getInstance().finishAllActivity();
                            System.exit(0);
                        } else {
                            dialog.doDismiss();
                        }
                    }
                });

                tvQxSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks through ActivityCompat with request code 1 and through
                        // RxPermissions. Only the RxPermissions result is observed here. When it
                        // is granted, the panel hides and btn_update is clicked again to restart
                        // the download.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        new RxPermissions((Activity) context).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isAgree -> {
                            if (isAgree) {
                                mll_qx.setVisibility(View.GONE);
                                btn_update.performClick();
                            }
                        });
                    }
                });

                btn_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With an empty APK url the click does nothing, and the buttons stay
                        // visible.
                        if (!TextUtils.isEmpty(updateApp.getApkFileUrl())) {
                            // Swaps the button row for the progress row before downloading. They
                            // are not swapped back on error.
                            mllProgress.setVisibility(View.VISIBLE);
                            mrlBtn.setVisibility(View.GONE);
                            updateAppManager.download(new DownloadService.DownloadCallback() {

                                @Override
                                public void onStart() {

                                    ToastUtil.showShortToast("开始下载...");
                                }

                                @Override
                                public void onProgress(float progress, long totalSize) {


                                    // progress is a fraction from 0 to 1. For example, 0.456
                                    // rounds to 46 for the bar and the percent text, and with
                                    // totalSize 10,000,000 the downloaded size shown is
                                    // floor(4,560,000.0) = 4,560,000 bytes, formatted by runRize.
                                    int prog = Math.round(progress * 100);

                                    String size = DecimalFormatUtil.runRize((long) Math.floor(totalSize * progress));
                                    String tsize = DecimalFormatUtil.runRize(totalSize);
                                    String c_progress = prog + "%";

                                    tv_size.setText(size + "/" + tsize);

                                    tv_progress.setText(c_progress);

                                    progressBar.setProgress(prog);
                                }


                                @Override
                                public void setMax(long totalSize) {

                                }


                                @Override
                                public boolean onFinish(File file) {

                                    // Closes the dialog once the file has been downloaded.
                                    dialog.doDismiss();
                                    return true;
                                }

                                @Override
                                public void onError(String msg) {

                                    Log.d("update", msg);
                                    // Decides by the message text: a message containing
                                    // "Permission denied" keeps the dialog open and shows the
                                    // permission panel, and any other error closes the dialog and
                                    // toasts the message.
                                    if (msg.contains("Permission denied")) {
                                        tv_size.setText("请去设置打开存储权限，否则无法更新");
                                        ToastUtil.showShortToast("请去设置打开存储权限，否则无法更新");
                                        mll_qx.setVisibility(View.VISIBLE);
                                    } else {
                                        dialog.doDismiss();
                                        ToastUtil.showShortToast(msg);
                                    }
                                }

                                @Override
                                public boolean onInstallAppAndAppOnForeground(File file) {
                                    return false;
                                }

                            });

                        }
                    }
                });
            }
        });
    }


    /**
     * Receives the version, APK url, update log, update time and status id that getApkVersion read
     * from the server.
     */
    public interface UpdateCall {

        void onUpdate(String newVersion, String apkFileUrl, String updateLog, String UpdateTime, String status);
    }

    /**
     * Returns true only when vsersion is newer than old. Parts split on dots are compared as
     * integers from the left over the shorter length, and if those parts are all equal the longer
     * string wins. For example, "1.2" against "1.2.1" is true, and "2.0" against "1.9" is false.
     * Every compared part must parse as an int, or parseInt throws NumberFormatException.
     */
    public boolean getVersionCompare(String old, String vsersion) {

        if (TextUtils.isEmpty(vsersion)) {
            return false;
        }
        String[] versionsOld = old.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] versionsNew = vsersion.split("\\.");//注意此处为正则匹配，不能用"."；

        int ver_nm = 0;

        // Uses the shorter of the two lengths, so the loop never indexes past either array.
        ver_nm = (versionsOld.length >= versionsNew.length) ? versionsNew.length : versionsOld.length;

        // A string made only of dots splits into an empty array, which leaves nothing to compare.
        if (ver_nm == 0) {
            return false;
        }

        for (int i = 0; i < ver_nm; i++) {
            if (Integer.parseInt(versionsNew[i]) > Integer.parseInt(versionsOld[i])) {
                return true;
            } else if (Integer.parseInt(versionsNew[i]) < Integer.parseInt(versionsOld[i])) {
                return false;
            }
        }

        // Reached only when the shared prefix is equal, so only extra parts on the new side make
        // it newer; "1.2.0" against "1.2" is false.
        return versionsNew.length > versionsOld.length ? true : false;
    }
}
