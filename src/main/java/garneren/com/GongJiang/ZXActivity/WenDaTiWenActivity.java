/*
 * Posts a question title to TiWenURL using a token and a form token that the launching intent must
 * supply as extras. Nothing is sent, and no message is shown, when the token is missing or empty.
 * Each post uses cid "3" and empty content. A reply with code 1 hides the keyboard, shows a toast
 * and closes the screen; code 0 shows the server's msg.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.TiWenGson;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

public class WenDaTiWenActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edt_wenti;
    private String token;                   //token
    private String shijianchuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_da_ti_wen);
        Intent intent = getIntent();
        // The token is read from the intent rather than from preferences, so it is null if the
        // caller did not pass it.
        token = intent.getStringExtra("token");
        // Sent later as form_token; it is null if the caller omitted the extra.
        shijianchuo = intent.getStringExtra("时间戳");
        initUI();
    }

    private void initUI() {
        findViewById(R.id.bt_tiwen_fanhui).setOnClickListener(this);
        findViewById(R.id.bt_wenti_fabu).setOnClickListener(this);
        edt_wenti = (EditText) findViewById(R.id.edt_wenti);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_tiwen_fanhui:
                finish();
                break;
            case R.id.bt_wenti_fabu:
                initOkHttp();
                break;

        }
    }

    private void initOkHttp() {
        Map<String, String> map = new HashMap<String, String>();
        // With no token, the button press silently does nothing.
        if (token != null && token.length() > 0) {
            if (edt_wenti.getText().toString().length() > 0) {
                map.put("token", token);
                // The typed text goes out as title, while content is always sent empty.
                map.put("title", edt_wenti.getText().toString());

                map.put("cid", "3");
                map.put("content", "");

                map.put("form_token", shijianchuo);
                OkGo.<String>post(Contacts.TiWenURL)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Gson gson = new Gson();
                                TiWenGson tiWenGson = gson.fromJson(s, TiWenGson.class);
                                // Only codes 1 and 0 get a response on screen; any other code
                                // leaves the screen unchanged.
                                if (tiWenGson.getCode() == 1) {//发布成功
                                    UtilTool.gethideKeyboard(WenDaTiWenActivity.this);
                                    ToastUtils.showShortToast(WenDaTiWenActivity.this, "提问成功");
                                    edt_wenti.setText("");
                                    finish();
                                } else {
                                    if (tiWenGson.getCode() == 0) {//发布失败
                                        ToastUtils.showShortToast(WenDaTiWenActivity.this, tiWenGson.getMsg());
                                    }
                                }
                            }
                        });
            } else {
                ToastUtils.showShortToast(this, "提问内容不能为空");
            }
        }
    }
}
