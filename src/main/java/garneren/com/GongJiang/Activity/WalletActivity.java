/*
 * Screen for the user's wallet: it shows the balance, red money, coupon count and WeChat/Alipay
 * binding status, and opens the recharge, withdrawal, bill, coupon and red-coin mall screens.
 * Wallet data is re-fetched on every resume through initData, and the parsed Wallet is kept in a
 * field that the recharge and withdrawal clicks depend on. Binding and unbinding both require the
 * stored pay-password flag to be "1". A WeChat bind starts from an SDK auth request and finishes
 * when the activity is opened with a "wx_code" extra. An Alipay bind fetches a server-signed auth
 * string, runs the Alipay auth on a worker thread and hands the result to mHandler on the main
 * thread. Both flows end in a pay-password keypad whose success callbacks update the "token"
 * preferences and the status labels.
 */
package garneren.com.GongJiang.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import garneren.com.App;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AlipayAuthorization;
import garneren.com.GongJiang.Gson.NeedPayResultBean;
import garneren.com.GongJiang.Gson.Wallet;
import garneren.com.GongJiang.myactivitys.BillingRecordsActivity;
import garneren.com.GongJiang.myactivitys.RechargeActivity;
import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;
import garneren.com.GongJiang.myactivitys.WithDrawalActivity;
import garneren.com.GongJiang.web.RedCoinMallWebActivity;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PayResult;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.PayDialog.PayPassDialog;
import garneren.com.View.PayDialog.PayPassView;

import okhttp3.Call;
import okhttp3.Response;

public class WalletActivity extends BaseUtilsActivity implements View.OnClickListener {

    /**
     * Message.what tag that the Alipay auth thread puts on its result, so mHandler can tell that
     * message apart from any other.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private LinearLayout ll_recharge;
    private LinearLayout ll_withdrawal;
    private RelativeLayout rl_binding_wechat;
    private RelativeLayout rl_binding_alipay;
    private RelativeLayout rl_bill;
    private RelativeLayout rl_coupons;
    private TextView tv_balance;
    private TextView tv_red_money;
    private TextView tv_coupon_num;
    private TextView tv_wechat_status;
    private TextView tv_alipay_status;

    private LinearLayout ll_dialog_wechatpay;
    private LinearLayout ll_dialog_alipay;

    /**
     * Editor over the "token" preferences file, created in initView; the bind and unbind success
     * callbacks write the "wx_shanghu_openid" and "ali_userid" flags through it and commit them at
     * once.
     */
    private SharedPreferences.Editor editor;
    /**
     * Stays null until the first wallet request succeeds; the recharge and withdrawal clicks check
     * for null and do nothing until then.
     */
    private Wallet wallet;
    /**
     * Request body for the wallet query; nothing in this class adds entries, so it is posted
     * exactly as created.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Set only by initDialog; the binding methods dismiss it only when called with status 0, which
     * happens only from inside that dialog.
     */
    private CustomDialog customDialog;
    /**
     * Created by initAliPay on the main thread; the Alipay auth thread posts its result map here
     * so the UI work runs back on the main thread.
     */
    private Handler mHandler;

    /**
     * Injected by the ButterKnife binding rather than by findViewById; initView dereferences it,
     * so the binding has to happen before initView runs.
     */
    @BindView(R.id.ll_red_mall)
    LinearLayout mllRedMall;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    /**
     * Reloads wallet data each time the screen comes to the front, so the balance and binding
     * labels are fresh after returning from recharge, withdrawal or password screens without
     * handling their results.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * A non-empty "wx_code" extra is the code from a WeChat authorization; the password keypad
     * opens straight away with the stored WeChat flag, so "0" binds with that code. The keypad
     * callbacks use editor, which is assigned a few lines below; this works only because they fire
     * after the user types a password.
     */
    @Override
    protected void initView() {
        //微信授权返回的code
        String wx_code = getIntent().getStringExtra("wx_code");
        if (!TextUtils.isEmpty(wx_code)) {
            initWxKeyboard(this, wx_code, RequestPermissionsUtil.getW_userid(this));
        }

        editor = getSharedPreferences("token", MODE_PRIVATE).edit();

        setHeaderTitle("钱包");
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_red_money = (TextView) findViewById(R.id.tv_red_money);
        tv_coupon_num = (TextView) findViewById(R.id.tv_coupon_num);
        tv_wechat_status = (TextView) findViewById(R.id.tv_wechat_status);
        tv_alipay_status = (TextView) findViewById(R.id.tv_alipay_status);

        ll_recharge = (LinearLayout) findViewById(R.id.ll_recharge);
        ll_recharge.setOnClickListener(this);
        ll_withdrawal = (LinearLayout) findViewById(R.id.ll_withdrawal);
        ll_withdrawal.setOnClickListener(this);

        rl_bill = (RelativeLayout) findViewById(R.id.rl_bill);
        rl_bill.setOnClickListener(this);
        rl_binding_alipay = (RelativeLayout) findViewById(R.id.rl_binding_alipay);
        rl_binding_alipay.setOnClickListener(this);
        rl_binding_wechat = (RelativeLayout) findViewById(R.id.rl_binding_wechat);
        rl_binding_wechat.setOnClickListener(this);
        rl_coupons = (RelativeLayout) findViewById(R.id.rl_coupons);
        rl_coupons.setOnClickListener(this);

        mllRedMall.setOnClickListener(this);
    }


