/*
 * Wraps the pre-order network calls and draws the fee-adjustment rows on the order screens. Each
 * request posts a parameter map through OkgoRequest, parses the reply with fastjson or Gson, and
 * reports through a callback. The default address goes to the shared OnDefaultAdressListener
 * field, coupons to PreOrderHelperCall and the price preview to PreCreateOrderCall. The usual
 * order is preCreateOrder for the preview, then createOrder, which on success opens the pay screen
 * and closes the current activity. The helper is one lazily created instance, so an address
 * listener set by one screen stays in place for the next caller.
 */
package garneren.com.GongJiang.preorder.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.preorder.bean.AdressBean;
import garneren.com.GongJiang.preorder.bean.CouponSelectBean;
import garneren.com.GongJiang.preorder.bean.CreateOrderBean;
import garneren.com.GongJiang.preorder.bean.PrepareCreateOrderBean;
import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;

public class PreOrderHelper {
    private static PreOrderHelper mInstance;

    /**
     * Created on the first call and reused afterwards, so onDefaultAdressListener is shared by
     * every caller.
     */
    public static PreOrderHelper getInstance() {
        if (mInstance == null) {
            mInstance = new PreOrderHelper();
        }
        return mInstance;
    }

    /**
     * Same as the two-argument form with an empty goods id, so goods_id is left out of the
     * request.
     */
    public PreOrderHelper receiveDefaultAdress(Context context) {
        receiveDefaultAdress(context, "");
        return this;
    }

