/*
 * Screen where the user proposes a new trade type by giving its name and a short description. The
 * text is posted with a stored token to the add-type endpoint through OkGo. The loading overlay is
 * shown before the request and hidden in both the success and error callbacks. The screen closes
 * only when the server answers with code "1". Any other code shows the server message and leaves
 * the form open for another try.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补充工种
 */
public class AddTypeWorkActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_commit;
    private RelativeLayout back;
    private EditText et_name, et_note;
    /**
     * Read once in onCreate from the "token" preferences file under the key "name". An empty
     * string is used when nothing is stored, and it is still sent.
     */
    private String token;
    private RelativeLayout gif1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_type_work);
        SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE);
        token = sp.getString("name", "");
        // initView runs after setContentView, since the findViewById calls need the inflated
        // layout.
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_name= (EditText) findViewById(R.id.et_name);
        et_note= (EditText) findViewById(R.id.et_note);
        tv_commit= (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        gif1= (RelativeLayout) findViewById(R.id.gif1);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_commit:
                // The name is checked before the note, so only one missing-field toast shows per
                // tap. Text of only whitespace counts as filled.
                if (TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入您补充的工种名称");
                }else if (TextUtils.isEmpty(et_note.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入您补充的工种简介");

                }else {
                    // The map carries the token plus the two form fields, and it is sent as form
                    // params.
                    Map<String, String> map = new ArrayMap<>();
                    map.put("token", token);
                    map.put("name", et_name.getText().toString());//工种名称
                    map.put("note", et_note.getText().toString());//工种简介
                    OkGo.post(Contacts.addTypeWork)
                            .params(map)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Log.e("addtypework", s);
                                    gif1.setVisibility(View.GONE);
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // getString throws when "code" is absent, which lands in
                                        // the catch below. optString on the success path gives an
                                        // empty toast instead of failing when "msg" is missing.
                                        if (jsonObject.getString("code").equals("1")) {
                                            ToastUtils.showShortToast(AddTypeWorkActivity.this, jsonObject.optString("msg"));
                                            finish();
                                        } else {
                                            ToastUtils.showShortToast(AddTypeWorkActivity.this,jsonObject.getString("msg"));


                                        }

                                    } catch (JSONException e) {
                                        // A reply that is not valid JSON is only logged. The
                                        // overlay was already hidden above, so the form stays
                                        // usable.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    // Hides the overlay on failure so the form can be sent again.
                                    gif1.setVisibility(View.GONE);
                                    ToastUtils.showShortToast(AddTypeWorkActivity.this, "网络请求失败");
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    // Shows the loading overlay before the request is sent.
                                    // onSuccess and onError hide it again.
                                    gif1.setVisibility(View.VISIBLE);
                                    super.onBefore(request);
                                }
                            });
                }

                break;
        }
    }
}
