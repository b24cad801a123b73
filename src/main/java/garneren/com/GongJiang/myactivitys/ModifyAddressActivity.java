/*
 * Edits a saved address that the caller passes as the Serializable extra "dataBean". initView
 * fills the form and the region, code and coordinate fields from that bean. Picking a place in
 * AMapActivity (request 2) overwrites those fields and the street, the address-book button fills
 * the name and phone from a contact, and the icon toggles the default flag. Saving validates the
 * form, posts it to Contacts.modify_address, sends a MessageEvent with code 20 through
 * EventBusUtil, and returns result code 4 with the saved address under "select_address".
 */
package garneren.com.GongJiang.myactivitys;

import android.Manifest;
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
import garneren.com.GongJiang.Gson.Address;
import garneren.com.GongJiang.Gson.AddressBean;
import garneren.com.GongJiang.Gson.AddressResultBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;

public class ModifyAddressActivity extends BaseUtilsActivity implements View.OnClickListener {

    RelativeLayout rl_location_address;
    TextView tv_street;
    EditText et_full_address;
    LinearLayout ll_address_book;
    EditText et_contact_name;
    EditText et_contact_phonenumber;
    ImageView iv_select_default;
    RelativeLayout rl_default_address;
    TextView tv_button_save;
    /**
     * Required: if the "dataBean" extra is absent, getSerializableExtra returns null and the first
     * getter in initView throws NullPointerException.
     */
    Address.DataBean dataBean;
    /**
     * Region names and codes start from dataBean and are overwritten by a map pick; they are sent
     * on save as they stand at that moment.
     */
    String first_name;
    String second_name;
    String third_name;
    /**
     * Mirrors the selection icon; it is set from getIs_default() == 1 and flipped by each tap on
     * the icon.
     */
    boolean isDefault;
    String first_code;
    String second_code;
    String third_code;
    String lon;
    String lat;

    /**
     * Set from the "select" extra; only a non-empty value other than "preorder" changes the save
     * button's label.
     */
    private String select = "";

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    /**
     * 初始化页面
     *
     */
    @Override
    protected void initView() {
        dataBean = (Address.DataBean) getIntent().getSerializableExtra("dataBean");
        select = getIntent().getStringExtra("select");
        // Writes a static field of DialogSettings, so the change applies to dialogs opened
        // anywhere in the process afterwards, not just on this screen.
        DialogSettings.type = 2;
        setHeaderTitle("\u4fee\u6539\u5730\u5740");
        rl_location_address = (RelativeLayout) findViewById(R.id.rl_location_address);
        rl_location_address.setOnClickListener(this);

        tv_street = (TextView) findViewById(R.id.tv_street);

        et_full_address = (EditText) findViewById(R.id.et_full_address);

        ll_address_book = (LinearLayout) findViewById(R.id.ll_address_book);
        ll_address_book.setOnClickListener(this);

        et_contact_name = (EditText) findViewById(R.id.et_contact_name);

        et_contact_phonenumber = (EditText) findViewById(R.id.et_contact_phonenumber);

        rl_default_address = (RelativeLayout) findViewById(R.id.rl_default_address);
        rl_default_address.setOnClickListener(this);

        tv_button_save = (TextView) findViewById(R.id.tv_button_save);
        tv_button_save.setOnClickListener(this);

        iv_select_default = (ImageView) findViewById(R.id.iv_select_default);
        iv_select_default.setOnClickListener(this);


        first_name = dataBean.getProvince_name();
        second_name = dataBean.getCity_name();
        third_name = dataBean.getCounty_name();
        first_code = dataBean.getProvince_code();
        second_code = dataBean.getCity_code();
        third_code = dataBean.getCounty_code();
        tv_street.setText(dataBean.getAddress());
        lon = dataBean.getLon();
        lat = dataBean.getLat();

        et_full_address.setText(dataBean.getComplete_address());
        et_contact_name.setText(dataBean.getName());
        et_contact_phonenumber.setText(dataBean.getMobile());

        // Only 1 counts as default; any other value starts with the unselected icon.
        if (dataBean.getIs_default() == 1) {
            iv_select_default.setImageResource(R.mipmap.newselectaddr);
            isDefault = true;
        } else {
            iv_select_default.setImageResource(R.mipmap.newunselectaddr);
            isDefault = false;
        }

        // Null, empty or "preorder" leaves the save button with its layout text.
        if (!TextUtils.isEmpty(select)&&!select.equals("preorder"))
            tv_button_save.setText("\u4fdd\u5b58\u5e76\u4f7f\u7528");

    }

    /**
     * Set only by a map pick, so a save without one sends null for street_name and street_code.
     */
    String townShip;
    String townCode;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_location_address:
                // Request code 2 is what onActivityResult uses to read the picked place.
                startActivityForResult(new Intent(ModifyAddressActivity.this, AMapActivity.class), 2);
                break;

            case R.id.ll_address_book:
                // The contact picker opens only once READ_CONTACTS is granted; a denial only shows
                // a toast.
                RequestPermissionsUtil.onRequestPermissionsResult(this, new String[]{Manifest.permission.READ_CONTACTS},
                        new RequestPermissionsUtil.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                // Request code 0 is not checked in onActivityResult; the contact
                                // is read in its RESULT_OK branch.
                                startActivityForResult(i, 0);
                            }

