/*
 * Builds the order-list screen's pieces for one list kind ("order_artisan", "order_needs" or
 * "order_purchase"): the tab menu, the row layout, the server request and the row binder. The tab
 * position doubles as the status sent to the server, and position or status 4 selects the
 * after-sale variant of layout, endpoint and binder. requestData posts status and page, then turns
 * the response's "data" array into raw JSONObjects for the caller's callback. showItemView
 * receives each such row, picks an OrderListView subclass for it and delegates binding to it. The
 * kind lives in order_type, which showItemView can switch between the two member kinds per row.
 */
package garneren.com.GongJiang.order.lib.orderlist;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.bean.OrderListT;
import garneren.com.GongJiang.order.bean.OrderMenuBean;
import garneren.com.GongJiang.order.lib.orderlist.artisan.ArtisanAfterView;
import garneren.com.GongJiang.order.lib.orderlist.artisan.ArtisanNormalView;
import garneren.com.GongJiang.order.lib.orderlist.member.after.NeedsAfterView;
import garneren.com.GongJiang.order.lib.orderlist.member.after.PurchaseAfterView;
import garneren.com.GongJiang.order.lib.orderlist.member.normal.NeedsNormalView;
import garneren.com.GongJiang.order.lib.orderlist.member.normal.PurchaseNormalView;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单列表
public class OrderList {
    /**
     * Must hold one of the three kind strings matched by the switches; any other value yields an
     * empty menu, layout id 0 and an empty api.
     */
    private String order_type;
    public OrderList(String order_type){
        this.order_type=order_type;
    }
    //菜单列表
    public  List<OrderMenuBean> ListgetMenuList() {
        // Tabs are added in order, so a tab's index equals the position later sent as status;
        // index 4 is 售后 for both tab sets.
        List<OrderMenuBean> menuList = new ArrayList<>();
        switch (order_type) {
            case "order_artisan":
                menuList.add(new OrderMenuBean("全部", R.color.artisan_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_artisan_all_select, R.mipmap.order_artisan_all_unselect));
                menuList.add(new OrderMenuBean("待服务", R.color.artisan_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_artisan_waitserver_select, R.mipmap.order_artisan_waitserver_unselect));
                menuList.add(new OrderMenuBean("服务中", R.color.artisan_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_artisan_serving_select, R.mipmap.order_artisan_serving_unselect));
                menuList.add(new OrderMenuBean("已完成", R.color.artisan_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_artisan_finish_select, R.mipmap.order_artisan_finish_unselect));
                menuList.add(new OrderMenuBean("售后", R.color.artisan_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_artisan_after_select, R.mipmap.order_artisan_after_unselect));
                break;
            case "order_needs":
            // Needs and purchase share one member tab set, which differs from the artisan set in
            // colours, icons and the labels of tabs 1 and 3.
            case "order_purchase":
                menuList.add(new OrderMenuBean("全部", R.color.member_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_member_all_select, R.mipmap.order_member_all_unselect));
                menuList.add(new OrderMenuBean("待付款", R.color.member_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_member_pay_select, R.mipmap.order_member_pay_unselect));
                menuList.add(new OrderMenuBean("服务中", R.color.member_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_member_serving_select, R.mipmap.order_member_serving_unselect));
                menuList.add(new OrderMenuBean("待评价", R.color.member_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_member_evaluate_select, R.mipmap.order_member_evaluate_unselect));
                menuList.add(new OrderMenuBean("售后", R.color.member_menu_select, R.color.member_order_menu_unselect,
                        R.mipmap.order_member_after_select, R.mipmap.order_member_after_unselect));
                break;
        }
        return menuList;
    }
/**
 * 订单条目   布局切换（状态4为售后）
 **/
public int itemLayoutId(int status) {
    // Status 4 picks the after-sale layout; for example "order_artisan" with status 2 gives
    // artisan_layout_orderlist, with status 4 artisan_layout_orderlist_aftersale.
    switch (order_type) {
        case "order_artisan":
            return status==4?
                    R.layout.artisan_layout_orderlist_aftersale:R.layout.artisan_layout_orderlist;
        case "order_purchase":
        case "order_needs":
            return status==4?
                    R.layout.member_layout_orderlist_aftersale:R.layout.member_layout_orderlist;
    }
    // Reached only when order_type matches no case.
    return 0;
}
    /**
     * 加载数据
     */
    public void requestData(Context context, int position, int page, OrderRequest.OrderRequestCall orderRequestCall) {
        // Stays empty when order_type matches no case.
        String api = "";
        switch (order_type) {
            case "order_artisan":
                // Tab 4 has its own endpoint; tabs 0 to 3 share one endpoint and are told apart
                // only by the status parameter.
                api = position==4?Contacts.artisanAfterList:Contacts.artisanList;
                break;
            case "order_purchase":
            case "order_needs":
                api = position==4?Contacts.memberServerList:Contacts.memberList;
                break;
            default:
                break;
        }
        Map<String, String> params = new HashMap<>();
        // The tab position is sent unchanged, e.g. the 服务中 tab posts status=2 together with the
        // given page.
        params.put("status", String.valueOf(position));
        params.put("page", String.valueOf(page));
        OkgoRequest.OkgoPostWay(context, api, params, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String message) {
                Gson gson = new Gson();
                OrderListT orderListT = gson.fromJson(data, OrderListT.class);
                List<JSONObject> dataList = new ArrayList<>();
                try {
                    // The response is parsed again with org.json so each row stays a raw
                    // JSONObject, which showItemView later casts back from its Object argument.
                    JSONObject dataJson = new JSONObject(data);
                    JSONArray dataArray1 = dataJson.getJSONArray("data");
                    // A "data" array of length 0 gives an empty list.
                    for (int i = 0; i < dataArray1.length(); i++) {
                        JSONObject object = dataArray1.getJSONObject(i);
                        dataList.add(object);
                    }
                } catch (JSONException e) {
                    // If parsing fails, the rows collected before the failure are still passed on;
                    // a missing "data" key gives an empty list.
                    e.printStackTrace();
                }
                // Called whether or not parsing succeeded, so the caller always gets a list.
                orderRequestCall.onSuccess(dataList);
            }

            @Override
            public void after() {
                super.after();
                // Forwards the request's after() hook to the caller once the base class has
                // handled it.
                orderRequestCall.after();
            }
        }, 0);
    }


    /**
     * 显示条目布局
     */
    public void showItemView(Context context,int position, BaseViewHolder helper, Object item) {
        // For member kinds each row decides its own kind: on tab 4 it reads "order_type",
        // otherwise "type"; "1" means purchase and anything else means needs, and a missing key
        // keeps the default "1".
        if (order_type.equals("order_needs") || order_type.equals("order_purchase")) {
            JSONObject object = (JSONObject) item;
            String type = "1";
            try {
                type = object.getString(position==4?"order_type":"type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (type.equals("1")) {
                // This overwrites the shared field, so later calls see the last row's kind; it
                // only moves within the member pair, so menu, layout and api results stay the
                // same.
                order_type = "order_purchase";
            } else {
                order_type = "order_needs";
            }
        }
        // True only on tab 4; the binder then opens after-sale details instead of order details on
        // a row tap.
        boolean isServered=false;
        // A fresh binder is created for every bound row, so no binder state carries over between
        // rows.
        OrderListView orderListView = null;
        switch (order_type) {
                case "order_artisan":
                    if (position==4) {
                        orderListView = new ArtisanAfterView();
                        isServered=true;
                    } else {
                        orderListView = new ArtisanNormalView();
                    }
                    break;
                case "order_needs":
                    if (position==4) {
                        orderListView = new NeedsAfterView();
                        isServered=true;
                    } else {
                        orderListView = new NeedsNormalView();
                    }
                    break;
                case "order_purchase":
                    if (position==4) {
                        orderListView = new PurchaseAfterView();
                        isServered=true;
                    } else {
                        orderListView = new PurchaseNormalView();
                    }
                    break;
            }
        // Passes the possibly rewritten order_type, so the binder sees this row's own kind.
        orderListView.showItemView(context,helper, item, order_type,isServered);
    }
}