    public PreOrderHelper receiveDefaultAdress(Context context, String gid) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(gid)) {
            params.put("goods_id", gid);
        }
        OkgoRequest.OkgoPostWay(context, Contacts.defaultAdress, params, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                Object parse = JSON.parse(s);
                AdressBean parseObject = JSON.parseObject(parse.toString(), AdressBean.class);
                // The listener is called only when the reply code is "1"; other codes are dropped
                // without notice, and the listener must already be set.
                if (parseObject.getCode().equals("1")) {
                    onDefaultAdressListener.onAdress(parseObject.getData());
                }
            }
        }, 3);
        return this;
    }

    private OnDefaultAdressListener onDefaultAdressListener;

    public interface OnDefaultAdressListener {
        void onAdress(Object bean);
    }

    public void setOnDefaultAdressListener(OnDefaultAdressListener listener) {
        this.onDefaultAdressListener = listener;
    }

    public void getCouponData(Context context, String gid, String num, PreOrderHelperCall preOrderHelperCall) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gid);
        params.put("num", num);
        OkgoRequest.OkgoPostWay(context, Contacts.selectCoupon, params, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                // A reply matching this exact text, an empty data list, is reported as null
                // without parsing. Any other reply, including the same content with different
                // spacing, is parsed and reported only when its code is "1".
                if (s.equals("{\"code\":1,\"msg\":\"成功\",\"data\":[]}")) {
                    preOrderHelperCall.onSuccess(null);
                } else {
                    Object parse = JSON.parse(s);
                    CouponSelectBean parseObject = JSON.parseObject(parse.toString(), CouponSelectBean.class);
                    if (parseObject.getCode().equals("1")) {
                        preOrderHelperCall.onSuccess(parseObject.getData());
                    }
                }
            }
        }, 0);
    }

    /**
     * An abstract class with an empty onSuccess, so callers can create it anonymously and override
     * only what they need.
     */
    public abstract static class PreOrderHelperCall {
        public void onSuccess(Object obj) {

        }
    }

    /**
     * discount_money is not sent to the server; it is only forwarded to the pay screen in the
     * bundle.
     */
    public void createOrder(Context context, String addrId, String goods, String couponId, String service, String addr_note, String addr_image, String addr_video, String discount_money, String is_invoice, String invoice_title, String unit_name, String taxpayer_no) {
        Map<String, String> params = new HashMap<>();
        params.put("addr_id", addrId);
        params.put("goods", goods);
        params.put("coupon_id", couponId);
        params.put("service", service);
        params.put("addr_note", addr_note);
        params.put("addr_image", addr_image);
        params.put("addr_video", addr_video);
        params.put("is_invoice", is_invoice);
        // Invoice fields are added only when is_invoice is "1", with invoice_type fixed to "1".
        // When invoice_title is "2", unit name and taxpayer number go together as one JSON string,
        // e.g. {"unit_name":"A Co","taxpayer_no":"123"}, and the LinkedHashMap keeps that key
        // order.
        if (is_invoice.equals("1")) {
            params.put("invoice_type", "1");
            params.put("invoice_title", invoice_title);
            if (invoice_title.equals("2")) {
                Map<String, String> invoice = new LinkedHashMap<>();
                invoice.put("unit_name", unit_name);
                invoice.put("taxpayer_no", taxpayer_no);
                params.put("invoice", JSON.toJSONString(invoice));
            }
        }
        OkgoRequest.OkgoPostWay(context, Contacts.createServiceOrder, params, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                CreateOrderBean createOrderBean = new Gson().fromJson(s, CreateOrderBean.class);
                if (createOrderBean.getCode().equals("1")) {
                    ToastUtil.showShortToast("订单生成成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("oid", createOrderBean.getOrder_id());//订单id
                    bundle.putString("order_money", createOrderBean.getFinal_price());//订单实际支付价格
                    bundle.putString("order_name", createOrderBean.getOrder_name());//订单名称
                    bundle.putString("service_time", service);//商品预约日期
                    bundle.putString("discount_money", String.valueOf(discount_money));//优惠金额
                    UIHelper.toPayActivity(context, bundle);
                    ((Activity) context).finish();
                    EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(44));

                }
            }

            @Override
            public void onFaildCode(String code, String msg) {
                // Two failure codes open the goods-down and shop-closed dialogs. Because super is
                // not called, any other failing code shows nothing from this override.
                if (code.equals("285288")) {
                    GoodsHelper.showGoodsDown(context);
                } else if (code.equals("285299")) {
                    GoodsHelper.showShopClose(context);
                }
            }

            @Override
            public void onFaild(String err) {
                super.onFaild(err);
                ToastUtil.showShortToast(err);
            }
        }, 3);
    }

    /**
     * Uses style 1, which keeps the colours chosen by type.
     */
    public void addDiscountFee(Context context, LinearLayout ll_activities, List<PrepareCreateOrderBean.Activities> activities) {
        addDiscountFee(context, 1, ll_activities, activities);
    }

    public void addDiscountFee(Context context, int style, LinearLayout ll_activities, List<PrepareCreateOrderBean.Activities> activities) {
        // Old rows are removed first so that repeated calls replace the list instead of appending
        // to it. A null or empty list hides the container.
        ll_activities.removeAllViews();
        if (activities != null && activities.size() > 0) {
            ll_activities.setVisibility(View.VISIBLE);
            for (int i = 0; i < activities.size(); i++) {
                View view = viewByDiscountFee(context, style, ll_activities, activities.get(i));
                    // The cast holds because viewByDiscountFee inflates against this LinearLayout
                    // without attaching, which gives the view LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    // Only the first row gets no top margin, so rows are 10dp apart with no gap
                    // above the list.
                    if (i == 0) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = DensityUtils.dp2px(10);
                    }
                    view.setLayoutParams(layoutParams);
                ll_activities.addView(view);
            }
        } else {
            ll_activities.setVisibility(View.GONE);
        }

    }

    public View viewByDiscountFee(Context context, int style, LinearLayout ll_activities, PrepareCreateOrderBean.Activities activities) {
        View view = LayoutInflater.from(context).inflate(R.layout.discount_fee_item, ll_activities, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_discount = view.findViewById(R.id.tv_discount);
        tv_title.setText(activities.getTitle());
        // Operator "0" means a deduction. For example, operator "0" with money "5" shows "- ¥ 5";
        // any other operator shows "+ ¥ 5".
        tv_discount.setText((activities.getOperator().equals("0") ? "-" : "+") + " ¥ " + activities.getMoney());
        if (activities.getType().equals("200")) {
            tv_title.setTextColor(Color.parseColor("#FE5B4C"));
            tv_discount.setTextColor(Color.parseColor("#FE5B4C"));
        } else {
            tv_title.setTextColor(Color.parseColor("#999999"));
            tv_discount.setTextColor(Color.parseColor("#999999"));
        }
        // Style 2 overrides the type-based red or grey with grey for both texts and shrinks them
        // to 10sp, so in that style every row looks the same.
        if (style == 2) {
            tv_title.setTextColor(Color.parseColor("#999999"));
            tv_discount.setTextColor(Color.parseColor("#999999"));
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv_discount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        }
        return view;
    }

    public void preCreateOrder(Context context, String service, String addr_id, String goods, String coupon_id, PreCreateOrderCall preCreateOrderCall) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("goods", goods);
        params.put("addr_id", addr_id);
        params.put("coupon_id", coupon_id);
        OkgoRequest.OkgoPostWay(context, Contacts.preCreateOrder, params, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String msg) {
                Object parse = JSON.parse(s);
                PrepareCreateOrderBean parseObject = JSON.parseObject(parse.toString(), PrepareCreateOrderBean.class);
                // The parsed bean is passed on whatever its code, so callers check the code
                // themselves.
                preCreateOrderCall.onSuccess(parseObject);
            }
        }, 0);
    }

    public interface PreCreateOrderCall {
        void onSuccess(PrepareCreateOrderBean bean);
    }
}
