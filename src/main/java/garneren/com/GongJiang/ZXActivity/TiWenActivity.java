/*
 * Posts a question typed into edt_wenti to the article/store endpoint, sending the saved login
 * token and sort "3". Blank input only shows a toast. A reply with code 1 clears the field and
 * toggles the soft keyboard, and the screen stays open. The back button hides the keyboard before
 * finishing.
 */
package garneren.com.GongJiang.ZXActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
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

public class TiWenActivity extends AppCompatActivity {

    private EditText edt_wenti;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_wen);

        // The token comes from the "token" preferences under the key "name"; it is an empty string
        // if nothing was saved.
        SharedPreferences token1 = getSharedPreferences("token", MODE_PRIVATE);
        token = token1.getString("name", "");
        edt_wenti = (EditText) findViewById(R.id.edt_wenti);

        findViewById(R.id.bt_wenti_fabu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOkHttp();
            }
        });
        findViewById(R.id.bt_tiwen_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.gethideKeyboard(TiWenActivity.this);
                finish();
            }
        });

    }

    private void initOkHttp() {
        // Only non-empty text is sent; whitespace-only text still counts as non-empty.
        if (edt_wenti.getText().toString().length() > 0) {

            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("content", edt_wenti.getText().toString());
            map.put("sort", "3");
            OkGo.<String>post(Contacts.url1 + "article/store")
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            // The reply is parsed into TiWenGson, and only code 1 is acted on; any
                            // other code gives no feedback.
                            TiWenGson ti = gson.fromJson(s, TiWenGson.class);
                            if (ti.getCode() == 1) {
                                edt_wenti.setText("");
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                // HIDE_NOT_ALWAYS toggles the keyboard rather than forcing it
                                // closed, so it closes only if the user did not explicitly open
                                // it.
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });
        } else {
            Toast.makeText(TiWenActivity.this, "问题不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
