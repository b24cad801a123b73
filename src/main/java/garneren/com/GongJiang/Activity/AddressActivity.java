/*
 * Shows the user's saved addresses as a paged pull-to-refresh list. From the list the user can
 * add, edit or delete an address, mark one as default, or pick one. RequestData posts the page
 * number to one of two endpoints and parses the reply with Gson. Page 1 replaces the adapter and
 * rewires its listeners, and later pages are appended to it. When the screen is opened with a
 * "select" extra, picking an address packs it into a Bundle and finishes with result code 4. A
 * picked address can come from tapping a row or from an address returned by the add or edit
 * screen. EventBus registration in initView is paired with unregistration in onDestroy, and an
 * event with code 20 triggers a fresh reload.
 */
package garneren.com.GongJiang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.AddressAdapter;
import garneren.com.GongJiang.Gson.Address;
import garneren.com.GongJiang.myactivitys.AddAddressActivity;
import garneren.com.GongJiang.myactivitys.ModifyAddressActivity;
import garneren.com.GongJiang.preorder.bean.AdressBean;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseUtilsActivity implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared across list requests, so keys persist between calls. "page" is overwritten on every
     * call, and "goods_id" stays once it has been put.
     */
    private Map<String, String> map = new HashMap<>();
    private AddressAdapter addressAdapter;
    /**
     * Set only by a first-page response. The edit, delete, default and pick handlers index into
     * its list by adapter position.
     */
    private Address address;
    private CustomDialog customDialog;
    private TextView tv_button_new_2_fe5b4c_null;
    /**
     * Null when the extra is absent, so every later equals call is guarded by TextUtils.isEmpty or
     * an early return.
     */
    private String isOrSelect = "";//判断是否从预下单而跳转过来，值为preorder
    /**
     * One-based. onRefresh resets it to 1, onLoadMore increments it before requesting, and a
     * failed load-more decrements it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        isOrSelect = getIntent().getStringExtra("select");
        // Static setting of the dialog library, made before the delete dialog can be shown.
        // Because it is static it also applies to dialogs opened elsewhere afterwards.
        DialogSettings.type = 2;
        // Needed for Event to receive messages; onDestroy undoes it.
        EventBusUtil.register(this);
        setHeaderTitle("常用地址");
        setReghtButton("添加", "#FE5B4C");
        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView button) {
                Intent intent = new Intent();
                intent.setClass(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("select", isOrSelect);
                // Request code 102 is the one onActivityResult checks, and "select" is forwarded
                // so the add screen knows the mode.
                startActivityForResult(intent, 102);
            }
        });
        tv_button_new_2_fe5b4c_null = (TextView) findViewById(R.id.tv_button_new_2_fe5b4c_null);
        tv_button_new_2_fe5b4c_null.setVisibility(View.VISIBLE);
        tv_button_new_2_fe5b4c_null.setText("添加地址");
        tv_button_new_2_fe5b4c_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("select", isOrSelect);
                startActivityForResult(intent, 102);
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh, which requests page 1; nothing else loads data
        // on open.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        RequestData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no adapter yet there is nothing to append to, so load-more is turned into a full
        // first-page reload.
        if (addressAdapter == null) {
            refreshLayout.finishLoadMore();
            onRefresh(refreshLayout);
            return;
        }
        // Incremented before the request, e.g. from 2 to 3; onFaild rolls it back to 2 so a retry
        // asks for the same page.
        page++;
        RequestData(2);
    }

    private void RequestData(final int type) {
        String address_way;
        // With no goods_id extra the plain address endpoint is used. Otherwise the goods-specific
        // endpoint is used and goods_id is sent along.
        if (TextUtils.isEmpty(getIntent().getStringExtra("goods_id"))) {
            address_way = Contacts.address;
        } else {
            address_way = Contacts.address_shop;
            map.put("goods_id", getIntent().getStringExtra("goods_id"));
        }
        map.put("page", "" + page);
        OkgoRequest.OkgoPostWay(AddressActivity.this, address_way, map, new OkgoCallback() {
            @Override
            public void onSuccess(String msg, String msg_cn) {
                Address data = new Gson().fromJson(msg, Address.class);
                // Type 1 is a first-page load and replaces the stored list. A new adapter is
                // created, so OnClickListener must run again to attach handlers to it.
                if (type == 1) {
                    address = data;
                    // An empty first page hides the whole list area, while the "添加地址" button stays
                    // visible.
                    if (address.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        addressAdapter = new AddressAdapter(address, getIntent().getStringExtra("goods_id"));
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddressActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(addressAdapter);
                        OnClickListener();
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    // For type 2, an empty page means the end of the data, so further load-more is
                    // disabled. A non-empty page is appended to the existing adapter.
                    if (data.getData().size() > 0) {
                        addressAdapter.add(data.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String error_msg) {
                super.onFaild(error_msg);
                ToastUtil.showShortToast(error_msg);
                // Only load-more rolls the page back. A failed first-page load keeps page at 1 and
                // relies on after() to close the refresh indicator.
                if (type == 2) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Closes the refresh indicator for both request types, so a first-page load does
                // not leave it spinning.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    /**
     * Binds all row actions to the current addressAdapter, so it must be called after each new
     * adapter is created.
     */
    private void OnClickListener() {
        //编辑地址
        addressAdapter.setOnEditeClickListener(new AddressAdapter.OnEditeClickListener() {
            @Override
            public void OnEditeClick(int position) {
                if (address != null) {
                    if (address.getData() != null) {
                        if (address.getData().size() > 0) {
                            Intent intent = new Intent(AddressActivity.this, ModifyAddressActivity.class);
                            // The row's bean is passed as Serializable under "dataBean", and the
                            // edit screen reports back through request code 102.
                            intent.putExtra("dataBean", (Serializable) address.getData().get(position));
                            intent.putExtra("select", isOrSelect);
                            startActivityForResult(intent, 102);
                        }
                    }
                }
            }
        });
        //删除地址
        addressAdapter.setOnDelectClickListener(new AddressAdapter.OnDelectClickListener() {
            @Override
            public void OnDelectClick(final int position) {
                // Kept in a field so the cancel and confirm buttons inside the layout can dismiss
                // it; each new delete dialog replaces the reference.
                customDialog = CustomDialog.show(AddressActivity.this, R.layout.item_delect_address, new CustomDialog.BindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View rootView) {
                        TextView tv_cancel_delect = rootView.findViewById(R.id.tv_cancel_delect);
                        tv_cancel_delect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog.doDismiss();
                            }
                        });
                        TextView tv_determine_delect = rootView.findViewById(R.id.tv_determine_delect);
                        ImageView iv_image = rootView.findViewById(R.id.iv_image);
                        iv_image.setVisibility(View.VISIBLE);
                        tv_determine_delect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //删除地址
                                Map<String, String> map = new HashMap<>();
                                map.put("id", String.valueOf(address.getData().get(position).getId()));
                                // The item is captured before the request. After success its
                                // current index is found with indexOf instead of reusing position,
                                // in case the list shifted meanwhile.
                                final Address.DataBean item = address.getData().get(position);
                                OkgoRequest.OkgoPostWay(AddressActivity.this, Contacts.del_address, map, new OkgoCallback() {
                                    @Override
                                    public void onSuccess(String msg, String msg_cn) {
                                        // Deleting the last remaining address hides the list area,
                                        // the same as an empty first page.
                                        if (address.getData().size() == 1) {
                                            refreshLayout.setVisibility(View.GONE);
                                            addressAdapter.removeData(address.getData().indexOf(item));
                                            customDialog.doDismiss();
                                        } else {
                                            refreshLayout.setVisibility(View.VISIBLE);
                                            addressAdapter.removeData(address.getData().indexOf(item));
                                            customDialog.doDismiss();
                                        }
                                    }
                                }, 2);
                            }
                        });
                    }
                });
            }
        });
        //修改为默认地址
        addressAdapter.setOnCheckChangeListener(new AddressAdapter.OnCheckChangeListener() {
            @Override
            public void OnCheckChange(final String id, boolean isChecked) {
                // Only a change to checked sends a request; unchecking a row does nothing.
                if (isChecked) {
                    EditDefaultAdress(id);
                }
            }
        });

        //点击地址,选择地址
        addressAdapter.setOnClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(final int position) {
                // Taps pick an address only in select mode; in plain management mode they are
                // ignored.
                if (!TextUtils.isEmpty(isOrSelect)) {
                    if (address != null) {
                        if (address.getData() != null) {
                            if (address.getData().size() > 0) {
                                // Any select value other than "preorder" accepts every address.
                                // "preorder" accepts only rows with is_use == 1, so a row with
                                // is_use 0 is silently ignored.
                                if (!isOrSelect.equals("preorder") || (isOrSelect.equals("preorder") && address.getData().get(position).getIs_use() == 1)) {
                                    Bundle bundle = new Bundle();
                                    // The full address is the area text and the detail text joined
                                    // by one space, e.g. "A" and "B" become "A B".
                                    bundle.putString("result_address", address.getData().get(position).getAddress() + " " + address.getData().get(position).getComplete_address());
                                    bundle.putString("result_address_id", String.valueOf((address.getData().get(position).getId())));
                                    bundle.putString("result_address_user", address.getData().get(position).getName());
                                    bundle.putString("result_address_phone", address.getData().get(position).getMobile());
                                    // The receiver reads the bean under the key "adderss_bean",
                                    // spelled as written. It repeats the id, name, mobile and
                                    // joined address and adds lat, lon, is_use and goods.
                                    bundle.putSerializable("adderss_bean", new AdressBean.DataBean(address.getData().get(position).getId(), address.getData().get(position).getName(), address.getData().get(position).getMobile(), address.getData().get(position).getAddress() + " " + address.getData().get(position).getComplete_address(), address.getData().get(position).getLat(), address.getData().get(position).getLon(), address.getData().get(position).getIs_use(), address.getData().get(position).getGoods()));
                                    // The result is the launching intent with the new extras
                                    // added. The caller therefore also gets back the original
                                    // "select" and "goods_id" extras.
                                    setResult(4, getIntent().putExtras(bundle));
                                    finish();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 编辑为默认地址
     */
    private void EditDefaultAdress(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Sends is_default as "1" to mark this id as the default address.
        map.put("is_default", "1");
        OkgoRequest.OkgoPostWay(AddressActivity.this, Contacts.modify_address, map, new OkgoCallback() {
            @Override
            public void onSuccess(String msg, String msg_cn) {
                // The id must be a decimal string, since Integer.parseInt throws
                // NumberFormatException on anything else. The adapter then updates its default
                // marker locally without reloading the list.
                addressAdapter.setDefaultAddress(address, (Integer.parseInt(id)));
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusUtil.MessageEvent event) {
        // Only code 20 reloads the list; any other code is ignored here.
        if (event.getCode() == 20) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the add and edit screens, both started with request code 102. The list is not
        // reloaded here. An address is returned only in a select mode other than "preorder".
        if (requestCode == 102) {
            if (TextUtils.isEmpty(isOrSelect)) {
                return;
            }
            if (isOrSelect.equals("preorder")) {
                return;
            }
            if (data == null) {
                return;
            }
            // The other screen must put an Address.DataBean under "select_address". When it is
            // missing, the screen stays open.
            Address.DataBean dataBean = (Address.DataBean) data.getSerializableExtra("select_address");
            if (dataBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("result_address", dataBean.getAddress() + " " + dataBean.getComplete_address());
            bundle.putString("result_address_id", String.valueOf((dataBean.getId())));
            bundle.putString("result_address_user", dataBean.getName());
            bundle.putString("result_address_phone", dataBean.getMobile());
            bundle.putSerializable("adderss_bean", new AdressBean.DataBean(dataBean.getId(), dataBean.getName(), dataBean.getMobile(),
                    dataBean.getAddress() + " " + dataBean.getComplete_address()
                    , dataBean.getLat(), dataBean.getLon(), dataBean.getIs_use(), dataBean.getGoods()));
            // Same result code and Bundle keys as a tapped row, so the caller handles both paths
            // alike.
            setResult(4, getIntent().putExtras(bundle));
            finish();
        }
    }
}
