/*
 * Profile page fragment that shows either a logged-out state or the user's profile, based on
 * whether a token is stored. On creation it binds its views, builds a pager holding the member
 * page, then calls RequestInterface, which shows the logged-out state or posts the
 * personal-information request. A successful response fills the avatar, name and badges, writes
 * nickname, check status and earnest money into the "token" preferences, and adds the craftsman
 * page when check_status2 is nonzero. Event-bus messages for login, logout and info updates run
 * the request again. Paging between the two pages blends the title color and fades the sign-in,
 * margin and hint views.
 */
package garneren.com.GongJiang.Fragment;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CraftsmanCertificationActivity;
import garneren.com.GongJiang.Activity.CraftsmanDataActivity;
import garneren.com.GongJiang.Activity.SettingActivity;
import garneren.com.GongJiang.Adapter.ViewsPager;
import garneren.com.GongJiang.Gson.GetInfo;
import garneren.com.GongJiang.MyFragment.ArtisanFragment;
import garneren.com.GongJiang.MyFragment.MemberFragment;
import garneren.com.GongJiang.myactivitys.CraftsmanDepositActivity;
import garneren.com.GongJiang.myactivitys.EditeCraftsmanCertificationActivity;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的主页面
 */

public class WoDeFragment extends Fragment implements View.OnClickListener {

    //发送请求的数据
    private Map<String, String> map = new HashMap<>();
    private ImageView iv_avatar_url, iv_identity_olive_branch, iv_paidmargin;
    private TextView tv_name, tv_become_craftsman, tv_login_hint;
    private GetInfo getInfo;
    private View inflate;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private ViewPager viewPager;
    private ViewsPager vpAdapter;
    private LinearLayout ll_margin, ll_memdailycheck, ll_artdailycheck, mll_artisan_level, ll_click_range, ll_setting;
    private RelativeLayout rl_dailycheck, rl_title, rl_titlebar;
    private int level;
    /**
     * Starts true, set false on the logout event (code 22) and back to true on login (code 1); the
     * click checks require it together with a non-empty token.
     */
    private Boolean isLogin = true;
    private MemberFragment memberFragment = new MemberFragment();
    private ArtisanFragment artisanFragment = new ArtisanFragment();
    /**
     * Last left-hand page index reported by onPageScrolled. Position 0 is the member page; any
     * other value makes the artisan sign-in open the level page and lets the margin row respond.
     */
    private int top_position = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // initView must run before RequestInterface, because UnLogin uses vpAdapter, which
        // ViewPagers creates.
        inflate = layoutInflater.inflate(R.layout.fragment_wo_de, viewGroup, false);

        preferences = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        editor = preferences.edit();
        EventBusUtil.register(this);

