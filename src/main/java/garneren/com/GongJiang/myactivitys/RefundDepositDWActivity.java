/*
 * Lets the user top up the artisan deposit from one of three channels: account balance, WeChat or
 * Alipay. Tapping a row stores the channel in isSelect, and the recharge button reads it. Each
 * path posts the amount in et_money to Contacts.artisan_ensure_money with its own channel value:
 * "4" for balance, "2" for WeChat and "1" for Alipay. Each keeps the returned bill id in bill_id.
 * The balance path asks for the pay password first. Alipay's result comes back through mHandler,
 * and WeChat's through an event with code 28 in receiveEvent. Each path then opens
 * FinishRechWithActivity with type "5" and bill_id.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import garneren.com.App;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AliGson;
import garneren.com.GongJiang.Gson.NeedPayResultBean;
import garneren.com.GongJiang.Gson.WXChatGson;
import garneren.com.GongJiang.preorder.util.PayPasswordTool;
import garneren.com.GongJiang.view.CashierInputFilter;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PayResult;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

/**
 * 功能描述：技工保证金充值
 */
public class RefundDepositDWActivity extends BaseUtilsActivity implements View.OnClickListener {
    RelativeLayout rl_yue_recharge, rl_wechat_recharge, rl_alipay_recharge;
    ImageView iv_yue_select, iv_wechat_select, iv_alipay_select;
    TextView tv_balance, tv_recharge;
    EditText et_money;

    /**
     * Holds "0" for balance, "1" for WeChat or "2" for Alipay, matching the three rows handled in
     * onClick.
     */
    String isSelect;//判断是哪一个支付方式
    /**
     * Recreated on each balance recharge by initKeyboard. It is kept as a field so the failure
     * callback can reach its input dialog and show the error count.
     */
    private PayPasswordTool payPasswordTool;

    @Override
    protected boolean isShowTitleStylesArtBackground() {
        return false;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_deposit_dw;
    }

    @Override
    protected void initView() {
        setHeaderTitle("保证金充值");

        rl_yue_recharge = (RelativeLayout) findViewById(R.id.rl_yue_recharge);
        rl_wechat_recharge = (RelativeLayout) findViewById(R.id.rl_wechat_recharge);
        rl_alipay_recharge = (RelativeLayout) findViewById(R.id.rl_alipay_recharge);
        rl_yue_recharge.setOnClickListener(this);
        rl_wechat_recharge.setOnClickListener(this);
        rl_alipay_recharge.setOnClickListener(this);

        iv_yue_select = (ImageView) findViewById(R.id.iv_yue_select);
        iv_wechat_select = (ImageView) findViewById(R.id.iv_wechat_select);
        iv_alipay_select = (ImageView) findViewById(R.id.iv_alipay_select);

        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);

        et_money = (EditText) findViewById(R.id.et_money);

        // Starts on the balance channel, so pressing recharge without tapping a row takes the
        // pay-password path.
        isSelect = "0";

