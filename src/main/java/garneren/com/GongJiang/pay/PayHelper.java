/*
 * Chooses a payment class from a source code and a pay type, then hands it the stored context and
 * payload. getInstance lazily creates one shared instance, so the context from the last
 * initContext applies to every later toPay. Call initContext before toPay, or the payment classes
 * receive a null context. sign, coupon_money and service_time are holders that default to empty
 * and are not read in this class.
 */
package garneren.com.GongJiang.pay;

import android.content.Context;

import garneren.com.GongJiang.pay.lib.Ali;
import garneren.com.GongJiang.pay.lib.Blance;
import garneren.com.GongJiang.pay.lib.Wechat;

public class PayHelper {

    /**
     * Created on the first getInstance call and returned on each later one.
     */
    private static PayHelper payHelper;
    private Context mContext;

    /**
     * These codes apply only when source is not 1.
     */
    public static final int PAY_WECHAT=1;
    public static final int PAY_ALI=2;
    public static final int PAY_BLANCE=3;

    private String sign="";
    private String coupon_money="";
    private String service_time="";

    public static PayHelper getInstance(){
        if (payHelper==null){
            payHelper=new PayHelper();
        }
        return payHelper;
    }
    public PayHelper initContext(Context mContext){
        this.mContext=mContext;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    /**
     * 支付代码
     * @param source:源类型，1 与其他值使用不同的支付方式编号
     * @param paytype：source 为 1 时：1.支付宝 2.微信 4.余额；其他：1.微信 2.支付宝 3.余额
     * @param object：传给具体支付方式的参数
     *
     */
    public void toPay(int source,int paytype,Object object){

        // When source is 1 the numbering changes: paytype 1 selects Ali here but Wechat otherwise,
        // and paytype 3 matches no branch, so nothing happens.
        if (source==1){

            if (paytype==4){//余额
                // Each call creates a new payment object and gives it the shared context.
                new Blance().initContext(mContext).pay(object);
            }else{
                switch (paytype){
                    case 1://支付宝
                        new Ali().initContext(mContext).pay(object);
                        break;
                    case 2://微信
                        new Wechat().initContext(mContext).pay(object);
                        break;
                }
            }

        }else {
            // A paytype outside 1–3 does nothing.
            switch (paytype){
                case PAY_WECHAT://微信
                    new Wechat().initContext(mContext).pay(object);
                    break;
                case PAY_ALI://支付宝
                    new Ali().initContext(mContext).pay(object);
                    break;
                case PAY_BLANCE://余额
                    new Blance().initContext(mContext).pay(object);
                    break;
            }
        }

    }


}
