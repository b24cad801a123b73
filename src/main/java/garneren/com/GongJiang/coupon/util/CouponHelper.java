/*
 * Claims a coupon. receive() posts the id to the YouhuiquanLingqu endpoint and shows a toast with
 * the outcome. On success it also calls the listener stored in the single shared instance.
 */
package garneren.com.GongJiang.coupon.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

/** Claims a shop coupon (YouhuiquanLingqu id) and tells the listener when it is claimed. */
public class CouponHelper {

    /**
     * Created on the first getInstance() call and then reused. A listener set by one screen
     * therefore stays in place until another replaces it.
     */
    private static CouponHelper instance;
    private OnCouponListener onCouponListener;

    public static CouponHelper getInstance() {
        if (instance == null) {
            instance = new CouponHelper();
        }
        return instance;
    }

    /**
     * Returns this so setOnCouponListener can be chained after it. The listener is read only when
     * a success reply arrives, so one set right after receive() still applies to that reply if it
     * comes later.
     */
    public CouponHelper receive(Context context, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkgoRequest.OkgoPostWay(context, Contacts.YouhuiquanLingqu, params, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.showShortToast("优惠券领取成功！");
                if (onCouponListener != null) {
                    onCouponListener.onReceiveSuccess();
                }
            }

            @Override
            public void onFaild(String msg) {
                // On failure, only the returned message is shown and the listener is not called.
                ToastUtil.showShortToast(msg);
            }
        }, 0);
        return this;
    }

    public void setOnCouponListener(OnCouponListener onCouponListener) {
        this.onCouponListener = onCouponListener;
    }

    public interface OnCouponListener {
        void onReceiveSuccess();
    }
}
