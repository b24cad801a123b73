/*
 * Shows a ranking list fetched from the server for the city and coordinates passed in the
 * launching Intent, and lets the user follow or unfollow the ranked entries. onCreate reads the
 * token and member id from the "token" preferences, then initView binds the back button and the
 * loading overlay before initOkHttp posts the ranking request. On a reply with code "1" the JSON
 * is parsed into PaiMingGson and initUI builds the RecyclerView, a header with the top three
 * entries, and click and follow handlers that all read the same parsed list. The map field is
 * shared by the ranking request and every follow request, which overwrite its keys.
 */
package garneren.com.GongJiang.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.PaiMingAdapter;
import garneren.com.GongJiang.Gson.PaiMingGson;
import garneren.com.GongJiang.view.WapHeaderAndFooterAdapter;
import garneren.com.R;
import garneren.com.util.CircleTransform;
import garneren.com.util.UIHelper;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the login values, the caller's location and the request map in fields so the async
 * callbacks and initUI can reuse them after onCreate returns.
 */
public class PaiMinActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rcv_paiming;
    private RelativeLayout rl_back, gif1;
    private String token;
    private String member_id;
    private String city_code;
    private String lat;
    private String lon;

    private SharedPreferences preferences;
    /**
     * One map instance is filled by initOkHttp and later refilled by each follow or unfollow
     * request.
     */
    private Map<String, String> map;
    private PaiMingAdapter paimingAdapter;
    private WapHeaderAndFooterAdapter headerAndFooterAdapter;
    private TextView tv_first_truename, tv_second_truename, tv_third_truename;
    private ImageView iv_first_truename, iv_second_truename, iv_third_truename;
    private LinearLayout ll_first, ll_second, ll_third;
    private int i = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_min);
        // The token is stored under the key "name" of the "token" preferences file; both values
        // fall back to an empty string when the key is missing and are then sent as they are.
        preferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        token = preferences.getString("name", "");
        member_id = preferences.getString("member_id", "");
        Intent intent = getIntent();
        // Each extra is null if the caller did not put it, and is placed into the request map as
        // it is.
        city_code = intent.getStringExtra("city_code");
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        map = new HashMap<>();
        // initView runs first so gif1 is bound before the request's onBefore callback makes it
        // visible.
        initView();
        initOkHttp();
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        gif1 = (RelativeLayout) findViewById(R.id.gif1);
    }

    private void initOkHttp() {
        map.put("token", token);
        map.put("city_code", city_code);
        map.put("lon", lon);
        map.put("lat", lat);
        // Asks for page 1 of the list, ordered by level in descending order.
        map.put("sort_type", "desc");
        map.put("order", "level");
        map.put("page", "1");
        OkGo.<String>post(Contacts.paimingurl)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The overlay is hidden here and again in onAfter, which runs whether the
                        // request succeeded or failed.
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "1" counts as success; any other code shows the server's
                            // msg text. A reply that is not JSON, or lacks code or msg, throws
                            // JSONException, which is only printed, so no list is built.
                            if (jsonObject.getString("code").equals("1")) {
                                // The whole reply is parsed a second time with Gson so the list
                                // items become typed objects.
                                PaiMingGson paiming = new Gson().fromJson(s, PaiMingGson.class);
                                initUI(paiming);
                            } else {
                                ToastUtils.showShortToast(PaiMinActivity.this,jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        gif1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        gif1.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Runs only after a successful reply, so the RecyclerView has no adapter before then. The
     * final paiming captured here holds the same list the adapter is given, so follow-status
     * changes made in the callbacks are seen by later taps.
     */
    private void initUI(final PaiMingGson paiming) {
        rcv_paiming = (RecyclerView) findViewById(R.id.rcv_paiming);
        paimingAdapter = new PaiMingAdapter(paiming.getData(), member_id);

        // The ranking adapter is wrapped so that a header view can sit above the rows.
        headerAndFooterAdapter = new WapHeaderAndFooterAdapter(paimingAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_paiming.setLayoutManager(manager);
        // The header is inflated against the RecyclerView but not attached to it (false), so it
        // gets layout params suited to the list while the wrapper adapter adds it.
        View view = LayoutInflater.from(this).inflate(R.layout.header_view, rcv_paiming, false);
        tv_first_truename = (TextView) view.findViewById(R.id.tv_first_truename);
        iv_first_truename = (ImageView) view.findViewById(R.id.iv_first_truename);
        tv_second_truename = (TextView) view.findViewById(R.id.tv_second_truename);
        iv_second_truename = (ImageView) view.findViewById(R.id.iv_second_truename);
        tv_third_truename = (TextView) view.findViewById(R.id.tv_third_truename);
        iv_third_truename = (ImageView) view.findViewById(R.id.iv_third_truename);

        ll_first = (LinearLayout) view.findViewById(R.id.ll_first);
        ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
        ll_third = (LinearLayout) view.findViewById(R.id.ll_third);
        // Each top-three slot opens the detail screen for the item at a fixed index 0, 1 or 2;
        // slots without a matching entry are set to GONE below, so they cannot be tapped.
        ll_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaiMinActivity.this, GJDetailActivity.class);
                intent.putExtra("member_id", paiming.getData().get(0).getUid());
                startActivity(intent);
            }
        });
        ll_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaiMinActivity.this, GJDetailActivity.class);
                intent.putExtra("member_id", paiming.getData().get(1).getUid());
                startActivity(intent);
            }
        });
        ll_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaiMinActivity.this, GJDetailActivity.class);
                intent.putExtra("member_id", paiming.getData().get(2).getUid());
                startActivity(intent);
            }
        });
        // Shows as many top-three slots as there are entries, up to three. For example, two items
        // show the first and second slots and hide the third, while four or more items fill all
        // three. Avatars are loaded with Picasso and cropped round by CircleTransform.
        if (paiming.getData().size() == 0) {
            ll_first.setVisibility(View.GONE);
            ll_second.setVisibility(View.GONE);
            ll_third.setVisibility(View.GONE);
        } else if (paiming.getData().size() == 1) {
            ll_first.setVisibility(View.VISIBLE);
            ll_second.setVisibility(View.GONE);
            ll_third.setVisibility(View.GONE);
            tv_first_truename.setText(paiming.getData().get(0).getRealname());
            Picasso.get() .load(paiming.getData().get(0).getAvatar_url()).transform(new CircleTransform()).into(iv_first_truename);
        } else if (paiming.getData().size() == 2) {
            ll_first.setVisibility(View.VISIBLE);
            ll_second.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.GONE);
            tv_first_truename.setText(paiming.getData().get(0).getRealname());
            tv_second_truename.setText(paiming.getData().get(1).getRealname());
            Picasso.get() .load(paiming.getData().get(0).getAvatar_url()).transform(new CircleTransform()).into(iv_first_truename);
            Picasso.get() .load(paiming.getData().get(1).getAvatar_url()).transform(new CircleTransform()).into(iv_second_truename);
        } else {
            ll_first.setVisibility(View.VISIBLE);
            ll_second.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.VISIBLE);
            tv_first_truename.setText(paiming.getData().get(0).getRealname());
            tv_second_truename.setText(paiming.getData().get(1).getRealname());
            tv_third_truename.setText(paiming.getData().get(2).getRealname());
            Picasso.get() .load(paiming.getData().get(0).getAvatar_url()).transform(new CircleTransform()).into(iv_first_truename);
            Picasso.get() .load(paiming.getData().get(1).getAvatar_url()).transform(new CircleTransform()).into(iv_second_truename);
            Picasso.get() .load(paiming.getData().get(2).getAvatar_url()).transform(new CircleTransform()).into(iv_third_truename);
        }
        // The header is attached to the wrapper before the wrapper becomes the RecyclerView's
        // adapter.
        headerAndFooterAdapter.addHeader(view);
        rcv_paiming.setAdapter(headerAndFooterAdapter);
        paimingAdapter.setOnItemClickListener(new PaiMingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Intent intent = new Intent();
                intent.putExtra("id", paiming.getData().get(i).getId());
                // The detail screen receives the row's id and its uid converted to a string.
                intent.putExtra("member_id", String.valueOf(paiming.getData().get(i).getUid()));
                intent.setClass(PaiMinActivity.this, GJDetailActivity.class);
                startActivity(intent);
            }
        });
        //关注/取消关注
        paimingAdapter.setOnFocusClickListener(new PaiMingAdapter.OnFocusClickListener() {
            @Override
            public void OnFocus(final int position, final TextView tv_follow) {
                if (paiming.getData().get(position).getFollow_status() == 2) {
                    map.put("token", token);
                    // artisan_id and artisan_uid come from the tapped row's id and uid, replacing
                    // any values left in the shared map by an earlier tap.
                    map.put("artisan_id", String.valueOf(paiming.getData().get(position).getId()));
                    map.put("artisan_uid", String.valueOf(paiming.getData().get(position).getUid()));
                    map.put("status", "1");
                    OkGo.<String>post(Contacts.artisan_followUrl)
                            .params(map)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The wait dialog is dismissed here and again in onAfter,
                                    // so a failed request also clears it.
                                    WaitDialog.dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getString("code").equals("1")) {
                                            Toast.makeText(PaiMinActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                                            // The local item's status changes only after the
                                            // server confirms, so the next tap on the same row
                                            // sends the opposite request. The button's text,
                                            // colour and background are updated in place without
                                            // rebinding the row.
                                            paiming.getData().get(position).setFollow_status(1);
                                            tv_follow.setText("已关注");
                                            tv_follow.setTextColor(Color.parseColor("#999999"));
                                            tv_follow.setBackgroundResource(R.drawable.button_foc_color);
                                        } else if (jsonObject.getString("code").equals("2")) {
                                            // Code "2" opens the login screen instead of showing a
                                            // message.
                                            UIHelper.showLoginActivity(PaiMinActivity.this);
                                        } else {
                                            Toast.makeText(PaiMinActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    // The wait dialog is shown before the request is sent.
                                    WaitDialog.show(PaiMinActivity.this, "请稍候...");
                                    super.onBefore(request);
                                }

                                @Override
                                public void onAfter(String s, Exception e) {
                                    super.onAfter(s, e);
                                    WaitDialog.dismiss();
                                }
                            });
                } else if (paiming.getData().get(position).getFollow_status() == 1) {
                    map.put("token", token);
                    map.put("artisan_id", String.valueOf(paiming.getData().get(position).getId()));
                    map.put("artisan_uid", String.valueOf(paiming.getData().get(position).getUid()));
                    map.put("status", "2");
                    OkGo.<String>post(Contacts.artisan_followUrl)
                            .params(map)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    WaitDialog.dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getString("code").equals("1")) {
                                            Toast.makeText(PaiMinActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                                            // Returns the row to status 2 with the red button,
                                            // mirroring the follow branch.
                                            paiming.getData().get(position).setFollow_status(2);
                                            tv_follow.setText("+ 关注");
                                            tv_follow.setTextColor(Color.parseColor("#ffffff"));
                                            tv_follow.setBackgroundResource(R.drawable.button_red);
                                        } else if (jsonObject.getString("code").equals("2")) {
                                            UIHelper.showLoginActivity(PaiMinActivity.this);
                                        } else {
                                            Toast.makeText(PaiMinActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    WaitDialog.show(PaiMinActivity.this, "请稍候...");
                                    super.onBefore(request);
                                }

                                @Override
                                public void onAfter(String s, Exception e) {
                                    super.onAfter(s, e);
                                    WaitDialog.dismiss();
                                }
                            });
                }
            }
        });

        // The refresh layout is only styled here: a classic header that shows the last refresh
        // time, and a footer using the scale spinner style.
        SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
