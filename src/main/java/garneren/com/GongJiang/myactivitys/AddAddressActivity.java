/*
 * Form for creating a delivery address, filled from a map picker, from a contact chosen in the
 * phone book, and by typing. The map screen returns an address object that sets the region names,
 * codes, township and coordinates. A contact pick fills the name and phone fields. On save, the
 * fields are checked one after another. The address is then posted to the server, and the saved
 * address goes back to the caller as the activity result.
 */
package garneren.com.GongJiang.myactivitys;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v2.DialogSettings;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AddressBean;
import garneren.com.GongJiang.Gson.AddressResultBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseUtilsActivity implements View.OnClickListener {
    private TextView tv_button_save, tv_street;
    private RelativeLayout rl_location_address, rl_default_address;
    private EditText et_contact_name, et_full_address, et_contact_phonenumber;
    private ImageView iv_select_default;
    private LinearLayout ll_address_book;
    /**
     * Mode passed in by the caller under the extra "select". Any non-empty value other than
     * "preorder" changes the save button's label.
     */
    private String select = ""; //preorder 预下单
    private String first_name; // 省份名称
    private String second_name;//市级名称
    private String third_name;//区县名
    private String townShip;//乡镇
    private String townCode;//乡镇code
    private String second_code;//城市code
    private String third_code; //区县code
    /**
     * Tracks the default-address toggle. It is sent as is_default "1" when true and "0" when
     * false.
     */
    boolean flag_reading = false;
    /**
     * Coordinates kept as strings, taken from the map result through String.valueOf. They stay
     * null until a map address is returned.
     */
    private String lon, lat;

    @Override
    protected void initData() {

    }

    /**
     * 是否显示title框 true 显示 false隐藏
     *
     * @return
     */
    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        // This assigns a static field of the dialog library, so the iOS style stays in effect for
        // dialogs it shows later, not only on this screen.
        DialogSettings.type = DialogSettings.TYPE_IOS;
        setHeaderTitle("添加地址");
        select = getIntent().getStringExtra("select");

        rl_location_address = (RelativeLayout) findViewById(R.id.rl_location_address);//获取所在街道地址
        rl_location_address.setOnClickListener(this);

        tv_street = (TextView) findViewById(R.id.tv_street);//所在的街道位置
        et_full_address = (EditText) findViewById(R.id.et_full_address);//输入详细地址

        ll_address_book = (LinearLayout) findViewById(R.id.ll_address_book);//从手机通讯录获取信息
        ll_address_book.setOnClickListener(this);

        et_contact_name = (EditText) findViewById(R.id.et_contact_name);//联系人姓名
        et_contact_phonenumber = (EditText) findViewById(R.id.et_contact_phonenumber);//联系人手机号码

        rl_default_address = (RelativeLayout) findViewById(R.id.rl_default_address);
        rl_default_address.setOnClickListener(this);


        tv_button_save = (TextView) findViewById(R.id.tv_button_save);//保存
        tv_button_save.setOnClickListener(this);


        iv_select_default = (ImageView) findViewById(R.id.iv_select_default);
        iv_select_default.setOnClickListener(this);
        // A null or empty extra keeps the layout's default label, and so does "preorder".
        if (!TextUtils.isEmpty(select) && !select.equals("preorder")) {
            tv_button_save.setText("保存并使用");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_location_address:
                // Request code 2 matters here: onActivityResult reads the returned AddressBean
                // only under that code.
                Intent intent = new Intent(this, AMapActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_address_book://通讯录
                // The contact picker opens only after READ_CONTACTS is granted. Without it, the
                // phone query in onActivityResult could not read numbers.
                RequestPermissionsUtil.onRequestPermissionsResult(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        new RequestPermissionsUtil.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                // 跳转到联系人界面
                                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                // This pick uses request code 0. Its result is handled by the
                                // RESULT_OK branch of onActivityResult, which does not check the
                                // request code.
                                startActivityForResult(intent, 0);
                            }

                            @Override
                            public void denied() {
                                ToastUtils.showShortToast(AddAddressActivity.this, "部分权限获取失败，正常功能受到影响");
                            }
                        });

                break;
            case R.id.tv_button_save:
                // Checks stop at the first failure, in this order: street, detailed address, name,
                // empty phone, then phone length. Only one toast shows per tap. In this class
                // tv_street is filled only from the map result, so the street check also ensures
                // the region fields below have been set.
                if (TextUtils.isEmpty(tv_street.getText().toString())) {
                    ToastUtils.showShortToast(AddAddressActivity.this, "请选择所在的街道地址");
                } else if (TextUtils.isEmpty(et_full_address.getText().toString())) {
                    ToastUtils.showShortToast(AddAddressActivity.this, "请填写详细地址");
                } else if (TextUtils.isEmpty(et_contact_name.getText().toString())) {
                    ToastUtils.showShortToast(AddAddressActivity.this, "请填写联系人姓名");
                } else if (TextUtils.isEmpty(et_contact_phonenumber.getText().toString())) {
                    ToastUtils.showShortToast(AddAddressActivity.this, "请输入手机号");
                } else if (et_contact_phonenumber.getText().toString().length() != 11) {
                    ToastUtils.showShortToast(AddAddressActivity.this, "手机号格式不对，请重新输入");
                } else {
                    // Region names, codes, township and coordinates come from the fields the map
                    // result set. The two address strings come from the views.
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", et_contact_phonenumber.getText().toString());
                    map.put("name", et_contact_name.getText().toString());
                    map.put("province_name", first_name);
                    map.put("city_name", second_name);
                    map.put("city_code", second_code);
                    map.put("county_code", third_code);
                    map.put("county_name", third_name);
                    map.put("street_name", townShip);
                    map.put("street_code", townCode);
                    map.put("lon", lon);
                    map.put("lat", lat);
                    map.put("address", tv_street.getText().toString());
                    map.put("complete_address", et_full_address.getText().toString());
                    if (!flag_reading) {
                        map.put("is_default", "0");
                    } else {
                        map.put("is_default", "1");
                    }
                    Log.e("logs", map.toString());
                    OkgoRequest.OkgoPostWay(AddAddressActivity.this, Contacts.add_address, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String data, String code) {
                            // The payload is parsed into a generic JSON value and turned back into
                            // a string before it is bound to AddressResultBean.
                            AddressResultBean bean = JSON.parseObject(JSON.parse(data).toString(), AddressResultBean.class);
                            // Broadcasts event 20 so other screens listening on the bus can react
                            // to the new address.
                            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Integer>(20));
                            ToastUtils.showShortToast(AddAddressActivity.this, "地址保存成功");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("select_address", bean.getData());
                            // Result code 4 returns the launching intent with the saved address
                            // under "select_address", which lets the caller use it at once.
                            setResult(4, getIntent().putExtras(bundle));
                            finish();

                        }

                        @Override
                        public void onFaild(String message) {
                            super.onFaild(message);
                            ToastUtil.showShortToast(message);
                        }
                    }, 2);
                }
                break;
            case R.id.iv_select_default:
                // Each tap flips the flag and swaps the icon to match. The icon and flag_reading
                // always change together.
                if (flag_reading) {
                    iv_select_default.setImageResource(R.mipmap.newunselectaddr);
                    flag_reading = false;
                } else {
                    iv_select_default.setImageResource(R.mipmap.newselectaddr);
                    flag_reading = true;
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 carries plain region names and codes as bundle extras, with no township
        // or coordinates.
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            first_name = bundle.getString("first_name");
            second_name = bundle.getString("second_name");
            third_name = bundle.getString("third_name");
            second_code = bundle.getString("second_code");
            third_code = bundle.getString("third_code");
        }
        // The map result sets every location field at once and shows the address title as the
        // street. A null AddressBean leaves the earlier values unchanged.
        if (requestCode == 2 && data != null) {
            Bundle bundle = data.getExtras();
            AddressBean address = (AddressBean) bundle.getSerializable("data");
            if (address != null) {
                first_name = address.getProvinceName();
                second_name = address.getCityName();
                third_name = address.getAdName();
                second_code = address.getCityCode();
                third_code = address.getAdCode();
                lon = String.valueOf(address.getLongitude());
                lat = String.valueOf(address.getLatitude());
                tv_street.setText(address.getTitle());
                townShip = address.getTownShip();
                townCode = address.getTownCode();
            }
        }

        // Any RESULT_OK is treated as a contact pick. The returned URI is queried for the display
        // name and contact id, and the phone table is then filtered by that id.
        if (resultCode == Activity.RESULT_OK) {

            String contact_name = null;
            String contact_phonenumber = null;

            ContentResolver reContentResolver = getContentResolver();
            // moveToFirst is used as is. The row is expected to be the single contact the picker
            // returned.
            Cursor contactData = managedQuery(data.getData(), null, null, null, null);

            contactData.moveToFirst();
            contact_name = contactData.getString(contactData.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = contactData.getString(contactData.getColumnIndex(ContactsContract.Contacts._ID));
            // 取得電話號碼
            Cursor phones = reContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null, null);
            // Each phone row overwrites the previous one, so a contact with several numbers ends
            // with the last number in the fields. With no phone rows, neither field changes.
            while (phones.moveToNext()) {
                contact_phonenumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                et_contact_name.setText(contact_name);
                // Only spaces are removed. For example "138 0013 8000" becomes "13800138000",
                // which then passes the 11-character save check. Dashes or a country prefix would
                // stay.
                contact_phonenumber = contact_phonenumber.replaceAll(" ", "");
                et_contact_phonenumber.setText(contact_phonenumber);
            }
        }
    }
}
