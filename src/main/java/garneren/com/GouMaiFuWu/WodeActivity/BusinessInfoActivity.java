/*
 * Shows a shop's profile for the shop_id extra. onCreate binds the views, then initData posts that
 * id to seller/indexInfo under the Contacts.url base. When the reply's code is 1, the body is
 * parsed into BusinessInfoBean and setUi copies its data into the text views and loads the logo
 * and licence images with Picasso. Any other code shows the reply's msg as a toast.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.BusinessInfoBean;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInfoActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout mRlBack;

    private ImageView mImageLogo,img_yyzz;
    private TextView mTvCity,tv_address,tv_baozhengjin,tv_content,tv_time;

    /**
     * Replaced by the intent extra in onCreate, which is null when the caller put no such extra;
     * it is sent as the id parameter.
     */
    private String shop_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);
        Intent intent = getIntent();
        shop_id=intent.getStringExtra("shop_id");
        initView();
        initData();
    }

    private void initView() {
        mRlBack = (RelativeLayout) findViewById(R.id.rl);
        mRlBack.setOnClickListener(this);

        mImageLogo = (ImageView) findViewById(R.id.img_business_log);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_baozhengjin = (TextView) findViewById(R.id.tv_baozhengjin);
        img_yyzz = (ImageView) findViewById(R.id.img_yyzz);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);

    }

    /**
     * Called from the network callback; the area line is the city name, a hyphen, then the county
     * name.
     */
    public void setUi(BusinessInfoBean.DataBean bean){
        Picasso.get().load(bean.getLogo()).into(mImageLogo);
        mTvCity.setText(bean.getCity_name()+"-"+bean.getCounty_name());
        tv_address.setText(bean.getAddress());
        tv_baozhengjin.setText(bean.getEarnest_money_name());
        Picasso.get().load(bean.getLicence()).into(img_yyzz);
        tv_content.setText(bean.getIntro());
        tv_time.setText(bean.getCreate_at_date());
    }


    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", shop_id);
        OkGo.post(Contacts.url + "seller/indexInfo").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("s--ts",s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString is used on both code and msg, so a reply lacking either key throws
                    // JSONException, which the catch only prints.
                    if (jsonObject.getString("code").equals("1")) {
                        BusinessInfoBean bean= new Gson().fromJson(s, BusinessInfoBean.class);
                        // Gson parses the same body again into the bean, and setUi runs only when
                        // that yields a non-null bean.
                        if (bean!=null){
                            setUi(bean.getData());
                        }
                    } else{
                        ToastUtils.showShortToast(BusinessInfoActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // The back area goes through onBackPressed rather than finish, so normal back
                // handling applies.
                onBackPressed();
                break;

        }
    }
}