    /**
     * Posts the empty map to the wallet endpoint and fills the labels from the parsed response. A
     * z_userid or wx_shanghu_openid of "0" shows as unbound; any other value shows as bound in the
     * highlight color.
     */
    @Override
    protected void initData() {
        OkgoRequest.OkgoPostWay(this, Contacts.wallet, map, new OkgoCallback() {
            @Override
            public void onSuccess(String out, String msg) {
                wallet = new Gson().fromJson(out, Wallet.class);
                tv_balance.setText(wallet.getData().getBalance());
                tv_red_money.setText(wallet.getData().getRed_money());
                // The coupon count is read from locally stored data through
                // RequestPermissionsUtil, not from the wallet response.
                tv_coupon_num.setText(RequestPermissionsUtil.getCoupon_num(WalletActivity.this) + "张");

                if (wallet.getData().getZ_userid().equals("0")) {
                    tv_alipay_status.setText("未绑定");
                } else {
                    tv_alipay_status.setText("(已绑定)");
                    tv_alipay_status.setTextColor(Color.parseColor("#1FBCFE"));
                }
                if (wallet.getData().getWx_shanghu_openid().equals("0")) {
                    tv_wechat_status.setText("未绑定");
                } else {
                    tv_wechat_status.setText("(已绑定)");
                    tv_wechat_status.setTextColor(Color.parseColor("#1FBCFE"));
                }
            }
        }, 3);
    }


    /**
     * Routes taps on the wallet rows; recharge and withdrawal need wallet loaded, while bill,
     * coupons and the mall open unconditionally.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //红币商城
            case R.id.ll_red_mall:
                startActivity(new Intent(this, RedCoinMallWebActivity.class));
                break;

            //充值
            case R.id.ll_recharge:
                if (wallet == null) {
                    break;
                }
                // Passes the current balance and uses request code 1; the refreshed balance after
                // recharging comes from onResume, not from onActivityResult.
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("balance", wallet.getData().getBalance());
                startActivityForResult(intent, 1);
                break;

            //提现
            case R.id.ll_withdrawal:
                if (wallet == null) {
                    break;
                }
                // Reads the stored Alipay (Z) and WeChat (W) flags. For example, Z "1" and W "0"
                // opens initDialog(1, 0), which offers to continue to Alipay. Both "1", or any
                // other combination, goes straight to WithDrawalActivity with request code 2.
                if (RequestPermissionsUtil.getZ_userid(this).equals("0") && RequestPermissionsUtil.getW_userid(this).equals("0")) {
                    //微信和支付宝都未关联
                    initDialog(0, 0);
                } else if (RequestPermissionsUtil.getZ_userid(this).equals("1") && RequestPermissionsUtil.getW_userid(this).equals("0")) {
                    //微信未关联
                    initDialog(1, 0);
                } else if (RequestPermissionsUtil.getZ_userid(this).equals("0") && RequestPermissionsUtil.getW_userid(this).equals("1")) {
                    //支付宝未关联
                    initDialog(0, 1);
                } else {
                    //都关联
                    Intent withdrawal_intent = new Intent(this, WithDrawalActivity.class);
                    withdrawal_intent.putExtra("balance", wallet.getData().getBalance());
                    withdrawal_intent.putExtra("withdraw_money", wallet.getData().getWithdraw_money());
                    startActivityForResult(withdrawal_intent, 2);
                }
                break;

            //资金记录
            case R.id.rl_bill:
                StartActivityUtils.startsActivity(WalletActivity.this, BillingRecordsActivity.class);
                break;

            //绑定支付宝账号
            case R.id.rl_binding_alipay:
                // Status 1 marks a call from the wallet page, which also allows unbinding when the
                // account is already bound.
                initBindingAlipay(1);
                break;

            //绑定微信账号
            case R.id.rl_binding_wechat:
                initBindingWeChat(1);
                break;

            //优惠券
            case R.id.rl_coupons:
                StartActivityUtils.startsActivity(WalletActivity.this, CouponsActivity.class);
                break;
        }
    }

    /**
     * status 1:钱包页面进入调用  0:提现弹框进入调用
     * 绑定微信
     */
    private void initBindingWeChat(int status) {
        // When the pay-password flag is "1" and WeChat is unbound, the withdrawal dialog is closed
        // (status 0 only), then a SendAuth request with the userinfo scope and a fixed state is
        // sent if WeChat is installed. An already bound account opens the unbind keypad only from
        // the wallet page; from the dialog it does nothing. Without a pay password, the user is
        // asked to set one first.
        if (RequestPermissionsUtil.getPayPassword(this).equals("1")) {
            if (RequestPermissionsUtil.getW_userid(this).equals("0")) {
                if (status == 0) {
                    customDialog.doDismiss();
                }
                if (App.wxapi.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wx_auth";
                    App.wxapi.sendReq(req);
                } else {
                    ToastUtils.showShortToast(this, "您还未安装微信客户端");
                }
            } else if (RequestPermissionsUtil.getW_userid(this).equals("1") && status == 1) {
                // An empty code is passed because unbinding sends no code; the "1" flag steers
                // initWxKeyboard to the unbind request.
                initWxKeyboard(this, "", RequestPermissionsUtil.getW_userid(this));
            }
        } else {
            SelectDialogs("江湖提示", "您尚未设置支付密码，请前往设置", "去设置", "取消");
        }
    }

