/*
 * Collects a six-digit pay password in a segmented input. Once entry is finished, it posts the
 * password, the phone number from the "token" preferences and the code passed in the intent to the
 * pay-password reset endpoint. A wait dialog is shown in onBefore and dismissed in onSuccess or
 * onError. The "code" field of the JSON reply decides the outcome: "1" stores a pay_password flag
 * and opens the finish screen, "-1" shows the message and clears the input, and anything else only
 * shows the message.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.util.PayPwdEditText;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPayPassWordTwoActivity extends AppCompatActivity implements View.OnClickListener {
    private PayPwdEditText payPwdEditText;
    private RelativeLayout back;
    private TextView tv_confirm_finish;
    private RelativeLayout rl_show_code;
    private EditText et_ode_number;
    private String token;
    private String phonenumber;
    private String send_code_number;
    private MyActivityManager mam;
    private SharedPreferences.Editor editor;

    //     设置支付密码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        // Registers this activity with the shared activity manager before the layout is set.
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_setting_pay_pass_word_two);

        //获取Intent
        Intent intent = getIntent();
        SharedPreferences sharedPreferences1 = getSharedPreferences("token", MODE_PRIVATE);
        //通过key值取内容
        send_code_number = intent.getStringExtra("send_code_number");
        token = sharedPreferences1.getString("name", "");
        phonenumber = sharedPreferences1.getString("phonenumber", "");
        editor = sharedPreferences1.edit();
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        initView();
    }

    private void initView() {
        payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
        payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorBlack, R.color.colorBlack, 20);
        // The request is sent from inside this listener, using the entered text as the password.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String str) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before the request starts.
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                Map<String, String> params = new HashMap<>();
                // The type is fixed at "2" for every request from this screen.
                params.put("type", "2");
                params.put("mobile", phonenumber);
                params.put("code", send_code_number);
                params.put("password", str);
                // The wait dialog is shown in onBefore and dismissed in onSuccess or onError.
                OkGo.post(Contacts.reSetPayPassword)
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // The dialog is dismissed first, so it closes even when parsing
                                // below fails.
                                WaitDialog.dismiss();
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // If "code" is missing, getString throws a JSONException,
                                    // which is only printed, so the user gets no message.
                                    if (object.getString("code").equals("1")) {
                                        //重置密码成功
                                        editor.putString("pay_password", "1");    //1代表已经设置过密码
                                        // commit writes the flag synchronously before the finish
                                        // screen is started.
                                        editor.commit();

                                        Intent intent = new Intent(SettingPayPassWordTwoActivity.this, SettingFinishActivity.class);
                                        // This activity is not finished here, so it stays on the
                                        // back stack behind the finish screen.
                                        startActivity(intent);
                                    } else if (object.getString("code").equals("-1")) {
                                        Toast.makeText(SettingPayPassWordTwoActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                        // A "-1" reply clears the cells so the user can type the
                                        // password again.
                                        payPwdEditText.clearText();
                                    } else {
                                        Toast.makeText(SettingPayPassWordTwoActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                // The dialog appears just before the request is sent.
                                WaitDialog.show(SettingPayPassWordTwoActivity.this, "请稍候...");
                                super.onBefore(request);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // A network error only closes the dialog, and no message is shown.
                                WaitDialog.dismiss();
                            }
                        });
            }
        });

        // Focus is requested through a Handler 100 ms later instead of directly in initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back closes only this screen.
                finish();
                break;
            default:
                break;
        }
    }
}
