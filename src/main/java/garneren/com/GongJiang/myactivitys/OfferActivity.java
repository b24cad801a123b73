/*
 * Collects a quoted price and a reason for one need, then submits them to member_need/receive. The
 * token, need id and the member's price arrive as intent extras, and that price is shown in
 * memers_prince. On submit, the price field is parsed as an integer: a non-integer shows a prompt,
 * a value below 30 opens a warning dialog, and any other value calls Signature. Both response
 * branches show the server's msg and close every activity registered in MyActivityManager.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.OfferSignUp;
import garneren.com.MyActivityManager;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签接
 */
public class OfferActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private String token;
    private String member_need_id;
    private String memer_prince;
    private MyActivityManager mam;
    /**
     * The parsed integer price, used only for the minimum check. The value actually sent is
     * re-read from the field as text.
     */
    private int pc;
    private String prince;
    private String content;
    private EditText et_prince;
    private EditText et_content;
    private TextView memers_prince;
    private TextView tv_signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_offer);
        Intent intent = getIntent();
        token = intent.getStringExtra("token_need");
        member_need_id = intent.getStringExtra("member_need_id");
        memer_prince = intent.getStringExtra("memer_prince");

        initView();
    }

    /**
     * 视图初始化
     */
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_prince = (EditText) findViewById(R.id.et_prince);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_signature.setOnClickListener(this);
        memers_prince = (TextView) findViewById(R.id.memers_prince);
        memers_prince.setText(memer_prince);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://退出
                finish();
                break;
            case R.id.tv_signature://签接
                try {
                    // Empty or non-integer input, such as "abc" or "30.5", throws
                    // NumberFormatException. That shows a toast and breaks out of the switch, so
                    // no request is made.
                    pc = Integer.parseInt(et_prince.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请完善您的报价和接单原因内容！", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The minimum of 30 matches the dialog text. For example, "29" opens the dialog
                // and "30" submits.
                if (pc < 30) {
                    Dialog();
                } else {
                    Signature();
                }
                break;
        }
    }

    //签接提交
    private void Signature() {
        prince = et_prince.getText().toString();
        content = et_content.getText().toString();

        if (prince.equals("") && content.equals("")) {
            Toast.makeText(this, "请完善您的报价和接单原因内容！", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the token, the need id, the price exactly as typed, and the reason.
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("member_need_id", member_need_id);
            map.put("e_price", prince);
            map.put("reason", content);

            PostRequest post = OkGo.post(Contacts.url2 + "member_need/receive");
            // Sent as a multipart form and tagged with this activity.
            post.params(map).isMultipart(true).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Both branches show the server's msg and call finishAllActivity, so this
                    // screen and every other registered screen close after any successful
                    // response.
                    OfferSignUp offerSignUp = new Gson().fromJson(s, OfferSignUp.class);
                    if (offerSignUp.equals("1")) {
                        Toast.makeText(OfferActivity.this, offerSignUp.getMsg(), Toast.LENGTH_SHORT).show();
                        mam.finishAllActivity();
                    } else {
                        Toast.makeText(OfferActivity.this, offerSignUp.getMsg(), Toast.LENGTH_SHORT).show();
                        mam.finishAllActivity();
                    }
                }
            });
        }
    }

    //弹窗显示
    private void Dialog() {
        // The dialog only informs the user. Its button dismisses it and nothing is submitted.
        NormalDialog dialog = new NormalDialog(this);
        dialog.content("报名价格，不能低于30元")
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideBottomExit())
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }
}
