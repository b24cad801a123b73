/*
 * Shows the refund (after-sale) details of one order and lets the user file a complaint against
 * the seller. onCreate reads order_sn and shop_id from the launching intent and the token from the
 * "token" preferences, then binds the views, posts to order_controller/detail and builds the image
 * viewer popup. When the response has code "1", SendDatas fills the text views and a grid of
 * after-sale images. Tapping an image opens the full-screen popup with that picture. The complaint
 * entry starts ComplaintsSellerActivity only after a code "1" response has been parsed into
 * refundDetails.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GouMaiFuWu.Adapter.RefundDetailsAdapter;
import garneren.com.GouMaiFuWu.Gson.RefundDetails;
import garneren.com.R;
import garneren.com.util.MyGridView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款详情页面
 */
public class RefundDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    private RelativeLayout rl_gif_view;
    private RefundDetails refundDetails;
    private Intent intent;
    private Map<String, String> map;
    private String token;
    private String order_sn;
    private String shop_id;
    private MyGridView gridView;
    private RefundDetailsAdapter adapter;
    public List<String> itemimagesList;
    private BackgroundBlurPopupWindow mPopupWindow;
    private RelativeLayout rl_see;
    private ImageView iv_item_picture;
    private TextView tv_username, tv_mobilenumber, tv_address, tv_complete_address, tv_aftersale_info, tv_aftersale_price, tv_status;
    private LinearLayout ll_tousu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        shop_id = intent.getStringExtra("shop_id");
        SharedPreferences sharedPreferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        // The token is stored under the key "name" in the "token" preferences file. An empty
        // string comes back when it is absent and is still sent as the request's token.
        token = sharedPreferences.getString("name", "");
        // initView has to run before the request because the request callbacks show and hide
        // rl_gif_view and fill the bound text views.
        initView();
        // The popup is built after the request has started. It is only used from grid taps, and
        // the grid listener is installed when the response is handled.
        initOkHttpOrder();
        //初始化图片查看器
        BackgroundBlurPopupWindows();
    }

    /**
     * 初始化查看图片的弹框
     */
    @SuppressLint("InflateParams")
    private void BackgroundBlurPopupWindows() {
        View view = getLayoutInflater().inflate(R.layout.item_see_picture, null);
        // The popup covers the whole window, and its inflated layout is the picture viewer.
        mPopupWindow = new BackgroundBlurPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                this, true);
        mPopupWindow.setFocusable(true);
        // A non-null background is what lets a focusable PopupWindow close on the back key and on
        // outside touches on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        iv_item_picture = view.findViewById(R.id.iv_item_picture);
        rl_see = view.findViewById(R.id.rl_see);
        // rl_see fills the viewer, so a tap anywhere on the enlarged picture closes it.
        rl_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消失
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 初始化退货详情页面的网络请求
     */
    private void initOkHttpOrder() {
        map = new HashMap<>();
        map.put("token", token);
        map.put("order_sn", order_sn);
        // Sends token and order_sn as form parameters. The onBefore callback shows the loading
        // view just before the request goes out.
        OkGo.post(Contacts.url + "order_controller/detail")
                .params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The loading view is hidden as soon as any body arrives, before parsing, so it is
                // also gone when the code is not "1" or the JSON is bad.
                rl_gif_view.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The code is compared as the string "1". A body without a "code" or "msg" key
                    // throws a JSONException, which is only logged, so no toast appears.
                    if (jsonObject.getString("code").equals("1")) {
                        //gson 解析
                        Gson gson = new Gson();
                        // The whole body is parsed a second time with Gson. Assigning the field
                        // here is what enables the complaint button, even if the inner code check
                        // below fails.
                        refundDetails = gson.fromJson(s, RefundDetails.class);
                        if (refundDetails.getCode().equals("1")) {
                            SendDatas(refundDetails);
                        } else {
                            ToastUtils.showShortToast(RefundDetailsActivity.this, refundDetails.getMsg());
                        }
                    } else {
                        ToastUtils.showShortToast(RefundDetailsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                rl_gif_view.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }
        });
    }

    /**
     * 填充数据页面
     *
     * @param refundDetails
     */
    private void SendDatas(RefundDetails refundDetails) {
        // getData() must be non-null, because every view setter below dereferences it.
        tv_username.setText(refundDetails.getData().getConsignee());
        tv_mobilenumber.setText(refundDetails.getData().getMobile());
        tv_address.setText(refundDetails.getData().getAddress());
        tv_complete_address.setText(refundDetails.getData().getComplete_address());
        tv_aftersale_info.setText(refundDetails.getData().getAftersale_info());
        // The currency suffix is appended to whatever the getter returns, e.g. "25.00" is shown as
        // "25.00元".
        tv_aftersale_price.setText(refundDetails.getData().getAftersale_price() + "元");
        tv_status.setText(refundDetails.getData().getStatus_name());
        //图片处理
        itemimagesList = new ArrayList<>();
        for (int i = 0; i < refundDetails.getData().getAftersale_img().size(); i++) {
            itemimagesList.add(refundDetails.getData().getAftersale_img().get(i));
        }
        // The grid is looked up here rather than in initView. Each response replaces its adapter
        // and its click listener.
        gridView = findViewById(R.id.gridView);
        adapter = new RefundDetailsAdapter(RefundDetailsActivity.this, itemimagesList);
        gridView.setAdapter(adapter);
        //监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //背景化
                mPopupWindow.setBlurRadius(10);
                // Blur, scale and dark overlay are reapplied on every tap just before
                // showAtLocation centres the popup over the window.
                mPopupWindow.setDownScaleFactor(1.2f);
                mPopupWindow.setDarkColor(Color.parseColor("#000000"));
                mPopupWindow.resetDarkPosition();
                mPopupWindow.darkFillScreen();
                //显示
                mPopupWindow.showAtLocation(gridView, Gravity.CENTER, 0, 0);
                // Picasso rejects an empty path, so an empty URL loads the placeholder mipmap
                // instead. The popup is already visible and shows the picture once loading
                // finishes.
                if (itemimagesList.get(position).isEmpty()) {
                    Picasso.get().load(R.mipmap.zhanweituzfx)
                            .into(iv_item_picture);
                } else {
                    Picasso.get().load(itemimagesList.get(position))
                            .into(iv_item_picture);
                }
            }
        });
    }

    private void initView() {
        //返回
        back = (RelativeLayout) findViewById(R.id.back);
        // Both back and ll_tousu route to this activity's onClick.
        back.setOnClickListener(this);
        //加载动画
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
        //售后用户信息展示
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_mobilenumber = (TextView) findViewById(R.id.tv_mobilenumber);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_complete_address = (TextView) findViewById(R.id.tv_complete_address);
        tv_aftersale_info = (TextView) findViewById(R.id.tv_aftersale_info);
        tv_aftersale_price = (TextView) findViewById(R.id.tv_aftersale_price);
        tv_status = (TextView) findViewById(R.id.tv_status);
        //售后投诉
        ll_tousu = (LinearLayout) findViewById(R.id.ll_tousu);
        ll_tousu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            //售后投诉
            case R.id.ll_tousu:
                // Before a code "1" response has been parsed there is no order id, so the tap is
                // ignored.
                if (refundDetails == null) {
                    break;
                }
                Intent intent = new Intent(RefundDetailsActivity.this, ComplaintsSellerActivity.class);
                intent.putExtra("shop_id", shop_id);
                // String.valueOf turns whatever getOrder_id returns into the string extra that the
                // complaint screen reads as "order_id".
                intent.putExtra("order_id", String.valueOf(refundDetails.getData().getOrder_id()));
                startActivity(intent);
                break;
        }
    }
}
