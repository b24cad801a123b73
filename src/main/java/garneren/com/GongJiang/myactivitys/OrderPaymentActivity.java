/*
 * Takes payment for a craftsman's sign-up on a demand, shows the demand, craftsman and price, and
 * lets the user pick a coupon and a pay channel. The intent must carry signup_dataBean. If
 * myneed_dataBean is absent, the demand title and time are fetched by the "id" extra into
 * needToInviteDetails. The coupon list loads into a bottom dialog, and confirming a coupon sets
 * coupon_id and coupon_alue and lowers the shown price. The pay button posts to order_pay with a
 * channel chosen by isSelect: balance goes through a pay-password keyboard, WeChat sends a PayReq,
 * and Alipay runs PayTask on a worker thread whose result comes back through mHandler. The balance
 * path, a 9000 Alipay status and event code 28 all end in OrderPayFininsh, which hands the shown
 * price, discount, sn and oid to the success screen and closes this activity.
 */
package garneren.com.GongJiang.myactivitys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.App;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.SelectCouponsAdapter;
import garneren.com.GongJiang.Gson.Alipay;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.Gson.MyNeedDemandSignUp;
import garneren.com.GongJiang.Gson.NeedPayResultBean;
import garneren.com.GongJiang.Gson.NeedToInviteDetails;
import garneren.com.GongJiang.Gson.SelectCoupons;
import garneren.com.GongJiang.Gson.TabEntity;
import garneren.com.GongJiang.Gson.WXChatGson;
import garneren.com.GongJiang.Gson.YuEGson;
import garneren.com.GongJiang.preorder.util.PayPasswordTool;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PayResult;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

/**
 * 支付预订单
 */

