/*
 * Parses a JSON balance-payment string, copies its order number, coupon money and service time
 * into the PayHelper singleton, and posts event 28 right away without calling any external payment
 * SDK.
 */
package garneren.com.GongJiang.pay.lib;

import android.content.Context;

import com.google.gson.Gson;

import garneren.com.GongJiang.pay.PayFactory;
import garneren.com.GongJiang.pay.PayHelper;
import garneren.com.GongJiang.pay.bean.BlanceBean;
import garneren.com.Utils.EventBusUtil;

public class Blance extends PayFactory {
    private Context context;
    @Override
    public PayFactory initContext(Context context) {
        this.context=context;
        return this;
    }

    @Override
    public void pay(Object json) {
        super.pay(json);
        BlanceBean blanceBean=new Gson().fromJson((String) json,BlanceBean.class);
        PayHelper.getInstance().setSign(blanceBean.getSn());
        PayHelper.getInstance().setCoupon_money(blanceBean.getCoupon_money());
        PayHelper.getInstance().setService_time(blanceBean.getService_time());
        // Sent with no condition and only after the three PayHelper setters, so the stored values
        // are already in place when the event is posted.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(28));
    }
}
