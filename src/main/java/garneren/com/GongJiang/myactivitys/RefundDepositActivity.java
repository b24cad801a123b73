/*
 * Lets the user withdraw part or all of their deposit balance, which is read through
 * RequestPermissionsUtil.getEarnest_money. Input is restricted by CashierInputFilter. The withdraw
 * button first checks that the amount is non-empty and not above the balance, then opens a
 * pay-password prompt. Once a password is entered, the amount and password are posted to
 * artisan_ensure_money_refund. On success, the returned bill id is passed to
 * FinishRechWithActivity with type "6". Server code "20190715" instead updates the prompt's error
 * count.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ALiTiXian;
import garneren.com.GongJiang.Gson.NeedPayResultBean;
import garneren.com.GongJiang.preorder.util.PayPasswordTool;
import garneren.com.GongJiang.view.CashierInputFilter;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

/**
 * 保证金提现
 *
 */
public class RefundDepositActivity extends BaseUtilsActivity implements View.OnClickListener {

    private TextView tv_balance, tv_all_money, tv_cash;
    private EditText et_money;
    /**
     * Filled from the refund response and read by toFinish, so it must be set before toFinish
     * runs.
     */
    private String bill_id;
    private Map<String, String> map = new HashMap<>();
    /**
     * A new tool is created for each withdraw attempt; keeping it in a field lets the failure
     * callback reach its dialog.
     */
    private PayPasswordTool payPasswordTool;

    @Override
    protected void initView() {
        // This is a static kongzue setting and affects every dialog shown later.
        DialogSettings.type = 2;
        setHeaderTitle("保证金提现");
        et_money = findViewById(R.id.et_money);
        tv_balance = findViewById(R.id.tv_balance);
        tv_all_money = findViewById(R.id.tv_all_money);
        tv_all_money.setOnClickListener(this);
        tv_cash = findViewById(R.id.tv_cash);
        tv_cash.setOnClickListener(this);
        InputFilter[] filters = {new CashierInputFilter()};
        et_money.setFilters(filters);

    }

    @Override
    protected void initData() {
        // The balance is read once, when data is first initialised, and shown with the 元 suffix.
        tv_balance.setText( RequestPermissionsUtil.getEarnest_money(this) + "元");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_deposit;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected boolean isShowTitleStylesArtBackground() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_money://全部提现
                // Fills in the full balance string, so "withdraw all" goes through the same checks
                // as a typed amount.
                et_money.setText( RequestPermissionsUtil.getEarnest_money(this));
                break;
            case R.id.tv_cash://提现
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    ToastUtil.showShortToast("请输入要提现保证金的金额");
                } else if (Float.valueOf(et_money.getText().toString()) > Float.valueOf( RequestPermissionsUtil.getEarnest_money(this))) {
                    ToastUtils.showShortToast(RefundDepositActivity.this, "输入金额已超出可提现保证金金额");
                } else {
                    initKeyboard();
                }
                break;
        }
    }

    //支付密码输入
    private void initKeyboard() {
        payPasswordTool = new PayPasswordTool(this);
        payPasswordTool.setPayPasswordToolListener(new PayPasswordTool.PayPasswordToolListener() {
            @Override
            public void onSuccess(String pass) {
                // This local map shadows the field of the same name; only this one is sent.
                Map<String, String> map = new HashMap<>();
                map.put("money", et_money.getText().toString());
                map.put("pay_password", pass);
                OkgoRequest.OkgoPostWay(RefundDepositActivity.this, Contacts.artisan_ensure_money_refund, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        ALiTiXian alixian = new Gson().fromJson(msg, ALiTiXian.class);
                        // The bill id must be stored before toFinish, which puts it into the next
                        // screen's intent.
                        bill_id=alixian.getData().getBill_id();
                        UtilTool.gethideKeyboard(RefundDepositActivity.this);
                        toFinish("6");
                        finish();
                    }

                    @Override
                    public void onFaild(String error) {
                        super.onFaild(error);
                        ToastUtils.showShortToast(RefundDepositActivity.this, error);
                    }

                    @Override
                    public void onFaildJson(String json) {
                        NeedPayResultBean needPayResultBean = new Gson().fromJson(json, NeedPayResultBean.class);
                        // Only this code is handled. The server's num value is passed to the open
                        // password dialog as its error count for "password"; any other code is
                        // ignored here.
                        if (needPayResultBean.getCode().equals("20190715")) {
                            payPasswordTool.getInputPayPassDialog().setErrNum(needPayResultBean.getData().getNum(), "password");
                        }
                    }
                }, 2);
            }
        });
    }
    /**
     * Starts the result screen with the given type code and the stored bill id, then closes this
     * screen.
     */
    public  void  toFinish(String type_code){
        Intent intent=new Intent(this, FinishRechWithActivity.class);
        intent.putExtra("type",type_code);
        intent.putExtra("id",bill_id);
        startActivity(intent);
        finish();
    }
}
