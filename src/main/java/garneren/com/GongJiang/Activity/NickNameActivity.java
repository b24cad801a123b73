/*
 * Edits the user's nickname. The field starts with the "name" intent extra. Tapping finish checks
 * that the field isn't empty and posts the text as the nickname field. On success it returns
 * result code 4 with the new text and closes.
 */
package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

/**
 * 设置昵称
 */

public class NickNameActivity extends BaseUtilsActivity implements View.OnClickListener {

    EditText et_nickname;

    TextView tv_editfinish;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }



    @Override
    protected void initView() {
        setHeaderTitle("设置昵称");

        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_nickname.setText(getIntent().getStringExtra("name"));
        tv_editfinish = (TextView) findViewById(R.id.tv_editfinish);

        tv_editfinish.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_editfinish) {

            // isEmpty only rejects zero-length text, so a nickname made only of spaces is still
            // sent.
            if (TextUtils.isEmpty(et_nickname.getText().toString())) {
                ToastUtils.showShortToast(this, "请输入您的昵称");
            } else {
                Map<String , String> map=new HashMap<>();
                // The edit endpoint takes a field name under "key" and its new value under
                // "value"; here the field is nickname.
                map.put("key","nickname");
                map.put("value", et_nickname.getText().toString());
                OkgoRequest.OkgoPostWay(this, Contacts.information_details_edit, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String s, String http) {
                        ToastUtils.showShortToast(NickNameActivity.this,"修改成功");
                        Bundle bundle = new Bundle();
                        // The caller reads the new nickname from the "IndividualitySignatures"
                        // extra, so the key must match on the receiving side.
                        bundle.putString("IndividualitySignatures", et_nickname.getText().toString());
                        // Result code 4 is returned on the original intent with the bundle added;
                        // the caller must check for 4 to pick up the change.
                        setResult(4,getIntent().putExtras(bundle));
                        finish();
                    }
                }, 2);

            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back never calls setResult, so the caller gets the default canceled result
        // and no nickname.
        finish();
    }
}
