/*
 * Shows the user's coupons. The token passed in the launching intent is posted to the
 * wallet-coupons endpoint for page 1 of type 0, and a successful reply is parsed and shown in a
 * vertical list. A loading view stays visible from request start until a success or error reply.
 * Tapping a coupon's button opens a shop page unless the coupon's type is 1. The header back
 * button closes the screen, and the exchange row opens the coin shop.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.MyCouponsAdapter;
import garneren.com.GongJiang.Gson.YouHuiQuanGson;
import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Coupons2Activity extends AppCompatActivity implements View.OnClickListener {


    private RelativeLayout bt_fanhui;
    private YouHuiQuanGson youhuiquan;
    private MyCouponsAdapter myCouponsAdapter;
    private String token_share;
    private int page = 2;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout gif1;
    private LinearLayout ll_exchange;
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons2);
        // Read once here; initData sends it as the token parameter.
        token_share = getIntent().getStringExtra("token_coupons");
        initViews();
        initData();
    }


    private void initViews() {
        bt_fanhui = findViewById(R.id.bt_fanhui);
        bt_fanhui.setOnClickListener(this);

        gif1 = findViewById(R.id.gif1);

        refreshLayout = findViewById(R.id.refreshLayout);

        ll_exchange = findViewById(R.id.ll_exchange);
        ll_exchange.setOnClickListener(this);

    }

    /**
     * Response code "1" is the only success case; any other code shows the server's msg as a
     * toast.
     */
    private void initData() {
        map = new HashMap<>();
        map.put("token", token_share);
        map.put("type", "0");
        map.put("page", "1");
        OkGo.post(Contacts.WalletCoupons)
                .params(map)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hidden before parsing, so it disappears even when the body is not valid
                        // JSON.
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("1")) {
                                youhuiquan = new Gson().fromJson(s, YouHuiQuanGson.class);
                                initView(youhuiquan);
                            } else {
                                ToastUtils.showShortToast(Coupons2Activity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        gif1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        gif1.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Called on each successful load; builds a fresh adapter over the parsed coupon list and
     * attaches it to the list view.
     */
    private void initView(YouHuiQuanGson youhuiquan) {
        RecyclerView rcv_wodeyouhuiquan = (RecyclerView) findViewById(R.id.rcv_wodeyouhuiquan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_wodeyouhuiquan.setLayoutManager(linearLayoutManager);//为recyclerview绑定LinearLayoutManager
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        myCouponsAdapter = new MyCouponsAdapter(youhuiquan.getData());//传入优惠券数据
        rcv_wodeyouhuiquan.setAdapter(myCouponsAdapter);//为RecyclerView绑定适配器
        myCouponsAdapter.setOnButtonClickListener(new MyCouponsAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClick(int position) {
                // Type 1 coupons are ignored here; others open the shop page, with shop_id passed
                // as the id extra.
                if (youhuiquan.getData().get(position).getType() != 1) {
                    Intent intent = new Intent(Coupons2Activity.this, DianPuActivity.class);
                    intent.putExtra("id", youhuiquan.getData().get(position).getShop_id());
                    startActivity(intent);

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fanhui:
                finish();
                break;

            case R.id.ll_exchange:
                startActivity(new Intent(this, RedPacketCoinShopActivity.class));
                break;
        }
    }
}
