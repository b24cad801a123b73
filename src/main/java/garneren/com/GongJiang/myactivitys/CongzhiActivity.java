/*
 * Phone top-up screen. It fills the number field from saved preferences or from a picked contact,
 * then loads top-up packages for that number into a three-column grid. The user picks one package
 * and the choice is handed to the payment screen. Every edit of the number field drives the flow:
 * a length other than 11 greys out all packages and clears the selection, while exactly 11
 * characters reloads them through getData. The fields money, namemoney and id hold the current
 * selection and are reset on each reload. Each package's is_recharge value doubles as its display
 * state, rewritten by click, the text watcher and both loaders.
 */
package garneren.com.GongJiang.myactivitys;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.CouponsActivity;
import garneren.com.GongJiang.Adapter.CongZhiAdapter;
import garneren.com.GongJiang.Gson.CongzhiBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.SpaceItemDecoration;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CongzhiActivity extends BaseUtilsActivity implements CongZhiAdapter.Callback{


    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.opentxl)
    TextView opentxl;
    @BindView(R.id.tvmoney)
    TextView tvmoney;
    @BindView(R.id.tvzhifu)
    TextView tvzhifu;
    @BindView(R.id.taocanrecycle)
    RecyclerView taocanrecycle;
    @BindView(R.id.llshifu)
    LinearLayout llshifu;
    /**
     * Backs the adapter; it is cleared and refilled in place rather than replaced, so the adapter
     * created in initView keeps seeing the same list.
     */
    private List<CongzhiBean.DataBean> list;
    private CongZhiAdapter adapter;
    /**
     * Pay amount of the selected package; an empty string means nothing is selected, and the pay
     * button refuses to continue in that case.
     */
    private String money = "";
    private String id;
    /**
     * Face value of the selected package, sent to the payment screen as order_name.
     */
    private String namemoney = "";
    private String phone = "";
    private String phones;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_congzhi;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("话费充值");

        list = new ArrayList<>();
        // Item taps come back through click with the tapped position.
        adapter = new CongZhiAdapter(this, list, this::click);
        taocanrecycle.setAdapter(adapter);
        //得到GridView管理器
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        taocanrecycle.setLayoutManager(manager);//采用网格的排版方式
        taocanrecycle.addItemDecoration(new SpaceItemDecoration(12,12));
        /**************读取手机号信息**********************/
        SharedPreferences s = getSharedPreferences("token", MODE_PRIVATE);
        // Falls back to an empty string when no number was saved.
        phone = s.getString("phonenumber", "");
        // The text watcher is attached after this line, so this initial value does not trigger a
        // load; onResume performs the first load instead.
        edPhone.setText(phone);

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length other than 11, for example 10 characters while typing, sets every
                // package to state 3 and hides the pay row; exactly 11 reloads packages for the
                // typed number.
                if (edPhone.getText().toString().length() != 11) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIs_recharge(3);
                        llshifu.setVisibility(View.INVISIBLE);
                    }
                    // Clearing money makes the pay button refuse until a package is chosen again.
                    money = "";
                    adapter.notifyDataSetChanged();
                }else {
                    getData();
                }

            }
        });
    }


    @Override
    public void click(int i, View view) {

        // Only packages in state 1 react; a tap on any other state just redraws the grid.
        if (list.get(i).getIs_recharge() == 1) {
            llshifu.setVisibility(View.VISIBLE);
            money = "" + list.get(i).getPay_money();
            namemoney = "" + list.get(i).getTotal_money();
            id = "" + list.get(i).getId();
            tvmoney.setText(money);
            // Example: with states [1, 2, 0] and a tap on position 0, the result is [2, 1, 0]. The
            // tapped item becomes 2, the previously selected item returns to 1, and 0 stays 0. Any
            // state other than 0, including 3, becomes 1.
            for (int j = 0; j < list.size(); j++) {
                if (i == j) {
                    list.get(j).setIs_recharge(2);
                } else {
                    if (list.get(j).getIs_recharge() == 0) {
                        list.get(j).setIs_recharge(0);
                    } else {
                        list.get(j).setIs_recharge(1);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @OnClick({R.id.opentxl, R.id.tvzhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.opentxl:
                //申请读取通讯录的权限
                String[] perms = {Manifest.permission.READ_CONTACTS};
                // On grant, opens the system contact picker; its result arrives in
                // onActivityResult.
                RequestPermissionsUtil.onRequestPermissionsResult(this, perms, new RequestPermissionsUtil.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        //用户允许申请的权限

                        //获取通讯录权限成功
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                    }

                    @Override
                    public void denied() {
                        ToastUtils.showShortToast(CongzhiActivity.this, "部分权限获取失败，正常功能受到影响");
                    }
                });

                break;
            case R.id.tvzhifu:
                // With no packages loaded the pay tap does nothing. The checks run in order: empty
                // number, fewer than 11 characters, then no package selected.
                if (list.size() != 0) {
                    if (edPhone.getText().toString().isEmpty()) {
                        ToastUtil.showLongToast("请输入手机号");
                    } else if (edPhone.getText().toString().length() < 11) {
                        ToastUtil.showLongToast("手机号类型错误");
                    } else if (money.equals("")) {
                        ToastUtil.showShortToast("请选择套餐类型");
                    } else {
                        // The payment screen receives the selected package id, pay amount, face
                        // value and the number; service_time and discount_money are sent empty.
                        Bundle b = new Bundle();
                        b.putInt("type", 1);
                        b.putString("oid", id);//充值的id
                        b.putString("order_money", money);//套餐需要支付的钱
                        b.putString("order_name", namemoney);//套餐的面额
                        b.putString("service_time", "");
                        b.putString("discount_money", "");
                        b.putString("phone", edPhone.getText().toString());//充值手机号码

                        UIHelper.toPayActivity(CongzhiActivity.this, b);

                    }
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reads the picked contact's ID from the first row of the returned URI, then looks up
        // every phone number stored for that ID.
        if (resultCode == RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 查询所选联系人的电话号码，取最后一个填入输入框
            Cursor phoneCursor = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Each number overwrites the field, so the last one wins. Spaces are stripped, so a
            // spaced 11-digit number becomes 11 characters and the watcher then loads packages for
            // it.
            while (phoneCursor.moveToNext()) {
                String num = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                edPhone.setText(num);
            }
        }
    }




    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Event code 28 opens the gift dialog; other codes are left to the base class.
        if (event.getCode() == 28) {
            showGift();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();

    }

    public void showGift() {
        // The close icon only dismisses; the action icon opens the coupon list and then dismisses.
        DialogHelper.getCustomAlertDialog(CongzhiActivity.this, R.layout.dialog_new_gift_login_one, new CustomDialog.BindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                ImageView iv_btn = (ImageView) v.findViewById(R.id.iv_btn);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                iv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CongzhiActivity.this, CouponsActivity.class);
                        startActivity(intent);
                        dialog.doDismiss();
                    }
                });
            }
        });
    }


    /**
     * Fallback loader used when getData fails with code 1001. It fetches packages without a number
     * and marks each one state 3, so none can be selected until an 11-character number reloads
     * them.
     */
    private void getJson() {
        Map<String, String> map = new HashMap<>();
        OkgoCallback myCallBack = new OkgoCallback() {
            @Override
            public void onSuccess(String t, String msg) {

                Gson gson = new Gson();
                CongzhiBean congzhiBean = gson.fromJson(t, CongzhiBean.class);
                list.clear();
                money = "";
                llshifu.setVisibility(View.INVISIBLE);
                for (int i = 0; i < congzhiBean.getData().size(); i++) {
                    congzhiBean.getData().get(i).setIs_recharge(3);
                    CongzhiBean.DataBean d = congzhiBean.getData().get(i);
                    list.add(d);
                }
                adapter.notifyDataSetChanged();
            }
        };

        OkgoRequest.OkgoPostWay(CongzhiActivity.this, Contacts.huafeitc2, map, myCallBack, 0);

    }

    /**
     * Loads packages for the current field text. On success, the server-supplied is_recharge
     * states are kept as they arrive, and any previous selection is dropped.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", edPhone.getText().toString());
        OkgoCallback myCallBack = new OkgoCallback() {
            @Override
            public void onSuccess(String t, String msg) {

                Log.e("充值列表", msg);
                Gson gson = new Gson();
                CongzhiBean congzhiBean = gson.fromJson(t, CongzhiBean.class);
                list.clear();
                money = "";
                llshifu.setVisibility(View.INVISIBLE);
                for (int i = 0; i < congzhiBean.getData().size(); i++) {

                    CongzhiBean.DataBean d = congzhiBean.getData().get(i);
                    list.add(d);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onFaildJson(String t) {
                super.onFaildJson(t);
                try {
                    JSONObject o = new JSONObject(t);
                    // A failure body whose code is "1001" switches to the unnumbered package list.
                    // Other codes leave the list unchanged, and a body that is not JSON or lacks
                    // code is only logged.
                    if(o.getString("code").equals("1001")){
                        getJson();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        OkgoRequest.OkgoPost(CongzhiActivity.this, Contacts.huafeitc, map, myCallBack, 2);

    }


}
