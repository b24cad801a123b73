/*
 * Turns an order's bottom-button click into an order operation or a screen change, chosen by a
 * string action code. The constructor captures the order's values, and onClick reads them back
 * through the getters, so setters change what a later click sends. Codes that run an order
 * operation call OrderWork with one shared callback. On success that callback posts sticky event
 * 31, which OrderFragment uses to reload its list. Other codes pack a Bundle and open a screen
 * through UIHelper. A member cancel on a non-needs order first asks the server whether a penalty
 * applies, and may show a confirmation dialog before it cancels.
 */
package garneren.com.GongJiang.order.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.order.bean.CancelCheckBreakBean;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述     订单底部按钮点击事件处理
 */
public class ButtonManager {

    private Context mContext;
    /**
     * Order values used by onClick. after_id is used by the after-sale codes, and back_money is
     * used by codes 29 and 43.
     */
    private String oid, order_type, after_id, order_name, order_money, service_time,back_money;
    /**
     * Holds the penalty dialog that CancelBreak shows most recently.
     */
    private CustomDialog  customDialog;
    public ButtonManager(Context mContext, String oid, String order_type, String after_id, String order_name, String order_money, String service_time,String back_money) {
        this.mContext = mContext;
        this.oid = oid;
        this.order_type = order_type;
        this.after_id = after_id;
        this.order_name = order_name;
        this.order_money = order_money;
        this.service_time = service_time;
        this.back_money = back_money;
    }

    /**
     * A null action_type throws NullPointerException in the switch. Codes with no case, such as 23
     * and 27 from OrderEnumer, do nothing, and 28 and 50 also do nothing.
     */
    public void onClick(String action_type) {
        switch (action_type) {
            case "0":
                OrderWork.artisanDoor(mContext, getOid(), orderRequestCall);
                break;
            case "1":
                // Contacts.order_artisan_complete and the prompt text are passed on, and OrderWork
                // handles asking for the confirmation code.
                OrderWork.confirmArtisanOrder(mContext, Contacts.order_artisan_complete, getOid(), "请输入确认码", orderRequestCall);
                break;
            case "2":
                OrderWork.cancelOrder(mContext, getOid(), order_type, orderRequestCall);
                break;
            case "3":
                ToastUtil.showShortToast("点击了分享领红包按钮");
                break;
            case "4":
                OrderWork.delOrder(mContext, getOid(), order_type, orderRequestCall);
                break;
            case "11":
                // The after-sale decisions send after_id along with oid.
                OrderWork.refuseSellAfter(mContext, getOid(), getAfter_id(), orderRequestCall);
                break;
            case "12":
                OrderWork.agreeSellAfter(mContext, getOid(), getAfter_id(), orderRequestCall);
                break;

            // 以下为会员操作
            case "21":
                // The pay screen gets the order id, name, amount and service time.
                Bundle bundle = new Bundle();
                bundle.putString("oid", getOid());
                bundle.putString("order_name", getOrder_name());
                bundle.putString("order_money", getOrder_money());
                bundle.putString("service_time", getService_time());
                UIHelper.toPayActivity(mContext, bundle);
                break;
            case "22":
                // Needs orders cancel at once, and every other type goes through the penalty check
                // in CancelBreak. A null order_type throws here.
                if (order_type.equals(OrderEnumer.ORDER_NEEDS)) {
                    OrderWork.cancelOrder(mContext, getOid(), order_type, orderRequestCall);
                } else {
                    CancelBreak(getOid());
                }

                break;
            case "24":
                OrderWork.delOrder(mContext, getOid(), order_type, orderRequestCall);
                break;

            case "28":
                break;
            case "41":
                // Codes 41 and 42 identify the after-sale request by after_id and send no oid.
                OrderWork.cancelServer(mContext, order_type, getAfter_id(), orderRequestCall);
                break;
            case "42":
                OrderWork.finishServer(mContext, order_type, getAfter_id(), orderRequestCall);
                break;




            case "29":
                // Codes 29 and 43 build the same bundle and open the same screen.
                Bundle bundle_29 = new Bundle();
                bundle_29.putString("oid",getOid());
                bundle_29.putString("back_money",getBack_money());
                bundle_29.putString("order_type",order_type);
                UIHelper.showApplyServerActivity(mContext,bundle_29);
                break;
            case "43":
                Bundle bundle_43 = new Bundle();
                bundle_43.putString("oid",getOid());
                bundle_43.putString("back_money",getBack_money());
                bundle_43.putString("order_type",order_type);
                UIHelper.showApplyServerActivity(mContext,bundle_43);
                break;
            case "50":
                break;
            case "25":
                Bundle bundle_25 = new Bundle();
                bundle_25.putString("oid", getOid());
                // from_id is 0 here and 1 for code 26, and it is the only difference between the
                // two evaluate bundles.
                bundle_25.putInt("from_id", 0);
                bundle_25.putString("order_type", order_type);
                UIHelper.showEvaluateActivity(mContext, bundle_25);
                break;

            case "26":
                Bundle bundle_26 = new Bundle();
                bundle_26.putString("oid", getOid());
                bundle_26.putInt("from_id", 1);
                bundle_26.putString("order_type", order_type);
                UIHelper.showEvaluateActivity(mContext, bundle_26);
                break;


        }
    }

