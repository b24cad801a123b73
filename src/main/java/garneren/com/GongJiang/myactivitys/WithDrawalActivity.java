/*
 * Lets the user withdraw part of a balance passed in by the launching screen, choosing between two
 * payout rows and confirming with a pay password or an SMS code. Tapping tv_cash first fetches the
 * account's quota and withdrawal counts from the server, and only in that reply does
 * WithDrawalJudge check the typed amount and pick the verification mode. getSelectType turns the
 * isSelect flag into a channel number and initKeyboard opens a PayPasswordTool. Its listener posts
 * the withdrawal, then hands the bill id to FinishRechWithActivity and closes this screen.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.MessageDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ALiTiXian;
import garneren.com.GongJiang.Gson.AccountPolicy;
import garneren.com.GongJiang.Gson.NeedPayResultBean;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.preorder.util.PayPasswordTool;
import garneren.com.GongJiang.view.CashierInputFilter;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

public class WithDrawalActivity extends BaseUtilsActivity implements View.OnClickListener {
    /**
     * Both arrive as strings in the launch intent extras; balance is shown and caps the amount,
     * and withdraw_money is subtracted from 1000 to find what may still be withdrawn before the
     * fee dialog appears.
     */
    String balance ,withdraw_money;
    /**
     * True selects the rl_wechat_recharge row and sends channel 2; false selects
     * rl_alipay_recharge and sends channel 1.
     */
    boolean isSelect;
    RelativeLayout rl_alipay_recharge, rl_wechat_recharge;
    ImageView iv_alipay_select, iv_wechat_select;
    TextView tv_balance,tv_cash,tv_all_money;
    EditText et_money;
    /**
     * Kept as a field so the withdrawal's failure callback can report wrong-entry counts to the
     * dialog that is currently open.
     */
    private PayPasswordTool payPasswordTool;
    String bill_id;

    @Override
    protected void initView() {
        //获取余额
        balance=getIntent().getStringExtra("balance");
        withdraw_money=getIntent().getStringExtra("withdraw_money");

        setHeaderTitle("提现");
        rl_wechat_recharge = (RelativeLayout) findViewById(R.id.rl_wechat_recharge);
        rl_alipay_recharge = (RelativeLayout) findViewById(R.id.rl_alipay_recharge);
        iv_wechat_select = (ImageView) findViewById(R.id.iv_wechat_select);
        iv_alipay_select = (ImageView) findViewById(R.id.iv_alipay_select);
        tv_balance=(TextView)findViewById(R.id.tv_balance);
        tv_all_money=(TextView)findViewById(R.id.tv_all_money);
        tv_cash=(TextView)findViewById(R.id.tv_cash);
        et_money=(EditText)findViewById(R.id.et_money);

        rl_wechat_recharge.setOnClickListener(this);
        rl_alipay_recharge.setOnClickListener(this);

        tv_cash.setOnClickListener(this);
        tv_all_money.setOnClickListener(this);

        // When getZ_userid is "1" and getW_userid is "0", only the alipay row stays and channel 1
        // is preselected; the reverse pair keeps only the wechat row with channel 2. Any other
        // combination leaves both rows visible with isSelect true and sets no select icon here, so
        // the starting icons come from the layout.
        if(RequestPermissionsUtil.getZ_userid(this).equals("1")&& RequestPermissionsUtil.getW_userid(this).equals("0")){
            rl_wechat_recharge.setVisibility(View.GONE);
            isSelect = false;
            iv_alipay_select.setImageResource(R.mipmap.newrechargeselect);
        }else if(RequestPermissionsUtil.getZ_userid(this).equals("0")&& RequestPermissionsUtil.getW_userid(this).equals("1")){
            rl_alipay_recharge.setVisibility(View.GONE);
            isSelect = true;
            iv_wechat_select.setImageResource(R.mipmap.newrechargeselect);
        }else{
            isSelect = true;
        }

        tv_balance.setText(balance+"元");
        // WithDrawalJudge later parses this field's text with Float.valueOf and Double.valueOf.
        InputFilter[] filters = {new CashierInputFilter()};
        et_money.setFilters(filters);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat_recharge:
                isSelect = true;
                iv_wechat_select.setImageResource(R.mipmap.newrechargeselect);
                // Each row click swaps both icons so that exactly one row shows the selected
                // image.
                iv_alipay_select.setImageResource(R.mipmap.newreunchargeselect);
                break;
            case R.id.rl_alipay_recharge:
                isSelect = false;
                iv_alipay_select.setImageResource(R.mipmap.newrechargeselect);
                iv_wechat_select.setImageResource(R.mipmap.newreunchargeselect);
                break;
            case R.id.tv_cash:
                // The amount is not checked here; validation waits for the account reply.
                initWithDrawalNum();
                break;
            case R.id.tv_all_money:
                et_money.setText(balance);
                break;
        }
    }


    private void initWithDrawalNum() {
        Map<String,String> params=new HashMap<>();
        // Posts an empty parameter map; the reply is read as AccountPolicy, and its quota, current
        // count and maximum count feed WithDrawalJudge. A failure only shows a toast, so no
        // verification dialog opens.
        OkgoRequest.OkgoPostWay(this, Contacts.withdraealAccount, params, new OkgoCallback() {
            @Override
            public void onSuccess(String backinfo, String method) {
                AccountPolicy accountPolicy = new Gson().fromJson(backinfo, AccountPolicy.class);
                WithDrawalJudge(accountPolicy.getData().getQuota(),accountPolicy.getData().getCurrent_num(),accountPolicy.getData().getMax_num());
            }

            @Override
            public void onFaild(String info) {
                super.onFaild(info);
                ToastUtil.showShortToast(info);
            }

            @Override
            public void onFaildJson(String infoJson) {
                super.onFaildJson(infoJson);
                ToastUtil.showShortToast(infoJson);
            }
        }, 0);
    }

    /**
     *
     * @param quota 超出后需短信验证的额度
     * @param current_num 当前提现次数
     * @param max_num 最大提现次数
     */
    private void WithDrawalJudge(int quota, int current_num, int max_num){

        // Checks run in order: empty text, below 1, above balance; only an amount that passes all
        // three reaches the verification choice.
        if(TextUtils.isEmpty(et_money.getText().toString())){
            ToastUtils.showShortToast(this,"请输入提现金额");
        }else if(Float.valueOf(et_money.getText().toString())<1){
            ToastUtils.showShortToast(this,"提现金额至少为1.00元");
        }else if(Float.valueOf(et_money.getText().toString())>Float.valueOf(balance)){
            ToastUtils.showShortToast(this,"输入金额已超出可提现金额");
        }else{
            // Unless the "token" preferences hold ischeck_status "1", the amount must fit within
            // 1000 minus withdraw_money and the count must not be used up. Example: withdraw_money
            // "800" leaves 200, so 150 goes on to the count check while 300 opens the fee dialog.
            if (!getSharedPreferences("token", MODE_PRIVATE).getString("ischeck_status", "").equals("1")) {
                if((1000- Double.valueOf(withdraw_money)) >= Double.valueOf(et_money.getText().toString())) {
                    // When current_num equals max_num, GoodsHelper.showFinishRechWith is shown and
                    // no verification dialog opens.
                    if (current_num == max_num) {
                        GoodsHelper.showFinishRechWith(this);
                    } else {
                        // Amounts above quota need an SMS code and the rest need the pay password;
                        // with quota 500, an amount of 600 asks for sms_code and 500 asks for
                        // password.
                        if (Float.valueOf(et_money.getText().toString()) > quota) {
                            getSelectType("sms_code");
                        } else {
                            getSelectType("password");
                        }
                    }
                }else{
                    setDialog(quota);
                }
            } else{
                // With ischeck_status "1", the 1000 allowance and the count check are skipped and
                // only the quota decides the mode.
                if (Float.valueOf(et_money.getText().toString()) > quota) {
                    getSelectType("sms_code");
                } else {
                    getSelectType("password");
                }
            }
        }
    }

    private void setDialog(int quota_num) {
        // Confirming this notice continues with the same quota rule used in WithDrawalJudge.
        MessageDialog.show(this, "提现提醒", "当前提现已超出1000元的额度，超出额度部分平台将收取0.6%的手续费。", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Float.valueOf(et_money.getText().toString()) > quota_num) {
                    getSelectType("sms_code");
                } else {
                    getSelectType("password");
                }
            }
        });
    }

    private void getSelectType(String tx_type) {
        // Maps the selection to the value sent as "channel": 2 when isSelect is true, 1 when it is
        // false.
        if (isSelect) {
            initKeyboard(2,tx_type);
        } else if (!isSelect) {
            initKeyboard(1,tx_type);
        }
    }

    /**
     * @param type 提现渠道
     * @param tx_type 验证方式
     */
    private void initKeyboard(final int type,final String tx_type) {
        // The one-argument constructor opens password entry and the "1" variant opens SMS-code
        // entry; getSelectType only ever passes these two strings, so payPasswordTool is replaced
        // on every call.
        if(tx_type.equals("password")) {
            payPasswordTool = new PayPasswordTool(this);
        }else if(tx_type.equals("sms_code")) {
            payPasswordTool = new PayPasswordTool(this,"1");
        }
        payPasswordTool.setPayPasswordToolListener(new PayPasswordTool.PayPasswordToolListener() {
            @Override
            public void onSuccess(String password) {
                Map<String,String> params=new HashMap<>();
                params.put("channel",String.valueOf(type));
                params.put("money",et_money.getText().toString());
                if(tx_type.equals("password")) {
                    params.put("pay_password", password);
                }else if(tx_type.equals("sms_code")){
                    params.put("sms_code", password);
                }
                OkgoRequest.OkgoPostWay(WithDrawalActivity.this, Contacts.withdraeal, params, new OkgoCallback() {
                    @Override
                    public void onSuccess(String backinfo, String method) {
                        ALiTiXian aLiTiXian = new Gson().fromJson(backinfo, ALiTiXian.class);
                        // bill_id and getNum from the reply go to FinishRechWithActivity, whose
                        // "type" extra is "3" for channel 1 and "4" for channel 2; finish() then
                        // removes this screen from the back stack.
                        bill_id=aLiTiXian.getData().getBill_id();
                        UtilTool.gethideKeyboard(WithDrawalActivity.this);

                        Intent intent = new Intent(WithDrawalActivity.this, FinishRechWithActivity.class);
                        intent.putExtra("type",type==1?"3":"4");
                        intent.putExtra("id",bill_id);
                        intent.putExtra("current_num", String.valueOf(aLiTiXian.getData().getNum()));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFaild(String info) {
                        super.onFaild(info);
                        ToastUtil.showShortToast(info);
                    }

                    @Override
                    public void onFaildJson(String infoJson) {
                        // The failure body is parsed as NeedPayResultBean; code "20190715" passes
                        // the returned count to the dialog as a password error and "20190921"
                        // passes it as an SMS-code error, while any other code shows nothing.
                        NeedPayResultBean needPayResultBean=new Gson().fromJson(infoJson,NeedPayResultBean.class);
                        if(needPayResultBean.getCode().equals("20190715")) {
                            payPasswordTool.getInputPayPassDialog().setErrNum(needPayResultBean.getData().getNum(),"password");
                        }else if(needPayResultBean.getCode().equals("20190921")){
                            payPasswordTool.getInputPayPassDialog().setErrNum(needPayResultBean.getData().getNum(),"sms_code");
                        }
                    }
                },2);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_drawal;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }
}