        initView(inflate);
        RequestInterface();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the token again on every resume, so the logged-out state is restored if the token
        // was cleared while another screen was open.
        if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(getActivity()))) {
            UnLogin();
        }
    }

    /**
     * Pushes the current login flag to both child pages first, then chooses between the logged-out
     * state and a network refresh based on the stored token.
     */
    private void RequestInterface() {
        memberFragment.freshIsLogin(isLogin);
        artisanFragment.freshIsLogin(isLogin);

        if (TextUtils.isEmpty(RequestPermissionsUtil.getToken(getActivity()))) {
            UnLogin();
        } else {
            RequestJson();
        }
    }

    /**
     * Posts the shared map to the personal-information endpoint. All view and preference updates
     * happen in the success callback; no failure handler is supplied here.
     */
    private void RequestJson() {

        OkgoRequest.OkgoPostWay(getActivity(), Contacts.personal_information, map, new OkgoCallback() {
            @Override
            public void onSuccess(String jsonData, String msg) {
                Log.e("jsondatas", jsonData);
                getInfo = new Gson().fromJson(jsonData, GetInfo.class);
                // An empty avatar URL leaves the current image in place, such as the not-logged-in
                // picture set by UnLogin.
                if (!TextUtils.isEmpty(getInfo.getData().getAvatar_url().getUrl())) {
                    Picasso.get().load(getInfo.getData().getAvatar_url().getUrl()).transform(new CircleTransform()).into(iv_avatar_url);
                }
                tv_name.setText(getInfo.getData().getNickname());
                level = getInfo.getData().getLevel();
                iv_paidmargin.setVisibility(View.VISIBLE);
                editor.putString("nick_name", getInfo.getData().getNickname());
                // Stores check_status2 as a string, but only when it differs from the stored
                // value.
                if (getInfo.getData().getCheck_status2() != RequestPermissionsUtil.getCheck_status2(getActivity())) {
                    editor.putString("ischeck_status", String.valueOf(getInfo.getData().getCheck_status2()));
                }
                // A check_status2 of 0 means member-only. The "become craftsman" button is shown,
                // the craftsman sign-in is hidden, and only the member page receives the data.
                if (getInfo.getData().getCheck_status2() == 0) {
                    tv_login_hint.setVisibility(View.GONE);
                    iv_identity_olive_branch.setVisibility(View.GONE);
                    tv_become_craftsman.setVisibility(View.VISIBLE);
                    iv_paidmargin.setImageResource(R.mipmap.newunpaidmargin);
                    // Check_status ids 0 and 4 show the fixed "become craftsman" label; any other
                    // id shows the status name sent by the server.
                    if (getInfo.getData().getCheck_status().getId() == 0 || getInfo.getData().getCheck_status().getId() == 4) {
                        tv_become_craftsman.setText("成为工匠");
                    } else {
                        tv_become_craftsman.setText(getInfo.getData().getCheck_status().getName());
                    }
                    rl_dailycheck.setVisibility(View.VISIBLE);
                    ll_memdailycheck.setVisibility(View.VISIBLE);
                    ll_artdailycheck.setVisibility(View.GONE);
                    memberFragment.freshData(getInfo);
                } else {
                    iv_identity_olive_branch.setVisibility(View.VISIBLE);
                    ll_margin.setVisibility(View.VISIBLE);
                    ll_memdailycheck.setVisibility(View.VISIBLE);
                    ll_artdailycheck.setVisibility(View.VISIBLE);
                    iv_paidmargin.setImageResource(R.mipmap.newpaidmargin);
                    editor.putString("earnest_money", String.valueOf(getInfo.getData().getEarnest_money()));
                    // Any nonzero check_status2 adds the craftsman page to the pager and sends the
                    // same response to both child pages.
                    vpAdapter.addFragment(ViewsPager.CRAFTSMAN, artisanFragment);
                    memberFragment.freshData(getInfo);
                    artisanFragment.freshData(getInfo);
                    //等级，1为初级，2为中级，3为高级
                    if (level == 1) {
                        iv_identity_olive_branch.setBackgroundResource(R.mipmap.newbronzecraftsman);
                        tv_login_hint.setText("初出江湖");
                    } else if (level == 2) {
                        iv_identity_olive_branch.setBackgroundResource(R.mipmap.newsilvercraftsman);
                        tv_login_hint.setText("江湖工匠");
                    } else if (level == 3) {
                        iv_identity_olive_branch.setBackgroundResource(R.mipmap.newgoldcraftsman);
                        tv_login_hint.setText("金牌工匠");
                    }
                }
                // Writes all the queued preference changes synchronously in one commit.
                editor.commit();
            }
        }, 0);
    }

    //未登录时
    private void UnLogin() {
        // Resets the header to the logged-out look and removes the craftsman page, leaving only
        // the member page in the pager.
        iv_avatar_url.setImageResource(R.mipmap.newnotlogged);
        tv_name.setText("登录/注册");
        tv_login_hint.setVisibility(View.VISIBLE);
        tv_login_hint.setText("您还未登录，点击头像登录");
        tv_become_craftsman.setVisibility(View.GONE);
        ll_margin.setVisibility(View.GONE);
        ll_memdailycheck.setVisibility(View.VISIBLE);
        ll_artdailycheck.setVisibility(View.GONE);
        iv_identity_olive_branch.setVisibility(View.GONE);
        iv_paidmargin.setVisibility(View.GONE);
        vpAdapter.clearCraftsmanFragment();

    }

    private void initView(View inflate) {
        EventBusUtil.register(this);
        ll_setting = (LinearLayout) inflate.findViewById(R.id.ll_setting);//设置
        ll_setting.setOnClickListener(this);
        iv_avatar_url = (ImageView) inflate.findViewById(R.id.iv_avatar_url);
        iv_avatar_url.setOnClickListener(this);
        tv_name = (TextView) inflate.findViewById(R.id.tv_name);//名字
        tv_name.setOnClickListener(this);
        tv_login_hint = (TextView) inflate.findViewById(R.id.tv_login_hint);
        tv_become_craftsman = (TextView) inflate.findViewById(R.id.tv_become_craftsman);
        tv_become_craftsman.setOnClickListener(this);
        iv_identity_olive_branch = (ImageView) inflate.findViewById(R.id.iv_identity_olive_branch);//等级图标
        iv_paidmargin = (ImageView) inflate.findViewById(R.id.iv_paidmargin);//缴纳保证金
        rl_dailycheck = inflate.findViewById(R.id.rl_dailycheck);
        rl_dailycheck.setOnClickListener(this);
        ll_margin = inflate.findViewById(R.id.ll_margin);//保证金
        ll_margin.setOnClickListener(this);
        ll_memdailycheck = inflate.findViewById(R.id.ll_memdailycheck);//普通签到
        ll_memdailycheck.setOnClickListener(this);
        ll_artdailycheck = inflate.findViewById(R.id.ll_artdailycheck);//工匠签到
        ll_artdailycheck.setOnClickListener(this);
        ll_click_range = inflate.findViewById(R.id.ll_click_range);//点击范围
        ll_click_range.setOnClickListener(this);
        rl_title = inflate.findViewById(R.id.rl_title);
        rl_titlebar = inflate.findViewById(R.id.rl_titlebar);

        viewPager = inflate.findViewById(R.id.viewPager);
        // Looks up the same id as ll_artdailycheck and registers the same click listener.
        mll_artisan_level = (LinearLayout) inflate.findViewById(R.id.ll_artdailycheck);
        mll_artisan_level.setOnClickListener(this);
        ViewPagers();
    }

    private void ViewPagers() {
        vpAdapter = new ViewsPager(getChildFragmentManager());
        // A limit of 1 keeps the page next to the visible one alive while the other is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(vpAdapter);
        vpAdapter.addFragment(ViewsPager.MEMBERS, memberFragment);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                int colorFrom = 0;
                int colorTo = 0;
                final ArgbEvaluator evaluator = new ArgbEvaluator();
                top_position = i;
                if (i == 0) {
                    colorFrom = 0xfff86345;
                    colorTo = 0xff619df6;
                    // ArgbEvaluator blends the two opaque colors channel by channel in proportion
                    // to v, so the title moves smoothly between the two page colors.
                    colorTo = (int) evaluator.evaluate(v, colorFrom, colorTo);
                    ll_artdailycheck.setAlpha(v);
                    ll_memdailycheck.setAlpha(1 - v);
                    ll_margin.setAlpha(v);
                    tv_login_hint.setAlpha(1 - v);
                } else if (i == 1) {
                    colorFrom = 0xff619df6;
                    colorTo = 0xfff86345;
                    colorTo = (int) evaluator.evaluate(v, colorFrom, colorTo);
                    ll_memdailycheck.setAlpha(v);
                    ll_artdailycheck.setAlpha(1 - v);
                    ll_margin.setAlpha(1 - v);
                    tv_login_hint.setAlpha(v);
                } else {
                    // Positions beyond 1 get 0xffffff, whose alpha byte is zero.
                    colorTo = 0xffffff;
                }

                rl_title.setBackgroundColor(colorTo);
                rl_titlebar.setBackgroundColor(colorTo);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Builds the fragment with the given string stored under "ARGS".
     */
    public static Fragment newInstance(String agrs) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", agrs);
        WoDeFragment fragment = new WoDeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_click_range:
            case R.id.tv_name:
            case R.id.iv_avatar_url:
                AllLocalCheck(CraftsmanDataActivity.class);//个人信息 数据
                break;
            case R.id.ll_setting:
                StartActivityUtils.startsActivity(getActivity(), SettingActivity.class); //设置中心
                break;
            case R.id.ll_memdailycheck:
                // Opens the sign-in web page only when the token is non-empty and isLogin is true;
                // otherwise it opens the login screen.
                if (RequestPermissionsUtil.getToken(getActivity()) != null && RequestPermissionsUtil.getToken(getActivity()).length() > 0 && isLogin) {
                    UIHelper.showWebViewParams(getActivity(), "签到", Contacts.siginWeb);
                } else {
                    UIHelper.showLoginActivity(getActivity());
                }
                break;
            case R.id.ll_artdailycheck:
                if (RequestPermissionsUtil.checkLogin(getActivity())) {
                    // On the member page this row acts as sign-in. On the craftsman page it opens
                    // the level web page and passes the status-bar height as a string parameter.
                    if (top_position == 0) {
                        UIHelper.showWebViewParams(getActivity(), "签到", Contacts.siginWeb);
                    } else {
                        UIHelper.showWebViewParams(getActivity(),
                                "工匠等级",
                                Contacts.artisanLevelWeb,
                                false,
                                new String[]{ImmersionBar.getStatusBarHeight(getActivity()) + ""});
                    }
                }
                break;
            case R.id.tv_become_craftsman:
                // Reads the check status from the last successful response. Id 0 opens the
                // certification application; any other id opens the editing screen.
                if (getInfo.getData().getCheck_status().getId() == 0) {
                    StartActivityUtils.startsActivity(getActivity(), CraftsmanCertificationActivity.class); //申请成为工匠
                } else {
                    StartActivityUtils.startsActivity(getActivity(), EditeCraftsmanCertificationActivity.class); //工匠资料编辑
                }
                break;
            case R.id.ll_margin:
                // The margin row only responds once the pager has scrolled away from the member
                // page.
                if (top_position != 0) {
                    AllLocalCheck(CraftsmanDepositActivity.class);
                }
                break;


            default:
                break;
        }
    }

    //检测是否登录
    private void AllLocalCheck(Class<?> StartActivity) {
        if (RequestPermissionsUtil.getToken(getActivity()) != null && RequestPermissionsUtil.getToken(getActivity()).length() > 0 && isLogin) {
            StartActivityUtils.startsActivity(getActivity(), StartActivity);
        } else {
            UIHelper.showLoginActivity(getActivity());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent msg) {
        if (msg.getCode() == 1) {
            isLogin = true;
            ReshDatas();
        }
        if (msg.getCode() == 22) { //退出登录
            isLogin = false;
            ReshDatas();

        }
        // Because && short-circuits, the data is cast to int only for code 42, and only data 4
        // triggers a refresh. A refresh also needs a stored token.
        if (msg.getCode() == 42 && (int) msg.getData() == 4) { //更新个人信息

            if (!TextUtils.isEmpty(RequestPermissionsUtil.getToken(getActivity()))) {
                RequestJson();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView, so this fragment stops receiving events
        // after it is destroyed.
        EventBusUtil.unregister(this);
    }

    //延时刷新
    private void ReshDatas() {
        // Handler() binds to the current thread's looper, which is the main one because Event runs
        // in MAIN mode. The posted task sleeps 100 ms on that thread and then runs
        // RequestInterface.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RequestInterface();
            }
        });
    }

}
