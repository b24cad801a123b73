/*
 * Loads an author's public profile and shows it with a follow button and one content tab per known
 * category. initData needs the token and uid fields that initView fills, so initView must run
 * before it. On a code "1" reply, initData keeps the parsed reply in data, fills the header, sets
 * the follow button and builds the tab pages. The laud dialog and the follow toggle both read data
 * later and ignore taps while it is null. The follow toggle reuses the map that initData filled
 * and updates the stored follow status after each successful post, so the next tap sends the
 * opposite request.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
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
import garneren.com.GongJiang.Adapter.ZIXUN2Adapter;
import garneren.com.GongJiang.Gson.AuthorCenterData;
import garneren.com.GongJiang.Interface.ListenerManager;
import garneren.com.GongJiang.MyFragment.AuthorCenterSPFragment;
import garneren.com.GongJiang.MyFragment.AuthorCenterTWFragment;
import garneren.com.GongJiang.MyFragment.AuthorCenterXSPFragment;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorCenterDataActivity extends BaseUtilsActivity implements View.OnClickListener {

    /**
     * Holds the dialog returned by CustomDialog.show so that the dialog's own close button can
     * dismiss it.
     */
    private CustomDialog customDialog;
    private SlidingTabLayout tab_zixun;
    private ImageView iv_avatar_url;
    private TextView tv_sign, tv_follow, tv_fans, tv_laud, tv_is_follow;
    private LinearLayout ll_laud;
    private SharedPreferences preferences;
    /**
     * token is the stored login token, or "" when none is saved, and initGZ treats "" as logged
     * out; uid is the author being shown; member_id is the current user, compared with uid to hide
     * the follow button on one's own page.
     */
    private String token, uid, member_id;
    /**
     * Stays null until a reply with code "1" is parsed; initGZ later changes its follow status in
     * place after each successful follow or unfollow.
     */
    private AuthorCenterData data;
    /**
     * Parallel to mFragmentList: title i labels fragment i, and both lists go to ZIXUN2Adapter
     * together.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager viewpager_zixun;
    private ZIXUN2Adapter bxsTabAdapter;
    /**
     * Written by both the tab listener and the page listener to the last selected position.
     */
    private int currentItem;
    /**
     * Created in initData and reused by initGZ, so follow requests also carry the uid key from the
     * profile request along with article_uid and status.
     */
    private Map<String, String> map;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author_center_data;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        // The token is kept under the key "name" in the "token" preferences file; the "" defaults
        // stand for a user who is not logged in.
        preferences = getSharedPreferences("token", MODE_PRIVATE);
        token = preferences.getString("name", "");
        member_id = preferences.getString("member_id", "");
        uid = getIntent().getStringExtra("uid");
        iv_avatar_url = findViewById(R.id.iv_avatar_url);
        iv_avatar_url.setOnClickListener(this);
        tv_sign = findViewById(R.id.tv_sign);
        tv_follow = findViewById(R.id.tv_follow);
        tv_fans = findViewById(R.id.tv_fans);
        tv_laud = findViewById(R.id.tv_laud);
        ll_laud = findViewById(R.id.ll_laud);
        ll_laud.setOnClickListener(this);
        tab_zixun = findViewById(R.id.tab_zixun);
        tab_zixun = findViewById(R.id.tab_zixun);
        tv_is_follow = findViewById(R.id.tv_is_follow);
        tv_is_follow.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        OkGo.<String>post(Contacts.ZiXunZuoZheurl)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // The code is compared as a string, so a reply with no "code" key
                            // throws JSONException and goes to the catch below instead of showing
                            // a toast.
                            if (object.getString("code").equals("1")) {
                                // The full model is parsed only after the raw check, and its
                                // integer code is checked again before any view is filled.
                                data = new Gson().fromJson(s, AuthorCenterData.class);
                                if (data.getCode() == 1) {
                                    Picasso.get().load(data.getData().getUser().getAvatar_url()).transform(new CircleTransform()).into(iv_avatar_url);
                                    setHeaderTitle(data.getData().getUser().getNickname());
                                    tv_sign.setText("简介：" + data.getData().getUser().getSign());
                                    tv_follow.setText(String.valueOf(data.getData().getFollow_num()));
                                    tv_fans.setText(String.valueOf(data.getData().getFans_num()));
                                    tv_laud.setText(String.valueOf(data.getData().getLaud_num()));
                                    // Viewing one's own page hides the follow button. A user who
                                    // is not logged in has member_id "", which never equals a real
                                    // uid, so the button stays visible.
                                    if (member_id.equals(uid)) {
                                        tv_is_follow.setVisibility(View.GONE);
                                    } else {
                                        tv_is_follow.setVisibility(View.VISIBLE);
                                        // Status 1 means already followed and 2 means not
                                        // followed. Any other value leaves the button's layout
                                        // text and background unchanged, and initGZ then does
                                        // nothing on tap.
                                        if (data.getData().getFollow_status() == 1) {
                                            tv_is_follow.setText("已关注");
                                            tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                                        } else if (data.getData().getFollow_status() == 2) {
                                            tv_is_follow.setText("+关注");
                                            tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                                        }
                                    }


                                    // Only categories named exactly 图文, 小视频 or 视频 get a tab, each
                                    // with a fragment bound to uid. For the categories [视频, X,
                                    // 图文], the result is two tabs in the order 视频, 图文, and X is
                                    // skipped.
                                    for (int i = 0; i < data.getData().getC().size(); i++) {
                                        if (data.getData().getC().get(i).getName().equals("图文")) {
                                            mTitleList.add(data.getData().getC().get(i).getName());
                                            mFragmentList.add(new AuthorCenterTWFragment(uid));
                                        } else if (data.getData().getC().get(i).getName().equals("小视频")) {
                                            mTitleList.add(data.getData().getC().get(i).getName());
                                            mFragmentList.add(new AuthorCenterXSPFragment(uid));
                                        } else if (data.getData().getC().get(i).getName().equals("视频")) {
                                            mTitleList.add(data.getData().getC().get(i).getName());
                                            mFragmentList.add(new AuthorCenterSPFragment(uid));
                                        }
                                        // The listener setup, adapter creation and setViewPager
                                        // run on every pass of the loop, so the adapter set by the
                                        // last pass covers all the tabs collected. If the reply
                                        // has no categories, no adapter is set at all.
                                        tab_zixun.setOnTabSelectListener(new OnTabSelectListener() {
                                            @Override
                                            public void onTabSelect(int position) {
                                                currentItem = position;
                                            }

                                            @Override
                                            public void onTabReselect(int position) {

                                            }
                                        });
                                        viewpager_zixun = findViewById(R.id.viewpager_zixun);
                                        viewpager_zixun.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                // On each page change, the current time is converted
                                                // by utils.dateToStamp and broadcast through
                                                // ListenerManager with type 2 and an empty third
                                                // argument.
                                                String beforeTime = utils.dateToStamp(utils.getNowTime());
                                                ListenerManager.getInstance().sendBroadCast(2, beforeTime, "");
                                                currentItem = position;
                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {

                                            }
                                        });
                                        bxsTabAdapter = new ZIXUN2Adapter(getSupportFragmentManager(), mFragmentList, mTitleList);
                                        viewpager_zixun.setAdapter(bxsTabAdapter);
                                        tab_zixun.setViewPager(viewpager_zixun);
                                    }
                                } else {
                                    // Reached when the raw code is "1" but the parsed code is not
                                    // 1, so the message comes from the parsed model.
                                    ToastUtils.showShortToast(AuthorCenterDataActivity.this, data.getMsg());
                                }
                            } else {
                                ToastUtils.showShortToast(AuthorCenterDataActivity.this, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, so the header keeps its layout
                            // defaults. data stays null if parsing failed before it was assigned.
                            e.printStackTrace();

                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // The laud row, avatar and follow button are wired to this listener in initView; taps on
        // the avatar do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_laud:
                // The dialog reads from data, so a tap before the profile request succeeds is
                // ignored.
                if (data == null) {
                    break;
                }
                // The dialog shows the author's nickname and laud count from data, and its close
                // row dismisses it through the customDialog field.
                customDialog = CustomDialog.show(this, R.layout.item_authorcenter_laud, new CustomDialog.BindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        LinearLayout ll_close;
                        ll_close = v.findViewById(R.id.ll_close);
                        TextView tv_name, tv_laud;
                        tv_name = v.findViewById(R.id.tv_name);
                        tv_laud = v.findViewById(R.id.tv_laud);
                        tv_name.setText(data.getData().getUser().getNickname());
                        tv_laud.setText(String.valueOf(data.getData().getLaud_num()));
                        ll_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.doDismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.iv_avatar_url:

                break;
            case R.id.tv_is_follow:
                initGZ();
                break;
        }
    }

    private void initGZ() {
        // A null or empty token sends the user to the login screen instead of posting anything.
        if (token != null && token.length() > 0) {
            // The map still holds the token and uid from initData; article_uid and status are
            // added here, and status is overwritten on each tap.
            map.put("token", token);
            map.put("article_uid", uid);
            // data is null until the profile request succeeds, so a tap on the follow button
            // before then is ignored.
            if (data == null) {
                return;
            }
            // The request sends the opposite of the stored status. Stored 1 (following) posts
            // status "2" and, on success, shows "+关注" and stores 2; stored 2 posts "1" and, on
            // success, stores 1.
            if (data.getData().getFollow_status() == 1) {
                map.put("status", "2");
                OkGo.<String>post(Contacts.WenZhangGuanZhuUrl)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    if (object.getString("code").equals("1")) {
                                        tv_is_follow.setText("+关注");
                                        tv_is_follow.setTextColor(Color.parseColor("#ffffff"));
                                        tv_is_follow.setBackgroundResource(R.mipmap.guanzhulbg);
                                        // The stored status flips only after the server answers
                                        // code "1". On any other code the status stays the same
                                        // and a toast shows the server message, so a retry sends
                                        // the same request.
                                        data.getData().setFollow_status(2);
                                    } else {
                                        ToastUtils.showShortToast(AuthorCenterDataActivity.this, object.getString("msg"));

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else if (data.getData().getFollow_status() == 2) {
                map.put("status", "1");
                OkGo.<String>post(Contacts.WenZhangGuanZhuUrl)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    if (object.getString("code").equals("1")) {
                                        tv_is_follow.setText("已关注");
                                        tv_is_follow.setTextColor(Color.parseColor("#ffffff"));
                                        tv_is_follow.setBackgroundResource(R.mipmap.guanzhuhbg);
                                        // With 1 stored, the next tap takes the unfollow branch
                                        // above.
                                        data.getData().setFollow_status(1);

                                    } else {
                                        ToastUtils.showShortToast(AuthorCenterDataActivity.this, object.getString("msg"));

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } else {
            UIHelper.showLoginActivity(this);
        }
    }

}
