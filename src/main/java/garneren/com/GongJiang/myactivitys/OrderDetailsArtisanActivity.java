/*
 * Loads one order's details for the artisan side from the server, fills the screen with them and
 * offers the actions that fit the order's current status. onCreate reads the login token and
 * order_id, binds the views, then OkHttPdatas posts the request and stores the parsed orderDetails
 * together with the chat account id and coordinates. The status branches write text into
 * tv_button_blue and tv_button_gray, and onClick later reads those same labels to decide what a
 * tap does. Delete, cancel and agree go through a confirm dialog (initPopupWindow) and then a
 * POST, while completion goes through PayDialog, which posts the code the member gives. Tapping
 * the cover swaps a thumbnail PhotoView for an enlarged copy that animates back on tap or Back.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.kongzue.dialog.v2.MessageDialog;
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
import garneren.com.GongJiang.Gson.OrderDetails;
import garneren.com.GongJiang.Gson.TwoSidesGetPhoneNumber;
import garneren.com.GongJiang.UploadHeadportrait.BaseActivity;
import garneren.com.R;
import garneren.com.util.BaseDialog;
import garneren.com.util.PayPwdEditText;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工匠订单详情
 */
public class OrderDetailsArtisanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Login token, read once in onCreate; sent as the "token" parameter of every request here and
     * passed on to the after-sale screens.
     */
    private String token;
    /**
     * rl_sees wraps the enlarged image; its visibility is the flag onBackPressed and the image
     * taps use to know whether the enlarged view is open.
     */
    private RelativeLayout back, rl_navigation, rl_sees;
    /**
     * tv_button_blue and tv_button_gray also carry state: their text, set from the order status,
     * is what onClick compares to pick an action, so a label changed in OkHttPdatas must be
     * changed in onClick too.
     */
    private TextView tv_member_nickname, tv_member_mobile, tv_member_address, tv_title, tv_content, tv_money,
            tv_coupon_money, tv_pay_money, tv_order_no, tv_channel, tv_scheduled_time, tv_status, tv_button_gray, tv_button_blue, tv_create_time, tv_pay_time, tv_applinction_state;
    private LinearLayout ll_phone_call;
    /**
     * mImg1 is the inline thumbnail and mImg2 the enlarged copy; both get the same cover. mRectF
     * holds mImg1's geometry captured when enlarging and is the target when shrinking back.
     */
    private PhotoView mImg1, mImg2;
    private Info mRectF;
    /**
     * Assigned just before show(); the completion callback inside PayDialog dismisses through this
     * field, so it must point at the dialog that sent the request.
     */
    private PayDialog payDialog;
    /**
     * Stays null until the first successful response; onClick refuses every tap except back while
     * it is null because its handlers read from it.
     */
    private OrderDetails orderDetails;
    private String order_id;
    private TextView tv_title_top;
    private TextView tv_show_wrong;
    /**
     * Chat account id, copied from the response and used to open the chat session.
     */
    private String Yunxin_accid;
    /**
     * lat and lon are kept as the server's strings and only turned into doubles when the
     * navigation screen is opened.
     */
    private String lat;
    private String lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // DialogSettings.type is a static setting of the dialog library, so this assignment
        // applies to every later dialog in the process, not only this screen's.
        DialogSettings.type = 2;
        SharedPreferences sharedPreferences = getSharedPreferences("token", MODE_PRIVATE);
        // The token lives in the "token" preferences file under the key "name"; when absent the
        // empty string is sent as is.
        token = sharedPreferences.getString("name", "");//提取共享参数    token
        // Order id from the launching Intent; it is null if the caller did not put the extra.
        order_id = getIntent().getStringExtra("order_id");
        initView();
        // The fetch runs after initView because its callback writes straight into the bound views.
        OkHttPdatas();

    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_member_nickname = (TextView) findViewById(R.id.tv_member_nickname);
        tv_member_mobile = (TextView) findViewById(R.id.tv_member_mobile);
        tv_member_address = (TextView) findViewById(R.id.tv_member_address);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_coupon_money = (TextView) findViewById(R.id.tv_coupon_money);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_scheduled_time = (TextView) findViewById(R.id.tv_scheduled_time);
        tv_channel = findViewById(R.id.tv_channel);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_button_blue = (TextView) findViewById(R.id.tv_button_blue);
        tv_button_blue.setOnClickListener(this);
        tv_button_gray = (TextView) findViewById(R.id.tv_button_gray);
        tv_button_gray.setOnClickListener(this);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        rl_sees = (RelativeLayout) findViewById(R.id.rl_sees);
        ll_phone_call = (LinearLayout) findViewById(R.id.ll_phone_call);
        tv_applinction_state = (TextView) findViewById(R.id.tv_applinction_state);
        ll_phone_call.setOnClickListener(this);
        //导航
        rl_navigation = (RelativeLayout) findViewById(R.id.rl_navigation);
        rl_navigation.setOnClickListener(this);

        //图片查看
        mImg1 = (PhotoView) findViewById(R.id.iv_imgs);
        mImg2 = (PhotoView) findViewById(R.id.img2);
        // Opening the enlarged view: the thumbnail's geometry must be read before animaFrom, since
        // it is the start point of the animation and is kept in mRectF for the way back.
        mImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImg1.setVisibility(View.GONE);
                rl_sees.setVisibility(View.VISIBLE);
                mRectF = mImg1.getInfo();
                mImg2.animaFrom(mRectF);
            }
        });

        // enable() is called on the enlarged copy only, so gestures apply there and not to the
        // thumbnail.
        mImg2.enable();
        // Closing works the same as onBackPressed: animate back to mRectF, and only when the
        // animation ends swap the visibility back to the thumbnail.
        mImg2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击图片，缩小到起始位置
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

    /**
     * Posts token and order_id to the artisan order details endpoint, then fills every field of
     * the screen and sets up the buttons from the status. No wait dialog is shown for this
     * request, and the screen is filled only once, in onCreate.
     */
    private void OkHttPdatas() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("order_id", order_id);
        PostRequest postRequest = OkGo.<String>post(Contacts.order_artisan_details);//订单详情----工匠
        postRequest.params(stringMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole response body is logged at error level.
                        Log.e("工匠订单详情json", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // Success is the string "1" in "code"; getString also turns a numeric
                            // 1 into "1". Any other code only shows the server's "msg" as a toast.
                            if (code.equals("1")) {
                                orderDetails = new Gson().fromJson(s, OrderDetails.class);
                                Log.e("工匠订单详情json-->", s);
                                // These three values are copied out so chat and navigation can use
                                // them without going through orderDetails.
                                Yunxin_accid = orderDetails.getData().getYunxin_accid();
                                lon = orderDetails.getData().getLon();
                                lat = orderDetails.getData().getLat();
                                orderDetails = new Gson().fromJson(s, OrderDetails.class);
                                tv_member_nickname.setText(orderDetails.getData().getUsername());
                                String mobile = orderDetails.getData().getMobile();
                                // Keeps the first three and everything from the eighth character
                                // on, masking the middle: "12345678901" becomes "123****8901". It
                                // needs a mobile of at least seven characters.
                                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                                tv_member_mobile.setText(mobile);
                                // Address and detail are joined with no separator; the navigation
                                // extra builds the same string.
                                tv_member_address.setText(orderDetails.getData().getAddress()+orderDetails.getData().getAddress_detail());
                                tv_title.setText(orderDetails.getData().getNeed_title());
                                tv_content.setText(orderDetails.getData().getNeed_note());
                                tv_money.setText(orderDetails.getData().getMoney() + "元");
                                tv_coupon_money.setText(orderDetails.getData().getCoupon_money() + "元");
                                tv_pay_money.setText(orderDetails.getData().getPay_money() + "元");
                                // pay_time and scheduled_time arrive as integer strings and are
                                // formatted by utils.transForDate2; a non-integer value throws
                                // NumberFormatException, which the JSONException handler below
                                // does not catch.
                                tv_pay_time.setText(utils.transForDate2(Integer.valueOf(orderDetails.getData().getPay_time())));
                                tv_scheduled_time.setText(utils.transForDate2(Integer.valueOf(orderDetails.getData().getScheduled_time())));
                                // create_time is shown as received, with no formatting, unlike the
                                // two times above.
                                tv_create_time.setText(orderDetails.getData().getCreate_time());
                                // An empty order number shows "暂无" (none yet); the value must not
                                // be null for isEmpty.
                                if (orderDetails.getData().getOrder_no().isEmpty()) {
                                    tv_order_no.setText("暂无");
                                } else {
                                    tv_order_no.setText(orderDetails.getData().getOrder_no());
                                }

                                // The channel is read from the raw JSON rather than from the
                                // OrderDetails bean; getString returns a nested object as its
                                // text, so "channel" may come as either an object or a JSON
                                // string.
                                String strdata = jsonObject.getString("data");
                                JSONObject jsonObject2 = new JSONObject(strdata);
                                String channel = jsonObject2.getString("channel");

                                // An empty channel means the order has no payment yet and shows
                                // "未付款"; otherwise only its "name" field is displayed.
                                if (channel.equals("")) {
                                    tv_channel.setText("未付款");
                                } else {
                                    JSONObject jsonChannel = new JSONObject(channel);
                                    String name = jsonChannel.getString("name");
                                    tv_channel.setText(name);
                                }

                                // Picasso rejects an empty path but accepts null, so an empty
                                // cover is mapped to null and both image views skip the load.
                                String need_cover = "".equals(orderDetails.getData().getNeed_cover()) ? null : orderDetails.getData().getNeed_cover();
                                Picasso.get().load(need_cover).into(mImg1);
                                Picasso.get().load(need_cover).into(mImg2);

                                // Each status sets tv_status and the two buttons. A status not
                                // matched here leaves both buttons as the layout defines them.
                                int status = orderDetails.getData().getStatus();
                                if (status == 1) {
                                    // Status 1: "待付款" with only the blue button, labelled "等待付款",
                                    // which onClick answers with a message dialog and no request.
                                    setmButtontext("待付款", View.VISIBLE, View.GONE, "等待付款");

                                } else if (status == 2) {
                                    // Status 2: blue "同意上门" leads to initAgree and gray "取消订单" to
                                    // initCancel, both after a confirm dialog.
                                    setmButtontext("已付款", View.VISIBLE, View.VISIBLE, "同意上门");
                                    tv_button_gray.setText("取消订单");

                                } else if (status == 3) {
                                    // Statuses 3, 4 and 9 hide both buttons, so no action is
                                    // offered.
                                    tv_status.setText("会员已取消 ");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.GONE);
                                    tv_button_gray.setText("删除订单");
                                } else if (status == 4) {
                                    tv_status.setText("会员已取消 ");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.GONE);
                                    tv_button_gray.setText("删除订单");
                                } else if (status == 5) {
                                    // Status 5 leaves only the gray "删除订单" button, which leads to
                                    // initDelete.
                                    tv_status.setText("已取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");
                                } else if (status == 9) {
                                    tv_status.setText("订单失效");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.GONE);
                                    tv_button_gray.setText("删除订单");
                                } else if (status == 100) {
                                    // Status 100: blue "确认完工" opens PayDialog for the completion
                                    // code; gray "取消订单" cancels.
                                    setmButtontext("上门中", View.VISIBLE, View.VISIBLE, "确认完工");
                                    tv_button_gray.setText("取消订单");
                                } else if (status == 110) {
                                    // Statuses 110 and 120 hide both buttons without setting any
                                    // label.
                                    tv_status.setText("已取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.GONE);

                                } else if (status == 120) {
                                    tv_status.setText("已取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.GONE);

                                } else if (status == 200) {
                                    // For status 200 the buttons depend on the pair
                                    // (comment_status, after_status); the red tv_applinction_state
                                    // line appears only for after_status 420 or 430. A pair that
                                    // matches no branch leaves the buttons as the layout defines
                                    // them.
                                    tv_status.setText("订单完成");  //已确认完工
                                    // Checked first, so any equal pair lands here: comment_status
                                    // 200 with after_status 200 shows only blue "待评价", and so
                                    // would 300 with 300 before the later checks are reached.
                                    if (orderDetails.getData().getComment_status() == orderDetails.getData().getAfter_status()) {
                                        //没有申请售后 和 待评价
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_gray.setVisibility(View.GONE);
                                        tv_button_blue.setText("待评价");
                                    }else if ((orderDetails.getData().getComment_status() == 300) && (orderDetails.getData().getAfter_status() == 200)) {
                                        //没有申请售后并且已经评价
                                        tv_button_gray.setVisibility(View.GONE);
                                        tv_button_blue.setVisibility(View.GONE);
                                    } else if ((orderDetails.getData().getAfter_status() == 420) && (orderDetails.getData().getComment_status() == 300)) {
                                        //拒绝售后  评价
                                        tv_button_gray.setVisibility(View.GONE);
                                        // after_status 420 with comment_status 300: only blue
                                        // "售后详情", which goes to OrderGenerateActivity because
                                        // after_status is not 400.
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_blue.setText("售后详情");
                                        tv_applinction_state.setVisibility(View.VISIBLE);
                                        tv_applinction_state.setText("已拒绝此单售后");
                                        tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                    } else if ((orderDetails.getData().getAfter_status() == 420) && (orderDetails.getData().getComment_status() == 200)) {
                                        //拒绝售后  待评价
                                        tv_button_gray.setVisibility(View.VISIBLE);
                                        // after_status 420 with comment_status 200: gray "待评价"
                                        // plus blue "售后详情"; onClick has no gray branch for "待评价",
                                        // so that button only shows the state.
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_gray.setText("待评价");
                                        tv_button_blue.setText("售后详情");
                                        tv_applinction_state.setVisibility(View.VISIBLE);
                                        tv_applinction_state.setText("已拒绝此单售后");
                                        tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                    } else if ((orderDetails.getData().getAfter_status() == 430) && (orderDetails.getData().getComment_status() == 300)) {
                                        //同意售后　已评价
                                        tv_button_gray.setVisibility(View.GONE);
                                        // 430 with 300 and 430 with 200 mirror the two 420
                                        // branches above, with the agreed text in the status line.
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_blue.setText("售后详情");
                                        tv_applinction_state.setVisibility(View.VISIBLE);
                                        tv_applinction_state.setText("已同意此单售后");
                                        tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                    }else if ((orderDetails.getData().getAfter_status() == 430) && (orderDetails.getData().getComment_status() == 200)) {
                                        //同意售后　未评价
                                        tv_button_gray.setVisibility(View.VISIBLE);
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_gray.setText("待评价");
                                        tv_button_blue.setText("售后详情");
                                        tv_applinction_state.setVisibility(View.VISIBLE);
                                        tv_applinction_state.setText("已同意此单售后");
                                        tv_applinction_state.setTextColor(Color.parseColor("#FD2E4A"));
                                    }else if ((orderDetails.getData().getAfter_status() == 400) && (orderDetails.getData().getComment_status() == 300)) {
                                        //申请售后　已评价
                                        tv_button_gray.setVisibility(View.VISIBLE);
                                        // after_status 400: blue "售后详情" opens
                                        // ApplicationaftersaleArtisanDetailActivity, since onClick
                                        // sends 400 there and every other value to
                                        // OrderGenerateActivity.
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_gray.setText("分享红包");
                                        tv_button_blue.setText("售后详情");
                                    }else if ((orderDetails.getData().getAfter_status() == 400) && (orderDetails.getData().getComment_status() == 200)) {
                                        //申请售后　没有评价
                                        tv_button_gray.setVisibility(View.GONE);
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_blue.setText("售后详情");
                                    }else if ((orderDetails.getData().getAfter_status() == 410) && (orderDetails.getData().getComment_status() == 200)){
                                        //会员取消　　未评价
                                        tv_button_gray.setVisibility(View.GONE);
                                        // after_status 410, whichever comment status, shows only
                                        // blue "售后详情".
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_blue.setText("售后详情");
                                    }else if ((orderDetails.getData().getAfter_status() == 410) && (orderDetails.getData().getComment_status() == 300)){
                                        //会员取消　　提交评价
                                        tv_button_gray.setVisibility(View.GONE);
                                        tv_button_blue.setVisibility(View.VISIBLE);
                                        tv_button_blue.setText("售后详情");
                                    }
                                } else if (status == 300) {
                                    // Statuses 300, 320, 400, 420 and 430 only change the status
                                    // text; the buttons keep the layout's settings.
                                    tv_status.setText("待评价");
                                } else if (status == 320) {
                                    tv_status.setText("回复评价");
                                } else if (status == 400) {   //申请售后
                                    tv_status.setText("申请售后");

                                } else if (status == 410) {
                                    // Status 410 is handled like 5: only the gray delete button
                                    // remains.
                                    tv_status.setText("客户取消");
                                    tv_button_blue.setVisibility(View.GONE);
                                    tv_button_gray.setVisibility(View.VISIBLE);
                                    tv_button_gray.setText("删除订单");

                                } else if (status == 420) {   //拒绝售后--工匠
                                    tv_status.setText("工匠拒绝");
                                } else if (status == 430) {   //同意售后--工匠
                                    tv_status.setText("工匠同意");

                                }
                            } else {
                                // A failure code shows only the server's message; the views keep
                                // their layout contents and orderDetails stays null, so the guard
                                // in onClick keeps blocking the action buttons.
                                ToastUtils.showShortToast(OrderDetailsArtisanActivity.this,
                                        jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A JSON error is only printed; any views filled before it keep their
                            // values and orderDetails may already be set.
                            e.printStackTrace();
                        }
                    }

                });

    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before the details have loaded are dropped, except back, because every
        // other branch reads orderDetails.
        if (orderDetails == null && v.getId() != R.id.back) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_phone_call:
                //电话
                List<String> actions = new ArrayList<>();
                actions.add("电话");
                actions.add("聊天");
                // Two-entry bottom menu; the choice is matched by its label text, not by its
                // index.
                BottomMenu.show(OrderDetailsArtisanActivity.this, actions, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (text.equals("电话")) {
                            // Passes the member's uid and nickname; the real number is fetched
                            // from the server on each tap rather than taken from the masked mobile
                            // shown on screen.
                            initCallPhone(String.valueOf(orderDetails.getData().getUid()), orderDetails.getData().getUser_nickname());
                        } else if (text.equals("聊天")) {
                            // Opens a one-to-one chat with the chat account id saved from the
                            // details response.
                            NimUIKit.startP2PSession(OrderDetailsArtisanActivity.this, Yunxin_accid);

                        }
                    }
                }, true);
                break;
            case R.id.rl_navigation:    //导航
                // lon and lat must be numeric strings, otherwise Double.valueOf throws here; the
                // address extra repeats the string shown on screen.
                Intent intent3 = new Intent(OrderDetailsArtisanActivity.this, OrderDetailsDoorsActivity.class);
                intent3.putExtra("lon", Double.valueOf(lon));
                intent3.putExtra("lat", Double.valueOf(lat));
                intent3.putExtra("address", orderDetails.getData().getAddress()+orderDetails.getData().getAddress_detail());
                startActivity(intent3);
                break;
            case R.id.tv_button_blue://等待付款  确认完工
                // The action is chosen by the blue button's current label, which the status
                // branches set in OkHttPdatas.
                if (tv_button_blue.getText().toString().equals("售后详情")) {//售后详情
                    // after_status 400 opens the pending after-sale request screen; any other
                    // value opens OrderGenerateActivity. Both get the token and the order id as a
                    // string.
                    if (orderDetails.getData().getAfter_status() == 400){
                        //申请售后待同意 /拒绝
                        Intent intent = new Intent(OrderDetailsArtisanActivity.this, ApplicationaftersaleArtisanDetailActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("order_id", String.valueOf(orderDetails.getData().getId()));
                        startActivity(intent);
                    }else {
                        //售后详情 已同意已拒绝等状态
                        Intent intent = new Intent(OrderDetailsArtisanActivity.this, OrderGenerateActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("order_id", String.valueOf(orderDetails.getData().getId()));
                        startActivity(intent);
                    }

                } else if (tv_button_blue.getText().toString().equals("等待付款")) {//等待付款
                    // Only informs the artisan; no request is sent.
                    initMessageDialog("消息", "会员尚未付款，系统将会尽快通知会员支付订单", "知道了");
                } else if (tv_button_blue.getText().toString().equals("同意上门")) {//同意上门
                    // The message embeds the status text, so for status 2 it reads
                    // "会员已付款，是否同意上门开工？"; confirming leads to initAgree.
                    initPopupWindow(tv_button_blue.getText().toString(), "江湖工匠提示", "会员" + tv_status.getText().toString() + "，是否同意上门开工？", "取消", "同意", orderDetails.getData());
                } else if (tv_button_blue.getText().toString().equals("确认完工")) {//确认完工
                    // A new dialog is built on each tap and replaces the previous one in
                    // payDialog.
                    payDialog = new PayDialog(OrderDetailsArtisanActivity.this, orderDetails.getData());
                    payDialog.show();
                } else if (tv_button_blue.getText().toString().equals("待评价")) {//待评价
                    initMessageDialog("消息", "会员尚未评价此单，系统将会尽快通知会员评价此单", "知道了");
                } else if (tv_button_blue.getText().toString().equals("售后中")) {//售后
                    Intent intent = new Intent(OrderDetailsArtisanActivity.this, ApplicationaftersaleArtisanDetailActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("order_id", String.valueOf(orderDetails.getData().getId()));
                    startActivity(intent);
                }

                break;
            case R.id.tv_button_gray://删除订单  取消接单
                // As with the blue button, the gray button's label decides the action, here delete
                // or cancel.
                if (tv_button_gray.getText().toString().equals("删除订单")) {//删除订单
                    initPopupWindow(tv_button_gray.getText().toString(), "江湖工匠提示", tv_status.getText().toString() + "，是否删除此订单？", "取消", "确定", orderDetails.getData());
                } else if (tv_button_gray.getText().toString().equals("取消订单")) {//取消接单
                    // The cancellation terms are only shown to the artisan; no amount is worked
                    // out here.
                    initPopupWindow(tv_button_gray.getText().toString(), "江湖工匠提示", "会员" + tv_status.getText().toString() + "，离预约时间两个⼩时之外取消不扣违约⾦；两个⼩时之内取消会产⽣30元违约⾦，是否取消接此订单？", "否", "是", orderDetails.getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single-button dialog whose listener does nothing, so it only informs.
     */
    private void initMessageDialog(String title,String iszhifu ,String yes) {
        MessageDialog.show(OrderDetailsArtisanActivity.this, title, iszhifu, yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Sets the status text, both visibilities and the blue label in one call; the gray label is
     * left to the caller.
     */
    private void setmButtontext(String status, int visibility, int visibility2, String blue) {
        tv_status.setText(status);
        tv_button_blue.setVisibility(visibility);
        tv_button_gray.setVisibility(visibility2);
        tv_button_blue.setText(blue);
    }

    /**
     * jiang is the title, zhifu the message, shi the confirm label and bu the cancel label. On
     * confirm, text, the label of the button tapped, picks the request; a label matching none of
     * the three sends nothing, and cancel does nothing.
     */
    private void initPopupWindow(String text, String jiang, String zhifu, String bu, String shi, OrderDetails.DataBean dataBeans) {
        SelectDialog.show(OrderDetailsArtisanActivity.this, jiang, zhifu, shi, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (text.equals("删除订单")) {
                    initDelete(dataBeans);
                } else if (text.equals("取消订单")) {
                    initCancel(dataBeans);
                } else if (text.equals("同意上门")) {
                    initAgree(dataBeans);
                }
            }
        }, bu
                , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);

    }
    /**
     * Posts the order id to the delete endpoint; on success this screen closes, and on failure the
     * server's message is shown and the screen stays.
     */
    private void initDelete(OrderDetails.DataBean dataBeans) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("order_id", String.valueOf(dataBeans.getId()));
        PostRequest postRequest = OkGo.<String>post(Contacts.order_artisan_delete);//删除订单----工匠
        postRequest.params(stringMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before parsing, so the wait dialog also closes when the body
                        // is not valid JSON.
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("1")) {
                                finish();
                            } else {
                                ToastUtils.showShortToast(OrderDetailsArtisanActivity.this,
                                        jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // The wait dialog opens before the request is sent; onSuccess or onError
                        // closes it.
                        WaitDialog.show(OrderDetailsArtisanActivity.this, "请稍候...");
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error only closes the wait dialog; the artisan gets no
                        // message.
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }

                });
    }

    /**
     * Posts the order id to the cancel endpoint; on success the server's message is shown and the
     * screen closes.
     */
    private void initCancel(OrderDetails.DataBean dataBeans) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("order_id", String.valueOf(dataBeans.getId()));
        PostRequest postRequest = OkGo.<String>post(Contacts.order_artisan_cancel);//取消订单----工匠
        postRequest.params(stringMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("1")) {
                                ToastUtils.showShortToast(OrderDetailsArtisanActivity.this, jsonObject.getString("msg"));
                                finish();
                            } else {
                                // A refused cancel shows the server's message with "，请重新输入"
                                // appended.
                                ToastUtils.showShortToast(OrderDetailsArtisanActivity.this,
                                        jsonObject.getString("msg") + "，请重新输入");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(OrderDetailsArtisanActivity.this, "请稍候...");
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
     * Posts the order id to the agree endpoint. On success it opens OrderDetailsDoorsActivity with
     * the coordinates only, without the address extra the navigation tap adds, and this screen
     * stays open under it without being reloaded.
     */
    private void initAgree(OrderDetails.DataBean dataBeans) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("order_id", String.valueOf(dataBeans.getId()));
        PostRequest postRequest = OkGo.<String>post(Contacts.order_artisan_agree);//同意上门----工匠
        postRequest.params(stringMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("1")) {
                                Intent intent = new Intent(OrderDetailsArtisanActivity.this, OrderDetailsDoorsActivity.class);
                                intent.putExtra("lon", Double.valueOf(dataBeans.getLon()));
                                intent.putExtra("lat", Double.valueOf(dataBeans.getLat()));
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(OrderDetailsArtisanActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(OrderDetailsArtisanActivity.this, "请稍候...");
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
     * Asks the server for the member's number with type "1" and subject_id set to the member uid,
     * then shows it in a confirm dialog; the call is placed through utils.call only when "呼叫" is
     * tapped.
     */
    private void initCallPhone(String uid, String nickname) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", token);
        stringMap.put("type", "1");
        stringMap.put("subject_id", uid);

        PostRequest postRequest = OkGo.<String>post(Contacts.getphone);//获取电话
        postRequest.params(stringMap)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("1")) {
                                // final so the dialog's click listener can read the parsed number.
                                final TwoSidesGetPhoneNumber twoSidesGetPhoneNumber = new Gson().fromJson(s, TwoSidesGetPhoneNumber.class);
                                SelectDialog.show(OrderDetailsArtisanActivity.this, "会员-" + nickname, twoSidesGetPhoneNumber.getData().getMobile(), "呼叫", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        utils.call(twoSidesGetPhoneNumber.getData().getMobile(), OrderDetailsArtisanActivity.this);
                                    }
                                }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setCanCancel(true);

                            } else {
                                ToastUtils.showShortToast(OrderDetailsArtisanActivity.this,
                                        jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(OrderDetailsArtisanActivity.this, "请稍候...");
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
     * Dialog where the artisan enters the completion code from the member. Each time the input
     * reports a finished entry, it posts token, order id and validation_code to the completion
     * endpoint; success closes the dialog and the screen, while failure clears the input and shows
     * the server's message.
     */
    class PayDialog extends BaseDialog {
        private PayPwdEditText payPwdEditText;
        private OrderDetails.DataBean dataBeans;

        public PayDialog(Context context, OrderDetails.DataBean dataBeans) {
            super(context);
            this.dataBeans = dataBeans;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.input_dialog_lyaout);
            payPwdEditText = findViewById(R.id.ppet);
            // These assignments reuse the activity's own fields, so once the dialog is created
            // tv_title points to the dialog's title view, no longer to the order title on the
            // screen.
            tv_title_top = findViewById(R.id.tv_title_top);
            tv_title = findViewById(R.id.tv_title);
            tv_show_wrong = findViewById(R.id.tv_show_wrong);
            tv_title_top.setText("江湖工匠提示");
            tv_title.setText("输入会员端完工的验证码");

            payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorBlack, R.color.colorBlack, 20);
            payPwdEditText.setShowPwd(false);
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    // A new request is built for each finished entry, so a cleared and re-entered
                    // code is sent again.
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("token", token);
                    stringMap.put("order_id", String.valueOf(dataBeans.getId()));
                    stringMap.put("validation_code", str);

                    PostRequest postRequest = OkGo.<String>post(Contacts.order_artisan_complete);//订单--完成
                    postRequest.params(stringMap)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    WaitDialog.dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String code = jsonObject.getString("code");
                                        if (code.equals("1")) {
                                            // Dismisses through the outer payDialog field, the
                                            // same instance that was shown from onClick.
                                            payDialog.dismiss();
                                            ToastUtils.showShortToast(OrderDetailsArtisanActivity.this, "订单已完成！");
                                            finish();
                                        } else {
                                            // Clearing the input lets the artisan type a new code
                                            // straight away; the reason from the server appears
                                            // under it.
                                            payPwdEditText.clearText();
                                            tv_show_wrong.setText(jsonObject.getString("msg"));

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    WaitDialog.show(OrderDetailsArtisanActivity.this, "请稍候...");
                                    super.onBefore(request);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    WaitDialog.dismiss();
                                }
                            });
                }
            });

            // Focus is requested 100 ms after onCreate through a Handler, not called directly in
            // onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPwdEditText.setFocus();
                }
            }, 100);
        }
    }

    @Override
    public void onBackPressed() {

        // While the enlarged image is open, Back shrinks it back to the thumbnail instead of
        // leaving the screen; only otherwise does it close the activity.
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
}