                            @Override
                            public void denied() {
                                ToastUtils.showShortToast(ModifyAddressActivity.this, "\u90e8\u5206\u6743\u9650\u83b7\u53d6\u5931\u8d25\uff0c\u6b63\u5e38\u529f\u80fd\u53d7\u5230\u5f71\u54cd");
                            }
                        });
                break;
            case R.id.iv_select_default:
                if (isDefault) {
                    iv_select_default.setImageResource(R.mipmap.newunselectaddr);
                    isDefault = false;
                } else {
                    iv_select_default.setImageResource(R.mipmap.newselectaddr);
                    isDefault = true;
                }
                break;

            case R.id.tv_button_save:
                // Checks run in order and stop at the first failure, so only one toast appears per
                // tap.
                if (TextUtils.isEmpty(tv_street.getText().toString())) {
                    ToastUtils.showShortToast(ModifyAddressActivity.this, "\u8bf7\u9009\u62e9\u6240\u5728\u7684\u8857\u9053\u5730\u5740");
                } else if (TextUtils.isEmpty(et_full_address.getText().toString())) {
                    ToastUtils.showShortToast(ModifyAddressActivity.this, "\u8bf7\u586b\u5199\u8be6\u7ec6\u5730\u5740");
                } else if (TextUtils.isEmpty(et_contact_name.getText().toString())) {
                    ToastUtils.showShortToast(ModifyAddressActivity.this, "\u8bf7\u586b\u5199\u8054\u7cfb\u4eba\u59d3\u540d");
                } else if (TextUtils.isEmpty(et_contact_phonenumber.getText().toString())) {
                    ToastUtils.showShortToast(ModifyAddressActivity.this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                } else if (et_contact_phonenumber.getText().toString().length() != 11) {
                    ToastUtils.showShortToast(ModifyAddressActivity.this, "\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u5bf9\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", et_contact_phonenumber.getText().toString());
                    params.put("name", et_contact_name.getText().toString());
                    params.put("province_name", first_name);
                    params.put("city_name", second_name);
                    params.put("city_code",second_code);
                    params.put("county_code",third_code);
                    params.put("county_name", third_name);
                    params.put("street_name", townShip);
                    params.put("street_code",townCode);
                    params.put("lon", lon);
                    params.put("lat", lat);
                    params.put("address", tv_street.getText().toString());
                    params.put("complete_address", et_full_address.getText().toString());
                    // The boolean is sent as "0" or "1", the same scale as getIs_default() when
                    // the form was filled.
                    if (!isDefault) {
                        params.put("is_default", "0");
                    } else {
                        params.put("is_default", "1");
                    }
                    // The id comes from the original dataBean, so the request updates that record
                    // even after every field has been changed.
                    params.put("id", String.valueOf(dataBean.getId()));
                    Log.e("logs", params.toString());
                    OkgoRequest.OkgoPostWay(this, Contacts.modify_address, params, new OkgoCallback() {
                        @Override
                        public void onSuccess(String response, String msg) {
                            // The response is parsed, turned back into text, and then bound to
                            // AddressResultBean with fastjson.
                            AddressResultBean resultBean = JSON.parseObject(JSON.parse(response).toString(), AddressResultBean.class);
                            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(20));
                            ToastUtils.showShortToast(ModifyAddressActivity.this, "\u5730\u5740\u4fdd\u5b58\u6210\u529f");

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("select_address", resultBean.getData());
                            // The launching Intent is reused as the result data, so it carries its
                            // original extras as well as "select_address".
                            setResult(4, getIntent().putExtras(bundle));
                            finish();
                        }

                        @Override
                        public void onFaild(String error) {
                            super.onFaild(error);
                            // The error text from the request helper is shown as is, and the
                            // screen stays open so the user can retry.
                            ToastUtils.showShortToast(ModifyAddressActivity.this, error);
                        }
                    },2);
                }
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The bundle is read here but never used, so request code 1 changes nothing.
        if (requestCode == 1 && data!= null) {
            Bundle bundle = data.getExtras();
        }

        // The map result overwrites the names, the city and county codes, the coordinates, the
        // street text and the township fields; first_code keeps its value from dataBean.
        if (requestCode == 2 && data!= null) {
            Bundle bundle = data.getExtras();
            AddressBean addressList = (AddressBean) bundle.getSerializable("data");
            first_name = addressList.getProvinceName();
            second_name = addressList.getCityName();
            third_name = addressList.getAdName();
            second_code = addressList.getCityCode();
            third_code = addressList.getAdCode();
            lon = String.valueOf(addressList.getLongitude());
            lat=String.valueOf(addressList.getLatitude());
            tv_street.setText(addressList.getTitle());
            townShip = addressList.getTownShip();
            townCode = addressList.getTownCode();
        }

        // This branch depends only on resultCode, so any RESULT_OK result has data.getData() read
        // as a contact.
        if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = this.managedQuery(data.getData(), null,
                    null, null, null);
            // Moves to the first row of the picked contact's cursor, from which the display name
            // and _ID are read.
            cursor.moveToFirst();
            String name = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //取得联系人ID
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // Fetches every phone row whose CONTACT_ID matches the picked contact, with the id
            // concatenated into the selection.
            Cursor phones = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null, null);
            // Every matching number overwrites the fields, so the last one wins; spaces are
            // stripped, turning "138 0000 0000" into "13800000000", which passes the 11-character
            // check.
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(
                        phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                et_contact_name.setText(name);
                et_contact_phonenumber.setText(phoneNumber.replaceAll(" ",""));
            }
        }
    }
}
