/*
 * Shows one service order in full, loaded from the server by the order number passed in the
 * launching intent, and turns taps into follow-up screens or requests. onCreate reads the saved
 * token and order number, binds views in initView and then calls initOkhttp. The success callback
 * of initOkhttp fills the text fields, decides which sections are visible and builds three lists:
 * goods, bottom operation buttons and staff. The parsed reply is kept in serviceOrderDetails and
 * read later by onClick and by the operation-button callback, so most taps do nothing until a
 * reply has been parsed. A bottom-button operation that succeeds calls initOkhttp again, which
 * redraws the screen from a fresh reply.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.OrderOperationAdapter;
import garneren.com.GongJiang.Gson.OrderStatusBean;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.GouMaiFuWu.Activity.FuWuDetailActivity;
import garneren.com.GouMaiFuWu.Adapter.PeopleDetilaListAdapter;
import garneren.com.GouMaiFuWu.Adapter.ServiceOrderDetailsAdapter;
import garneren.com.GouMaiFuWu.Gson.OrderMoreBean;
import garneren.com.GouMaiFuWu.Gson.OrderOperationBean;
import garneren.com.GouMaiFuWu.Gson.ServiceOrderDetails;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.GouMaiFuWu.OrderUtil;
import garneren.com.GouMaiFuWu.RequestUtil;
import garneren.com.MyActivityManager;
import garneren.com.R;
import garneren.com.View.listdialog.ListDialog;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so that initView can register this activity on each clickable
 * view, and the single onClick method dispatches on the view id.
 */
