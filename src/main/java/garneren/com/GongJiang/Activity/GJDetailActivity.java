/*
 * Screen with two cart requests. One button posts an empty body to the cart list endpoint and
 * ignores the reply. The other posts the goods id and quantity typed into two fields to the cart
 * add endpoint and toasts the server's message.
 */
package garneren.com.GongJiang.Activity;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

public class GJDetailActivity extends BaseUtilsActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gjdetail;
    }

    @Override
    protected void initView() {
        setHeaderTitle("添加购物车");

        EditText et_content = findViewById(R.id.et_content);
        EditText et_number = findViewById(R.id.et_number);
        findViewById(R.id.button_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // The reply is discarded, so nothing on screen changes.
                OkgoRequest.OkgoPostWay(GJDetailActivity.this, Contacts.shopcarList, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                    }
                }, 2);
            }
        });
        // One map is shared by every add click. put overwrites gid and num each time, so each
        // request carries the fields' current text.
        Map<String, String> map = new HashMap<>();
        findViewById(R.id.button_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent without checks, so empty fields go out as empty strings.
                map.put("gid", et_content.getText().toString());
                map.put("num", et_number.getText().toString());
                OkgoRequest.OkgoPostWay(GJDetailActivity.this, Contacts.shopcarAdd, map, new OkgoCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // The fields are cleared only on success. Both failure callbacks just
                        // toast the message, so the typed input stays for a retry.
                        ToastUtil.showShortToast(msg);
                        et_content.setText("");
                        et_number.setText("");
                    }

                    @Override
                    public void onFaildJson(String msg) {
                        super.onFaildJson(msg);
                        ToastUtil.showShortToast(msg);
                    }

                    @Override
                    public void onFaild(String msg) {
                        super.onFaild(msg);
                        ToastUtil.showShortToast(msg);
                    }
                }, 2);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
