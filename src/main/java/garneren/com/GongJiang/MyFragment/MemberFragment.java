/*
 * Shows the signed-in member's profile page: order-status badges, wallet balance, red money,
 * coupon, cart and follow counts, and a grid of shortcut entries that open other screens.
 * onCreateView inflates the layout and registers for EventBus; initView binds every view and
 * decides between the logged-in look and the zeroed UnLogin state. onResume and the code-42 event
 * send three POST requests, and their callbacks write the counts into the views and save
 * coupon_num and balance_money to the "token" preferences. Most entries go through AllLocalCheck,
 * which needs both a stored token and the isLogin flag that a caller sets through freshIsLogin.
 * The order entries and the follow entries check only RequestPermissionsUtil.checkLogin.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.AddressActivity;
import garneren.com.GongJiang.Activity.CouponsActivity;
import garneren.com.GongJiang.Activity.CraftsmanCertificationActivity;
import garneren.com.GongJiang.Activity.GJLB2Activity;
import garneren.com.GongJiang.Activity.JHXQActivity;
import garneren.com.GongJiang.Activity.MyNeedsActivity;
import garneren.com.GongJiang.Activity.WalletActivity;
import garneren.com.GongJiang.Gson.GetInfo;
import garneren.com.GongJiang.Gson.InfoFollowNumber;
import garneren.com.GongJiang.Gson.Ordercount;
import garneren.com.GongJiang.Gson.Wallet;
import garneren.com.GongJiang.myactivitys.BlackListActivity;
import garneren.com.GongJiang.myactivitys.EditeCraftsmanCertificationActivity;
import garneren.com.GongJiang.myactivitys.FocusCraftsmanActivity;
import garneren.com.GongJiang.myactivitys.MyEvaluationActivity;
import garneren.com.GongJiang.myactivitys.ShoppingCarActivity;
import garneren.com.GongJiang.myactivitys.VoucherCentreActivity;
import garneren.com.GongJiang.web.RedCoinMallWebActivity;
import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.GoToScoreUtils;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.util.UIHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppressed lint check for fragments; the class keeps state in fields that callers push in
 * through freshData and freshIsLogin instead of reading arguments.
 */
@SuppressLint("ValidFragment")
public class MemberFragment extends Fragment implements View.OnClickListener {


    /**
     * 红币商城
     */
    private LinearLayout mllRedCoinMall;
    /**
     * 等待支付
     */
    private LinearLayout mll_wait_pay;
    /**
     * 待服务
     */
    private LinearLayout mll_wait_server;
    /**
     * 服务中
     */
    private LinearLayout mll_serving;
    /**
     * 待评价
     */
    private LinearLayout mll_evaluate;
    /**
     * 退款售后
     */
    private LinearLayout mll_after;
    /**
     * Order badges, filled in order from wait_pay, wait_service, in_progress, wait_appraise and
     * after; each is shown only when its count is above zero.
     */
    private TextView tv_order_number_1, tv_order_number_2, tv_order_number_3, tv_order_number_4, tv_order_number_5;
    private LinearLayout ll_sj_right;
    LinearLayout ll_shopcar,ll_myrequirment,ll_helper,ll_blacklist,ll_needs;
    TextView tv_shopcar_num,tv_shop_num,tv_artisan_num,tv_user_num;
    LinearLayout ll_shangjia, ll_renzheng,ll_focus,ll_feedback,ll_focus_artisan,ll_focus_shop,ll_focus_user;
    LinearLayout ll_mycoupon,ll_address,ll_vouchercentre,ll_yu_e,ll_evaluation;
    TextView tv_coupon_num,tv_balance,tv_red_money;
    LinearLayout ll_share,ll_order_status,ll_craftsman;
    /**
     * Last parsed wallet response, overwritten on each successful wallet request.
     */
    Wallet wallet;
    /**
     * Shared request parameters for the follow-count and wallet calls; nothing in this class puts
     * entries into it, so both post an empty form.
     */
    Map<String, String> map = new HashMap<String, String>();
    /**
     * Root view from onCreateView, kept so freshData can run initView again without inflating.
     */
    View inflate;
    /**
     * Profile data from freshData; AllLocalCheckIsJudgeID reads its check status, so it must be
     * set before the certification entry is tapped.
     */
    GetInfo getInfo;
    /**
     * Starts false, so until freshIsLogin(true) is called every AllLocalCheck entry opens the
     * login screen even when a token exists.
     */
    boolean isLogin=false;
    private    SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * One intent to FocusCraftsmanActivity, reused by the three follow entries; each tap
     * overwrites its "select_focus" extra before starting it.
     */
    private Intent intent;


