/*
 * Dashboard fragment for an artisan account. It shows badge counts for four order stages,
 * registration, invite and follow numbers with a money figure, and a pager of in-progress orders,
 * and it routes taps to other screens. In-progress orders load once when the view is built. Counts
 * and numbers reload on every resume and when EventBus messages with codes 36, 37 or 42 arrive.
 * The host supplies login state and user info through freshIsLogin and freshData; guarded taps
 * check both the stored token and isLogin. Every request goes through OkgoRequest and writes to
 * views in its success callback.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CraftsmanCertificationActivity;
import garneren.com.GongJiang.Gson.ArtisanOrder;
import garneren.com.GongJiang.Gson.ArtisanOrderModel;
import garneren.com.GongJiang.Gson.GetInfo;
import garneren.com.GongJiang.Gson.GridViewPagerArtisan;
import garneren.com.GongJiang.Gson.InvitedNum;
import garneren.com.GongJiang.Gson.Ordercount;
import garneren.com.GongJiang.Interface.GridItemClickListener;
import garneren.com.GongJiang.Interface.GridItemLongClickListener;
import garneren.com.GongJiang.myactivitys.AdvancePaymentActivity;
import garneren.com.GongJiang.myactivitys.CraftsmanDepositActivity;
import garneren.com.GongJiang.myactivitys.EditeCraftsmanCertificationActivity;
import garneren.com.GongJiang.myactivitys.MyRegistrationActivity;
import garneren.com.GongJiang.myactivitys.NeedToInviteActivity;
import garneren.com.GongJiang.myactivitys.WorkVideoActivity;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.util.UIHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class ArtisanFragment extends Fragment implements View.OnClickListener {


    private View inflate;
    private LinearLayout ll_baiming;
    private LinearLayout ll_workvideo;
    private LinearLayout ll_baozhengjin;
    private LinearLayout ll_beiyaoqing;
    private LinearLayout ll_yibaoming;
    private LinearLayout ll_renzheng;
    private LinearLayout ll_advance_payment;
    private TextView tv_order_number_1;
    private TextView tv_order_number_2;
    private TextView tv_order_number_3;
    private TextView tv_order_number_4;
    private TextView tv_enroll_num;
    private TextView tv_invite_num;
    private TextView tv_follow_num;
    private TextView tv_advance_payment;
    private LinearLayout mll_wait_server, mll_serving, mll_finish, mll_after;
    /**
     * Changed only by freshIsLogin; until the host calls it, every guarded tap opens the login
     * screen.
     */
    private boolean isLogin = false;
    /**
     * Changed only by freshData; AllLocalCheckIsJudgeID reads it when a logged-in user taps
     * certification.
     */
    private GetInfo getInfo;
    private GridViewPagerArtisan viewPager;
    /**
     * Backing list for the pager; the click handler reads it by page index.
     */
    private List<ArtisanOrderModel> mData = new ArrayList<>();

    /**
     * Refreshes no views; the value is only read on the next certification tap.
     */
    public void freshData(GetInfo getinfo) {
        this.getInfo = getinfo;
    }

    public void freshIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_artisan, container, false);
        // Paired with unregister in onDestroy; from here on Event receives messages on the main
        // thread.
        EventBusUtil.register(this);
        // initView ends by starting the in-progress order request, whose callback writes to
        // viewPager, so the views are bound first.
        initView(inflate);
        return inflate;
    }

    /**
     * Binds every view and click listener, then calls initData, so no network callback can find an
     * unbound view.
     */
    private void initView(View view) {
        viewPager = (GridViewPagerArtisan) view.findViewById(R.id.viewPager);
        ll_baiming = (LinearLayout) view.findViewById(R.id.ll_baiming);
        ll_baiming.setOnClickListener(this);
        ll_workvideo = (LinearLayout) view.findViewById(R.id.ll_workvideo);
        ll_workvideo.setOnClickListener(this);
        ll_baozhengjin = (LinearLayout) view.findViewById(R.id.ll_baozhengjin);
        ll_baozhengjin.setOnClickListener(this);
        ll_beiyaoqing = (LinearLayout) view.findViewById(R.id.ll_beiyaoqing);
        ll_beiyaoqing.setOnClickListener(this);

        ll_yibaoming = (LinearLayout) view.findViewById(R.id.ll_yibaoming);
        ll_yibaoming.setOnClickListener(this);
        ll_renzheng = (LinearLayout) view.findViewById(R.id.ll_renzheng);
        ll_renzheng.setOnClickListener(this);
        ll_advance_payment = (LinearLayout) view.findViewById(R.id.ll_advance_payment);
        ll_advance_payment.setOnClickListener(this);
        tv_order_number_1 = (TextView) view.findViewById(R.id.tv_order_number_1);
        tv_order_number_2 = (TextView) view.findViewById(R.id.tv_order_number_2);
        tv_order_number_3 = (TextView) view.findViewById(R.id.tv_order_number_3);
        tv_order_number_4 = (TextView) view.findViewById(R.id.tv_order_number_4);
        tv_enroll_num = (TextView) view.findViewById(R.id.tv_enroll_num);
        tv_invite_num = (TextView) view.findViewById(R.id.tv_invite_num);
        tv_follow_num = (TextView) view.findViewById(R.id.tv_follow_num);
        tv_advance_payment = view.findViewById(R.id.tv_advance_payment);
        mll_wait_server = (LinearLayout) view.findViewById(R.id.ll_wait_server);
        mll_serving = (LinearLayout) view.findViewById(R.id.ll_serving);
        mll_finish = (LinearLayout) view.findViewById(R.id.ll_finish);
        mll_after = (LinearLayout) view.findViewById(R.id.ll_after);
        // The four stage rows share onClick, which sends them to the order list with indexes 1 to
        // 4.
        mll_wait_server.setOnClickListener(this);
        mll_serving.setOnClickListener(this);
        mll_finish.setOnClickListener(this);
        mll_after.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Runs once for each created view, unlike the count and invite requests, which also run on
        // resume.
        initOrderOnGoing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts and invite numbers reload on each resume, so changes made in screens opened from
        // here show up on return.
        initOrderCountNumber();

        initInviteNumber();
    }

    private void initInviteNumber() {
        // Skips the request when no token is stored; the four labels then keep their previous
        // text.
        if (!TextUtils.isEmpty(RequestPermissionsUtil.getToken(getActivity())) && RequestPermissionsUtil.getToken(getActivity()).length() > 0) {
            Map<String, String> params = new HashMap<>();
            OkgoRequest.OkgoPostWayArtisan(getActivity(), Contacts.invitedNum, params, new OkgoCallback() {
                @Override
                public void onSuccess(String ssss, String message) {
                    // Gson parses the response into InvitedNum, and each data value goes to
                    // setText as it arrives, with no formatting.
                    InvitedNum invitedNum = new Gson().fromJson(ssss, InvitedNum.class);

                    tv_enroll_num.setText(invitedNum.getData().getEnroll_num());
                    tv_invite_num.setText(invitedNum.getData().getInvite_num());
                    tv_follow_num.setText(invitedNum.getData().getFollow_num());
                    tv_advance_payment.setText(invitedNum.getData().getMoney());

                }
            }, 0);
        }
    }

    private void initOrderOnGoing() {
        // Sent without the token check that initInviteNumber makes.
        OkgoRequest.OkgoPostWayArtisan(getActivity(), Contacts.order_artisan_inprogress, new HashMap<String, String>(), new OkgoCallback() {
            @Override
            public void onSuccess(String s, String message) {
                // The orders in the parsed ArtisanOrder are copied field by field, fourteen per
                // entry, into ArtisanOrderModel objects.
                ArtisanOrder artisanOrder = new Gson().fromJson(s, ArtisanOrder.class);
                mData.clear();
                // An empty result hides the pager and builds no pages.
                if (artisanOrder.getData().size() > 0) {
                    for (int i = 0; i < artisanOrder.getData().size(); i++) {
                        // mData is cleared first, so a second call of this method replaces
                        // earlier orders.
                        mData.add(new ArtisanOrderModel(
                                artisanOrder.getData().get(i).getId(),
                                artisanOrder.getData().get(i).getSn(),
                                artisanOrder.getData().get(i).getUser_id(),
                                artisanOrder.getData().get(i).getArtisan_id(),
                                artisanOrder.getData().get(i).getService_time(),
                                artisanOrder.getData().get(i).getAddr_note(),
                                artisanOrder.getData().get(i).getDemand_id(),
                                artisanOrder.getData().get(i).getCover(),
                                artisanOrder.getData().get(i).getNote(),
                                artisanOrder.getData().get(i).getLat(),
                                artisanOrder.getData().get(i).getLon(),
                                artisanOrder.getData().get(i).getAddress(),
                                artisanOrder.getData().get(i).getAddress_detail(),
                                artisanOrder.getData().get(i).getYunxin_accid()
                        ));
                    }
                    // The pager is set up with a page size of 1, click and long-click handlers and
                    // the rebuilt mData, then setOvalLayout is called.
                    viewPager.setPageSize(1).setGridItemClickListener(new GridItemClickListener() {
                        @Override
                        public void click(int page, int po, String value) {
                            Bundle bundle = new Bundle();
                            // page is used directly as the mData index, so an order's page matches
                            // its position in mData.
                            bundle.putString("oid",String.valueOf(mData.get(page).getId()));
                            bundle.putString("order_type","order_artisan");
                            // Sends the same order_type value that toOrderList uses.
                            UIHelper.showOrderDetailsActivity(getActivity(),bundle);
                        }
                    }).setGridItemLongClickListener(new GridItemLongClickListener() {
                        @Override
                        public void click(int page, int po, String value) {

                        }
                    }).initArtisan(mData).setOvalLayout();
                } else {
                    viewPager.setVisibility(View.GONE);
                }
            }

        }, 0);


    }

    private void initOrderCountNumber() {
        OkgoRequest.OkgoPostWayArtisan(getActivity(), Contacts.ArtisanOrderCount, new HashMap<String, String>(), new OkgoCallback() {
            @Override
            public void onSuccess(String s, String message) {
                Ordercount ordercount = new Gson().fromJson(s, Ordercount.class);
                // Each badge shows its count only when it is above zero; for example, prepare = 3
                // shows 3 on the first badge, and prepare = 0 hides it.
                if (ordercount.getData().getPrepare() > 0) {
                    tv_order_number_1.setText(String.valueOf(ordercount.getData().getPrepare()));
                    tv_order_number_1.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_1.setVisibility(View.GONE);
                }
                // The start count goes to the second badge by the same rule.
                if (ordercount.getData().getStart() > 0) {
                    tv_order_number_2.setText(String.valueOf(ordercount.getData().getStart()));
                    tv_order_number_2.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_2.setVisibility(View.GONE);
                }

                // The complete count goes to the third badge by the same rule.
                if (ordercount.getData().getComplete() > 0) {
                    tv_order_number_3.setText(String.valueOf(ordercount.getData().getComplete()));
                    tv_order_number_3.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_3.setVisibility(View.GONE);
                }

                // The after count goes to the fourth badge by the same rule.
                if (ordercount.getData().getAfter() > 0) {
                    tv_order_number_4.setText(String.valueOf(ordercount.getData().getAfter()));
                    tv_order_number_4.setVisibility(View.VISIBLE);
                } else {
                    tv_order_number_4.setVisibility(View.GONE);
                }

            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        // ll_baiming and ll_yibaoming both open MyRegistrationActivity; every entry except the
        // four stage rows goes through a login check first.
        switch (v.getId()) {
            case R.id.ll_baiming:
                AllLocalCheck(MyRegistrationActivity.class);
                break;
            case R.id.ll_beiyaoqing:
                AllLocalCheck(NeedToInviteActivity.class);
                break;
            case R.id.ll_yibaoming:
                AllLocalCheck(MyRegistrationActivity.class);
                break;
            case R.id.ll_baozhengjin:
                AllLocalCheck(CraftsmanDepositActivity.class);
                break;
            case R.id.ll_workvideo:
                AllLocalCheck(WorkVideoActivity.class);
                break;
            case R.id.ll_renzheng:
                // Picks one of two certification screens from the check status; see
                // AllLocalCheckIsJudgeID.
                AllLocalCheckIsJudgeID(CraftsmanCertificationActivity.class, EditeCraftsmanCertificationActivity.class);
                break;
            case R.id.ll_advance_payment:
                AllLocalCheck(AdvancePaymentActivity.class);
                break;
            // The four stage rows need no login check here; they call toOrderList with 1 to 4.
            case R.id.ll_wait_server:
                toOrderList(1);
                break;
            case R.id.ll_serving:
                toOrderList(2);
                break;
            case R.id.ll_finish:
                toOrderList(3);
                break;
            case R.id.ll_after:
                toOrderList(4);
                break;
        }
    }




    /**
     * Opens the order list with order_type order_artisan and the given type as the int extra
     * index.
     */
    public void toOrderList(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("order_type","order_artisan");
        bundle.putInt("index",type);
        UIHelper.showOrderListActivity(getActivity(),bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent messageEvent) {
        // Code 36 reloads the counts and 37 the invite numbers, 42 reloads both, and any other
        // code is ignored.
        if (messageEvent.getCode() == 36) {
            initOrderCountNumber();
        } else if (messageEvent.getCode() == 37) {
            initInviteNumber();
        } else if (messageEvent.getCode() == 42) {
            initOrderCountNumber();
            initInviteNumber();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in onCreateView.
        EventBusUtil.unregister(this);
    }


    /**
     * Starts the screen only when a non-empty token is stored and isLogin is true; a stored token
     * with isLogin still false leads to the login screen.
     */
    private void AllLocalCheck(Class<?> clss) {
        if (RequestPermissionsUtil.getToken(getActivity()) != null && RequestPermissionsUtil.getToken(getActivity()).length() > 0 && isLogin) {
            StartActivityUtils.startsActivity(getActivity(), clss);
        } else {
            UIHelper.showLoginActivity(getActivity());
        }
    }


    private void AllLocalCheckIsJudgeID(Class<?> clss, Class<?> clsssJUdge) {
        if (RequestPermissionsUtil.getToken(getActivity()) != null && RequestPermissionsUtil.getToken(getActivity()).length() > 0 && isLogin) {
            // A check status id of 0 opens the first class with no extras; any other id opens the
            // second class with the whole GetInfo attached.
            if (getInfo.getData().getCheck_status().getId() == 0) {
                StartActivityUtils.startsActivity(getActivity(), clss);
            } else {
                Intent intent = new Intent(getActivity(), clsssJUdge);
                // Intent.putExtra takes an object only if it is Parcelable or Serializable, so
                // GetInfo must be one of these.
                intent.putExtra("getInfo", getInfo);
                startActivity(intent);
            }
        } else {
            UIHelper.showLoginActivity(getActivity());
        }
    }

}
