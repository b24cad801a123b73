/*
 * Shows a shop's profile screen: onCreate reads the saved login token and the shop id from the
 * intent, starts an asynchronous POST for the shop data and builds a two-page ViewPager of project
 * and review fragments tied to a tab bar. When the reply arrives, initView fills the header views
 * and records the follow flag and the chat account id. onClick then uses that loaded state to open
 * a chat, close the page, or send a follow or unfollow request. Both of those requests share one
 * parameter map, and the stored flag flips only after the server replies with success.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Gson.TabEntity;
import garneren.com.GongJiang.Gson.TongYongGson;
import garneren.com.GouMaiFuWu.Adapter.MyPagerAdapter;
import garneren.com.GouMaiFuWu.Fragment.DianPuPingJiaFragment;
import garneren.com.GouMaiFuWu.Fragment.QuanBuXiangMuFragment;
import garneren.com.GouMaiFuWu.Gson.DianPuGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：店铺详情
 */
public class DianPuActivity extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences preferences;
    /**
     * Login token read in onCreate from the "token" preferences under key "name". An empty string
     * means no saved login, which decides whether requests carry a token and whether follow
     * actions show a login dialog instead.
     */
    private String token;

    private RelativeLayout mRlBusiness;
    private PhotoView img_dianpu_touxiang;
    private TextView tv_dianpu_name;
    private ImageView img_dianpu_shoucang;
    private TextView tv_dianpu_pingfen, tv_dianpu_jiedanshuliang;
    private TextView tv_dianpu_haopinglu, tv_dianpu_chengjiantime, tv_leixing, tv_keyue;
    /**
     * Shop id from the intent extra "id", 0 when absent. It is sent as "id" when loading and as
     * "key" when following, and it is handed to both page fragments.
     */
    private int id;

    /**
     * Null until the shop request succeeds; onClick and the follow methods read getIs_follow from
     * it, and the follow callbacks update that flag in place.
     */
    private DianPuGson dianpu;
    /**
     * Request parameters shared by every POST here and never cleared, so entries pile up. After
     * initData it holds token and id, and a follow request adds type and key while still sending
     * that id; put on an existing key replaces its value.
     */
    private Map<String, String> map;
    //云信id
    private String Yunxin_accid_shop;
    private List<Fragment> list;
    private CommonTabLayout mTabLayout_2;
    /**
     * Tab titles. Their order must match list, where index 0 is the project fragment and index 1
     * the review fragment, since a tab's position is used directly as the pager page.
     */
    private String[] mTitles = {"全部项目", "用户评价"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * tab选中图标
     */
    private int[] mIconSelectIds = {
            R.mipmap.tab_quanbuxiangmu_select, R.mipmap.tab_pinglun_select
    };
    /**
     * tab未选中图标
     */
    private int[] mIconUnselectIds = {
            R.mipmap.tab_quanbuxiangmu_unselect, R.mipmap.tab_pinglun_unselect
    };
    private View mDecorView;
    private ViewPager mViewPager;

    /**
     * Order matters: token is read and map created before initData uses them, and mTabEntities and
     * mViewPager are filled before tl_2 wires them. The consult button is hooked here, while the
     * back and follow buttons get listeners only in initView, after the data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
        setContentView(R.layout.activity_dian_pu);
        preferences = getSharedPreferences("token", MODE_PRIVATE);
        token = preferences.getString("name", "");
        findViewById(R.id.bt_dianpu_zixun).setOnClickListener(this);

        id = getIntent().getIntExtra("id", 0);
        map = new HashMap<>();

        // Returns at once; the request completes later on its callback, so the header views stay
        // unset while the pager below is built.
        initData();

        list = new ArrayList<>();
        list.add(new QuanBuXiangMuFragment(id));
        list.add(new DianPuPingJiaFragment(id));

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }


        mDecorView = getWindow().getDecorView();
        mTabLayout_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList(mTitles), list, this));

        tl_2();


    }

    private void initData() {
        // Adds the token only when one is saved, so a guest request carries just the shop id.
        if (token != null && token.length() > 0) {
            map.put("token", token);
        }
        map.put("id", String.valueOf(id));

        OkGo.post(Contacts.DianPuURL)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("dinapuxinxi", s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // Reply code "1" means data: the whole body is parsed into DianPuGson
                            // and shown. "-1" shows the server's msg, "2" asks for a new login,
                            // and any other code does nothing. A body that is not JSON or lacks
                            // code only prints a stack trace.
                            if (object.getString("code").equals("1")) {

                                Gson gson = new Gson();
                                dianpu = gson.fromJson(s, DianPuGson.class);
                                initView(dianpu);


                            } else if (object.getString("code").equals("-1")) {
                                ToastUtils.showShortToast(DianPuActivity.this, object.getString("msg"));
                            } else if (object.getString("code").equals("2")) {
                                ToastUtils.showShortToast(DianPuActivity.this, "未检测到登录信息（或失效），请重新登录");
                                UIHelper.showLoginActivity(DianPuActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Keeps tab bar and pager in step both ways: choosing a tab moves the pager to the same index,
     * and swiping to a page marks that tab. Reselecting a tab does nothing.
     */
    private void tl_2() {
        mTabLayout_2.setTabData(mTabEntities);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on page 0, the project list.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Runs only after a code "1" reply, so the view lookups and the back and follow listeners
     * happen here; those buttons get no listener from this class until then. Values get fixed text
     * around them: score 4.5 shows "4.5分" and good_rate 98 shows "好评98%".
     */
    private void initView(DianPuGson dianpu) {

        // Chat account used by the consult button; stays null if the shop request never succeeds.
        Yunxin_accid_shop = dianpu.getData().getYunxin_accid();
        findViewById(R.id.bt_fanhui).setOnClickListener(this);
        img_dianpu_touxiang = findViewById(R.id.img_dianpu_touxiang);
        tv_dianpu_name = findViewById(R.id.tv_dianpu_name);
        img_dianpu_shoucang = findViewById(R.id.img_dianpu_shoucang);
        tv_dianpu_pingfen = findViewById(R.id.tv_dianpu_pingfen);
        tv_dianpu_jiedanshuliang = findViewById(R.id.tv_dianpu_jiedanshuliang);
        tv_dianpu_haopinglu = findViewById(R.id.tv_dianpu_haopinglu);
        tv_dianpu_chengjiantime = findViewById(R.id.tv_dianpu_chengjiantime);
        tv_leixing = findViewById(R.id.tv_leixing);
        tv_keyue = findViewById(R.id.tv_keyue);
        findViewById(R.id.bt_dianpu_shoucang).setOnClickListener(this);
        tv_dianpu_pingfen.setText(dianpu.getData().getScore() + "分");
        tv_dianpu_haopinglu.setText("好评" + dianpu.getData().getGood_rate() + "%");
        tv_dianpu_chengjiantime.setText("服务时间 " + dianpu.getData().getService_time());
        tv_dianpu_jiedanshuliang.setText("已接单" + dianpu.getData().getSum_sales());
        tv_leixing.setText(dianpu.getData().getBody_type());
        tv_dianpu_name.setText(dianpu.getData().getShop_name());
        tv_keyue.setText("最近可约" + dianpu.getData().getRecent_time().getName());

        // An empty logo string shows the placeholder image instead of having Picasso load it.
        if (dianpu.getData().getLogo().length() > 0) {
            Picasso.get().load(dianpu.getData().getLogo()).into(img_dianpu_touxiang);
        } else {
            img_dianpu_touxiang.setImageResource(R.mipmap.ic_zanwutupian);
        }


        // is_follow 0 shows the plain icon and 1 the red one; any other value leaves the image
        // unchanged.
        if (dianpu.getData().getIs_follow() == 0) {
            img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang);
        } else if (dianpu.getData().getIs_follow() == 1) {
            img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang_hong);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_fanhui:
                finish();
                break;
            case R.id.bt_dianpu_shoucang:

                // The loaded flag picks the action: 0 sends a follow request and 1 an unfollow.
                // The flag changes only in the callbacks, when a reply confirms success.
                if (dianpu.getData().getIs_follow() == 0) {
                    //关注
                    initGuanZhu();
                } else if (dianpu.getData().getIs_follow() == 1) {
                    //取消关注
                    QuXiaoGuanZhu();
                }
                break;
            case R.id.bt_dianpu_zixun:
                // Does nothing when the chat id is still null (data not loaded) or empty.
                if (Yunxin_accid_shop != null && Yunxin_accid_shop.length() > 0) {
                    SessionHelper.startP2PSession(this, Yunxin_accid_shop);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关注
     */
    private void initGuanZhu() {
        // With a saved token, posts the shop id as key and type "seller" to ShouCangURl. This is
        // the same URL and parameters QuXiaoGuanZhu sends, so only the reply handling tells follow
        // from unfollow. Without a token it shows a dialog offering to log in.
        if (token != null && token.length() > 0) {
            map.put("token", token);
            map.put("type", "seller");
            map.put("key", id + "");
            if (dianpu.getData().getIs_follow() == 0) {
                // Shows the plain icon while the request runs; it turns red only once the reply
                // reports success.
                img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang);

                OkGo.post(Contacts.ShouCangURl)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    Gson gson = new Gson();
                                    if (object.getString("code").equals("1")) {
                                        TongYongGson tong = gson.fromJson(s, TongYongGson.class);
                                        if (tong.getCode().equals("1")) {
                                            //收藏成功
                                            img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang_hong);
                                            Toast.makeText(DianPuActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                            // Records the new state so the next tap on the follow
                                            // button calls QuXiaoGuanZhu.
                                            dianpu.getData().setIs_follow(1);
                                        } else if (tong.getCode().equals("0")) {
                                            //已收藏
                                            Toast.makeText(DianPuActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
                                            img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang_hong);
                                        }

                                    } else {
                                        //跳转登陆界面
                                        UIHelper.showLoginActivity(DianPuActivity.this);
                                        // Any top-level code other than "1" is treated as an
                                        // expired login: the login screen opens and this page
                                        // closes.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        } else {
            final NormalDialog dialog = new NormalDialog(DianPuActivity.this);
            dialog.content("是否登录")
                    .showAnim(new BounceTopEnter())
                    .dismissAnim(new SlideBottomExit())
                    .show();
            // The first listener only closes the dialog; the second opens the login screen and
            // finishes this activity before dismissing.
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {

                            dialog.dismiss();

                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            //跳转登陆界面
                            UIHelper.showLoginActivity(DianPuActivity.this);
                            finish();
                            dialog.dismiss();

                        }
                    });
        }

    }

    /**
     * 取消关注
     */
    private void QuXiaoGuanZhu() {
        // Mirror of initGuanZhu for an already-followed shop: same token check, parameters and
        // URL. A success reply switches to the plain icon and clears the flag.
        if (token != null && token.length() > 0) {
            map.put("token", token);
            map.put("type", "seller");
            map.put("key", id + "");

            if (dianpu.getData().getIs_follow() == 1) {
                //取消关注
                img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang_hong);
                OkGo.post(Contacts.ShouCangURl)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    Gson gson = new Gson();
                                    if (object.getString("code").equals("1")) {
                                        TongYongGson tong = gson.fromJson(s, TongYongGson.class);

                                        if (tong.getCode().equals("1")) {
                                            //取消收藏
                                            img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang);
                                            Toast.makeText(DianPuActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                                            // Clearing the flag routes the next tap back to
                                            // initGuanZhu.
                                            dianpu.getData().setIs_follow(0);
                                        } else if (tong.getCode().equals("0")) {
                                            //系统繁忙
                                            Toast.makeText(DianPuActivity.this, "系统繁忙请稍后再试。。。", Toast.LENGTH_SHORT).show();
                                            img_dianpu_shoucang.setImageResource(R.mipmap.ic_dianpu_shoucang);
                                        }
                                    } else {

                                        // As in the follow callback, a code other than "1" sends
                                        // the user to log in and closes this page.
                                        UIHelper.showLoginActivity(DianPuActivity.this);
                                        finish();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


            }


        } else {
            final NormalDialog dialog = new NormalDialog(DianPuActivity.this);
            dialog.content("是否登录")
                    .showAnim(new BounceTopEnter())
                    .dismissAnim(new SlideBottomExit())
                    .show();
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {

                            dialog.dismiss();

                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            //跳转登陆界面
                            UIHelper.showLoginActivity(DianPuActivity.this);
                            finish();
                            dialog.dismiss();
                        }
                    });
        }
    }

}
