/*
 * Shows one member order's details: a POST loads them, then text views, a cover picture and two
 * action buttons are filled, with button labels chosen from the returned status codes. onCreate
 * reads the token and the order keys, binds the views in initView and starts initViewVip. The
 * parsed reply is kept in vip, and the click handlers read ids, names and amounts from it. Taps on
 * the two buttons are routed by the label each one currently shows, so the labels written in
 * initViewVip decide what every tap does. Cancel, evaluation and delete talk to the server, then
 * either reload the details through ReshDatas or close the screen.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.ImageAdapter;
import garneren.com.GongJiang.Gson.OrderAll;
import garneren.com.GongJiang.Gson.TwoSidesGetPhoneNumber;
import garneren.com.GongJiang.Gson.VipOrderDetails;
import garneren.com.GongJiang.UploadHeadportrait.BaseActivity;
import garneren.com.GongJiang.view.PhotoUtils;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.util.ImgUtils;
import garneren.com.util.MyGridView;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员订单
 */
public class OrderDetailsVipActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView tv_status;//订单状态
    /**
     * order_no and order_id come from the launching Intent and key only the detail request.
     * Cancel, delete, evaluation and the screens opened from the buttons use the numeric id inside
     * the loaded details instead.
     */
    private String order_no;
    private String token, order_id;
    /**
     * Parsed result of the latest successful detail load, replaced on each reload. It stays null
     * until the first reply with code "1", and onClick uses that null to ignore taps that need
     * order data.
     */
    private VipOrderDetails vip;
    private TextView tv_member_nickname_vip;//下单会员名称
    private TextView tv_member_mobile;//会员电话
    private TextView tv_address_vip;//会员地址
    private TextView tv_title_vip;//需求标题
    private TextView tv_content_vip;//需求内容
    private TextView tv_money_vip;//订单处理金额
    private TextView tv_coupon_money;//优惠券抵扣
    private TextView tv_pay_money;//支付金额
    private TextView tv_order_no;//系统订单号
    private TextView tv_scheduled_time_vip;//预约上门时间
    private TextView tv_create_time;//下单时间
    private TextView tv_pay_time;//支付时间
    private TextView tv_channel;//支付方式
    private TextView tv_artisan_nickname;//工匠名称
    private TextView tv_show;//显示
    private Intent intent;
    private List<String> imageList;
    private MyGridView gridView;
    private ImageAdapter adapter;
    private MyActivityManager mam;
    private TextView tv_button_blue;
    private TextView tv_button_gray;
    private LinearLayout ll_yanzhengma;//验证码
    private int states;//订单状态；
    private TextView tv_applinction_state;//申请售后状态。
    private TextView tv_complain_artisan;//投诉
    private RelativeLayout rl_show;
    private LinearLayout ll_phone_call;//打电话
    private View gif1;
    private String artisan_lat, artisan_lon;//工匠纬度；//工匠经度;
    private String artisan_hach;
    private String subject_id;
    private String call_phone;
    private Bitmap bitmap;
    private RelativeLayout rl_sees;
    private PhotoView mImg1;
    private PhotoView mImg2;
    /**
     * Thumbnail geometry captured when the thumbnail is tapped; the overlay image animates out
     * from it and back into it. It is set before rl_sees becomes visible, and only the thumbnail
     * click shows rl_sees, so the overlay click and the back key find it filled.
     */
    private Info mRectF;
    /**
     * Cover URL from the last load; an empty string means the order has no picture and no download
     * is started.
     */
    private String iv_imgs_url;
    /**
     * Chat account id from the details, handed to NimUIKit when the user picks the chat entry;
     * refreshed on every successful load.
     */
    private String Yunxin_accid;
    private String type_gjhy;
    private static final int REQUEST_CODE_SAVE_IMG = 10;

    /**
     * Steps run in a fixed order: initView must bind the views before initViewVip sends its
     * request, because the reply callback writes straight into those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_vip);
        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(OrderDetailsVipActivity.this);
        // DialogSettings.type is a static field, so this style applies to every kongzue dialog
        // shown afterwards in the process, not only to the ones on this screen.
        DialogSettings.type = 2;//设置样式
        intent = getIntent();
        // The token is read from the "token" preferences file under the key "name"; when it is
        // missing, the empty default is sent as is with every request.
        token = getSharedPreferences("token", Context.MODE_PRIVATE).getString("name", "");
        order_no = intent.getStringExtra("order_no");
        order_id = intent.getStringExtra("order_id");
        initView();
        initViewVip();
    }

    /**
     * vip 状态 订单详情
     */
    private void initViewVip() {
        // The request carries the token and both order keys from the Intent. A reply with code "1"
        // is parsed whole into vip and spread over the views; any other code shows the server's
        // msg as a toast and leaves the earlier view state untouched.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("order_no", order_no);
        maps.put("order_id", order_id);
        // OkGo runs the POST asynchronously, so onCreate returns at once and the views stay at
        // their layout values until onSuccess fills them.
        OkGo.<String>post(Contacts.order_member_details)
                .params(maps)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("会员订单详情", s);
                        // The loading view shown in onBefore is hidden as soon as any reply
                        // arrives, before the body is checked.
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "1" counts as success. The code is compared as text;
                            // org.json's getString also turns a numeric 1 into "1", so either form
                            // matches.
                            if (jsonObject.getString("code").equals("1")) {
                                // The same body is parsed twice: once as a JSONObject to read code
                                // and msg, and again by Gson into VipOrderDetails for typed access
                                // to the fields.
                                vip = new Gson().fromJson(s, VipOrderDetails.class);
                                Yunxin_accid = vip.getData().getYunxin_accid();
                                tv_member_nickname_vip.setText(vip.getData().getUsername());
                                String member_mobile = vip.getData().getMobile();
                                // Masks the middle of the phone number by keeping characters 0–2
                                // and everything from index 7 on. For "13812345678" this gives
                                // "138" + "****" + "5678" = "138****5678". The number needs at
                                // least seven characters for substring(7) to succeed.
                                String ss = member_mobile.substring(0, 3) + "****" + member_mobile.substring(7, member_mobile.length());
                                tv_member_mobile.setText(ss);
                                // Address and address detail are joined with no separator between
                                // them.
                                tv_address_vip.setText(vip.getData().getAddress() + vip.getData().getAddress_detail());
                                tv_title_vip.setText(vip.getData().getNeed_title());
                                tv_content_vip.setText("需求详情：" + vip.getData().getNeed_note());
                                tv_money_vip.setText(vip.getData().getMoney() + "元");
                                tv_coupon_money.setText(vip.getData().getCoupon_money() + "元");
                                tv_pay_money.setText(vip.getData().getPay_money() + "元");
                                tv_order_no.setText(vip.getData().getOrder_no());
                                // Scheduled and pay times arrive as strings, are parsed with
                                // Integer.valueOf and formatted by utils.transForDate2. A value
                                // that is not an integer makes Integer.valueOf throw
                                // NumberFormatException.
                                String scheduled_time = utils.transForDate2(Integer.valueOf(vip.getData().getScheduled_time()));
                                tv_scheduled_time_vip.setText(scheduled_time);
                                tv_create_time.setText(vip.getData().getCreate_time());
                                String Pay_time = utils.transForDate2(Integer.valueOf(vip.getData().getPay_time()));
                                tv_pay_time.setText(Pay_time);
                                // A missing channel object is shown as the unpaid text instead of
                                // a channel name.
                                if (vip.getData().getChannel() != null) {
                                    tv_channel.setText(vip.getData().getChannel().getName());
                                } else {
                                    tv_channel.setText("未付款");
                                }
                                tv_artisan_nickname.setText(vip.getData().getArtisan_nickname());
                                subject_id = String.valueOf(vip.getData().getArtisan_uid());
                                // The validation code goes into tv_show, which the rl_show /
                                // tv_show toggle in onClick reveals or hides.
                                tv_show.setText(String.valueOf(vip.getData().getValidation_code()));
                                iv_imgs_url = vip.getData().getNeed_cover();
                                // With an empty cover URL, both views get a null path, so Picasso
                                // starts no request for them. Otherwise the same URL fills both
                                // the thumbnail and the full-screen view.
                                if (iv_imgs_url.equals("")) {
                                    Picasso.get().load((String) null).into(mImg1);
                                    Picasso.get().load((String) null).into(mImg2);
                                } else {
                                    Picasso.get().load(iv_imgs_url).into(mImg1);
                                    Picasso.get().load(iv_imgs_url).into(mImg2);
                                }
                                // The status code picks the status text and the setup of the two
                                // buttons. A value with no branch here (for example 6) leaves
                                // every view as it was. Each branch that sets the gray label to
                                // "删除订单" or "取消订单" routes its taps to the matching confirm dialog
                                // in onClick.
                                states = vip.getData().getStatus();//订单状态
                                // Status 1 is the only branch that hides the validation-code row.
                                // It shows cancel on the gray button and pay on the blue one, and
                                // a tap on the blue one opens the payment screen.
                                if (states == 1) {
                                    tv_status.setText("待付款");
                                    ll_yanzhengma.setVisibility(View.GONE);
                                    tv_button_blue.setVisibility(View.VISIBLE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("取消订单");
                                    tv_button_blue.setText("立即付款");
                                    tv_complain_artisan.setVisibility(View.GONE);
                                } else if (states == 2) {
                                    tv_status.setText("已付款");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("取消订单");
                                } else if (states == 3) {
                                    // Statuses 3, 4, 5, 9, 110 and 120 all show only the gray
                                    // delete button. They differ in status text, and 9 also
                                    // reveals the complaint link.
                                    tv_status.setText("已取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");
                                } else if (states == 4) {
                                    tv_status.setText("已取消 ");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");
                                } else if (states == 5) {
                                    tv_status.setText("工匠已取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");
                                } else if (states == 9) {
                                    tv_status.setText("订单失效");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");
                                    tv_complain_artisan.setVisibility(View.VISIBLE);
                                } else if (states == 100) {
                                    tv_status.setText("上门中");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("取消订单");
                                } else if (states == 110) {
                                    tv_status.setText("已取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");
                                } else if (states == 120) {
                                    tv_status.setText("已取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");
                                } else if (states == 200) {
                                    tv_status.setText("订单完成");
                                    // When the two status values are equal, both buttons show:
                                    // evaluate on gray and apply for after-sale on blue.
                                    if (vip.getData().getComment_status() == vip.getData().getAfter_status()) {
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_gray.setVisibility(View.VISIBLE);
                                        tv_button_gray.setText("去评价");
                                        tv_button_blue.setText("申请售后");
                                    } else {
                                        // This check stands apart from the chain below, so both
                                        // can run in one pass. With comment 300 and after 200, it
                                        // leaves only the blue apply button, and no branch of the
                                        // chain matches, so that setup stays.
                                        if (vip.getData().getComment_status() == 300 && vip.getData().getAfter_status() == 200) {
                                            tv_button_gray.setVisibility(View.GONE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_blue.setText("申请售后");
                                        }
                                        // after_status 420 and 430 also show the red state label,
                                        // while 400 and 410 show two buttons without it. In each
                                        // pair, comment_status 200 puts the evaluate label back on
                                        // the gray button. Example: after 430 with comment 300
                                        // hides the gray button and sets the blue one to
                                        // after-sale details.
                                        if (vip.getData().getAfter_status() == 420 && vip.getData().getComment_status() == 300) {
                                            tv_button_gray.setVisibility(View.VISIBLE);
                                            tv_button_blue.setVisibility(View.GONE);
                                            tv_button_gray.setText("售后详情");
                                            tv_applinction_state.setVisibility(View.VISIBLE);
                                            tv_applinction_state.setText("工匠已拒绝售后");
                                            tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                        } else if (vip.getData().getAfter_status() == 420 && vip.getData().getComment_status() == 200) {
                                            tv_button_gray.setVisibility(View.VISIBLE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_gray.setText("去评价");
                                            tv_button_blue.setText("售后详情");
                                            tv_applinction_state.setVisibility(View.VISIBLE);
                                            tv_applinction_state.setText("工匠已拒绝售后");
                                            tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                        } else if (vip.getData().getAfter_status() == 430 && vip.getData().getComment_status() == 300) {
                                            tv_button_gray.setVisibility(View.GONE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_blue.setText("售后详情");
                                            tv_applinction_state.setVisibility(View.VISIBLE);
                                            tv_applinction_state.setText("工匠已同意售后");
                                            tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                        } else if (vip.getData().getAfter_status() == 430 && vip.getData().getComment_status() == 200) {
                                            tv_button_gray.setVisibility(View.VISIBLE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_blue.setText("售后详情");
                                            tv_button_gray.setText("去评价");
                                            tv_applinction_state.setVisibility(View.VISIBLE);
                                            tv_applinction_state.setText("工匠已同意售后");
                                            tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                        } else if (vip.getData().getAfter_status() == 400 && vip.getData().getComment_status() == 300) {
                                            tv_button_gray.setVisibility(View.VISIBLE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_gray.setText("分享红包");
                                            tv_button_blue.setText("售后详情");
                                        } else if (vip.getData().getAfter_status() == 400 && vip.getData().getComment_status() == 200) {
                                            tv_button_gray.setVisibility(View.VISIBLE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_gray.setText("去评价");
                                            tv_button_blue.setText("售后详情");
                                        } else if (vip.getData().getAfter_status() == 410 && vip.getData().getComment_status() == 200) {
                                            tv_button_gray.setVisibility(View.VISIBLE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_gray.setText("去评价");
                                            tv_button_blue.setText("售后详情");
                                        } else if (vip.getData().getAfter_status() == 410 && vip.getData().getComment_status() == 300) {
                                            tv_button_gray.setVisibility(View.VISIBLE);
                                            tv_button_blue.setVisibility(View.VISIBLE);
                                            tv_button_gray.setText("分享红包");
                                            tv_button_blue.setText("售后详情");
                                        }
                                    }
                                } else if (states == 300) {
                                    tv_status.setText("待评价");
                                } else if (states == 320) {
                                    tv_status.setText("回复评价");
                                } else if (states == 400) {
                                    tv_status.setText("申请售后");
                                } else if (states == 410) {
                                    // Status 410 hides both buttons. The gray label is still set,
                                    // but a hidden button receives no clicks.
                                    tv_status.setText("已取消 ");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.GONE);
                                    tv_button_gray.setText("删除订单");
                                } else if (states == 420) {
                                    tv_status.setText("工匠拒绝");
                                } else if (states == 430) {
                                    tv_status.setText("工匠同意");
                                }
                            } else {
                                ToastUtils.showShortToast(OrderDetailsVipActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // onBefore runs before the request is sent, so the loading view covers the
                    // whole wait.
                    @Override
                    public void onBefore(BaseRequest request) {
                        // 显示加载动画
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    /**
     * Binds every view and registers the click listeners. The thumbnail mImg1 and the full-screen
     * mImg2 inside rl_sees work as a pair for viewing the cover picture.
     */
    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_status = findViewById(R.id.tv_status);
        tv_member_nickname_vip = findViewById(R.id.tv_member_nickname_vip);
        tv_member_mobile = findViewById(R.id.tv_member_mobile);
        tv_address_vip = findViewById(R.id.tv_address_vip);
        tv_title_vip = findViewById(R.id.tv_title_vip);
        tv_content_vip = findViewById(R.id.tv_content_vip);
        tv_money_vip = findViewById(R.id.tv_money_vip);
        tv_coupon_money = findViewById(R.id.tv_coupon_money);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        tv_order_no = findViewById(R.id.tv_order_no);
        tv_scheduled_time_vip = findViewById(R.id.tv_scheduled_time);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_pay_time = findViewById(R.id.tv_pay_time);
        tv_channel = findViewById(R.id.tv_channel);
        tv_artisan_nickname = findViewById(R.id.tv_artisan_nickname);
        ll_phone_call = findViewById(R.id.ll_phone_call);
        ll_phone_call.setOnClickListener(this);
        rl_show = findViewById(R.id.rl_show);
        rl_show.setOnClickListener(this);
        tv_show = findViewById(R.id.tv_show);
        tv_show.setOnClickListener(this);//点击显示验证码
        gif1 = findViewById(R.id.gif1);
        rl_sees = findViewById(R.id.rl_sees);
        mImg1 = findViewById(R.id.iv_imgs);
        ll_yanzhengma = findViewById(R.id.ll_yanzhengma);
        tv_button_blue = findViewById(R.id.tv_button_blue);
        tv_button_gray = findViewById(R.id.tv_button_gray);
        tv_button_blue.setOnClickListener(this);
        tv_button_gray.setOnClickListener(this);
        tv_applinction_state = findViewById(R.id.tv_applinction_state);
        tv_complain_artisan = findViewById(R.id.tv_complain_artisan);
        tv_complain_artisan.setOnClickListener(this);
        mImg2 = findViewById(R.id.img2);
        // Tapping the thumbnail hides it, shows the overlay, records the thumbnail geometry in
        // mRectF and animates mImg2 out from it. The geometry has to be captured before animaFrom
        // reads it.
        mImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImg1.setVisibility(View.GONE);
                rl_sees.setVisibility(View.VISIBLE);
                mRectF = mImg1.getInfo();//获取基本的缩放参数，用于动画跳转
                mImg2.animaFrom(mRectF);
            }
        });
        // Only mImg2 is enabled here; mImg1 stays a plain tappable thumbnail.
        mImg2.enable();
        // Tapping the overlay animates mImg2 back to the saved geometry. Only when that animation
        // ends is the overlay hidden and the thumbnail restored; onBackPressed does the same.
        mImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImg2.animaTo(mRectF, new Runnable() {
                    @Override
                    public void run() {
                        rl_sees.setVisibility(View.GONE);
                        mImg1.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Until vip is loaded, only the back arrow and the two validation-code toggles react.
        // Every other case reads vip.getData(), so those taps are dropped.
        if (vip == null && view.getId() != R.id.back && view.getId() != R.id.rl_show && view.getId() != R.id.tv_show) return;
        switch (view.getId()) {
            case R.id.back:
                BackDatas();
                break;
            // Offers phone or chat for reaching the artisan in a bottom menu.
            case R.id.ll_phone_call://判断是打电话还是聊天
                List<String> numberss = new ArrayList<>();
                numberss.add("电话");
                numberss.add("聊天");
                BottomMenu.show(this, numberss, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // The menu item is recognized by its text, not its index, so these strings
                        // must match the ones added to numberss above.
                        if (text.equals("电话")) {
                            initCallPhone(String.valueOf(vip.getData().getArtisan_uid()), vip.getData().getArtisan_nickname());
                        } else if (text.equals("聊天")) {
                            NimUIKit.startP2PSession(OrderDetailsVipActivity.this, Yunxin_accid);
                        }
                    }
                }, true);
                break;
            // The blue button's action is chosen by its current label as written in initViewVip; a
            // label that matches none of the checks does nothing.
            case R.id.tv_button_blue://立即付款
                // After-sale details opens with the token, the artisan name and the numeric order
                // id as a string.
                if (tv_button_blue.getText().toString().equals("售后详情")) {
                    Intent intent = new Intent(OrderDetailsVipActivity.this, ApplicationaftersaleDetailActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("artisan_nickname", vip.getData().getArtisan_nickname());
                    intent.putExtra("order_id", String.valueOf(vip.getData().getId()));
                    startActivity(intent);
                }
                if (tv_button_blue.getText().toString().equals("立即支付")) {
                    ToastUtils.showShortToast(this, "点击立即支付");
                }
                // The apply screen receives an OrderAll.DataBean holding only pay money, id and
                // artisan name; its other fields keep their defaults.
                if (tv_button_blue.getText().toString().equals("申请售后")) {
                    Intent intent = new Intent(OrderDetailsVipActivity.this, ApplicationaftersaleActivity.class);
                    OrderAll.DataBean dataBean = new OrderAll.DataBean();
                    dataBean.setPay_money(vip.getData().getPay_money());
                    dataBean.setId(vip.getData().getId());
                    dataBean.setArtisan_nickname(vip.getData().getArtisan_nickname());
                    intent.putExtra("dataBean", dataBean);
                    startActivity(intent);
                }
                if (tv_button_blue.getText().toString().equals("售后中")) {
                    Intent intent = new Intent(OrderDetailsVipActivity.this, ApplicationaftersaleDetailActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("artisan_nickname", vip.getData().getArtisan_nickname());
                    intent.putExtra("order_id", String.valueOf(vip.getData().getId()));
                    startActivity(intent);
                }
                // Payment opens PersonalDetailPhotographsActivity with the pay amount under the
                // key "artisanPrince" and the order number.
                if (tv_button_blue.getText().toString().equals("立即付款")) {
                    Intent intent = new Intent(new Intent(OrderDetailsVipActivity.this, PersonalDetailPhotographsActivity.class));
                    intent.putExtra("artisanPrince", vip.getData().getPay_money());
                    intent.putExtra("order_no", vip.getData().getOrder_no());
                    startActivity(intent);
                }
                break;
            // The gray button is dispatched by its label in the same way as the blue one.
            case R.id.tv_button_gray:
                // Evaluation is started for a result with request code 1, and onActivityResult
                // reloads the details when it returns.
                if (tv_button_gray.getText().toString().equals("去评价")) {
                    Intent intent = new Intent(OrderDetailsVipActivity.this, MyEvaluateActivity.class);
                    intent.putExtra("order_id", String.valueOf(vip.getData().getId()));
                    this.startActivityForResult(intent, 1);
                }
                if (tv_button_gray.getText().toString().equals("删除订单")) {
                    // The delete prompt starts with the current status text, for example
                    // "已取消，是否删除此订单？" for a cancelled order. The "确定" choice runs initDelete.
                    initPopupWindow(tv_button_gray.getText().toString(), "江湖工匠提示", tv_status.getText() + "，是否删除此订单？", "取消", "确定", vip);
                }
                if (tv_button_gray.getText().toString().equals("取消订单")) {
                    // The cancel prompt's "是" choice runs initCancel, and "否" only closes the
                    // dialog.
                    initPopupWindow(tv_button_gray.getText().toString(), "江湖工匠提示", "离预约时间两个\u2f29时之外取消不扣违约\u2fa6；两个\u2f29时之内取消会产\u2f6330元违约\u2fa6，是否取消此订单？", "否", "是", vip);
                }
                break;
            // The complaint screen receives the token under the key "token_cc", while the other
            // screens opened here use "token".
            case R.id.tv_complain_artisan://投诉
                Intent intent = new Intent(OrderDetailsVipActivity.this, ComplaintsCraftsmanActivity.class);
                intent.putExtra("token_cc", token);
                intent.putExtra("artisan_nickname", vip.getData().getArtisan_nickname());
                intent.putExtra("order_id", String.valueOf(vip.getData().getId()));
                startActivity(intent);
                break;
            // rl_show and tv_show swap visibility, so tapping whichever one is shown hides it and
            // shows the other.
            case R.id.rl_show:
                if (rl_show.getVisibility() == View.VISIBLE) {
                    tv_show.setVisibility(View.VISIBLE);
                    rl_show.setVisibility(View.GONE);
                } else {
                    tv_show.setVisibility(View.GONE);
                    rl_show.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_show:
                if (tv_show.getVisibility() == View.VISIBLE) {
                    rl_show.setVisibility(View.VISIBLE);
                    tv_show.setVisibility(View.GONE);
                } else {
                    rl_show.setVisibility(View.GONE);
                    tv_show.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * s is the negative label and sure the positive one; the label passed as sure is paired with
     * the action listener. That listener dispatches on button_gray, the gray label captured when
     * the dialog opened. The vip argument is the details object current at that moment.
     */
    private void initPopupWindow(String button_gray, String title, String body, String s, String sure, VipOrderDetails vip) {
        SelectDialog.show(OrderDetailsVipActivity.this, title, body, sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button_gray.equals("删除订单")) {
                            initDelete(vip);
                        } else if (button_gray.equals("取消订单")) {
                            initCancel(vip);
                        }
                    }
                }, s,
                new DialogInterface.OnClickListener() {
                    // The negative choice only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
    }

    /**
     * vip订单取消
     *
     * @param vip
     */
    private void initCancel(VipOrderDetails vip) {
        // Posts the token and numeric order id. On success it toasts the server message and
        // reloads the details so the new status and buttons appear. Another code only shows the
        // toast.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("order_id", String.valueOf(vip.getData().getId()));
        OkGo.<String>post(Contacts.order_member_cancel)
                .params(maps)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The wait dialog from onBefore is dismissed for any reply, before the
                        // body is parsed.
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                ToastUtils.showShortToast(OrderDetailsVipActivity.this, jsonObject.getString("msg"));
                                ReshDatas();
                            } else {
                                ToastUtils.showShortToast(OrderDetailsVipActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // 显示对话框
                        WaitDialog.show(OrderDetailsVipActivity.this, "请稍候...");
                        super.onBefore(request);
                    }

                    // On a network or HTTP failure, only the wait dialog is closed and no message
                    // is shown.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }

                });
    }

    /**
     * vip订单删除
     *
     * @param vip
     */
    private void initDelete(VipOrderDetails vip) {
        // Posts the token and numeric order id. On success the screen closes with finish, so no
        // reload is needed; another code shows the server's msg.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("order_id", String.valueOf(vip.getData().getId()));
        OkGo.<String>post(Contacts.order_member_delete)
                .params(maps)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                finish();
                            } else {
                                ToastUtils.showShortToast(OrderDetailsVipActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // 显示对话框
                        WaitDialog.show(OrderDetailsVipActivity.this, "请稍候...");
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }
                });
    }

    private void saveImage() {
        Looper.prepare();
        bitmap = PhotoUtils.getBitmap(iv_imgs_url);
        ImgUtils.saveImageToGallery(bitmap, OrderDetailsVipActivity.this);
        Looper.loop();
    }

    /**
     * Asks the server for the artisan's number, sending type "1" and the artisan uid as
     * subject_id. On success it shows a dialog titled with the artisan's name and the returned
     * number, and "呼叫" passes that number to utils.call.
     */
    private void initCallPhone(String subject_id, String artisan_nickname) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("type", "1");
        maps.put("subject_id", subject_id);
        OkGo.<String>post(Contacts.getphone)
                .params(maps)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                // The reply is parsed again by Gson. The same mobile value fills
                                // the dialog body and is dialed on confirm.
                                TwoSidesGetPhoneNumber phoneNumbers = new Gson().fromJson(s, TwoSidesGetPhoneNumber.class);
                                SelectDialog.show(OrderDetailsVipActivity.this, "工匠-" + artisan_nickname, phoneNumbers.getData().getMobile(), "呼叫",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                utils.call(phoneNumbers.getData().getMobile(), OrderDetailsVipActivity.this);
                                            }
                                        }, "取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).setCanCancel(true);
                            } else {
                                ToastUtils.showShortToast(OrderDetailsVipActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // 显示对话框
                        WaitDialog.show(OrderDetailsVipActivity.this, "请稍候...");
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }
                });
    }

    /**
     * Reloads after the evaluation screen returns with request code 1 and result code 0. That code
     * is Activity.RESULT_CANCELED, which a finished activity returns when it sets no result. A
     * reload also follows request code 0 with result code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 0) {
            ReshDatas();
        }
        if (requestCode == 0 && resultCode == 1) {
            ReshDatas();
        }
    }


    /**
     * The back key first closes the zoom overlay, with the same animation as tapping it. Only when
     * the overlay is hidden does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (rl_sees.getVisibility() == View.VISIBLE) {
            mImg2.animaTo(mRectF, new Runnable() {
                @Override
                public void run() {
                    rl_sees.setVisibility(View.GONE);
                    mImg1.setVisibility(View.VISIBLE);
                }
            });
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The back arrow just finishes the screen without setting a result.
     */
    private void BackDatas() {
        finish();

    }

    /**
     * Reloads the details by posting a task to a Handler on the calling thread's Looper. Inside
     * that task the thread sleeps 100 ms, then initViewVip sends a new request with the same order
     * keys from the Intent. It is called after a successful cancel and from onActivityResult.
     */
    private void ReshDatas() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initViewVip();
            }
        });
    }

}
