/*
 * Loads the user's red-packet coin balance and a list of coupon offers from the buyCouponslist
 * endpoint, then shows the offers in a grid. Each offer's fields go into four parallel string
 * lists that feed RedPacketCoinShopAdapter. Tapping an offer asks for confirmation and posts its
 * id to buyCoupons. If that call returns code "1", the whole list is reloaded and a blurred popup
 * is shown. The token read in onCreate is sent with every request, and leaving the screen always
 * returns result code 1.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.RedPacketCoinShopAdapter;
import garneren.com.GongJiang.Gson.AppointCraFm;
import garneren.com.GongJiang.Gson.RedPacketCoinShop;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.R;
import garneren.com.util.MyGridView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 红包币商城
 */
public class RedPacketCoinShopActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    private Bundle bundles = new Bundle();
    private Intent intent_back;
    private MyGridView gridView;
    private RedPacketCoinShopAdapter adapter;
    private RedPacketCoinShop redPacketCoinShop;
    /**
     * Parallel lists: index i in each one describes the same offer, and all four are rebuilt from
     * scratch on every successful load.
     */
    public List<String> money_offList, use_moneyList, cost_List, id_list;
    private String token;
    private TextView tv_silver, tv_exchange;
    private BackgroundBlurPopupWindow mPopupWindow;
    private View v, vs;
    private TextView tv_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_coin_shop);
        SharedPreferences preferences = getSharedPreferences("token", MODE_PRIVATE);
        // If no token was saved, this is an empty string, and it is still sent as the token
        // parameter.
        token = preferences.getString("name", "");
        // This is a static setting, so it changes the style of every kongzue dialog shown after
        // this point, not only the ones on this screen.
        DialogSettings.type = 2;
        initView();
        iniSendDatas();
        // The popup is only shown after a purchase succeeds, and a purchase needs a tap on a
        // loaded list, so the popup is built by then.
        BackgroundBlurPopupWindows();
    }

    /**
     * Builds the success popup once per screen and reuses it for every purchase; its confirm
     * button only dismisses it.
     */
    private void BackgroundBlurPopupWindows() {
        v = getLayoutInflater().inflate(R.layout.dialog_redshop_finish, null);
        mPopupWindow = new BackgroundBlurPopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        tv_commit = v.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the token and, on code "1", shows the balance and replaces the adapter. Any other code
     * leaves the current grid and balance unchanged.
     */
    private void iniSendDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        OkGo.post(Contacts.buyCouponslist).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                redPacketCoinShop = new Gson().fromJson(s, RedPacketCoinShop.class);
                if (redPacketCoinShop.getCode().equals("1")) {
                    tv_silver.setText(String.valueOf(redPacketCoinShop.getData().getRed_money()));
                    money_offList = new ArrayList<>();
                    use_moneyList = new ArrayList<>();
                    cost_List = new ArrayList<>();
                    id_list = new ArrayList<>();
                    // For example, three offers in the response give four lists of three strings
                    // each, in server order.
                    for (int i = 0; i < redPacketCoinShop.getData().getList().size(); i++) {
                        money_offList.add(String.valueOf(redPacketCoinShop.getData().getList().get(i).getMoney_off()));
                        use_moneyList.add(String.valueOf(redPacketCoinShop.getData().getList().get(i).getUse_money()));
                        cost_List.add(String.valueOf(redPacketCoinShop.getData().getList().get(i).getCost()));
                        id_list.add(String.valueOf(redPacketCoinShop.getData().getList().get(i).getId()));
                    }
                    // A new adapter is created on each load, so the item click listener below is
                    // registered again each time.
                    adapter = new RedPacketCoinShopAdapter(money_offList, use_moneyList, cost_List, id_list, RedPacketCoinShopActivity.this);
                    gridView.setAdapter(adapter);
                    // This item view is inflated on its own; it is never attached to the grid.
                    vs = getLayoutInflater().inflate(R.layout.item_redpacket, null);
                    tv_exchange = vs.findViewById(R.id.tv_exchange);
                    adapter.setItemOnClickListener(new RedPacketCoinShopAdapter.ItemOnClickListener() {
                        @Override
                        public void ItemOnClick(final int position) {
                            // With use_money 20 and cost 200 at this position, the title reads
                            // "¥20元 抵用券" and the question asks to spend 200 coins.
                            SelectDialog.show(RedPacketCoinShopActivity.this, "¥" + use_moneyList.get(position) + "元 抵用券", "你确定要用" + cost_List.get(position) + "红包币兑换此优惠券么？", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("token", token);
                                    // The position refers to the lists that were current when this
                                    // adapter was built; a reload swaps in both new lists and a
                                    // new adapter together.
                                    map.put("coupons_id", String.valueOf(id_list.get(position)));
                                    OkGo.post(Contacts.buyCoupons).params(map).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            AppointCraFm appointCraFm = new Gson().fromJson(s, AppointCraFm.class);
                                            if (appointCraFm.getCode().equals("1")) {
                                                // The reload is queued before the popup is shown, so
                                                // the new balance appears behind the popup.
                                                ReshDatas();
                                                mPopupWindow.setBlurRadius(10);//模糊度
                                                mPopupWindow.setDownScaleFactor(1.2f);
                                                // This is ARGB semi-transparent black; per the
                                                // inline note, larger alpha gives a darker backdrop.
                                                mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));//显示颜色，越大越暗
                                                mPopupWindow.resetDarkPosition();
                                                mPopupWindow.darkFillScreen();
                                                mPopupWindow.showAtLocation(gridView, Gravity.CENTER, 0, 0);
                                            } else {
                                                // On failure, the server's own message is shown
                                                // instead of the popup.
                                                ToastUtils.showShortToast(RedPacketCoinShopActivity.this, appointCraFm.getMsg());
                                            }
                                        }
                                    });
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setCanCancel(true);

                        }
                    });
                }
            }
        });

    }


    private void initView() {
        tv_silver = findViewById(R.id.tv_silver);
        gridView = findViewById(R.id.gridView);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener.
        switch (v.getId()) {
            case R.id.back:
                BackDatas();
                break;
        }
    }

    /**
     * Puts an empty "redpacketcoin" extra on the launching intent, returns it with result code 1
     * and closes the screen.
     */
    private void BackDatas() {
        intent_back = getIntent();
        bundles.putString("redpacketcoin", "");
        setResult(1, getIntent().putExtras(bundles));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set here first, so the caller receives code 1 even when the system back
        // key is used.
        BackDatas();
        super.onBackPressed();
    }

    /**
     * The Handler binds to the calling thread's looper, which here is the main thread, because the
     * call comes from the OkGo callback. The 100 ms sleep runs on that thread before the list is
     * requested again.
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
                iniSendDatas();
            }
        });
    }
}