        // Every character typed into the amount field passes through CashierInputFilter before it
        // reaches et_money.
        InputFilter[] filters = {new CashierInputFilter()};
        et_money.setFilters(filters);
    }

    @Override
    protected void initData() {
        // The balance shown is read once through RequestPermissionsUtil and is not refreshed by
        // anything on this screen after a recharge.
        tv_balance.setText(RequestPermissionsUtil.getBalance_money(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row tap sets the selected icon on the tapped row and the unselected icon on the
            // other two, so exactly one row looks chosen, then records its channel code.
            case R.id.rl_yue_recharge:
                iv_yue_select.setImageResource(R.mipmap.newbzjrechargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_alipay_select.setImageResource(R.mipmap.newreunchargeselect);
                isSelect = "0";
                break;
            case R.id.rl_wechat_recharge:
                iv_yue_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newbzjrechargeselect);
                iv_alipay_select.setImageResource(R.mipmap.newreunchargeselect);
                isSelect = "1";
                break;
            case R.id.rl_alipay_recharge:
                iv_yue_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_alipay_select.setImageResource(R.mipmap.newbzjrechargeselect);
                isSelect = "2";
                break;
            case R.id.tv_recharge:
                if (isSelect.equals("0")) {
                    // 余额充值
                    if (RequestPermissionsUtil.getPayPassword(this).equals("1")) {
                        //有设置支付密码才做订单支付流程，无密码请先去设置
                        initKeyboard();
                    } else {
                        // Nothing is charged here; the positive button of this dialog only opens
                        // the pay-password setup screen.
                        SelectDialogs("江湖提示", "您尚未设置支付密码，请前往设置","去设置","取消");

                    }
                } else if (isSelect.equals("1")) {
                    // 微信充值
                    map.put("channel", "2");
                    // The shared map field is reused by every WeChat attempt, and its keys are
                    // overwritten each time, so a request carries the amount typed at the moment
                    // of the tap.
                    map.put("money", et_money.getText().toString());
                    OkgoRequest.OkgoPostWay(this, Contacts.artisan_ensure_money, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String json, String message) {

                            // The WeChat response is parsed as WXChatGson, and its id is kept in
                            // bill_id before payment starts so receiveEvent can pass it on later.
                            final WXChatGson wxChatGson = new Gson().fromJson(json, WXChatGson.class);
                            bill_id = wxChatGson.getData().getId();

                            // If the installed WeChat support level is below the required minimum,
                            // only a toast is shown and no payment request is sent.
                            if (App.wxapi.getWXAppSupportAPI() < 0x22000001) {
                                ToastUtils.showShortToast(RefundDepositDWActivity.this, "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                            } else {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The PayReq is filled field by field from the server's
                                        // sign block; sendReq only hands it over, and this screen
                                        // sees the outcome only through receiveEvent.
                                        PayReq request = new PayReq();
                                        request.appId = wxChatGson.getData().getSign().getAppid();
                                        request.partnerId = wxChatGson.getData().getSign().getPartnerid();
                                        request.prepayId = wxChatGson.getData().getSign().getPrepayid();
                                        request.nonceStr = wxChatGson.getData().getSign().getNoncestr();
                                        request.timeStamp = wxChatGson.getData().getSign().getTimestamp();
                                        request.packageValue = wxChatGson.getData().getSign().getPackageX();
                                        request.sign = wxChatGson.getData().getSign().getSign();
                                        App.wxapi.sendReq(request);
                                    }
                                };
                                // 必须异步调用客户端支付接口
                                new Thread(payRunnable).start();
                            }
                        }

                        @Override
                        public void onFaild(String message) {
                            super.onFaild(message);
                            ToastUtil.showShortToast(message);
                        }
                    }, 2);
                } else if (isSelect.equals("2")) {
                    // 支付宝充值
                    map_alipay.put("channel", "1");
                    // Same pattern as the WeChat branch, but it uses its own map_alipay and
                    // channel "1".
                    map_alipay.put("money", et_money.getText().toString());
                    OkgoRequest.OkgoPostWay(this
                            , Contacts.artisan_ensure_money
                            , map_alipay
                            , new OkgoCallback() {
                                @Override
                                public void onSuccess(String json, String message) {

                                    final AliGson aliGson = new Gson().fromJson(json, AliGson.class);
                                    // The Alipay response names its id getBill_id, while the
                                    // WeChat one uses getId.
                                    bill_id = aliGson.getData().getBill_id();

                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // payV2 runs on this worker thread, and its result map
                                            // is posted to mHandler under SDK_PAY_FLAG, so the
                                            // status check and any navigation happen on the
                                            // handler's thread.
                                            PayTask payTask = new PayTask(RefundDepositDWActivity.this);
                                            final String sign = aliGson.getData().getSign();
                                            Map<String, String> result = payTask.payV2(sign, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // 必须异步调用客户端支付接口
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }

                                @Override
                                public void onFaild(String message) {
                                    super.onFaild(message);
                                    ToastUtil.showShortToast(message);
                                }
                            }, 2);
                }
                break;
        }
    }
    /**
     * The positive button opens SettingPayPasswordActivity with no extras, unlike
     * SecuritySettingsActivity, which passes type, token and phone number. The negative button
     * only dismisses the dialog.
     */
    private void SelectDialogs(String title, String msg, String positem, String negitem) {
        SelectDialog.show(this, title, msg, positem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(RefundDepositDWActivity.this, SettingPayPasswordActivity.class));
            }
        }, negitem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCanCancel(true);
    }
    /**
     * Shows the pay-password input. When a password is entered, the listener posts it together
     * with the amount and channel "4" in a fresh local map, not the shared map field.
     */
    private void initKeyboard() {
        payPasswordTool = new PayPasswordTool(this);
        payPasswordTool.setPayPasswordToolListener(new PayPasswordTool.PayPasswordToolListener() {
            @Override
            public void onSuccess(String password) {
                Map<String, String> map = new HashMap<>();
                map.put("channel", "4");
                map.put("money", et_money.getText().toString());
                map.put("pay_password", password);
                OkgoRequest.OkgoPostWay(RefundDepositDWActivity.this, Contacts.artisan_ensure_money, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String json, String message) {
                        // The balance response is parsed with AliGson only to read bill_id before
                        // going to the finish screen.
                        AliGson aliGson = new Gson().fromJson(json, AliGson.class);
                        bill_id = aliGson.getData().getBill_id();
                        //隐藏软键盘
                        UtilTool.gethideKeyboard(RefundDepositDWActivity.this);
                        toFinish("5");
                        finish();
                    }

                    @Override
                    public void onFaild(String message) {
                        super.onFaild(message);
                        ToastUtils.showShortToast(RefundDepositDWActivity.this, message);
                    }

                    @Override
                    public void onFaildJson(String json) {
                        // The failure body's num is handed to the input dialog's setErrNum.
                        // Failure codes other than the one checked get no handling beyond the base
                        // callback.
                        NeedPayResultBean payResultBean = new Gson().fromJson(json, NeedPayResultBean.class);
                        //json里的code如果等于20190715说明是密码错误，判断次数
                        if (payResultBean.getCode().equals("20190715")) {
                            payPasswordTool.getInputPayPassDialog().setErrNum(payResultBean.getData().getNum(), "password");
                        }
                    }
                }, 2);
            }
        });
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Only code 28 is handled. Unlike toFinish, this opens the finish screen with type "5"
        // without finishing this activity.
        if (event.getCode() == 28) {
            ToastUtil.showShortToast("支付成功");
            //微信支付成功
            Intent intent = new Intent(this, FinishRechWithActivity.class);
            intent.putExtra("type", "5");//类型,1表示余额提现，2代表微信提现，3代表支付宝提现,4 余额充值,5 保证金充值
            intent.putExtra("id", bill_id);
            startActivity(intent);
        }
    }

    Map<String, String> map_wechat = new HashMap<>();
    /**
     * Request maps that live as long as the screen: map_alipay for Alipay and map for WeChat. The
     * balance path builds its own map in initKeyboard.
     */
    Map<String, String> map_alipay = new HashMap<>();
    Map<String, String> map = new HashMap<>();

    /**
     * Tags the Alipay result message; the sender in the pay thread and the switch in mHandler must
     * use the same value.
     */
    static final int SDK_PAY_FLAG = 1001;

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. It casts
     * msg.obj back to the Map that payV2 returned.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        toFinish("5");//类型,1表示余额提现，2代表微信提现，3代表支付宝提现,4 余额充值,5 保证金充值
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShortToast(RefundDepositDWActivity.this, "支付失败");
                    }
                    break;
                }
            }

        }
    };

    /**
     * @param type 类型,4 余额充值,5 保证金充值
     */
    public void toFinish(String type) {
        // Passes the given type plus the bill_id saved by the last successful request. Calling
        // finish() removes this screen from the back stack, so Back from the finish screen skips
        // it.
        Intent intent = new Intent(this, FinishRechWithActivity.class);
        intent.putExtra("type", type);//类型,1表示余额提现，2代表微信提现，3代表支付宝提现,4 余额充值
        intent.putExtra("id", bill_id);
        startActivity(intent);
        finish();
    }

    /**
     * Written by whichever request succeeded last and read by toFinish and receiveEvent. The
     * WeChat branch sets it before sendReq, so it is ready when the code 28 event arrives.
     */
    String bill_id;
}