    /**
     * All OrderWork calls share this callback. Because the event is sticky, a list fragment that
     * registers later still receives code 31 and refreshes.
     */
    private OrderRequest.OrderRequestCall orderRequestCall = new OrderRequest.OrderRequestCall() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<>(31));
        }
    };

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getAfter_id() {
        return after_id;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getBack_money() {
        return back_money;
    }

    public void setBack_money(String back_money) {
        this.back_money = back_money;
    }


    /**
     * Posts type "1" and the order id to the penalty check. When err_code is "1000", is_break 1
     * shows the penalty dialog, is_break 0 cancels at once, and any other response does nothing.
     */
    private void CancelBreak(String oid) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("order_id", oid);
        OkGo.post(Contacts.cancelCheckBreak).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logs the raw response body at error level.
                Log.e("jsondata", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when err_code is missing, and the catch below
                    // only prints it, so nothing else happens.
                    if (jsonObject.getString("err_code").equals("1000")) {
                        // The body is parsed a second time with Gson into the typed bean, which
                        // supplies is_break and the two money values.
                        CancelCheckBreakBean bean = new Gson().fromJson(s, CancelCheckBreakBean.class);
                        if (bean.getData().getIs_break() == 1) {
                            customDialog = CustomDialog.show(mContext, R.layout.dialog_violate_breach, new CustomDialog.BindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View rootView) {
                                    TextView titleMoeny = rootView.findViewById(R.id.tv_title_breakmoeny);
                                    titleMoeny.setText("违约金" + bean.getData().getBreak_money() + "元");
                                    TextView textMoeny = rootView.findViewById(R.id.tv_money_details);
                                    // Html.fromHtml colours the penalty amount and the refund
                                    // amount, which are taken from the bean.
                                    textMoeny.setText(Html.fromHtml(
                                            "距离商家预约上门时间不足 2 个小时，现在取消订单属于违约行为，系统将会扣除您 <font color=\'#FB370E\'>" + bean.getData().getBreak_money()
                                                    + " </font>元违约金后，退款 <font color=\'#FF0000\'>" + bean.getData().getBack_money()
                                                    + " </font>元至您的支付账户，您是否要继续取消订单？"));

                                    rootView.findViewById(R.id.tv_break_rules).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens a web view at Contacts.purchaseNoteWeb to show
                                            // the cancellation and refund rules.
                                            UIHelper.showWebView(mContext, "取消、退款、赔付规则", Contacts.purchaseNoteWeb);
                                        }
                                    });
                                    rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Dismissing here leaves the order untouched.
                                            dialog.doDismiss();
                                        }
                                    });
                                    rootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //点击确定，直接调用接口取消订单
                                            OrderWork.cancelOrder(mContext, getOid(), order_type, orderRequestCall);
                                            // The cancel request starts before the dialog closes,
                                            // and the shared callback triggers the list refresh
                                            // when it succeeds.
                                            dialog.doDismiss();
                                        }
                                    });
                                }
                            });
                        } else if (bean.getData().getIs_break() == 0) {
                            OrderWork.cancelOrder(mContext, getOid(), order_type, orderRequestCall);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }
}
