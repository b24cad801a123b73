/*
 * Shows the order confirmation screen for one product and submits the order. onCreate reads the
 * product, quantity and id from the launching Intent, fills the product views in initView and
 * fetches the default address in initData. onResume fetches the coupon list again each time the
 * screen comes to the front. The coupon popup, the service-time screen and the address screen each
 * set fields (use_money, youhuiquanid, shijianchuo, addressBean), and initXiaDan later reads them
 * to build the order request. When the order succeeds, it opens the payment screen with the parsed
 * response.
 */
package garneren.com.GouMaiFuWu.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.Notification;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import garneren.com.GongJiang.Gson.Address;
import garneren.com.GongJiang.myactivitys.SelectAddressActivity;
import garneren.com.GouMaiFuWu.Adapter.YouHuiQuanAdapter;
import garneren.com.GouMaiFuWu.Gson.MoRenDiZhiGson;
import garneren.com.GouMaiFuWu.Gson.ShangPinDetail;
import garneren.com.GouMaiFuWu.Gson.XiaDanChengGongGson;
import garneren.com.GouMaiFuWu.Gson.YouHuiQuanGson;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaDanActivity extends AppCompatActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    private TextView tv_dingdan_time;
    private TextView tv_gouwuche_pice;
    private ImageView img_fuwu_detail;
    private TextView tv_title;
    private TextView tv_fwuu_youhui;
    private TextView tv_zuizhong_pice;
    private TextView tv_youhui_price;
    private TextView tv_dianpu;
    private TextView tv_price;
    private TextView tv_fuwufei;
    private TextView tv_fuwudizhi;
    private TextView tv_num;
    private SharedPreferences preferences;
    /**
     * Session token read from preferences and sent with every request made here.
     */
    private String token;
    private Map<String, String> map;
    private ShangPinDetail shangpin;//傳過來的詳情
    private YouHuiQuanGson youhuiquan;
    private MoRenDiZhiGson morendizhi;
    private MoRenDiZhiGson.DataBean addressBean;

    /**
     * Service time stamp returned by TimeActivity. 0 means no time was picked, and initXiaDan then
     * computes a default instead.
     */
    private int shijianchuo = 0;
    /**
     * Id of the coupon picked in the popup. 0 means none was picked: initYouHuiQuan then resets
     * use_money to the first coupon, and initXiaDan sends the first coupon's id.
     */
    private int youhuiquanid = 0;
    /**
     * Amount of the coupon picked in the popup, or of the first coupon until one is picked.
     */
    private int use_money = 0;
    /**
     * Quantity from the launching Intent. It multiplies the unit price in every total shown.
     */
    private int num;
    private PopupWindow popupWindow;
    private TextView tv_daijinquan;
    private EditText edt_beizhu;
    private Bundle bundles;
    private LinearLayout ll_shangjia;
    private XiaDanChengGongGson xiadanchenggong;
    private String beizhu;
    private int id;
    private Calendar cal;
    private String year;
    private String month;
    private String day;
    private String hour;
    private TextView tv_name;
    private TextView tv_phone;
    private String minute;
    private String second;
    private String type_id;
    private String type_name;
    /**
     * Last argument passed to Notification.show when no coupon can be used.
     */
    private int notifactionType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xia_dan);
