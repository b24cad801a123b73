/*
 * Parses a JSON payment string, stores its order number, coupon money and service time in the
 * PayHelper singleton, and then starts an Alipay payment with the order string from the bean's
 * sign field. The blocking SDK call runs on a new thread, and its result map is posted to
 * mHandler, which handles it on the handler's thread. initContext must run before pay, with an
 * Activity, because both the payment task and the success path cast the context to Activity.
 */
package garneren.com.GongJiang.pay.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import java.util.Map;

import garneren.com.GongJiang.pay.PayFactory;
import garneren.com.GongJiang.pay.PayHelper;
import garneren.com.GongJiang.pay.bean.AliBean;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.PayResult;
import garneren.com.Utils.ToastUtil;

public class Ali extends PayFactory {
    /**
     * Set by initContext and cast to Activity in the payment thread and in the handler, so a
     * non-Activity context throws ClassCastException there.
     */
    private Context context;
    /**
     * Tags result messages in mHandler; FLAG_ALIPAY_LOGIN reaches a case that does nothing.
     */
    private final int SDK_PAY_FLAG=17;
    private final int FLAG_ALIPAY_LOGIN=18;

    @Override
    public PayFactory initContext(Context context) {
        this.context=context;
        return this;
    }

    @Override
    public void pay(Object json) {
        super.pay(json);
        // The argument must be a String; any other object throws ClassCastException here.
        AliBean aliBean=new Gson().fromJson((String) json,AliBean.class);
        // PayHelper is updated before the order-string check, so these values are stored even when
        // no payment is started.
        PayHelper.getInstance().setSign(aliBean.getSn());
        PayHelper.getInstance().setCoupon_money(aliBean.getCoupon_money());
        PayHelper.getInstance().setService_time(aliBean.getService_time());
        final String orderInfo =aliBean.getSign();   // 订单信息
        // A null or empty order string returns quietly, with no toast and no event.
        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, which is why this runs on its own
                // thread and not on the UI thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg=new Message();
                msg.what=SDK_PAY_FLAG;
                msg.obj=result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs Ali, so Ali must
     * be built on the main thread for finish() and the toast to run there.
     */
    private  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(28));
                        ((Activity)context).finish();
                    } else {
                        // Any other status, including a cancelled payment, shows the same failure
                        // toast.
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                case FLAG_ALIPAY_LOGIN: {
                    break;

                }
                default:
                    break;
            }
        }
    };
}
