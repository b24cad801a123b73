/*
 * Recharges the account balance through WeChat Pay or Alipay. The user enters an amount and picks
 * a channel, and tapping the confirm view posts the amount and channel to the recharge endpoint.
 * The response carries a bill id and signed payment data. WeChat data goes to the WeChat app as a
 * PayReq, and its outcome arrives later as an EventBus event. The Alipay order is paid on a worker
 * thread, and its result comes back through mHandler. Both success paths open
 * FinishRechWithActivity with the bill id and close this screen.
 */
package garneren.com.GongJiang.myactivitys;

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
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import garneren.com.App;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ALiChongZhi;
import garneren.com.GongJiang.Gson.WXChongZhi;
import garneren.com.GongJiang.view.CashierInputFilter;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PayResult;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseUtilsActivity implements View.OnClickListener {
    RelativeLayout rl_wechat_recharge,rl_alipay_recharge;
    TextView tv_balance,tv_registration;
    ImageView iv_wechat_select,iv_alipay_select;
    EditText et_money;
    /**
     * balance is only displayed. bill_id is set by the latest recharge response and read by
     * toFinish, so the finish screen gets the bill of the most recent request.
     */
    String balance,bill_id;
    /**
     * true selects WeChat, which sends channel 2, and false selects Alipay, which sends channel 1.
     * WeChat stays selected until the user taps Alipay.
     */
    boolean isSelect=true;
    /**
     * Message code the Alipay worker thread uses to post its result to mHandler.
     */
    static final int SDK_PAY_FLAG = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        balance=getIntent().getStringExtra("balance");
        setHeaderTitle("充值");
        rl_wechat_recharge=findViewById(R.id.rl_wechat_recharge);
        rl_alipay_recharge=findViewById(R.id.rl_alipay_recharge);
        iv_wechat_select=findViewById(R.id.iv_wechat_select);
        iv_alipay_select=findViewById(R.id.iv_alipay_select);
        tv_balance=findViewById(R.id.tv_balance);
        tv_registration=findViewById(R.id.tv_registration);
        et_money=findViewById(R.id.et_money);
        rl_wechat_recharge.setOnClickListener(this);
        rl_alipay_recharge.setOnClickListener(this);
        tv_registration.setOnClickListener(this);
        tv_balance.setText(balance+"元");
        InputFilter[] filters = {new CashierInputFilter()};
        et_money.setFilters(filters);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_wechat_recharge:
                // Each channel tap sets isSelect and swaps the two check images, so just one
                // channel shows as selected.
                isSelect=true;
                iv_wechat_select.setImageResource(R.mipmap.newrechargeselect);
                iv_alipay_select.setImageResource(R.mipmap.newreunchargeselect);
                break;

            case R.id.rl_alipay_recharge:
                isSelect=false;
                iv_alipay_select.setImageResource(R.mipmap.newrechargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newreunchargeselect);
                break;

            case R.id.tv_registration:
                // Only an empty amount is caught here, and any non-empty text goes on to the
                // chosen payment path.
                if (TextUtils.isEmpty(et_money.getText().toString())){
                    ToastUtils.showShortToast(RechargeActivity.this,"请输入充值的金额");
                }else {
                    if (isSelect){
                        initWeChat();
                    }else if (!isSelect){
                        initAlipay();
                    }
                }
                break;
        }
    }

    private void initWeChat(){
        Map<String ,String> map=new HashMap<>();
        map.put("money",et_money.getText().toString());
        map.put("channel","2");
        OkgoRequest.OkgoPostWay(RechargeActivity.this,
        Contacts.recharge,
        map,
        new OkgoCallback() {
            @Override
            public void onSuccess(String data, String message) {
                final WXChongZhi wxChatGson = new Gson().fromJson(data,WXChongZhi.class);
                //充值ID
                bill_id=wxChatGson.getData().getBill_id();

                // Compares the installed WeChat's API level with the minimum that supports
                // payment. On an older WeChat the bill has already been created but no payment is
                // started.
                if (App.wxapi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT){
                    ToastUtils.showShortToast(RechargeActivity.this, "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                }else {

                    // Every PayReq field is copied from the server's sign object, and the app adds
                    // no signing of its own.
                    Runnable wxRunnable=new Runnable(){
                        @Override
                        public void run() {
                            PayReq request = new PayReq();
                            request.appId = wxChatGson.getData().getSign().getAppid();
                            request.partnerId =wxChatGson.getData().getSign().getPartnerid();
                            request.prepayId= wxChatGson.getData().getSign().getPrepayid();
                            request.nonceStr= wxChatGson.getData().getSign().getNoncestr();
                            request.timeStamp= wxChatGson.getData().getSign().getTimestamp();
                            request.packageValue= wxChatGson.getData().getSign().getPackageX();
                            request.sign= wxChatGson.getData().getSign().getSign();
                            // sendReq hands the request to the WeChat app, and no result comes
                            // back on this path. receiveEvent handles code 28 as the WeChat
                            // completion.
                            App.wxapi.sendReq(request);
                        }
                    };
                    //创建线程
                    Thread wxThread = new Thread(wxRunnable);
                    wxThread.start();
                }
            }
        },2);
    }

    private void initAlipay() {
        Map<String ,String> map=new HashMap<>();
        map.put("money",et_money.getText().toString());
        map.put("channel","1");
        OkgoRequest.OkgoPostWay(RechargeActivity.this,
                Contacts.recharge,
                map,
                new OkgoCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        final ALiChongZhi aliGson = new Gson().fromJson(data,ALiChongZhi.class);

                        //充值ID
                        bill_id = aliGson.getData().getBill_id();

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                // payV2 blocks until the Alipay flow ends and returns its result
                                // map. The second argument true asks the SDK to show its loading
                                // view.
                                Map<String, String> result = alipay.payV2(aliGson.getData().getSign(), true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result goes through mHandler because the finish screen and
                                // toasts must be handled on the main thread, not on this worker.
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                },2);

    }

    /**
     * Created during field initialisation on the main thread, so it binds to the main looper and
     * handleMessage runs there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toFinish("1");
                    } else {
                        //该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShortToast(RechargeActivity.this,"支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()){
            // Code 28 is the only event handled. It finishes with type 2, the WeChat path, using
            // the bill_id from the latest recharge request.
            case 28:
                toFinish("2");
                break;
        }
    }


    public void toFinish(String type){
        // Opens the finish screen with the channel type and bill id, then closes this one so that
        // going back does not return to the recharge form.
        Intent intent = new Intent(RechargeActivity.this, FinishRechWithActivity.class);
        intent.putExtra("type",type); //type = 1：支付宝 ；type = 2：微信
        intent.putExtra("id",bill_id);
        startActivity(intent);
        finish();
    }


}