//DialogSetting中的type改为2
        DialogSettings.type = 2;
        // The token is read from the preferences file "token" under the key "name". A missing
        // entry yields an empty string, which is sent as is.
        preferences = this.getSharedPreferences("token", Context.MODE_PRIVATE);
        token = preferences.getString("name", "");
        map = new HashMap<>();
        Intent intent = getIntent();
        num = intent.getIntExtra("数量",0);
        id = intent.getIntExtra("id",0);
        // shangpin is dereferenced on the next line and throughout initView, so the launcher must
        // supply this extra.
        shangpin = (ShangPinDetail) intent.getSerializableExtra("商品");
        Log.d("thumb", shangpin.getData().getGoods_thumb());
        // initView must run before initData, because the address callback writes tv_name, tv_phone
        // and tv_fuwudizhi, which initView binds.
        initView();
        initData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on returning from the time, address or shop screens, so
        // the coupon count and the total are refreshed each time.
        initYouHuiQuan();

    }

    /**
     * Posts the token, goods id and quantity to the coupon endpoint. On code 1 it shows the coupon
     * count, the discount and the final price; any other code leaves the views unchanged.
     */
    private void initYouHuiQuan() {
        tv_daijinquan = (TextView) findViewById(R.id.tv_daijinquan);
        Map<String, String> youhuiquanmap = new HashMap<>();
        youhuiquanmap.put("token", token);
        youhuiquanmap.put("goods_id", id + "");
        youhuiquanmap.put("goods_num", num + "");
        OkGo.<String>post(Contacts.YouHuiQuanURL).
                params(youhuiquanmap).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                // Until this response arrives, youhuiquan is null, and the coupon and buy
                // buttons treat it as no coupons.
                youhuiquan = gson.fromJson(s, YouHuiQuanGson.class);
                if (youhuiquan.getCode() == 1) {
                    if (youhuiquan.getData().size() > 0) {
                        tv_daijinquan.setText(youhuiquan.getData().size() + "张优惠券可用");
                        if (youhuiquanid == 0)
                            use_money = youhuiquan.getData().get(0).getUse_money();
                        // The final price is quantity times unit price, minus the coupon amount,
                        // plus the door price. For example, num 2, price "30", coupon 5 and door
                        // price "10" give 2*30 - 5 + 10 = 65.0, shown as "65.0元".
                        double pice_youhui = num * Double.valueOf(shangpin.getData().getGoods_price()) - use_money + Double.parseDouble(shangpin.getData().getGoods_door_price());
                        tv_zuizhong_pice.setText(pice_youhui + "元");
                        tv_youhui_price.setText("-" + use_money + "元");
                    } else {
                        // With an empty list, a coupon id kept from an earlier pick leaves
                        // use_money as it was.
                        if (youhuiquanid == 0)
                            use_money = 0;
                        double pice_youhui = num * Double.valueOf(shangpin.getData().getGoods_price()) - use_money + Double.parseDouble(shangpin.getData().getGoods_door_price());
                        tv_zuizhong_pice.setText(pice_youhui + "元");
                        tv_youhui_price.setText("-" + use_money + "元");
                        tv_daijinquan.setText("暂无优惠券可用");
                    }
                }
            }
        });
    }

    /**
     * Posts the token to the default-address endpoint. Code "1" stores the address in addressBean
     * and fills the name, phone and address views. Code "-1" opens the address screen, and code
     * "2" sends the user to login and closes this screen. Other codes and unparsable JSON change
     * nothing.
     */
    private void initData() {
        map.put("token", token);
        Log.d("s--ts-url", Contacts.MoRenDiZhiURl);
        Log.d("s--ts-map", map.toString());
        OkGo.<String>post(Contacts.MoRenDiZhiURl).
                params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Log.d("s--ts-mor", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        morendizhi = gson.fromJson(s, MoRenDiZhiGson.class);
                        addressBean = morendizhi.getData();
                        tv_name.setText(addressBean.getName());
                        tv_phone.setText(addressBean.getMobile());
                        tv_fuwudizhi.setText(addressBean.getAddress() + addressBean.getComplete_address());
                    } else if (code.equals("-1")) {
                        Toast.makeText(XiaDanActivity.this, "请先设置默认地址", Toast.LENGTH_SHORT).show();
                        // Started without a request code, so an address chosen there does not
                        // reach onActivityResult.
                        startActivity(new Intent().setClass(XiaDanActivity.this,SelectAddressActivity.class));

                    } else if (code.equals("2")) {
                        UIHelper.showLoginActivity(XiaDanActivity.this);
                        XiaDanActivity.this.finish();
                        Toast.makeText(XiaDanActivity.this, "该账号在其他地方登录或已过期", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Binds the views and click listeners, then fills the product part of the screen from
     * shangpin.
     */
    private void initView() {
        findViewById(R.id.bt_fanhui).setOnClickListener(this);
        findViewById(R.id.bt_lijigoumai).setOnClickListener(this);
        tv_dingdan_time = (TextView) findViewById(R.id.tv_dingdan_time);
        tv_gouwuche_pice = (TextView) findViewById(R.id.tv_gouwuche_pice);
        img_fuwu_detail = (ImageView) findViewById(R.id.img_fuwu_detail);
        findViewById(R.id.bt_xuanzedizhi).setOnClickListener(this);
        findViewById(R.id.bt_fuwushijian).setOnClickListener(this);
        findViewById(R.id.bt_youhuiquan).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_fwuu_youhui = (TextView) findViewById(R.id.tv_fwuu_youhui);
        tv_zuizhong_pice = (TextView) findViewById(R.id.tv_zuizhong_pice);
        tv_youhui_price = (TextView) findViewById(R.id.tv_youhui_price);

        tv_dianpu = (TextView) findViewById(R.id.tv_dianpu);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_fuwufei = (TextView) findViewById(R.id.tv_fuwufei);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_fuwudizhi = (TextView) findViewById(R.id.tv_fuwudizhi);
        tv_num = (TextView) findViewById(R.id.tv_num);
        edt_beizhu = (EditText) findViewById(R.id.edt_beizhu);

        // Subtotal before coupon and door price. For example, price "30" and num 2 give 60.0,
        // followed by the goods unit.
        double pice = Double.parseDouble(shangpin.getData().getGoods_price()) * num;
        tv_gouwuche_pice.setText(pice + shangpin.getData().getGoods_unit());
        tv_price.setText(shangpin.getData().getGoods_price() + shangpin.getData().getGoods_unit());
        tv_title.setText(shangpin.getData().getGoods_name());
        tv_dianpu.setText(shangpin.getData().getShop_name());
        tv_num.setText("* " + num);
        tv_fuwufei.setText(shangpin.getData().getGoods_door_price());
        ll_shangjia = (LinearLayout) findViewById(R.id.ll_shangjia);
        ll_shangjia.setOnClickListener(this);
        Picasso.get().load(shangpin.getData().getGoods_thumb()).into(img_fuwu_detail);
        initTime();
    }

    /**
     * Shows a default service time. It takes the current moment in GMT+8, formats it as
     * year-month-day hour:minute, converts it with utils.getTime, adds 7500, and formats it back
     * with utils.transForDate2.
     */
    private void initTime() {
        cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added; January gives "1".
        month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // Calendar.HOUR runs 0-11, so 12 is added in the afternoon to get a 0-23 hour. For
        // example, 3 PM has HOUR 3 and gives "15".
        if (cal.get(Calendar.AM_PM) == 0)
            hour = String.valueOf(cal.get(Calendar.HOUR));
        else
            hour = String.valueOf(cal.get(Calendar.HOUR) + 12);

        minute = String.valueOf(cal.get(Calendar.MINUTE));
        second = String.valueOf(cal.get(Calendar.SECOND));
        String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
        int time_xuanze = Integer.parseInt(utils.getTime(time)) + 7500;
        tv_dingdan_time.setText(utils.transForDate2(time_xuanze));

    }

    /**
     * Shows the coupon list in a popup half the screen height, anchored at the bottom, and dims
     * the window to alpha 0.5. onDismiss restores full opacity.
     */
    private void openPopupWindow() {
        // Returning early keeps a second popup from being stacked over one that is already
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int height = display.getHeight();
        LayoutInflater inflater = LayoutInflater.from(this);
        View pupView = inflater.inflate(R.layout.popupwindow_youhuiquan, null);
        popupWindow = new PopupWindow(pupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.dismiss();
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation((View) findViewById(R.id.bt_lijigoumai), Gravity.BOTTOM, 0, 0);
        // The dismiss listener is this activity, whose onDismiss resets the window alpha however
        // the popup is closed.
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(pupView);
        setBackgroundAlpha(0.5f);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Setting alpha on the activity's own window attributes fades the whole screen behind the
        // popup; 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    /**
     * Sends the close button's clicks to the activity's onClick and fills the list with a
     * YouHuiQuanAdapter over youhuiquan. openPopupWindow is only reached when that list is
     * non-empty.
     */
    private void setOnPopupViewClick(View view) {
        view.findViewById(R.id.bt_guanbi).setOnClickListener(this);
        RecyclerView rcv_youhuiquan = (RecyclerView) view.findViewById(R.id.rcv_youhuiquan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_youhuiquan.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        YouHuiQuanAdapter youHuiQuanAdapter = new YouHuiQuanAdapter(this, youhuiquan, shangpin);
        rcv_youhuiquan.setAdapter(youHuiQuanAdapter);
        youHuiQuanAdapter.setOnItemClickListener(new YouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Each click stores the amount and id of the coupon at that position, updates the
                // discount and the total, and closes the popup. The total here adds the door price
                // before subtracting the coupon, which gives the same value as initYouHuiQuan.
                if (position == 0) {
                    use_money = youhuiquan.getData().get(0).getUse_money();
                    tv_youhui_price.setText("-" + use_money + "元");
                    double pice_youhui = num * Double.valueOf(shangpin.getData().getGoods_price()) + Double.parseDouble(shangpin.getData().getGoods_door_price()) - use_money;
                    tv_zuizhong_pice.setText(pice_youhui + "元");
                    // A non-zero youhuiquanid makes later initYouHuiQuan calls keep this amount
                    // instead of resetting to the first coupon.
                    youhuiquanid = youhuiquan.getData().get(position).getId();
                    popupWindow.dismiss();
                } else {
                    use_money = youhuiquan.getData().get(position).getUse_money();
                    tv_youhui_price.setText("-" + use_money + "元");
                    double pice_youhui = num * Double.valueOf(shangpin.getData().getGoods_price()) + Double.parseDouble(shangpin.getData().getGoods_door_price()) - use_money;
                    tv_zuizhong_pice.setText(pice_youhui + "元");
                    youhuiquanid = youhuiquan.getData().get(position).getId();
                    popupWindow.dismiss();

                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_fanhui:
                finish();
                break;
            case R.id.bt_lijigoumai:
                initXiaDan();
                break;
            case R.id.bt_xuanzedizhi:
                // Request code 1; onActivityResult takes the chosen address from this request.
                Intent intentaddress = new Intent(this, SelectAddressActivity.class);
                intentaddress.putExtra("token_select_address", token);
                startActivityForResult(intentaddress, 1);
                break;
            case R.id.bt_fuwushijian:
                // Request code 2. TimeActivity receives the shop id and a fixed id of 2, and its
                // result sets the displayed time and shijianchuo.
                Intent intent3 = new Intent();
                intent3.putExtra("shop_id", shangpin.getData().getShop_id());
                intent3.setClass(this, TimeActivity.class);
                intent3.putExtra("id", 2);
                startActivityForResult(intent3, 2);
                break;
            case R.id.bt_youhuiquan:
                // No popup if the coupon response has not arrived or failed (youhuiquan null).
                if (youhuiquan != null && youhuiquan.getData().size() > 0) {
                    openPopupWindow();
                } else {
                    Notification.show(this,1,"江湖工匠提示","暂无可使用的优惠券",1,notifactionType);
                }
                break;
            case R.id.bt_guanbi:
                // Close button inside the popup; this button exists only after openPopupWindow has
                // set popupWindow.
                popupWindow.dismiss();
                break;
            case R.id.ll_shangjia:
                // Opens the shop screen with the shop id under "id".
                Intent intent2 = new Intent();
                intent2.putExtra("id", shangpin.getData().getShop_id());
                intent2.setClass(this, DianPuActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order form from the screen state and posts it. The address check comes after the
     * map is built but before any request, so nothing is sent without an address.
     */
    private void initXiaDan() {
        beizhu = edt_beizhu.getText().toString();
        Map<String, String> xiadanmap = new HashMap<>();
        // Without a picked time, work_time defaults to the current stamp from utils.dateToStamp
        // plus 7200.
        if (shijianchuo != 0)
            xiadanmap.put("work_time", shijianchuo + "");
        else
            xiadanmap.put("work_time", (Integer.parseInt(utils.dateToStamp(utils.getNowTime())) + 7200) + "");
        // An empty remark is sent as an empty note value.
        if (beizhu == null || beizhu.length() <= 0) {
            xiadanmap.put("note", "");
        } else {
            xiadanmap.put("note", beizhu);
        }
        xiadanmap.put("token", token);
        xiadanmap.put("goods_id", id + "");
        xiadanmap.put("goods_num", num + "");
        // the coupon picked in the popup wins over the default first one
        if (youhuiquan != null && youhuiquan.getData().size() > 0)
            xiadanmap.put("coupon_id", (youhuiquanid != 0 ? youhuiquanid : youhuiquan.getData().get(0).getId()) + "");
        else
            xiadanmap.put("coupon_id", "");
        // addressBean stays null until the default-address call returns code 1 or an address comes
        // back from the address screen.
        if (addressBean == null) {
            ToastUtils.showShortToast(this, "请填写收货信息");
            return;
        }
        xiadanmap.put("mobile", addressBean.getMobile());
        xiadanmap.put("name", addressBean.getName());
        xiadanmap.put("province_code", addressBean.getProvince_code());
        xiadanmap.put("city_code", addressBean.getCity_code());
        xiadanmap.put("area_code", addressBean.getCounty_code());
        xiadanmap.put("street_code", addressBean.getStreet_code());
        xiadanmap.put("lon", addressBean.getLon());
        xiadanmap.put("lat", addressBean.getLat());
        xiadanmap.put("address", addressBean.getComplete_address());
        Log.d("s--ts", xiadanmap.toString());
        OkGo.<String>post(Contacts.XiaDanURl).params(xiadanmap).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Code "1" parses the response and opens the payment screen with it under
                    // "下单成功", with "判断" set to 1; this screen stays in the back stack. Code "-1"
                    // shows the server's msg. Other codes are ignored, and JSON errors are only
                    // logged.
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        xiadanchenggong = gson.fromJson(s, XiaDanChengGongGson.class);
                        Intent intent = new Intent();
                        intent.putExtra("下单成功", xiadanchenggong);
                        intent.putExtra("判断",1);
                        intent.setClass(XiaDanActivity.this, FuWuZhiFuActivity.class);
                        startActivity(intent);
                    } else if (code.equals("-1")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShortToast(XiaDanActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads data without a resultCode test; leaving TimeActivity with no result Intent
        // changes nothing.
        if (requestCode == 2 && data != null) {
            String msg = data.getStringExtra("key");
            shijianchuo = data.getIntExtra("时间戳", 0);
            tv_dingdan_time.setText(msg);
        }
        // The address screen's pick is accepted only with resultCode 0. Its Address.DataBean is
        // copied field by field into a MoRenDiZhiGson.DataBean, so initXiaDan reads it the same
        // way as the default address.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            bundles = data.getExtras();
            Address.DataBean address = (Address.DataBean) bundles.getSerializable("address");
            if (address != null) {
                addressBean = new MoRenDiZhiGson.DataBean(address.getId(), address.getMember_id(), address.getMobile(), address.getName(), address.getProvince_code(), address.getCity_code(), address.getCounty_code(), address.getStreet_code(), address.getLon(), address.getLat(), address.getAddress(), address.getComplete_address(), address.getIs_default());
                if (addressBean != null) {
                    tv_name.setText(addressBean.getName());
                    tv_phone.setText(addressBean.getMobile());
                    tv_fuwudizhi.setText(addressBean.getAddress() + addressBean.getComplete_address());

                }

            }

        }
    }

    @Override
    public void onDismiss() {
    // Runs on every popup dismissal, whether from an item click, the close button or touch
    // handling, so the dimming is undone.
    setBackgroundAlpha(1f);
    }
}