    /**
     * status 1:钱包页面进入调用  0:提现弹框进入调用
     * 绑定支付宝
     */
    private void initBindingAlipay(int status) {
        // Same gating as initBindingWeChat. When unbound, initAliPay starts the authorization with
        // the "0" flag, so a successful auth ends in a bind keypad. When bound and called from the
        // wallet page, the keypad opens with an empty auth code and the "1" flag, which selects
        // unbinding.
        if (RequestPermissionsUtil.getPayPassword(this).equals("1")) {

            if (RequestPermissionsUtil.getZ_userid(this).equals("0")) {
                if (status == 0) {
                    customDialog.doDismiss();
                }
                initAliPay(RequestPermissionsUtil.getZ_userid(this));
            } else if (RequestPermissionsUtil.getZ_userid(this).equals("1") && status == 1) {
                //支付密码键盘
                initAliKeyboard(this, RequestPermissionsUtil.getZ_userid(this), "");
            }
        } else {
            SelectDialogs("江湖提示", "您尚未设置支付密码，请前往设置", "去设置", "取消");
        }
    }

    /**
     * Builds the withdrawal prompt for a missing binding; the two ints copy the stored flags as
     * 0/1. The unbound icon is dimmed to 0.3 alpha and its label grayed. For (1, 1) no branch
     * matches and the layout's own texts stay. The WeChat and Alipay rows start binding with
     * status 0, so the dialog closes before binding.
     */
    private void initDialog(int Z_userid, int W_userid) {
        customDialog = CustomDialog.show(this, R.layout.item_bd_wechatalipay, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_dialog_title);
                //图标
                ImageView iv_bd_wechat = v.findViewById(R.id.iv_bd_wechat);
                ImageView iv_bd_alipay = v.findViewById(R.id.iv_bd_alipay);
                //状态
                TextView tv_bd_wechat = v.findViewById(R.id.tv_bd_wechat);
                TextView tv_bd_alipay = v.findViewById(R.id.tv_bd_alipay);
                TextView tv_cancel = v.findViewById(R.id.tv_dialog_cancel);
                TextView tv_determine = v.findViewById(R.id.tv_determine);

                if (Z_userid == 0 && W_userid == 0) {
                    //微信和支付宝都未绑定
                    tv_title.setText("您的微信和支付宝都尚未绑定，请先绑定");
                    iv_bd_wechat.setAlpha(0.3f);
                    iv_bd_alipay.setAlpha(0.3f);
                    tv_bd_alipay.setText("未绑定");
                    tv_bd_wechat.setText("未绑定");
                    tv_bd_alipay.setTextColor(Color.parseColor("#999999"));
                    tv_bd_wechat.setTextColor(Color.parseColor("#999999"));
                    tv_determine.setText("确定");
                } else if (Z_userid == 1 && W_userid == 0) {
                    //支付宝绑定，微信未绑定
                    tv_title.setText("您的微信尚未绑定，是否继续提现至支付宝？");
                    iv_bd_wechat.setAlpha(0.3f);
                    tv_bd_alipay.setText("(已绑定)");
                    tv_bd_wechat.setText("未绑定");
                    tv_bd_alipay.setTextColor(Color.parseColor("#1FBCFE"));
                    tv_bd_wechat.setTextColor(Color.parseColor("#999999"));
                    tv_determine.setText("继续提现");
                } else if (Z_userid == 0 && W_userid == 1) {
                    //微信绑定，支付宝未绑定
                    tv_title.setText("您的支付宝尚未绑定，是否继续提现至微信？");
                    iv_bd_alipay.setAlpha(0.3f);
                    tv_bd_alipay.setText("未绑定");
                    tv_bd_wechat.setText("(已绑定)");
                    tv_bd_alipay.setTextColor(Color.parseColor("#999999"));
                    tv_bd_wechat.setTextColor(Color.parseColor("#1FBCFE"));
                    tv_determine.setText("继续提现");
                }

                ll_dialog_wechatpay = v.findViewById(R.id.ll_dialog_wechatpay);
                ll_dialog_alipay = v.findViewById(R.id.ll_dialog_alipay);
                ll_dialog_wechatpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initBindingWeChat(0);
                    }
                });
                ll_dialog_alipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initBindingAlipay(0);
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.doDismiss();
                    }
                });
                tv_determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With neither account bound there is nowhere to withdraw to, so confirm
                        // only closes the dialog; otherwise it opens withdrawal with the same
                        // extras and request code 2 as the direct path in onClick.
                        if (Z_userid == 0 && W_userid == 0) {
                            customDialog.doDismiss();
                        } else {
                            customDialog.doDismiss();
                            Intent withdrawal_intent = new Intent(WalletActivity.this, WithDrawalActivity.class);
                            withdrawal_intent.putExtra("balance", wallet.getData().getBalance());
                            withdrawal_intent.putExtra("withdraw_money", wallet.getData().getWithdraw_money());
                            startActivityForResult(withdrawal_intent, 2);
                        }
                    }
                });
            }
        });
    }

    /**
     * z_userid:用来判断支付宝是否绑定
     * 支付宝授权
     */
    private void initAliPay(final String z_userid) {
        //加载支付宝授权参数
        OkGo.get(Contacts.Alipay_authorization)
                .execute(new StringCallback() {
                    // Parses the authorization response; only code 1 carries a usable sign string,
                    // and any other code ends the flow silently, with no toast.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AlipayAuthorization authData = new Gson().fromJson(s, AlipayAuthorization.class);
                        if (authData.getCode() == 1) {
                            //授权参数正常
                            final String authInfo = authData.getData().getSign();
                            // AuthTask.authV2 blocks until the Alipay flow returns, so it runs on
                            // a new thread and its result map goes to mHandler as a Message tagged
                            // SDK_PAY_FLAG.
                            Runnable authRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    AuthTask authTask = new AuthTask(WalletActivity.this);
                                    Map<String, String> resultAuth = authTask.authV2(authInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = resultAuth;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread authThread = new Thread(authRunnable);
                            authThread.start();
                        }
                    }
                });

        //支付宝授权返回结果处理
        mHandler = new Handler() {
            // Runs on the main thread because the Handler was created there without an explicit
            // Looper; it wraps the result map in PayResult and checks the status string.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult authResult = new PayResult((Map<String, String>) msg.obj);
                        //返回信息
                        String resultInfo = authResult.getResult();
                        //状态码    9000 表示成功
                        String resultStatus = authResult.getResultStatus();
                        // On success, the auth code is the value after "=" in the fourth
                        // "&"-separated field of the result string; for "a=1&b=2&c=3&auth_code=XY"
                        // that gives "XY". A string with fewer fields or no "=" there would throw.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //授权成功
                            String auth_code = resultInfo.split("&")[3].split("=")[1];

                            //支付密码键盘
                            initAliKeyboard(WalletActivity.this, z_userid, auth_code);
                        } else {
                            // Any status other than "9000", including a user cancel, is reported
                            // as a failed binding.
                            Toast.makeText(WalletActivity.this, "支付宝绑定失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 微信绑定/解绑
     *
     * @param wx_code
     * @param w_userid 0 绑定   其他 解绑
     */
    private void initWxKeyboard(Context context, String wx_code, String w_userid) {
        //支付密码键盘
        final PayPassDialog dialog = new PayPassDialog(this, "0");
        // Keypad for binding or unbinding WeChat: w_userid "0" posts the code and password to the
        // bind URL, and any other value posts only the password to the unbind URL. Both requests
        // use the Alipay-named endpoints, with sns_platform set to "weixin" to pick the platform.
        dialog.setOutColse(false);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                //支付密码输入完成
                if (w_userid.equals("0")) {
                    //微信绑定
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("token", RequestPermissionsUtil.getToken(WalletActivity.this));
                    parmas.put("client", "app");
                    parmas.put("sns_platform", "weixin");
                    parmas.put("code", wx_code);
                    parmas.put("pay_password", passContent);  //支付密码
                    OkgoRequest.OkgoPostWay(WalletActivity.this, Contacts.BangDingAliURl, parmas, new OkgoCallback() {
                        @Override
                        public void onSuccess(String out, String msg) {
                            // The stored flag and the label change only after the server accepts,
                            // so a failed request leaves both as they were.
                            editor.putString("wx_shanghu_openid", "1");    //微信
                            editor.commit();
                            tv_wechat_status.setText("(已绑定)");
                            tv_wechat_status.setTextColor(Color.parseColor("#1FBCFE"));
                            ToastUtils.showShortToast(WalletActivity.this, "微信绑定成功");
                            UtilTool.gethideKeyboard(WalletActivity.this);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFaild(String errorMsg) {
                            ToastUtil.showShortToast(errorMsg);
                        }

                        @Override
                        public void onFaildJson(String out) {
                            // Only the error code treated here as a wrong password is handled: the
                            // remaining-attempt count from data.num is shown and the typed digits
                            // are cleared for a retry. Other error codes leave the keypad
                            // unchanged.
                            NeedPayResultBean payResultBean = new Gson().fromJson(out, NeedPayResultBean.class);
                            if (payResultBean.getCode().equals("20190715")) {
                                //密码内容错误
                                dialog.setErrNum(dialog.getPayViewPass(), payResultBean.getData().getNum());
                                dialog.getPayViewPass().cleanAllTv();
                            }
                        }
                    }, 2);
                } else {
                    //解除绑定
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("token", RequestPermissionsUtil.getToken(WalletActivity.this));
                    parmas.put("client", "app");
                    parmas.put("sns_platform", "weixin");
                    parmas.put("pay_password", passContent);  //支付密码
                    OkgoRequest.OkgoPostWay(WalletActivity.this, Contacts.JieChuBDAliUrl, parmas, new OkgoCallback() {
                        @Override
                        public void onSuccess(String out, String msg) {
                            // Unbinding stores "0" and restores the gray unbound label, the
                            // reverse of the bind branch above.
                            editor.putString("wx_shanghu_openid", "0");    //微信
                            editor.commit();
                            tv_wechat_status.setText("未绑定");
                            tv_wechat_status.setTextColor(Color.parseColor("#999999"));
                            ToastUtils.showShortToast(WalletActivity.this, "微信绑定解除成功");
                            UtilTool.gethideKeyboard(WalletActivity.this);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFaild(String errorMsg) {
                            ToastUtil.showShortToast(errorMsg);
                        }

                        @Override
                        public void onFaildJson(String out) {
                            NeedPayResultBean payResultBean = new Gson().fromJson(out, NeedPayResultBean.class);
                            if (payResultBean.getCode().equals("20190715")) {
                                //密码内容错误
                                dialog.setErrNum(dialog.getPayViewPass(), payResultBean.getData().getNum());
                                dialog.getPayViewPass().cleanAllTv();
                            }
                        }
                    }, 2);
                }
            }

            // Closing the keypad cancels without any request; the stored flags stay as they were.
            @Override
            public void onPayClose() {
                //关闭支付
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                //忘记密码
                dialog.dismiss();
                startActivity(new Intent(WalletActivity.this, SettingPayPasswordActivity.class));
            }
        }, "0");
    }


    /**
     * 支付宝绑定/解绑
     *
     * @param z_userid 0 绑定   1 解绑
     * @param authCode
     */
    private void initAliKeyboard(Context context, String z_userid, String authCode) {
        //支付密码键盘
        final PayPassDialog dialog = new PayPassDialog(this, "0");
        // Alipay counterpart of initWxKeyboard: z_userid "0" binds with authCode appended to the
        // URL as an auth_code query parameter, "1" unbinds, and any other value sends nothing once
        // the password is entered.
        dialog.setOutColse(false);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                //支付密码输入完成
                if (z_userid.equals("0")) {
                    //绑定
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("token", RequestPermissionsUtil.getToken(WalletActivity.this));
                    parmas.put("client", "app");
                    parmas.put("sns_platform", "alipay");
                    parmas.put("pay_password", passContent);  //支付密码
                    OkgoRequest.OkgoPostWay(WalletActivity.this, Contacts.BangDingAliURl + "?auth_code=" + authCode, parmas, new OkgoCallback() {
                        @Override
                        public void onSuccess(String out, String msg) {
                            // Writes the "ali_userid" key in the token preferences; the withdrawal
                            // check reads the Alipay flag through
                            // RequestPermissionsUtil.getZ_userid.
                            editor.putString("ali_userid", "1");    //支付宝
                            editor.commit();
                            tv_alipay_status.setText("(已绑定)");
                            tv_alipay_status.setTextColor(Color.parseColor("#1FBCFE"));
                            ToastUtils.showShortToast(WalletActivity.this, "支付宝绑定成功");
                            UtilTool.gethideKeyboard(WalletActivity.this);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFaild(String errorMsg) {
                            ToastUtil.showShortToast(errorMsg);
                        }

                        @Override
                        public void onFaildJson(String out) {
                            // Same wrong-password handling as in the WeChat keypad: show the
                            // remaining attempts and clear the input; any other failure code is
                            // left alone.
                            NeedPayResultBean payResultBean = new Gson().fromJson(out, NeedPayResultBean.class);
                            if (payResultBean.getCode().equals("20190715")) {
                                //密码内容错误
                                dialog.setErrNum(dialog.getPayViewPass(), payResultBean.getData().getNum());
                                dialog.getPayViewPass().cleanAllTv();
                            }
                        }
                    }, 2);
                } else if (z_userid.equals("1")) {
                    //解绑
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("token", RequestPermissionsUtil.getToken(WalletActivity.this));
                    parmas.put("client", "app");
                    parmas.put("sns_platform", "alipay");
                    parmas.put("pay_password", passContent);  //支付密码
                    OkgoRequest.OkgoPostWay(WalletActivity.this, Contacts.JieChuBDAliUrl, parmas, new OkgoCallback() {
                        @Override
                        public void onSuccess(String out, String msg) {
                            // A successful unbind resets the stored flag to "0" and grays the
                            // label, so the next tap on the Alipay row starts a fresh
                            // authorization.
                            editor.putString("ali_userid", "0");    //支付宝
                            editor.commit();
                            tv_alipay_status.setText("未绑定");
                            tv_alipay_status.setTextColor(Color.parseColor("#999999"));
                            ToastUtils.showShortToast(WalletActivity.this, "支付宝绑定解除成功");
                            UtilTool.gethideKeyboard(WalletActivity.this);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFaild(String errorMsg) {
                            ToastUtil.showShortToast(errorMsg);
                        }

                        @Override
                        public void onFaildJson(String out) {
                            NeedPayResultBean payResultBean = new Gson().fromJson(out, NeedPayResultBean.class);
                            if (payResultBean.getCode().equals("20190715")) {
                                //密码内容错误
                                dialog.setErrNum(dialog.getPayViewPass(), payResultBean.getData().getNum());
                                dialog.getPayViewPass().cleanAllTv();
                            }
                        }
                    }, 2);
                }
            }

            @Override
            public void onPayClose() {
                //关闭支付
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                //忘记密码
                dialog.dismiss();
                startActivity(new Intent(WalletActivity.this, SettingPayPasswordActivity.class));
            }
        }, "0");
    }

    /**
     * Forwards every result to UMShareAPI so the share SDK gets its callbacks; request codes 1 and
     * 2 need no handling here because onResume reloads the wallet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Two-button prompt used when no pay password is set: confirm opens
     * SettingPayPasswordActivity, cancel just closes, and the dialog can also be dismissed by back
     * or outside tap.
     */
    private void SelectDialogs(String title, String content, String sure, String cancel) {
        SelectDialog.show(this, title, content,
                sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(WalletActivity.this, SettingPayPasswordActivity.class));
                    }
                }, cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCanCancel(true);
    }

    /**
     * Finishes through the default back handling, then posts an EventBus message with code 34 for
     * other screens to react to.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(34));
    }
}
