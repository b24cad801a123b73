/*
 * Runs the settings screen: initView binds the rows, sets the fingerprint switch from the stored
 * state and wires its enable and disable flows, then calls ResuneData and initVersionUpdate to
 * fill the labels. ResuneData loads the stored pay and login password flags into pay_password and
 * login_password, which onClick later reads to choose between a setup screen and a
 * modify-or-forget menu. onResume calls ResuneData again, so the labels follow changes made on
 * those screens. Server calls go through OkgoRequest.OkgoPostWay, and each callback updates the
 * switch or labels in place. onActivityResult copies result texts from the password screens into
 * the labels, keyed by request codes 2 and 3.
 */
package garneren.com.GongJiang.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.login.ModifyLoginPasswordActivity;
import garneren.com.GongJiang.myactivitys.ModifyPayPasswordActivity;
import garneren.com.GongJiang.myactivitys.SettingLoginPasswordActivity;
import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;
import garneren.com.GongJiang.myactivitys.ShangJiaRuZhuActivity;
import garneren.com.GongJiang.updateApp.UpdateAppUtil;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.ClearUtil;
import garneren.com.Utils.DataCleanManager;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.SharedPreUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.PayDialog.PayPassDialog;
import garneren.com.View.PayDialog.PayPassView;
import garneren.com.YunXin.reminder.ReminderManager;
import garneren.com.util.DeviceUtils;
import garneren.com.util.PrintPayUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class SettingActivity extends BaseUtilsActivity implements View.OnClickListener {
    TextView tv_vername;
    RelativeLayout rl_clean_cache;
    RelativeLayout rl_about_us;
    RelativeLayout rl_terms_of_service ,rl_privacy_service;
    RelativeLayout rl_version_update;
    RelativeLayout rl_open_fingerprint;
    /**
     * Shows the cache size text; it is set once in initView and overwritten by CleanupCache.
     */
    TextView tv_huancun;
    TextView tv_login_out;
    SwitchButton switch_button;
    RelativeLayout rl_pay_password;
    RelativeLayout rl_login_password;
    TextView tv_pay_password,tv_login_password;
    /**
     * Stored password flags, where "0" is shown as not set; ResuneData refreshes them and onClick
     * reads them.
     */
    String pay_password ,login_password;
    /**
     * Request body for LoginOut; initKeyboard declares a local map with the same name that shadows
     * this field, so the fingerprint request never touches it.
     */
    Map<String, String> map = new HashMap<>();
    TextView tv_test_mark;

    @Override
    protected void initView() {
        // This is a static field of the dialog library, so the value stays in effect for dialogs
        // shown after this screen as well.
        DialogSettings.type = 2;
        setHeaderTitle("设置");
        tv_login_out = (TextView) findViewById(R.id.tv_login_out);
        tv_login_out.setOnClickListener(this);

        tv_vername = (TextView) findViewById(R.id.tv_vername);
        rl_clean_cache = (RelativeLayout) findViewById(R.id.rl_clean_cache);
        rl_clean_cache.setOnClickListener(this);
        tv_huancun = (TextView) findViewById(R.id.tv_huancun);
        rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
        rl_about_us.setOnClickListener(this);
        rl_terms_of_service = (RelativeLayout) findViewById(R.id.rl_terms_of_service);
        rl_terms_of_service.setOnClickListener(this);
        rl_login_password = (RelativeLayout) findViewById(R.id.rl_login_password);
        rl_login_password.setOnClickListener(this);
        rl_pay_password = (RelativeLayout) findViewById(R.id.rl_pay_password);
        rl_pay_password.setOnClickListener(this);

        tv_pay_password = (TextView) findViewById(R.id.tv_pay_password);
        tv_login_password = (TextView) findViewById(R.id.tv_login_password);
        rl_open_fingerprint = (RelativeLayout) findViewById(R.id.rl_open_fingerprint);
        rl_open_fingerprint.setOnClickListener(this);

        rl_version_update = (RelativeLayout) findViewById(R.id.rl_version_update);
        rl_version_update.setOnClickListener(this);

        rl_privacy_service = (RelativeLayout) findViewById(R.id.rl_privacy_service);
        rl_privacy_service.setOnClickListener(this);

        switch_button = (SwitchButton) findViewById(R.id.switch_button);

        // The fingerprint row appears only when PrintPayUtils reports that the device supports
        // fingerprint checks.
        if (PrintPayUtils.isSupportPrint(this)) {
            rl_open_fingerprint.setVisibility(View.VISIBLE);
        } else {
            rl_open_fingerprint.setVisibility(View.GONE);
        }
        // The switch starts from the locally stored enabled state, not from a server query.
        if (RequestPermissionsUtil.IsOpenPrintPassword(this)) {
            switch_button.setChecked(true);
        } else {
            switch_button.setChecked(false);
        }
        switch_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent through checkLogin and the switch is forced back off,
                // so it never stays on without an account.
                if (!RequestPermissionsUtil.checkLogin(SettingActivity.this)) {
                    switch_button.setChecked(false);
                    return;
                }
                // The checked state picks the direction: checked runs the enable flow, unchecked
                // the disable flow. Every failure or cancel path below puts the switch back to its
                // previous state, so a change only sticks after the server accepts it.
                if (switch_button.isChecked()) {
                    // 校验设备指纹
                    PrintPayUtils.showPrintPasswordDialog(SettingActivity.this, new PrintPayUtils.PrintPayCall() {

                        @Override
                        public void onSuccess() {
                            // Fingerprint passed; the pay password is still needed before the
                            // server binds this device, see initKeyboard.
                            initKeyboard();


                        }

                        @Override
                        public void onFails() {
                            super.onFails();
                            switch_button.setChecked(false);

                        }
                    });
                } else {
                    PrintPayUtils.SelectDialogs(SettingActivity.this, "江湖工匠提示", "您确认关闭指纹支付吗？", "确定", "取消"
                            , new PrintPayUtils.SelectDialogCall() {
                                @Override
                                public void onOk() {
                                    // The unbind request has no body; the local print_password
                                    // entry is cleared only after the server accepts it.
                                    OkgoRequest.OkgoPostWay(SettingActivity.this, Contacts.printPasswordUnbind, null, new OkgoCallback() {
                                        @Override
                                        public void onSuccess(String s, String message) {
                                            switch_button.setChecked(false);
                                            ToastUtil.showShortToast("指纹支付关闭成功");
                                            SharedPreUtil.put(SettingActivity.this, "print_password", "");
                                        }

                                        @Override
                                        public void onFaild(String message) {
                                            super.onFaild(message);
                                            // The server refused, so fingerprint payment is still
                                            // on and the switch returns to checked.
                                            switch_button.setChecked(true);
                                            ToastUtil.showShortToast(message);
                                        }
                                    }, 3);
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    // The user kept fingerprint payment, so the toggle is undone.
                                    switch_button.setChecked(true);
                                }
                            });
                }
            }
        });

        // This must run before any click, since onClick reads the pay_password and login_password
        // values set here.
        ResuneData();
        // Type 0 only shows or hides the new-version marker, with no toast and no update prompt.
        initVersionUpdate(0);

        // If the size cannot be computed, the error is only logged and tv_huancun keeps its layout
        // text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tv_huancun.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_test_mark = findViewById(R.id.tv_test_mark);
        // The test marker is shown only when Contacts.status is false.
        if (Contacts.status) {
            tv_test_mark.setVisibility(View.GONE);
        }else{
            tv_test_mark.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 输入数字支付密码
     */
    private void initKeyboard() {
        // Each exit from this dialog (finished entry, close, forget) sets the switch itself,
        // because the click that opened the fingerprint check left it checked.
        final PayPassDialog dialog = new PayPassDialog(SettingActivity.this, "");
        dialog.setOutColse(false);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The device key is MD5 applied twice to the pseudo device id joined with a fixed
                // suffix; the raw id is also sent as old_equipment.
                String md5_o = utils.getUniquePsuedoID();
                String deviceId = utils.makeMD5(utils.makeMD5(md5_o + "%*2018-江湖工匠"));
                // This local map holds the device key, the entered pay password and the raw id,
                // and shadows the field of the same name.
                Map<String, String> map = new HashMap<>();
                map.put("print_password", deviceId);
                map.put("pay_password", passContent);
                map.put("old_equipment", utils.getUniquePsuedoID());

                OkgoRequest.OkgoPostWay(SettingActivity.this, Contacts.printPasswordSet, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String s, String message) {
                        dialog.dismiss();
                        switch_button.setChecked(true);
                        ToastUtil.showShortToast("指纹支付开启成功");
                        // The key the server accepted is stored under print_password, so the local
                        // copy matches the server binding.
                        SharedPreUtil.put(SettingActivity.this, "print_password", map.get("print_password"));

                    }

                    @Override
                    public void onFaild(String message) {
                        super.onFaild(message);
                        switch_button.setChecked(false);
                        ToastUtil.showShortToast(message);
                    }
                }, 3);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
                switch_button.setChecked(false);
            }

            @Override
            public void onPayForget() {
                dialog.dismiss();
                switch_button.setChecked(false);
                // On forgot password the switch goes off and the user is sent to pay password
                // setup, so fingerprint payment must be enabled again afterwards.
                startActivity(new Intent(SettingActivity.this, SettingPayPasswordActivity.class));

            }
        }, "0");

    }

    /**
     * 版本跟新
     */
    private void initVersionUpdate(int type) {
        // The latest version name comes from shared preferences, so no network call happens here.
        // A true comparison result is treated as an update being available: the marker shows, and
        // for type 1 UpdateAppUtil runs its update flow. Otherwise type 1 tells the user they
        // already have the latest version, and type 0 only hides the marker.
        String jhclent_new_version = SharedPreUtil.getString(this, "jhclent_new_version");
//        跟本地版本对比
        if (UpdateAppUtil.getInstance().getVersionCompare(DeviceUtils.getVerName(this), jhclent_new_version)) {
            tv_vername.setVisibility(View.VISIBLE);
            if (type == 1) {
                UpdateAppUtil.getInstance().isUpdate(this, true);
            }
        } else {
            tv_vername.setVisibility(View.GONE);
            if (type == 1) {
                ToastUtil.showShortToast("当前已是最新版本");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the labels after returning from the password screens, which may have changed
        // the stored flags.
        ResuneData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Reloads both password flags and the logged-in UI. With no token, the logout button and pay
     * password label are hidden and the label texts are left as they are. With a token, a flag of
     * "0" shows not set and any other value shows set.
     */
    private void ResuneData() {
        pay_password = RequestPermissionsUtil.getPayPassword(this);
        login_password = RequestPermissionsUtil.getLoginPassword(this);
        if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(this))) {
            tv_login_out.setVisibility(View.GONE);
            tv_pay_password.setVisibility(View.GONE);
        } else {
            tv_login_out.setVisibility(View.VISIBLE);
            tv_pay_password.setVisibility(View.VISIBLE);
            if (pay_password.equals("0")) {
                tv_pay_password.setText("（未设置）");
            } else {
                tv_pay_password.setText("（已设置）");
            }
            if (login_password.equals("0")) {
                tv_login_password.setText("（未设置）");
            } else {
                tv_login_password.setText("（已设置）");
            }
        }

    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about_us://关于我们
                UIHelper.showWebViewParams(this, "关于我们", Contacts.aboutUsWeb, true, false,
                        new String[]{"V" + DeviceUtils.getVerName(this)});
                break;
            case R.id.rl_clean_cache://清理缓存
                // Compares the displayed size text against "0KB" rather than measuring the cache
                // again.
                if (tv_huancun.getText().toString().equals("0KB")) {
                    ToastUtils.showShortToast(this, "已经很干净了！");
                } else {
                    CleanupCache();
                }
                break;
            case R.id.rl_privacy_service://隐私协议
                // Both agreement rows open the same screen; the type extra picks which text it
                // shows.
                Intent intent = new Intent(this, ShangJiaRuZhuActivity.class);
                intent.putExtra("type", "隐私协议");
                startActivity(intent);
                break;
            case R.id.rl_terms_of_service://服务协议
                intent = new Intent(this, ShangJiaRuZhuActivity.class);
                intent.putExtra("type", "用户使用协议");
                startActivity(intent);
                break;
            case R.id.tv_login_out://退出登录
                // A logged-out user is routed through checkLogin and nothing else happens.
                if (!RequestPermissionsUtil.checkLogin(SettingActivity.this)) {
                    return;
                }

                List<String> list4 = new ArrayList<>();
                list4.add("退出登录");
                // The menu has a single entry, so any selection logs out and the index is ignored.
                BottomMenu.show(SettingActivity.this, list4, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {

                        LoginOut();
                    }
                }, true).setTitle("确定到退出该账号吗？");
                break;

            case R.id.rl_pay_password://支付密码
                if (!RequestPermissionsUtil.checkLogin(SettingActivity.this)) {
                    return;
                }
                //判断是否设置过支付密码
                if (pay_password.equals("0")) {
                    //设置支付密码
                    intent = new Intent(this, SettingPayPasswordActivity.class);
                    // With no pay password yet, setup opens in setting mode; request code 2 lets
                    // onActivityResult update tv_pay_password.
                    intent.putExtra("type", "setting");
                    startActivityForResult(intent, 2);
                } else {
                    List<String> list3 = new ArrayList<>();
                    list3.add("修改支付密码");
                    list3.add("忘记支付密码");
                    BottomMenu.show(SettingActivity.this, list3, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            // Index 0 modifies the existing password; index 1 reuses the setup
                            // screen in modify mode for a forgotten password, with the same
                            // request code 2.
                            if (index == 0) {
                                // 修改密码
                                StartActivityUtils.startsActivity(SettingActivity.this, ModifyPayPasswordActivity.class);
                            } else if (index == 1) {
                                // 忘记密码
                                Intent intent = new Intent(SettingActivity.this, SettingPayPasswordActivity.class);
                                intent.putExtra("type", "modify");
                                startActivityForResult(intent, 2);
                            }
                        }
                    }, true);
                }
                break;

            case R.id.rl_login_password://登录密码
                if (!RequestPermissionsUtil.checkLogin(this)) {
                    return;
                }
                // Mirrors the pay password branch, using the login password screens and request
                // code 3.
                if (login_password.equals("0")) {
                    //设置登录密码
                    intent = new Intent(this, SettingLoginPasswordActivity.class);
                    intent.putExtra("type", "setting");
                    startActivityForResult(intent, 3);
                } else {
                    List<String> list3 = new ArrayList<>();
                    list3.add("修改登录密码");
                    list3.add("忘记登录密码");
                    BottomMenu.show(SettingActivity.this, list3, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            if (index == 0) {
                                // 修改密码
                                StartActivityUtils.startsActivity(SettingActivity.this, ModifyLoginPasswordActivity.class);
                            } else if (index == 1) {
                                // 忘记密码
                                Intent intent = new Intent(SettingActivity.this, SettingLoginPasswordActivity.class);
                                intent.putExtra("type", "modify");
                                startActivityForResult(intent, 3);
                            }
                        }
                    }, true);
                }
                break;

            case R.id.rl_version_update://版本更新
                // Type 1 is the user-triggered check: it either starts the update or shows a
                // toast.
                initVersionUpdate(1);
                break;

        }
    }

    /**
     * 清理缓存
     */
    private void CleanupCache() {
        // The cache is cleared only after the user confirms; the cancel handler does nothing, and
        // setCanCancel(true) also lets the dialog be dismissed.
        SelectDialog.show(this, "江湖工匠提示", "你确定要清理内存么？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataCleanManager.clearAllCache(SettingActivity.this);
                // The label is set directly instead of measuring the cache again after clearing.
                tv_huancun.setText("0.00KB");
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);
    }

    /**
     * 退出登录
     */
    private void LoginOut() {

        // Posts the shared field map; only success is handled here, and failures fall to
        // OkgoCallback's own onFaild.
        OkgoRequest.OkgoPostWay(SettingActivity.this, Contacts.loginOut, map,
                new OkgoCallback() {

                    @Override
                    public void onSuccess(String s, String message) {
                        // Local session data is cleared before the screen closes; the EventBus
                        // event with code 22 and the unread count reset to 0 let other subscribers
                        // react to the logout.
                        ClearUtil.clearLocalData(SettingActivity.this);

                        finish();
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(22));
                        ReminderManager.getInstance().updateSessionUnreadNum(0);
                    }
                }, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result without data is ignored; otherwise the label shows the text the result carries
        // under SetPayPassword.
        if (requestCode == 2 && data != null) {
            Bundle extras = data.getExtras();
            tv_pay_password.setText(extras.getString("SetPayPassword"));
        }
        // The login password result under request code 3 is handled the same way, using the
        // SetLoginPassword extra.
        if (requestCode == 3 && data != null) {
            Bundle extras = data.getExtras();
            tv_login_password.setText(extras.getString("SetLoginPassword"));
        }
    }
}