public class OrderPaymentActivity extends BaseUtilsActivity implements View.OnClickListener{
    private TextView tv_need_title,tv_realname,tv_scheduled_time,tv_artisan_price,tv_cancel,tv_commit;
    private TextView tv_coupon,tv_button_pay;
    private RelativeLayout rl_yue_recharge,rl_wechat_recharge,rl_alipay_recharge;//余额,微信,支付宝
    /**
     * Optional demand bean; when null, every request and the finish step fall back to the "id"
     * intent extra and to needToInviteDetails.
     */
    private MyNeedAll.DataBean myneed_dataBean;
    /**
     * Required sign-up bean; its price and uid feed every coupon and payment request, and nothing
     * checks it for null.
     */
    private MyNeedDemandSignUp.DataBean signup_dataBean;
    /**
     * Pay channel selector: "0" balance, "1" WeChat, "2" Alipay. It starts at balance and is
     * changed only by the three channel rows.
     */
    private String isSelect = "0";
    private ImageView iv_yue_select,iv_wechat_select,iv_alipay_select,iv_couponclose;
    /**
     * Filled only by the member_need request when myneed_dataBean is null; OrderPayFininsh reads
     * its scheduled time in that case.
     */
    private NeedToInviteDetails needToInviteDetails;
    private MaterialDialog bottmDialog;
    private RecyclerView recyclerView;
    private SelectCouponsAdapter adapter;
    private CommonTabLayout mTabLayout;
    private RelativeLayout rl_coupon;
    private LinearLayout ll_empty_coupon;
    private SmartRefreshLayout refreshLayout;
    /**
     * Stays null until a coupon is confirmed; while it is empty no coupon_id is added to order_pay
     * requests.
     */
    private String coupon_id;
    /**
     * Holds the last response from initCouponData; the confirm button looks up coupons by position
     * in its usable list.
     */
    private SelectCoupons selectCoupons;
    private int coupon_size;
    /**
     * Both are copied from the order_pay response of whichever channel ran, and OrderPayFininsh
     * passes them on as "sign" and "oid".
     */
    private String order_sn,oid;
    /**
     * Value of the confirmed coupon; it stays 0 when no coupon is picked and is sent as
     * discount_money.
     */
    private int coupon_alue;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_payment;
    }

    @Override
    protected void initView() {
        setHeaderTitle("付款");
        // Both beans are Serializable extras. A missing signup_dataBean makes the text setup and
        // the coupon request below throw.
        signup_dataBean = (MyNeedDemandSignUp.DataBean) getIntent().getSerializableExtra("signup_dataBean");
        myneed_dataBean = (MyNeedAll.DataBean) getIntent().getSerializableExtra("myneed_dataBean");
        tv_need_title = findViewById(R.id.tv_need_title);
        tv_realname = findViewById(R.id.tv_realname);
        tv_scheduled_time = findViewById(R.id.tv_scheduled_time);
        tv_artisan_price = findViewById(R.id.tv_artisan_price);

        tv_coupon = findViewById(R.id.tv_coupon);
        tv_button_pay = findViewById(R.id.tv_button_pay);
        tv_button_pay.setOnClickListener(this);
        rl_coupon = findViewById(R.id.rl_coupon);
        rl_coupon.setOnClickListener(this);

                    // Without a demand bean the title and time come later from the member_need
                    // callback, so they stay blank until that request succeeds.
                    if (myneed_dataBean == null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("id",getIntent().getStringExtra("id"));
                        OkgoRequest.OkgoPostWay(OrderPaymentActivity.this, Contacts.member_need, map, new OkgoCallback() {
                            @Override
                            public void onSuccess(String result, String code) {
                                needToInviteDetails = new Gson().fromJson(result, NeedToInviteDetails.class);
                                tv_need_title.setText("需求： " + needToInviteDetails.getData().getTitle());
                                // Scheduled time arrives as a string and goes through
                                // Integer.valueOf before formatting, so a non-numeric value throws
                                // NumberFormatException.
                                tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(needToInviteDetails.getData().getScheduled_time())));
                            }

                            @Override
                            public void onFaild(String code) {
                                super.onFaild(code);
                                ToastUtil.showShortToast(code);

                            }
                        }, 3);
                    } else {
                        tv_need_title.setText("需求： " + myneed_dataBean.getTitle());
                        tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(myneed_dataBean.getScheduled_time())));
                    }

                    tv_realname.setText("工匠： " + signup_dataBean.getRealname());
                    // Shows the raw price string. The confirm button overwrites this text with the
                    // discounted amount, and OrderPayFininsh reads it back.
                    tv_artisan_price.setText(signup_dataBean.getPrice());

        rl_yue_recharge=findViewById(R.id.rl_yue_recharge);
        rl_wechat_recharge=findViewById(R.id.rl_wechat_recharge);
        rl_alipay_recharge=findViewById(R.id.rl_alipay_recharge);
        rl_yue_recharge.setOnClickListener(this);
        rl_wechat_recharge.setOnClickListener(this);
        rl_alipay_recharge.setOnClickListener(this);

        iv_yue_select=findViewById(R.id.iv_yue_select);
        iv_wechat_select=findViewById(R.id.iv_wechat_select);
        iv_alipay_select=findViewById(R.id.iv_alipay_select);


        // Builds the coupon dialog once and dismisses it at once, so it starts hidden and is only
        // reshown from the coupon row. Every coupon view is looked up inside its custom view.
        bottmDialog = DialogHelper.getBottmDialog(this, R.layout.item_youhuiquan, 520);
        bottmDialog.getWindow().setBackgroundDrawable(null);
        bottmDialog.dismiss();
        iv_couponclose = (ImageView) bottmDialog.getCustomView().findViewById(R.id.iv_couponclose);
        iv_couponclose.setOnClickListener(this);
        tv_commit = (TextView) bottmDialog.getCustomView().findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_cancel = (TextView) bottmDialog.getCustomView().findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) bottmDialog.getCustomView().findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) bottmDialog.getCustomView().findViewById(R.id.recyclerView);
        ll_empty_coupon = (LinearLayout) bottmDialog.getCustomView().findViewById(R.id.ll_empty_coupon);

        Map<String, String> map = new HashMap<>();
        map.put("money",signup_dataBean.getPrice());
        // This first call only builds the two tab titles with their counts, for example "可用优惠券
        // (3)". initCouponData(0) then requests the same endpoint again to fill the list.
        OkgoRequest.OkgoPostWay(OrderPaymentActivity.this, Contacts.coupon_orderpay, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String code) {
                SelectCoupons selectCoupons = new Gson().fromJson(result, SelectCoupons.class);
                ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
                List<String> mTitles = new ArrayList<>();
                mTitles.add("可用优惠券 (" + selectCoupons.getData().getUsable().size() + ")");
                mTitles.add("不可用优惠券 (" + selectCoupons.getData().getUnusable().size() + ")");
                for (int i = 0; i < mTitles.size(); i++) {
                    mTabEntities.add(new TabEntity(mTitles.get(i)));
                }
                // The tab layout and its listener are set up only inside this callback, so tab
                // switching works only after this response arrives.
                mTabLayout = (CommonTabLayout) bottmDialog.getCustomView().findViewById(R.id.tab);
                mTabLayout.setTabData(mTabEntities);
                initCouponData(0);
                mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        if (position == 0) {
                            initCouponData(0);
                        } else if (position == 1) {
                            initCouponData(1);
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            }
        }, 0);
    }

    /**
     * Refetches coupons for the price and shows tab i: 0 lists usable coupons, 1 lists unusable
     * ones. Each call replaces selectCoupons and the adapter.
     */
    private void initCouponData(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("money",signup_dataBean.getPrice());
        OkgoRequest.OkgoPostWay(OrderPaymentActivity.this, Contacts.coupon_orderpay, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String code) {
                selectCoupons = new Gson().fromJson(result, SelectCoupons.class);
                if(selectCoupons.getData().getUsable().size()>0){
                    // The summary under the coupon row always counts usable coupons, whichever tab
                    // is being shown.
                    tv_coupon.setText("有 "+String.valueOf(selectCoupons.getData().getUsable().size())+"张可使用的优惠券");
                }else{
                    tv_coupon.setText("暂无可使用的优惠券");
                }
                // coupon_size counts only the list for the requested tab; it decides whether the
                // list or the empty view is shown.
                if (i == 0) {
                    coupon_size = selectCoupons.getData().getUsable().size();
                } else {
                    coupon_size = selectCoupons.getData().getUnusable().size();
                }
                if (coupon_size > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    ll_empty_coupon.setVisibility(View.GONE);
                    // A fresh adapter on every call drops any checked state from before, so
                    // switching tabs clears the pick.
                    adapter = new SelectCouponsAdapter(OrderPaymentActivity.this,i);
                    LinearLayoutManager manager = new LinearLayoutManager(OrderPaymentActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);;
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    if (i == 0) {
                        adapter.setSelectDataList(selectCoupons.getData().getUsable());
                    } else if (i == 1) {
                        adapter.setUnSelectDataList(selectCoupons.getData().getUnusable());
                    }
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    ll_empty_coupon.setVisibility(View.VISIBLE);
                }
            }
        }, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // One handler serves the screen's rows and the dialog buttons. The three channel rows swap
        // the check icons and set isSelect.
        switch (view.getId()) {
            case R.id.iv_couponclose:
                bottmDialog.dismiss();
                break;
            case R.id.rl_alipay_recharge:
                iv_yue_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_alipay_select.setImageResource(R.mipmap.newrechargeselect);
                isSelect="2";

                break;
            case R.id.rl_coupon:
                bottmDialog.show();
                break;
            case R.id.rl_wechat_recharge:
                iv_yue_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newrechargeselect);
                iv_alipay_select.setImageResource(R.mipmap.newreunchargeselect);
                isSelect="1";
                break;
            case R.id.rl_yue_recharge:
                iv_yue_select.setImageResource(R.mipmap.newrechargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newreunchargeselect);
                iv_alipay_select.setImageResource(R.mipmap.newreunchargeselect);
                isSelect="0";
                break;
            case R.id.tv_button_pay:
                // Balance payment goes ahead only when the stored pay-password flag is "1".
                // Otherwise the user is offered the password setup screen.
                if (isSelect.equals("0")) {
                    if(RequestPermissionsUtil.getPayPassword(this).equals("1")){
                        initKeyboard();
                    }else{
                        SelectDialogs("江湖提示", "您尚未设置支付密码，请前往设置","去设置","取消");
                    }

                } else if(isSelect.equals("1")){ //微信支付
                    // The WeChat, Alipay and balance requests share fields: need_id from the bean
                    // or the "id" extra, artisan_id from the sign-up uid, and coupon_id if one was
                    // picked.
                    Map<String, String> map = new HashMap<>();
                    if (myneed_dataBean != null) {
                        map.put("need_id", String.valueOf(myneed_dataBean.getId()));
                    } else {
                        map.put("need_id", getIntent().getStringExtra("id"));
                    }
                    map.put("artisan_id", String.valueOf(signup_dataBean.getUid()));
                    map.put("channel","2");//交易类型: 1支付宝 2微信 4账户余额
                    if (!TextUtils.isEmpty(coupon_id)) {
                        map.put("coupon_id", coupon_id);
                    }
                    OkgoRequest.OkgoPostWay(this, Contacts.order_pay, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String result, String code) {
                            final WXChatGson wxChatGson = new Gson().fromJson(result, WXChatGson.class);
                            order_sn=wxChatGson.getData().getSn();
                            oid=wxChatGson.getData().getId();
                            // If the installed WeChat API level is below this threshold, only a
                            // toast is shown and no PayReq is sent, while order_sn and oid are
                            // already set.
                            if (App.wxapi.getWXAppSupportAPI() < 570425345) {
                                ToastUtils.showShortToast(OrderPaymentActivity.this, "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                            } else {
                                // Copies the server-signed fields into a PayReq and sends it
                                // through the shared App.wxapi on a new thread. Nothing here reads
                                // the outcome.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayReq req = new PayReq();
                                        req.appId = wxChatGson.getData().getSign().getAppid();
                                        req.partnerId = wxChatGson.getData().getSign().getPartnerid();
                                        req.prepayId = wxChatGson.getData().getSign().getPrepayid();
                                        req.nonceStr = wxChatGson.getData().getSign().getNoncestr();
                                        req.timeStamp = wxChatGson.getData().getSign().getTimestamp();
                                        req.packageValue = wxChatGson.getData().getSign().getPackageX();
                                        req.sign = wxChatGson.getData().getSign().getSign();
                                        App.wxapi.sendReq(req);
                                    }
                                };
                                Thread thread = new Thread(runnable);
                                thread.start();
                            }
                        }
                    }, 2);

                }else if(isSelect.equals("2")){ //支付宝支付
                    Map<String, String> map = new HashMap<>();
                    if (myneed_dataBean != null) {
                        map.put("need_id", String.valueOf(myneed_dataBean.getId()));
                    } else {
                        map.put("need_id", getIntent().getStringExtra("id"));
                    }
                    map.put("artisan_id", String.valueOf(signup_dataBean.getUid()));
                    map.put("channel","1");//交易类型: 1支付宝 2微信 4账户余额
                    if (!TextUtils.isEmpty(coupon_id)) {
                        map.put("coupon_id", coupon_id);
                    }
                    Log.e("map_alipay", map.toString());
                    OkgoRequest.OkgoPostWay(this, Contacts.order_pay, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String result, String code) {
                            final Alipay aliGson = new Gson().fromJson(result, Alipay.class);
                            order_sn=aliGson.getData().getSn();
                            oid=aliGson.getData().getId();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(OrderPaymentActivity.this);
                                    // payV2 blocks until the Alipay flow ends, so it runs off the
                                    // main thread. Its result map goes to mHandler so the UI can
                                    // be handled on the handler's thread.
                                    Map<String, String> result = alipay.payV2(aliGson.getData().getSign(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread thread = new Thread(runnable);
                            thread.start();
                        }
                    }, 2);

                }
                break;
            case R.id.tv_cancel:
                bottmDialog.dismiss();
                break;
            case R.id.tv_commit:
                // The adapter exists only after a coupon list with entries has loaded, so
                // confirming before then does nothing.
                if (adapter == null) {
                    break;
                }
                // The adapter's map is keyed by list position. Missing or false entries mean
                // unchecked.
                HashMap<Integer, Boolean> map = adapter.getMap();
                // The loop does not stop at the first hit, so if several positions are checked,
                // the last one sets coupon_id, coupon_alue and the label.
                for (int i = 0; i < selectCoupons.getData().getUsable().size(); i++) {
                    if (map.get(i) != null && map.get(i)) {
                        coupon_id = String.valueOf(selectCoupons.getData().getUsable().get(i).getId());
                        bottmDialog.dismiss();
                        coupon_alue=selectCoupons.getData().getUsable().get(i).getUse_money();
                        tv_coupon.setText("满"+String.valueOf(selectCoupons.getData().getUsable().get(i).getMoney_off())+"元 减"+String.valueOf(coupon_alue)+"元");

                        Double decAmount= Double.valueOf(signup_dataBean.getPrice())-Double.valueOf(coupon_alue);

                        tv_artisan_price.setText(decAmount+"0");
                    }
                }

                break;
        }
    }

     private PayPasswordTool payPasswordTool;
    /**
     * Opens the password keyboard. Once the password is entered, it posts a balance payment
     * (channel 4) with pay_password and goes straight to OrderPayFininsh on success.
     */
    private void initKeyboard() {

        payPasswordTool = new PayPasswordTool(this);
        payPasswordTool.setPayPasswordToolListener(new PayPasswordTool.PayPasswordToolListener() {
            @Override
            public void onSuccess(String pass) {
                Map<String, String> map = new HashMap<>();
                if (myneed_dataBean != null) {
                    map.put("need_id", String.valueOf(myneed_dataBean.getId()));
                } else {
                    map.put("need_id", getIntent().getStringExtra("id"));
                }
                map.put("artisan_id", String.valueOf(signup_dataBean.getUid()));
                map.put("channel","4");//交易类型: 1支付宝 2微信 4账户余额
                if (!TextUtils.isEmpty(coupon_id)) {
                    map.put("coupon_id", coupon_id);
                }
                map.put("pay_password", pass);
                OkgoRequest.OkgoPostWay(OrderPaymentActivity.this, Contacts.order_pay, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String result, String code) {
                        YuEGson yuEGson = new Gson().fromJson(result, YuEGson.class);
                        oid=yuEGson.getData().getId();
                        order_sn=yuEGson.getData().getSn();
                        OrderPayFininsh();
                    }

                    @Override
                    public void onFaild(String code) {
                        super.onFaild(code);
                        ToastUtil.showLongToast(code);
                    }

                    // Error bodies are parsed as NeedPayResultBean. One code updates the dialog's
                    // remaining-attempts count from data.num, and another closes the dialog. Any
                    // other code is ignored.
                    @Override
                    public void onFaildJson(String result) {
                        NeedPayResultBean needPayResultBean = new Gson().fromJson(result, NeedPayResultBean.class);
                        if (needPayResultBean.getCode().equals("20190715")) {
                            payPasswordTool.getInputPayPassDialog().setErrNum(needPayResultBean.getData().getNum(), "password");
                        } else if (needPayResultBean.getCode().equals("118203")) {
                            payPasswordTool.hideInputPayPassDialog();
                        }
                    }
                }, 2);
            }
        });
    }

    /**
     * Two-button prompt: the confirm button opens SettingPayPasswordActivity without closing this
     * screen, and cancel only dismisses the dialog.
     */
    private void SelectDialogs(String title,String info,String sure,String cancel) {
        SelectDialog.show(this, title, info, sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(OrderPaymentActivity.this,SettingPayPasswordActivity.class));
            }
        }, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCanCancel(true);
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // An event with code 28 shows a success toast and runs the same finish step as the other
        // payment paths.
        if(event.getCode()==28){
            ToastUtil.showShortToast("支付成功");
            initData();
            OrderPayFininsh();
        }
    }

    /**
     * Packs the results for the pay-success screen, then finishes this activity. order_money is
     * read from the shown price, so it already includes any coupon deduction.
     */
    private void OrderPayFininsh(){
        Bundle bundle = new Bundle();
        bundle.putString("order_money", tv_artisan_price.getText().toString());
        if (myneed_dataBean != null) {
            bundle.putString("service_time", String.valueOf(myneed_dataBean.getScheduled_time()));
        } else {
            // This path needs the member_need request to have completed, because it reads
            // needToInviteDetails.
            bundle.putString("service_time", String.valueOf(needToInviteDetails.getData().getScheduled_time()));
        }
        bundle.putString("discount_money", String.valueOf(coupon_alue));
        bundle.putString("sign", order_sn);
        bundle.putString("oid", oid);
        bundle.putString("order_type", "order_needs");// 是订单支付还是保证金支付
        UIHelper.showPaySuccessActivity(OrderPaymentActivity.this, bundle);
        finish();
    }

    /**
     * Marks the message that carries the Alipay result map from the worker thread to mHandler.
     */
    static final int SDK_PAY_FLAG = 1001;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map from payV2. PayResult reads the status and result text
                    // from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the 9000 status leads to the success screen; any other status,
                        // including 8000, shows the failure toast.
                        OrderPayFininsh();

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        ToastUtils.showShortToast(OrderPaymentActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