public class ServiceOrderDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private String selects_id;
    private RelativeLayout back;
    private RecyclerView recylerView;
    private TextView tv_status_name, tv_shop_name, tv_order_sn, tv_appointment_time_date, tv_total_amount, tv_user_note;
    private TextView tv_pay_order, tv_cancel_order, tv_delect_order, tv_again_pay_order, tv_confirm_order, tv_refund_application, tv_to_evaluate;
    private TextView tv_application_for_after_sale, tv_cancel_application;
    private TextView tv_username, tv_mobilenumber, tv_address, tv_complete_address, tv_jiedan;
    private TextView tv_shouhou_finishorder, tv_jujue_order, tv_to_complaints, tv_status_text,tv_bxml;
    private RelativeLayout rl_select_addresss, rl_dianpu, rl_gif_view, rl_dwons, rl_ups, rl_modify_appointment_time, rl_select_reason, rl_gif_jiazai;
    /**
     * vs holds the inflated cancel-order layout that becomes the popup's content, and gif1 is the
     * loading indicator shown while the detail request is running.
     */
    private View vs, vc, gif1;
    private BackgroundBlurPopupWindow mPopupWindow;
    private MyActivityManager mam;
    private ListDialog listDialog;
    private RelativeLayout rl_mem_reason;
    private ImageView iv_status_show, iv_address_more, mImageMoreBtn;
    private TextView tv_select_reason_show, tv_hold_on,tv_wlxsj,tv_yybs;
    private ServiceOrderDetailsAdapter adapter;
    /**
     * token comes from shared preferences and order_sn from the launching intent, and both are
     * sent with the detail and delete requests.
     */
    private String token, order_sn;
    private TextView tv_details_yhq, tv_details_fw_money;
    private EditText et_custom;
    /**
     * phone and yx_id are filled only from a successful detail reply and stay null before that,
     * which the phone tap passes on as they are.
     */
    private String shop_id, phone, yx_id;
    /**
     * Stays null until the first reply is parsed; onClick checks it before reading order data.
     */
    private ServiceOrderDetails serviceOrderDetails;
    private LinearLayout ll_liaotian, ll_modify_more;
    private String str_select_reason, goods_thumb_url, goods_name, goods_id;

    private TextView mDateOrder, mDatePay, mTvPayway, mTvConfirmCode;
    private TextView mTvWyCurrentStatus, mTvWyCancelResult;

    private RecyclerView mOrderOperationRecycler; //底部按钮

    private LinearLayout mLayoutCall; //打电话
    private LinearLayout mLayoutWy;       //违约状态

    private TextView mTvService;     //联系客服

    private LinearLayout mLayoutSafeCode; //安全码
    /**
     * Tracks whether the safe code is currently shown, and starts false so that the first tap
     * reveals it.
     */
    private boolean isShowSafeCode = false;
    private String safe_code = "";
    private TextView mTvMoneyTitle;
    private RecyclerView mOrderPeopleRecycler;

    /**
     * The order of the steps matters: vs must be inflated before the popup is built from it, and
     * initView must set gif1 before initOkhttp, because the request's onBefore callback makes gif1
     * visible.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mam = MyActivityManager.getInstance();
        // Registers this screen with the shared activity manager.
        mam.pushOneActivity(this);
        setContentView(R.layout.activity_service_order_details);
        // This is a static setting on the dialog library, so it changes the style of every later
        // SelectDialog in the process, including the ones shown from onClick.
        DialogSettings.type = 2;
        vs = this.getLayoutInflater().inflate(R.layout.dialog_cancel_order, null);

        //一些数据
        SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE);
        // The token is stored under the key "name" in the "token" preferences file, and a missing
        // value is sent as an empty string.
        token = sp.getString("name", "");
        Intent intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        Log.d("--order--details--sn", order_sn);
        //控件

        initView();

        initOkhttp(); //网络请求
        //   弹起部分
        BackgroundBlurPopupWindows();

    }

    /*背景模糊的*/
    private void BackgroundBlurPopupWindows() {
        // Builds a full-screen blurred popup around the cancel-order layout; the true flag and
        // this activity are passed through to BackgroundBlurPopupWindow.
        mPopupWindow = new BackgroundBlurPopupWindow(vs, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, this, true);
        // 设置PopupWindow进入和退出动画
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Posts token and order_sn to the order detail endpoint. On success with code 1 it fills the
     * screen; any other code leaves the views as they were, apart from hiding the loader.
     */
    private void initOkhttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_sn", order_sn);
        OkGo.<String>post(Contacts.url + "order_controller/detail")
                .params(map)           // 请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("s--ts", s);
                        gif1.setVisibility(View.GONE);
                        // The field is assigned before the code check, so even a reply with a code
                        // other than 1 replaces the previous data that onClick reads.
                        serviceOrderDetails = new Gson().fromJson(s, ServiceOrderDetails.class);
                        if (serviceOrderDetails.getCode() == 1) {
                            tv_shop_name.setText(serviceOrderDetails.getData().getShop_name());
                            tv_order_sn.setText(serviceOrderDetails.getData().getOrder_sn());

                            yx_id = serviceOrderDetails.getData().getShop_yunxin();
                            phone = serviceOrderDetails.getData().getShop_phone();

                            String user_note = serviceOrderDetails.getData().getUser_note();
                            // An empty note leaves the layout's default text in place instead of
                            // blanking it.
                            if (!TextUtils.isEmpty(user_note)) {
                                tv_user_note.setText(user_note);
                            }

                            tv_appointment_time_date.setText(utils.transForDate2(serviceOrderDetails.getData().getService_time()));
                            // The creation and payment times arrive as strings and are parsed as
                            // int seconds. An unpaid order with no pay_time shows an empty
                            // payment time.
                            mDateOrder.setText(utils.transForDate2(Integer.valueOf(serviceOrderDetails.getData().getCreated_at())));
                            String pay_time = serviceOrderDetails.getData().getPay_time();
                            // pay_time is optional, so an unpaid order shows an empty payment
                            // date, while created_at is parsed without such a check.
                            mDatePay.setText(TextUtils.isEmpty(pay_time) ? "" : utils.transForDate2(Integer.valueOf(pay_time)));
                            String pay_name = serviceOrderDetails.getData().getPay_name();
                            mTvPayway.setText(TextUtils.isEmpty(pay_name) ? "无" : pay_name);

                            safe_code = serviceOrderDetails.getData().getSafe_code();
                            // The safe-code row is shown only when the server sent a non-empty
                            // code, and the text itself stays masked until the row is tapped.
                            if (!TextUtils.isEmpty(safe_code)) {
                                mLayoutSafeCode.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutSafeCode.setVisibility(View.GONE);
                            }

                            tv_username.setText(serviceOrderDetails.getData().getConsignee());
                            tv_mobilenumber.setText(serviceOrderDetails.getData().getMobile());
                            tv_address.setText(serviceOrderDetails.getData().getAddress());

                            int main_status = serviceOrderDetails.getData().getMain_status();
                            int cancel_status = serviceOrderDetails.getData().getCancel_status();
                            int break_status = serviceOrderDetails.getData().getBreak_status();
                            int pay_status = serviceOrderDetails.getData().getPay_status();
                            int confirm_status = serviceOrderDetails.getData().getConfirm_status();
                            int score_status = serviceOrderDetails.getData().getScore_status();
                            int after_status = serviceOrderDetails.getData().getAfter_status();

                            // The coupon line reads "满" + money_off + "减" + use_money, so for
                            // example 100 and 20 give "满100减20"; without a coupon the field keeps
                            // its layout text.
                            if (serviceOrderDetails.getData().getCoupon() != null) {
                                tv_details_yhq.setText("满" + serviceOrderDetails.getData().getCoupon().getMoney_off() + "减" + serviceOrderDetails.getData().getCoupon().getUse_money());
                            }
                            tv_details_fw_money.setText(serviceOrderDetails.getData().getDoor_price() + "元");


                            // The breach section needs both a cancellation and a breach flag. For
                            // example, break_status 2 with break_money 30 gives "取消订单  （商家违约）
                            // （违约金-30）". A break_status other than 1 or 2 leaves the brackets
                            // empty.
                            if (cancel_status != 0 && break_status != 0) {
                                mLayoutWy.setVisibility(View.VISIBLE);
                                String status = "";
                                if (break_status == 1) {
                                    status = "用户违约";
                                } else if (break_status == 2) {
                                    status = "商家违约";
                                }
                                mTvWyCurrentStatus.setText("取消订单" + "  " + "（" + status + "）" + "  （违约金-" + serviceOrderDetails.getData().getBreak_money() + "）");
                                mTvWyCancelResult.setText(serviceOrderDetails.getData().getCancel_note());

                            } else {
                                mLayoutWy.setVisibility(View.GONE);
                            }


                            // A paid order (pay_status 1) shows pay_money under the "已付金额" title;
                            // any other value shows total_amount under "待付金额".
                            if (pay_status == 1) {
                                tv_total_amount.setText(serviceOrderDetails.getData().getPay_money() + "元");
                                mTvMoneyTitle.setText("已付金额");

                            } else {
                                tv_total_amount.setText(serviceOrderDetails.getData().getTotal_amount() + "元");
                                mTvMoneyTitle.setText("待付金额");

                            }

                            // The customer-service link appears only for an order that is not
                            // cancelled, has main_status 2 and has no after-sale state.
                            if (cancel_status == 0 && main_status == 2 && after_status == 0) {
                                mTvService.setVisibility(View.VISIBLE);
                            } else {
                                mTvService.setVisibility(View.GONE);
                            }


                            // OrderUtil.getStatus maps the seven status flags to the status text,
                            // the icon resource, the items for the "more" menu and the bottom
                            // buttons, so which actions are offered is decided there, not in this
                            // class.
                            OrderStatusBean orderStatus = OrderUtil.getStatus(main_status, cancel_status, break_status, pay_status, confirm_status, score_status, after_status);

                            tv_status_text.setText(orderStatus.getOrderStatus());
                            // listMore is kept in a field because the "more" button tap reads it
                            // later; a null or empty list hides that button.
                            listMore = orderStatus.getOrderMore();
                            if (listMore != null && listMore.size() > 0) {
                                mImageMoreBtn.setVisibility(View.VISIBLE);
                            } else {
                                mImageMoreBtn.setVisibility(View.GONE);
                            }
                            int orderIcon = orderStatus.getOrderIcon();
                            // Only a positive resource id is applied, so an icon value of 0 keeps
                            // whatever image the view already has.
                            if (orderIcon > 0) {
                                iv_status_show.setImageResource(orderIcon);
                            }

                            // The goods list is looked up and given a new adapter and layout
                            // manager on every successful load, so a reload after an operation
                            // rebinds the list instead of updating the old adapter.
                            recylerView = (RecyclerView) findViewById(R.id.recylerView);
                            adapter = new ServiceOrderDetailsAdapter(serviceOrderDetails);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ServiceOrderDetailsActivity.this);

                            recylerView.setLayoutManager(linearLayoutManager);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recylerView.setAdapter(adapter);

                            adapter.setOnItemClickListener(new ServiceOrderDetailsAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    Intent intent = new Intent();
                                    // The tapped position indexes the reply's goods list, and that
                                    // item's id is sent under the key "详情".
                                    intent.putExtra("详情", serviceOrderDetails.getData().getGoods().get(position).getId());
                                    intent.setClass(ServiceOrderDetailsActivity.this, FuWuDetailActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onLongClick(int position) {

                                }
                            });

                            //底部按钮
                            OrderOperationAdapter orderOperationAdapter = new OrderOperationAdapter(ServiceOrderDetailsActivity.this, orderStatus.getOrderBtn());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ServiceOrderDetailsActivity.this);
                            mOrderOperationRecycler.setLayoutManager(layoutManager);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mOrderOperationRecycler.setAdapter(orderOperationAdapter);

                            // Each bottom button reports an operation code, which is passed to
                            // setOrderOperationClick together with the order data captured by this
                            // callback.
                            orderOperationAdapter.setOnItemClickListener(new OrderOperationAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, int operation) {
                                    ServiceOrderDetailsActivity.this.setOrderOperationClick(serviceOrderDetails.getData(), operation);
                                }
                            });

                            // Lists the order's staff members in a vertical list, rebuilt on every
                            // load like the other two lists.
                            PeopleDetilaListAdapter peopleAdapter = new PeopleDetilaListAdapter(R.layout.people_item_layout, serviceOrderDetails.getData().getStaffs());
                            mOrderPeopleRecycler.setLayoutManager(new LinearLayoutManager(ServiceOrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                            mOrderPeopleRecycler.setAdapter(peopleAdapter);

                        }
                    }
                });
    }

    /**
     * Binds every view used by this screen and registers this activity as the click listener; it
     * must run before any request callback touches views.
     */
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        gif1 = findViewById(R.id.gif1);
        tv_status_name = (TextView) findViewById(R.id.tv_status_name);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_order_sn = (TextView) findViewById(R.id.tv_order_sn);
        tv_appointment_time_date = (TextView) findViewById(R.id.tv_appointment_time_date);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_user_note = (TextView) findViewById(R.id.tv_user_note);
        tv_pay_order = (TextView) findViewById(R.id.tv_pay_order);
        tv_cancel_order = (TextView) findViewById(R.id.tv_cancel_order);
        tv_pay_order.setOnClickListener(this);
        tv_cancel_order.setOnClickListener(this);
        tv_delect_order = (TextView) findViewById(R.id.tv_delect_order);
        tv_delect_order.setOnClickListener(this);
        tv_again_pay_order = (TextView) findViewById(R.id.tv_again_pay_order);
        tv_confirm_order = (TextView) findViewById(R.id.tv_confirm_order);
        tv_confirm_order.setOnClickListener(this);
        tv_refund_application = (TextView) findViewById(R.id.tv_refund_application);
        tv_refund_application.setOnClickListener(this);
        tv_to_evaluate = (TextView) findViewById(R.id.tv_to_evaluate);
        tv_status_text = (TextView) findViewById(R.id.tv_status_text);
        tv_to_evaluate.setOnClickListener(this);
        iv_status_show = (ImageView) findViewById(R.id.iv_status_show);
        iv_address_more = (ImageView) findViewById(R.id.iv_address_more);
        tv_application_for_after_sale = (TextView) findViewById(R.id.tv_application_for_after_sale);
        tv_application_for_after_sale.setOnClickListener(this);
        tv_cancel_application = (TextView) findViewById(R.id.tv_cancel_application);
        tv_cancel_application.setOnClickListener(this);
        tv_jiedan = (TextView) findViewById(R.id.tv_jiedan);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_mobilenumber = (TextView) findViewById(R.id.tv_mobilenumber);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_complete_address = (TextView) findViewById(R.id.tv_complete_address);
        rl_select_addresss = (RelativeLayout) findViewById(R.id.rl_select_addresss);
        rl_select_addresss.setOnClickListener(this);
        ll_liaotian = (LinearLayout) findViewById(R.id.ll_liaotian);
        ll_liaotian.setOnClickListener(this);
        rl_dianpu = (RelativeLayout) findViewById(R.id.rl_dianpu);
        rl_dianpu.setOnClickListener(this);
        tv_shouhou_finishorder = (TextView) findViewById(R.id.tv_shouhou_finishorder);
        tv_jujue_order = (TextView) findViewById(R.id.tv_jujue_order);
        tv_to_complaints = (TextView) findViewById(R.id.tv_to_complaints);
        rl_gif_jiazai = (RelativeLayout) findViewById(R.id.rl_gif_jiazai);

        // The goods list is not bound here; initOkhttp looks it up when the first reply arrives.
        mOrderOperationRecycler = findViewById(R.id.order_service_recycler);

        mOrderPeopleRecycler = findViewById(R.id.order_details_people_recycleview);

        mDateOrder = findViewById(R.id.tv_order_time_date);
        mDatePay = findViewById(R.id.tv_pay_time_date);
        mTvPayway = findViewById(R.id.tv_details_pay_way);
        mTvConfirmCode = findViewById(R.id.tv_details_confirmcode);
        mTvWyCurrentStatus = findViewById(R.id.tv_details_wy_current_status);
        mTvWyCancelResult = findViewById(R.id.tv_details_wy_cancel_result);
        tv_details_yhq = findViewById(R.id.tv_details_yhq);
        tv_details_fw_money = findViewById(R.id.tv_details_fwf_money);

        mLayoutSafeCode = findViewById(R.id.ll_details_safecode);
        mTvMoneyTitle = findViewById(R.id.tv_details_total_title);
        mLayoutWy = findViewById(R.id.ll_details_wy);

        mLayoutSafeCode.setOnClickListener(this);


        mImageMoreBtn = findViewById(R.id.img_order_more);
        mImageMoreBtn.setOnClickListener(this);

        mLayoutCall = findViewById(R.id.order_service_ll_phone);
        mLayoutCall.setOnClickListener(this);

        mTvService = findViewById(R.id.tv_details_service);
        mTvService.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Every case below except back, delete, the safe code and the phone reads
        // serviceOrderDetails. Taps on those are ignored until the first reply arrives.
        int id = view.getId();
        // Delete uses the order_sn from the intent, and the safe-code and phone taps read fields
        // that start with default values, which is why these taps pass the guard before any reply
        // exists.
        if (serviceOrderDetails == null && id != R.id.back && id != R.id.tv_delect_order
                && id != R.id.ll_details_safecode && id != R.id.order_service_ll_phone) {
            return;
        }
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.tv_pay_order://立即支付
                Intent intent = new Intent(this, ServiceOrderPayActivity.class);
                // pay_money is passed as it came from the reply, in the same type that the bean
                // returns.
                intent.putExtra("order_sn", serviceOrderDetails.getData().getOrder_sn());
                intent.putExtra("pay_money", serviceOrderDetails.getData().getPay_money());
                startActivity(intent);
                break;
            case R.id.tv_delect_order://删除订单
                // Confirming sends the delete and closes the screen once the server agrees.
                SelectDialog.show(this, "您确定删除该订单么？", "您点击“确定”之后，订单列表将移除此订单的相关信息", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", token);
                        params.put("order_sn", order_sn);
                        RequestUtil.deleteOrder(ServiceOrderDetailsActivity.this, params, new RequestUtil.SuccessCall() {
                            @Override
                            public void onSuccess(String msg) {
                                // The screen closes only in the success callback, so a failed
                                // delete leaves the order shown.
                                finish();
                            }
                        });
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;
            case R.id.tv_refund_application://申请退款
                SelectDialog.show(this, "您确定取消此项服务么？", "您点击“确定”之后，您已支付的费用将退还到您的钱包-余额中。", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming does not refund here; it opens ApplicationMoneyActivity with
                        // order_id converted to a string.
                        startActivity(new Intent(ServiceOrderDetailsActivity.this, ApplicationMoneyActivity.class).putExtra("order_id", String.valueOf(serviceOrderDetails.getData().getOrder_id())));
                    }
                }, "再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
                break;
            case R.id.tv_to_evaluate://发表评价
                Intent pj = new Intent(this, PublishedEvaluationActivity.class);
                pj.putExtra("shop_name", serviceOrderDetails.getData().getShop_name());
                // The evaluation screen gets the thumbnail and id of only the first goods item,
                // and is started with request code 1 and the flag type_pj01 "1".
                pj.putExtra("thumb", serviceOrderDetails.getData().getGoods().get(0).getThumb());
                pj.putExtra("order_sn", serviceOrderDetails.getData().getOrder_sn());
                pj.putExtra("order_id", String.valueOf(serviceOrderDetails.getData().getOrder_id()));
                pj.putExtra("shop_id", String.valueOf(serviceOrderDetails.getData().getShop_id()));
                pj.putExtra("goods_id", String.valueOf(serviceOrderDetails.getData().getGoods().get(0).getId()));
                pj.putExtra("type_pj01", "1");
                startActivityForResult(pj, 1);
                break;
            case R.id.ll_liaotian://联系店铺
                // Opens a one-to-one chat with the shop's account id from the reply.
                NimUIKit.startP2PSession(this, serviceOrderDetails.getData().getShop_yunxin());
                break;
            case R.id.rl_dianpu://跳转到店铺
                Intent intent1 = new Intent(this, DianPuActivity.class);
                intent1.putExtra("id", serviceOrderDetails.getData().getShop_id());
                startActivity(intent1);
                break;
            case R.id.tv_application_for_after_sale: //申请售后
                Intent shqn = new Intent(this, ApplicationAfterSaleActivity.class);
                shqn.putExtra("order_sn", serviceOrderDetails.getData().getOrder_sn());
                shqn.putExtra("pay_money", serviceOrderDetails.getData().getPay_money());
                shqn.putExtra("shop_id", String.valueOf(serviceOrderDetails.getData().getShop_id()));
                shqn.putExtra("shop_name", serviceOrderDetails.getData().getShop_name());
                shqn.putExtra("type_sh02", "2");
                // Started with request code 2 and the flag type_sh02 "2", in the same way as the
                // evaluation screen.
                startActivityForResult(shqn, 2);
                break;
            case R.id.tv_cancel_application://取消申请 跳转到 退款详情
                Intent tkxq = new Intent(this, RefundDetailsActivity.class);
                tkxq.putExtra("order_sn", serviceOrderDetails.getData().getOrder_sn());
                tkxq.putExtra("shop_id", String.valueOf(serviceOrderDetails.getData().getShop_id()));
                startActivity(tkxq);
                break;
            case R.id.ll_details_safecode:

                // Each tap flips between the real code and six asterisks: the first tap shows
                // safe_code, and the second masks it again.
                isShowSafeCode = !isShowSafeCode;
                if (isShowSafeCode) {
                    mTvConfirmCode.setText(safe_code);
                } else {
                    mTvConfirmCode.setText("******");
                }


                break;

            case R.id.img_order_more:

                // The popup is anchored to the "more" button and gets the items from the last load
                // plus an OrderMoreBean built from the first goods item's name and thumbnail.
                OrderHelper.showPopListView(this, listMore, mImageMoreBtn, new OrderMoreBean(serviceOrderDetails.getData().getOrder_sn(), serviceOrderDetails.getData().getGoods().get(0).getName()
                        , serviceOrderDetails.getData().getGoods().get(0).getThumb(), String.valueOf(serviceOrderDetails.getData().getShop_id()), String.valueOf(serviceOrderDetails.getData().getOrder_id())));


                break;
            case R.id.tv_details_service://联系客服
                // Only order number, shop id, shop name and paid amount are copied into the bean
                // for the service request.
                OrderOperationBean bean = new OrderOperationBean();
                bean.setOrder_sn(serviceOrderDetails.getData().getOrder_sn());
                bean.setShop_id("" + serviceOrderDetails.getData().getShop_id());
                bean.setShop_name(serviceOrderDetails.getData().getShop_name());
                bean.setPay_money(serviceOrderDetails.getData().getPay_money());
                OrderHelper.requestService(this, bean);

                break;
            case R.id.order_service_ll_phone:

                // Passes the shop phone and account id from the last successful load, or null if
                // no reply has arrived yet.
                OrderHelper.getCallPhone(this, phone, yx_id);


                break;
            default:
                break;
        }
    }

    /**
     * Results from the evaluation (code 1) and after-sale (code 2) screens arrive here, but they
     * are only handed to the superclass, so this screen does not reload on return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*格式化时间*/
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        return format.format(date);
    }

    /**
     * Starts as an empty list and is replaced on each successful load, possibly with null, by the
     * status mapping.
     */
    private List<Integer> listMore = new ArrayList<>();


    /*每个订单的按钮点击事件*/
    public void setOrderOperationClick(ServiceOrderDetails.DataBean listBean, int status01) {

        OrderOperationBean payBean = new OrderOperationBean(listBean.getOrder_sn(), listBean.getPay_money(),
                listBean.getShop_name(), listBean.getGoods().get(0).getThumb(),
                "" + listBean.getShop_id(), "" + listBean.getOrder_id());


        OrderUtil.onOrderOperationClick(this, status01, payBean, new RequestUtil.SuccessCall() {
            @Override
            public void onSuccess(String s) {
                initOkhttp();
            }
        });

    }


}
