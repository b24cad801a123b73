/*
 * Submits a sign-up for a posted need. The need's data bean arrives as the "xuqiu" intent extra,
 * and the price field is prefilled from it. The submit button posts the token, need id, price and
 * note to the sign-up URL. The login token is read once from shared preferences in onCreate and
 * reused by the request. A wait dialog is started in onBefore and dismissed on success or error.
 * On a success code the activity raises event 99 and asks the shared activity manager, into which
 * onCreate pushed this activity, to finish all of its activities.
 */
package garneren.com.GongJiang.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.Notification;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.NeedToInviteDetails;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoMingActivity extends AppCompatActivity implements View.OnClickListener {
    private String token;
    private int notifactionType=0;
    private NeedToInviteDetails.DataBean dataBean;
    private EditText edt_jiage;
    private EditText edt_liyou;
    private MyActivityManager mam;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam=MyActivityManager.getInstance();
        // Registered here so that the finishAllActivity call after a successful sign-up also
        // covers this screen.
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_bao_ming);
        SharedPreferences preferences = getSharedPreferences("token", MODE_PRIVATE);
        // A missing token yields an empty string, which is still sent as the token parameter.
        token = preferences.getString("name", "");
        // This is a static library setting, so it applies to every dialog shown after this point,
        // not only to this screen's.
        DialogSettings.type =2;
       // initUI reads this bean straight away, so callers must supply the extra.
       dataBean= (NeedToInviteDetails.DataBean)getIntent().getSerializableExtra("xuqiu");
        initUI();
    }


    private void initUI() {
        findViewById(R.id.bt_fanhui).setOnClickListener(this);
        findViewById(R.id.tv_tijiaobaoming).setOnClickListener(this);
        edt_jiage=findViewById(R.id.edt_jiage);
        edt_liyou=findViewById(R.id.edt_liyou);
        edt_jiage.setText(dataBean.getPrice());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fanhui://返回
                finish();
                break;
            case R.id.tv_tijiaobaoming:
                String jiage=edt_jiage.getText().toString();
                String liyou=edt_liyou.getText().toString();
                // Only the price field gates submission; the note may be empty.
                if (jiage.length()>0){
                   initHttp();
                }else {
                    Notification.show(this, 1, "江湖工匠提示", "价格或理由不能为空！", 1, notifactionType);
                }
                break;
        }
    }
    private void initHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("need_id", dataBean.getId() + "");
        map.put("status", 1 + "");
        // The field text is sent when it is non-empty; otherwise the bean's price is sent. For
        // example, with bean "200" and field "150" the request sends "150", and with bean "200"
        // and the field cleared it sends "200".
        if (dataBean.getPrice()==null||dataBean.getPrice().equals("")){
            map.put("price", edt_jiage.getText().toString());
        }else {
            map.put("price",dataBean.getPrice());
        }
        if (edt_jiage.getText().toString()!=null&&edt_jiage.getText().toString().length()>0){
            map.put("price",edt_jiage.getText().toString());
        }

        map.put("note", edt_liyou.getText().toString());
        OkGo.<String>post(Contacts.baomingurl).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WaitDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    // The server reports the code as a string, and only "1" counts as success; in
                    // both branches its msg is appended to the notice.
                    if (object.getString("code").equals("1")) {
                        Notification.show(BaoMingActivity.this, 1, "江湖工匠提示", "报名" + object.getString("msg"), 1, notifactionType);

                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(99));
                        mam.finishAllActivity();
                    } else {
                        Notification.show(BaoMingActivity.this, 1, "江湖工匠提示", "报名" + object.getString("msg"), 1, notifactionType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                WaitDialog.show(BaoMingActivity.this, "请稍候...");
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                WaitDialog.dismiss();
            }
        });
    }

}
