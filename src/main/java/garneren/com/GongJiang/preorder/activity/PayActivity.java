/*
 * A payment screen for two kinds of order. It reads the order from the intent's "bundle" extra and
 * lists payment channels according to type. A tapped row stores its id in pay_way. pay() checks
 * the channel and the amount. For the balance channel (3), it collects a pay password through
 * PayPasswordTool before it calls payRequest. payRequest posts to one of two endpoints and passes
 * the reply's "data" object to PayHelper. Completion arrives later as event code 28, which either
 * closes the screen (top-up) or opens the success page.
 */
package garneren.com.GongJiang.preorder.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.pay.PayHelper;
import garneren.com.GongJiang.preorder.adapter.PayAdapter;
import garneren.com.GongJiang.preorder.bean.PayBean;
import garneren.com.GongJiang.preorder.bean.PayResultBean;
import garneren.com.GongJiang.preorder.util.PayPasswordTool;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseUtilsActivity {
    @BindView(R.id.recycler_pay)
    RecyclerView mRecyclerPay;

    @BindView(R.id.dingdanname)
    TextView dingdanname;

    @BindView(R.id.tv_order_name)
    TextView mtv_order_name;
    @BindView(R.id.tv_order_money)
    TextView mtv_order_money;

    @BindView(R.id.dingdanmoney)
    TextView dingdanmoney;

    private int type = 0; //0:新缴纳订金支付 1:手机号充值

    /**
     * Starts at 3, which is the balance option in the type 0 list, so paying without tapping a row
     * uses the balance. Top-ups reset it to 0, meaning no channel chosen yet.
     */
    private int pay_way = 3;//支付方式，取所选 PayBean 的 id

    private String oid;
    private String order_name;
    private String order_money;
    private String mobile; //充值手机号码
    private String service_time;

    private PayPasswordTool payPasswordTool ;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setHeaderTitle("付款");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // type defaults to 0 when the bundle has no "type" key, so only an explicit 1 turns the
        // screen into a phone top-up.
        type = bundle.getInt("type",0);
        oid = bundle.getString("oid");
        order_name = bundle.getString("order_name");
        order_money = bundle.getString("order_money");
        service_time = bundle.getString("service_time");
        if (type == 1){
            dingdanname.setText("充值金额");
            dingdanmoney.setText("付款金额");
            pay_way = 0;
            mobile = bundle.getString("phone");
        }

        mtv_order_name.setText(order_name);
        mtv_order_money.setText(order_money+"元");

        // Each PayBean id is sent as "channel". In the top-up list WeChat is id 2 and Alipay id 1,
        // the reverse of the ids in the order list, and only the order list offers the balance
        // (3).
        List<PayBean> payBeanList = new ArrayList<>();
        if (type == 1){
            payBeanList.add(new PayBean(2, "微信付款", R.mipmap.newrechargewechat));
            payBeanList.add(new PayBean(1, "支付宝付款", R.mipmap.newrechargealipay));
        }else {
            payBeanList.add(new PayBean(3, "账户余额", R.mipmap.newrechargezhyebig));
            payBeanList.add(new PayBean(1, "微信付款", R.mipmap.newrechargewechat));
            payBeanList.add(new PayBean(2, "支付宝付款", R.mipmap.newrechargealipay));
        }

        mRecyclerPay.setLayoutManager(new LinearLayoutManager(this));
        PayAdapter payAdapter = new PayAdapter(payBeanList);

        mRecyclerPay.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(new PayAdapter.OnItemClickListener() {
            @Override
            public void onClick(PayBean payBean) {
                // Each tap overwrites pay_way, and no path sets it back, so the last row tapped is
                // the one used.
                pay_way = payBean.getId();
            }
        });
    }

    @OnClick({R.id.btn_pay})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay(){
        // Top-ups start with pay_way 0, so a row must be tapped before paying.
        if (pay_way < 1){
            ToastUtil.showShortToast("请选择支付方式");
            return;
        }
        // order_money must be a numeric string. For example "0" or "0.00" stops here with a toast.
        if (Double.parseDouble(order_money)<=0){
            ToastUtil.showShortToast("支付金额有误");
            return;
        }
        // For the balance, the request is sent only from the tool's onSuccess callback, after a
        // password is entered. The tool is kept in a field so onFaildJson can update or hide its
        // dialog.
        if (pay_way==3) {
            payPasswordTool = new PayPasswordTool(this);
            payPasswordTool.setPayPasswordToolListener(new PayPasswordTool.PayPasswordToolListener() {
                @Override
                public void onSuccess(String pay_password) {
                    payRequest(pay_password);
                }
            });
        }else {
            // WeChat and Alipay send an empty pay_password.
            payRequest("");
        }

    }


    /**
     * Both branches send channel and pay_password. A top-up sends the order as "id" plus the phone
     * number to Contacts.huafeipay. An order payment sends "oid" to Contacts.payServiceOrder.
     */
    public void payRequest(String pay_password){
        Map<String, String> params = new HashMap<>();
        String uploadUrl = "";
        if (type == 1){
            params.put("id", oid);
            params.put("mobile", mobile);
            params.put("channel", String.valueOf(pay_way));
            params.put("pay_password", pay_password);
            uploadUrl = Contacts.huafeipay;
        }else {
            params.put("oid", oid);
            params.put("channel", String.valueOf(pay_way));
            params.put("pay_password", pay_password);
            uploadUrl = Contacts.payServiceOrder;
        }
        OkgoRequest.OkgoPostWay( this, uploadUrl, params, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {

                String paydata = "";
                // If the reply has no "data" object, paydata stays "" and is still passed on to
                // toPay.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    paydata = jsonObject.getJSONObject("data").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // PayHelper is a shared instance: it is given this activity as context, then
                // dispatches on type and channel. For example, type 0 with channel 1 selects
                // WeChat.
                PayHelper.getInstance().initContext(PayActivity.this).toPay(type,pay_way, paydata);
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showLongToast(msg);
            }

            @Override
            public void onFaildJson(String msg) {
                // The failure body is parsed as PayResultBean. Code 118205 shows the remaining
                // attempt count on the password dialog, and code 118203 hides that dialog.
                PayResultBean payResultBean = new Gson().fromJson(msg, PayResultBean.class);
                if (payResultBean.getCode().equals("118205")){
                    // payPasswordTool is null unless the balance was chosen, so these codes then
                    // do nothing.
                    if (payPasswordTool!=null)
                        payPasswordTool.getInputPayPassDialog().setErrNum(payResultBean.getError_num(), "password");
                }else if (payResultBean.getCode().equals("118203")){
                    if (payPasswordTool!=null)
                        payPasswordTool.hideInputPayPassDialog();
                }
            }
        },2);
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Code 28 is handled as payment finished. A top-up just closes, while an order opens the
        // success page first.
        if (event.getCode()==28){
            if (type == 1){
                finish();
            }else {
                ToastUtil.showShortToast("支付成功");
                Bundle bundle = new Bundle();
                bundle.putString("order_money", order_money);
                // The service time, discount and sign come from the PayHelper instance rather than
                // from this screen's bundle.
                bundle.putString("service_time", PayHelper.getInstance().getService_time());
                bundle.putString("discount_money", PayHelper.getInstance().getCoupon_money());
                bundle.putString("sign", PayHelper.getInstance().getSign());
                bundle.putString("oid", oid);
                bundle.putString("order_type", "order_purchase");
                UIHelper.showPaySuccessActivity(this, bundle);
                // Sent as a sticky event, so a subscriber that registers after this screen
                // finishes still receives code 31.
                EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<>(31));
                finish();
            }

        }

    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }
}
