/*
 * Parses a JSON payment string, stores its order number, coupon money and service time in the
 * PayHelper singleton, copies the nested sign block field by field into a WeChat PayReq, and sends
 * it through the shared App.wxapi instance. The payment result does not come back to this method.
 */
package garneren.com.GongJiang.pay.lib;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import garneren.com.App;
import garneren.com.GongJiang.pay.PayFactory;
import garneren.com.GongJiang.pay.PayHelper;
import garneren.com.GongJiang.pay.bean.WechatBean;

public class Wechat extends PayFactory {
    private Context context;

    @Override
    public PayFactory initContext(Context context) {
        this.context=context;
        return this;
    }

    @Override
    public void pay(Object json) {
        super.pay(json);
        WechatBean wechatBean=new Gson().fromJson((String) json,WechatBean.class);
        PayHelper.getInstance().setSign(wechatBean.getSn());
        PayHelper.getInstance().setCoupon_money(wechatBean.getCoupon_money());
        PayHelper.getInstance().setService_time(wechatBean.getService_time());
        WechatBean.SignBean req=wechatBean.getSign();
        // With no sign block, the method returns after PayHelper has already been updated, and no
        // request is sent.
        if(req==null){
            return;
        }
        PayReq request = new PayReq();
        request.appId = req.getAppid();
        request.partnerId = req.getPartnerid();
        request.prepayId= req.getPrepayid();
        // The bean's getPackageX value fills the request's packageValue field.
        request.packageValue = req.getPackageX();
        request.nonceStr= req.getNoncestr();
        request.timeStamp= req.getTimestamp();
        request.sign= req.getSign();
        App.wxapi.sendReq(request);
    }
}