    /**
     * Stores the new profile and rebinds the whole view; it only works after onCreateView has set
     * inflate, or initView gets a null root.
     */
    public void freshData(GetInfo getInfo) {
        this.getInfo = getInfo;
        initView(inflate);
    }
    /**
     * Only updates the flag; the page is not redrawn until initView runs again (for example
     * through freshData).
     */
    public void freshIsLogin( boolean isLogin) {
        this.isLogin = isLogin;
    }
    /**
     * Set the first time the guide is shown, so rebinding through freshData does not show it again
     * on the same fragment instance.
     */
    private boolean isFlag = false;


    /**
     * 获取我的个人中心
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here is matched by the unregister in onDestroy.
        inflate = inflater.inflate(R.layout.fragment_member, container, false);
        intent = new Intent(getActivity(), FocusCraftsmanActivity.class);
        EventBusUtil.register(this);
        initView(inflate);
        return inflate;
    }

    /**
     * Builds and shows a one-page NewbieGuide labelled "artisan" that highlights the order-status
     * row and animates a hand image over it.
     */
    private void initGuide() {
        //遮罩层进入动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        // Fade in over 600 ms; fillAfter keeps the overlay at full opacity once the fade ends.
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        //遮罩层退出动画
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        // The page can't be dismissed by tapping outside; tv_iknow in item_layout_guide is passed
        // to setLayoutRes as its close control.
        NewbieGuide.with(this)
                .setLabel("artisan")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(ll_order_status)

                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.item_layout_guide,R.id.tv_iknow)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                ImageView  iv_guidehand = view.findViewById(R.id.iv_guidehand);
                                // Slides the hand along the x axis from 122 dp (converted to
                                // pixels) to its laid-out spot.
                                Animation animation = new TranslateAnimation(Float.valueOf(DensityUtils.dp2px(122)), 0, 0, 0);
                                animation.setFillAfter(true);
                                animation.setDuration(2000);
                                // Two repeats in REVERSE mode make three passes: in, back out, in
                                // again, so with fillAfter the hand stops at offset 0.
                                animation.setRepeatCount(2);
                                animation.setRepeatMode(Animation.REVERSE);
                                iv_guidehand.startAnimation(animation);

                            }
                        }))
                .show();
    }

    @Override
    public void onResume() {
        // Runs on every return to the page: with no token the counters are reset to zero,
        // otherwise the three count requests are sent again.
        super.onResume();
        if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(getActivity()))) {
            UnLogin();
        }else {
            initOrderCountNumber();
            initWalletNumner();
            initFollowNumber();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; every view bound in initView with setOnClickListener(this) needs
        // a case here or its tap does nothing.
        switch (v.getId()) {
            case R.id.ll_red_coin_mall:
                AllLocalCheck(RedCoinMallWebActivity.class);
                break;
            case R.id.ll_shopcar:
                AllLocalCheck(ShoppingCarActivity.class);
                break;
            case R.id.ll_myrequirment:
                AllLocalCheck(MyNeedsActivity.class);
                break;
            // Help center, seller market page, feedback page and share open without any login
            // check.
            case R.id.ll_helper:

                UIHelper.showHelperCenterActivity(getActivity());
                break;
            case R.id.ll_blacklist:
                AllLocalCheck(BlackListActivity.class);
                break;
            case R.id.ll_shangjia:
                // Hands a fixed package name to GoToScoreUtils.goToCommonMarket instead of
                // starting a screen in this app.
                GoToScoreUtils.goToCommonMarket(getActivity(),"com.jianghugongjiangbusinessesin.businessesin");
                break;
            case R.id.ll_address:
                AllLocalCheck(AddressActivity.class);
                break;
            case R.id.ll_vouchercentre:
                AllLocalCheck(VoucherCentreActivity.class);
                break;
            case R.id.ll_feedback:
                UIHelper.showWebView(getActivity(),"意见反馈", Contacts.faceBackWeb);
                break;
            case R.id.ll_evaluation:
                AllLocalCheck(MyEvaluationActivity.class);
                break;
            case R.id.ll_share:
                UIHelper.showShareHaveGift(getActivity());
                break;
            case R.id.ll_mycoupon:
                AllLocalCheck(CouponsActivity.class);
                break;
            case R.id.ll_renzheng:
                // Picks the new-certification screen or the edit screen from the profile's check
                // status.
                AllLocalCheckIsJudgeID(CraftsmanCertificationActivity.class, EditeCraftsmanCertificationActivity.class);
                break;
            case R.id.ll_yu_e:
                AllLocalCheck(WalletActivity.class);
                break;
            case R.id.ll_focus:
                AllLocalCheck(FocusCraftsmanActivity.class);
                break;
            case R.id.ll_craftsman:
                // These two listing screens open for a result with code 3 and skip the login
                // check.
                ToActivityNotCheckResult(GJLB2Activity.class, 3);
                break;
            case R.id.ll_needs:
                ToActivityNotCheckResult(JHXQActivity.class, 3);
                break;
            case R.id.ll_focus_artisan:
                // Uses checkLogin rather than AllLocalCheck, so isLogin does not gate the follow
                // entries.
                if (!RequestPermissionsUtil.checkLogin(getActivity())){
                    return;
                }
                // "1", "0" and "2" pick the tab FocusCraftsmanActivity opens on for artisans,
                // shops and users.
                intent.putExtra("select_focus", "1");
                startActivity(intent);
                break;
            case R.id.ll_focus_shop:
                if (!RequestPermissionsUtil.checkLogin(getActivity())){
                    return;
                }
                intent.putExtra("select_focus", "0");
                startActivity(intent);
                break;
            case R.id.ll_focus_user:
                if (!RequestPermissionsUtil.checkLogin(getActivity())){
                    return;
                }
                intent.putExtra("select_focus","2");
                startActivity(intent);
                break;
            case R.id.ll_wait_pay://等待支付
                toOrderList(1);
                break;
            case R.id.ll_wait_server://待服务
                toOrderList(2);
                break;
            // Waiting-for-service and in-service both open list index 2; pay is 1, evaluate 3,
            // after-sale 4.
            case R.id.ll_serving:
                toOrderList(2);
                break;
            case R.id.ll_evaluate:
                toOrderList(3);
                break;
            case R.id.ll_after:
                toOrderList(4);
                break;

        }
    }


    /**
     * Opens the purchase order list at the given tab index after checkLogin passes; on failure it
     * returns without navigating.
     */
    public void toOrderList(int index) {
        if (!RequestPermissionsUtil.checkLogin(getActivity())){
            return;
        }
        Bundle bundle =new Bundle();
        bundle.putString("order_type","order_purchase");
        bundle.putInt("index",index);
        UIHelper.showOrderListActivity(getActivity(),bundle);
    }

    private void initView(View inflate) {
        // Preferences and editor are fetched again on each initView; the network callbacks write
        // through this editor.
        preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        editor=preferences.edit();
        ll_order_status=(LinearLayout)inflate.findViewById(R.id.ll_order_status);
        ll_share=(LinearLayout)inflate.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);
        ll_address=(LinearLayout)inflate.findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        ll_vouchercentre=(LinearLayout)inflate.findViewById(R.id.ll_vouchercentre);
        ll_vouchercentre.setOnClickListener(this);
        ll_yu_e=(LinearLayout)inflate.findViewById(R.id.ll_yu_e);
        ll_yu_e.setOnClickListener(this);
        ll_focus_artisan=(LinearLayout)inflate.findViewById(R.id.ll_focus_artisan);
        ll_focus_artisan.setOnClickListener(this);
        ll_focus_shop=(LinearLayout)inflate.findViewById(R.id.ll_focus_shop);
        ll_focus_shop.setOnClickListener(this);
        ll_focus_user=(LinearLayout)inflate.findViewById(R.id.ll_focus_user);
        ll_focus_user.setOnClickListener(this);
        ll_mycoupon=(LinearLayout)inflate.findViewById(R.id.ll_mycoupon);
        ll_mycoupon.setOnClickListener(this);
        tv_balance=(TextView)inflate.findViewById(R.id.tv_balance);
        tv_red_money=(TextView)inflate.findViewById(R.id.tv_red_money);
        tv_coupon_num=(TextView)inflate.findViewById(R.id.tv_coupon_num);
        ll_evaluation=(LinearLayout)inflate.findViewById(R.id.ll_evaluation);
        ll_evaluation.setOnClickListener(this);
        ll_shangjia = inflate.findViewById(R.id.ll_shangjia);
        ll_shangjia.setOnClickListener(this);
        ll_renzheng = inflate.findViewById(R.id.ll_renzheng);
        ll_renzheng.setOnClickListener(this);
        ll_focus = inflate.findViewById(R.id.ll_focus);
        ll_focus.setOnClickListener(this);
        ll_myrequirment=(LinearLayout)inflate.findViewById(R.id.ll_myrequirment);
        ll_myrequirment.setOnClickListener(this);
        ll_feedback=(LinearLayout)inflate.findViewById(R.id.ll_feedback);
        ll_feedback.setOnClickListener(this);
        mllRedCoinMall = (LinearLayout) inflate.findViewById(R.id.ll_red_coin_mall);
        mllRedCoinMall.setOnClickListener(this);
        tv_shop_num=(TextView)inflate.findViewById(R.id.tv_shop_num);
        tv_artisan_num=(TextView)inflate.findViewById(R.id.tv_artisan_num);
        tv_user_num=(TextView)inflate.findViewById(R.id.tv_user_num);
        tv_shopcar_num=(TextView)inflate.findViewById(R.id.tv_shopcar_num);
        ll_helper=(LinearLayout)inflate.findViewById(R.id.ll_helper);
        ll_helper.setOnClickListener(this);
        ll_sj_right = inflate.findViewById(R.id.ll_sj_right);
        ll_shopcar=(LinearLayout)inflate.findViewById(R.id.ll_shopcar);
        ll_shopcar.setOnClickListener(this);
        ll_needs=(LinearLayout)inflate.findViewById(R.id.ll_needs);
        ll_needs.setOnClickListener(this);
        ll_craftsman=(LinearLayout)inflate.findViewById(R.id.ll_craftsman);
        ll_craftsman.setOnClickListener(this);
        ll_blacklist=(LinearLayout)inflate.findViewById(R.id.ll_blacklist);
        ll_blacklist.setOnClickListener(this);
        mll_wait_pay = inflate.findViewById(R.id.ll_wait_pay);
        mll_wait_server = inflate.findViewById(R.id.ll_wait_server);
        mll_serving = inflate.findViewById(R.id.ll_serving);
        mll_evaluate = inflate.findViewById(R.id.ll_evaluate);
        mll_after = inflate.findViewById(R.id.ll_after);
        mll_wait_pay.setOnClickListener(this);
        mll_wait_server.setOnClickListener(this);
        mll_serving.setOnClickListener(this);
        mll_evaluate.setOnClickListener(this);
        mll_after.setOnClickListener(this);
        tv_order_number_1 = inflate.findViewById(R.id.tv_order_number_1);
        tv_order_number_2 = inflate.findViewById(R.id.tv_order_number_2);
        tv_order_number_3 = inflate.findViewById(R.id.tv_order_number_3);
        tv_order_number_4 = inflate.findViewById(R.id.tv_order_number_4);
        tv_order_number_5 = inflate.findViewById(R.id.tv_order_number_5);

        // Logged-in branch needs a non-empty token and isLogin; only then is check_status2 read,
        // and any non-zero value shows ll_sj_right and the first-time guide.
        if (RequestPermissionsUtil.getToken(getActivity()) != null && RequestPermissionsUtil.getToken(getActivity()).length() > 0  && isLogin) {
            if (RequestPermissionsUtil.getCheck_status2(getActivity())!=0){
                ll_sj_right.setVisibility(View.VISIBLE);
                if (!isFlag){
                    isFlag = true;
                    initGuide();
                }

            }

        } else {
            // Any missing condition, including isLogin still false, resets the counters even when
            // a token is stored.
            UnLogin();
        }
    }

    /**
     * Writes placeholder zeros into the wallet, coupon and follow counters and hides all five
     * order badges.
     */
    private void UnLogin() {
        tv_balance.setText("0.00");
        tv_red_money.setText("0");
        tv_coupon_num.setText("0");
        tv_shop_num.setText("0");
        tv_artisan_num.setText("0");
        tv_user_num.setText("0");
        tv_order_number_1.setVisibility(View.GONE);
        tv_order_number_2.setVisibility(View.GONE);
        tv_order_number_3.setVisibility(View.GONE);
        tv_order_number_4.setVisibility(View.GONE);
        tv_order_number_5.setVisibility(View.GONE);
    }

    /**
     * 我的页面订单统计的数量
     */
    private void initOrderCountNumber() {
        // Posts an empty form to MemberOrderCount; only the success callback touches the views.
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.MemberOrderCount, new HashMap<String, String>(), new OkgoCallback() {
            @Override
            public void onSuccess(String response, String message) {
                Ordercount ordercount = new Gson().fromJson(response, Ordercount.class);
                // Each count is checked on its own: a wait_pay of 3 shows badge 1 with "3", while
                // 0 hides it, so an old number never stays on screen.
                if (ordercount.getData().getWait_pay()>0){
                    tv_order_number_1.setText(String.valueOf(ordercount.getData().getWait_pay()));
                    tv_order_number_1.setVisibility(View.VISIBLE);
                }else {
                    tv_order_number_1.setVisibility(View.GONE);
                }

                if (ordercount.getData().getWait_service() > 0) {
                    tv_order_number_2.setText(String.valueOf(ordercount.getData().getWait_service()));
                    tv_order_number_2.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_2.setVisibility(View.GONE);
                }
                if (ordercount.getData().getIn_progress() > 0) {
                    tv_order_number_3.setText(String.valueOf(ordercount.getData().getIn_progress()));
                    tv_order_number_3.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_3.setVisibility(View.GONE);
                }
                if (ordercount.getData().getWait_appraise() > 0) {
                    tv_order_number_4.setText(String.valueOf(ordercount.getData().getWait_appraise()));
                    tv_order_number_4.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_4.setVisibility(View.GONE);
                }
                if (ordercount.getData().getAfter() > 0) {
                    tv_order_number_5.setText(String.valueOf(ordercount.getData().getAfter()));
                    tv_order_number_5.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_5.setVisibility(View.GONE);
                }

            }
        }, 0);
    }


    /**
     * 初始化我的关注的商家/技工/用户个数
     */
    private void initFollowNumber() {
        // Posts the shared map to user_infoFollow and fills the follow, coupon and cart counters
        // from one response.
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.user_infoFollow, map, new OkgoCallback() {

            @Override
            public void onSuccess(String response, String message) {
                InfoFollowNumber infoFollowNumber = new Gson().fromJson(response, InfoFollowNumber.class);
                tv_shop_num.setText(String.valueOf(infoFollowNumber.getData().getShop_num()));
                tv_artisan_num.setText(String.valueOf(infoFollowNumber.getData().getArtisan_num()));
                tv_user_num.setText(String.valueOf(infoFollowNumber.getData().getUser_num()));
                tv_coupon_num.setText(String.valueOf(infoFollowNumber.getData().getCoupon_num()));
                tv_shopcar_num.setText(String.valueOf(infoFollowNumber.getData().getCart_num()));
                // Saves the coupon count as a string in the "token" preferences; commit writes
                // synchronously on this callback's thread.
                editor.putString("coupon_num", String.valueOf(infoFollowNumber.getData().getCoupon_num()));
                editor.commit();
            }
        }, 0);
    }

    private void initWalletNumner() {
        // Posts the shared map to the wallet endpoint; the parsed result is kept in the wallet
        // field.
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.wallet, map, new OkgoCallback() {

            @Override
            public void onSuccess(String response, String message) {
                wallet = new Gson().fromJson(response, Wallet.class);
                // Balance goes into the view as returned, while red money is converted with
                // String.valueOf.
                tv_balance.setText(wallet.getData().getBalance());
                tv_red_money.setText(String.valueOf(wallet.getData().getRed_money()));
                // Stored as "balance_money" in the same preferences as the token.
                editor.putString("balance_money", String.valueOf(wallet.getData().getBalance()));
                editor.commit();
            }
        }, 0);
    }
    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent event) {
        switch (event.getCode()) {
            // Only code 42 is handled; other codes are ignored.
            case 42:
                if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(getActivity()))) {
                    UnLogin();
                } else {
                    // Event data is cast straight to int, so code-42 events must carry an Integer
                    // payload.
                    int type = (int) event.getData();
                    // 4: refresh request aimed at this page
                    if (4 == type) {
                        initOrderCountNumber();
                        initWalletNumner();
                        initFollowNumber();
                    }
                }
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreateView so the bus stops delivering to this fragment.
        EventBusUtil.unregister(this);
    }




    /**
     * Opens cls only when a non-empty token exists and isLogin is true; otherwise it opens the
     * login screen.
     */
    private void AllLocalCheck(Class<?> cls){
        if (RequestPermissionsUtil.getToken(getActivity()) != null && RequestPermissionsUtil.getToken(getActivity()).length() > 0 &&isLogin) {

            StartActivityUtils.startsActivity(getActivity(),cls);

        } else {
            UIHelper.showLoginActivity(getActivity());
        }
    }
    /**
     * Same login gate as AllLocalCheck; a check-status id of 0 opens cls, any other id opens cls1
     * with getInfo passed under the "getInfo" extra.
     */
    private void AllLocalCheckIsJudgeID(Class<?> cls, Class<?> cls1) {

    if (RequestPermissionsUtil.getToken(getActivity()) != null && RequestPermissionsUtil.getToken(getActivity()).length() > 0 &&isLogin) {
        //判断是否进行了工匠认证，如果未认证，直接跳转去工匠认证界面，进行了认证系，则直接修改工匠认证
        if (getInfo.getData().getCheck_status().getId()==0) {
            StartActivityUtils.startsActivity(getActivity(),cls);
        } else {
            Intent intent = new Intent(getActivity(), cls1);
            intent.putExtra("getInfo", getInfo);
            startActivity(intent);
        }
    } else {
        UIHelper.showLoginActivity(getActivity());
    }


}

    /**
     * Starts cls for a result with the given code and skips every login check.
     */
    private void ToActivityNotCheckResult(Class<?> cls, int resultCode) {
        StartActivityUtils.toResultActivity(getActivity(),cls,resultCode);
    }





}
