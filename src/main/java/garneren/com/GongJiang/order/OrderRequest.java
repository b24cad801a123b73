/*
 * Wraps the order screens' POST requests, each of which reports back through an OrderRequestCall.
 * Each method builds a parameter map from the order type, posts it with OkgoRequest, and turns the
 * response into a callback. Phone lookups and checkBreak parse the JSON with Gson and pass the
 * result to onSuccess(Object). commonRequest signals plain success.
 */
package garneren.com.GongJiang.order;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.PhoneGson;
import garneren.com.GongJiang.order.bean.CheckBreakBean;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.ToastUtil;

public class OrderRequest {

    /**
     * Every hook has an empty body, so a caller overrides only the ones its request fires.
     */
    public abstract static class OrderRequestCall {
        public void onSuccess() {
        }

        public void onSuccess(Object object) {
        }

        public void after() {

        }
    }

    /**
     * 获取拨打的电话号码，type 默认为 0
     */
    public static void getCallphoneNumber(Context mContext, final String orderType, String id, String oid, final OrderRequestCall orderRequestCall) {
        getCallphoneNumber(mContext, orderType, id, 0, oid, orderRequestCall);
    }

    /**
     * 获取拨打的电话号码，失败时回调空字符串
     */
    public static void getCallphoneNumber(Context mContext, final String orderType, String id, int TYPE, String oid, final OrderRequestCall orderRequestCall) {
        Map<String, String> map = new HashMap<>();
        String url = "";
        //工匠工单
        if (orderType.equals("order_artisan")) {
            url = Contacts.phone_number;
            map.put("order_id", id);
        }
        //采购、需求
        else if (orderType.equals("order_purchase") || orderType.equals("order_needs")) {
            url = Contacts.shopVirtual;
            map.put("id", id);
            // TYPE goes out as its decimal string, so the default 0 becomes "0".
            map.put("type", TYPE + "");
            map.put("oid", oid);
        }
        OkgoRequest.OkgoPostWay(mContext, url, map, new OkgoCallback() {
            @Override
            public void onSuccess(String msg, String info) {
                PhoneGson gson = new Gson().fromJson(msg, PhoneGson.class);
                orderRequestCall.onSuccess(gson.getData().getMobile());
            }

            @Override
            public void onFaildJson(String json) {
                super.onFaildJson(json);
                // A failed JSON response still reaches onSuccess(Object), but with "", so callers
                // must treat an empty string as no number.
                orderRequestCall.onSuccess("");
            }
        }, 2);
    }

    public static void commonRequest(Context mContext, String url, Map<String, String> map, final OrderRequestCall orderRequestCall) {
        OkgoRequest.OkgoPostWay(mContext, url, map, new OkgoCallback() {
            @Override
            public void onSuccess(String msg, String info) {
                orderRequestCall.onSuccess();
            }

            @Override
            public void onFaild(String errMsg) {
                super.onFaild(errMsg);
                ToastUtil.showShortToast(errMsg);
            }
        }, 3);
    }

    /**
     * 请求 checkBreak，工匠工单 type 为 2，其余为 0
     */
    public static void checkBreakRequest(Context mContext, String oid, String OrderType, final OrderRequestCall orderRequestCall) {
        // Starts at "0", so unknown types send "0" just as purchase and needs do; only
        // "order_artisan" sends "2".
        String type = "0";
        switch (OrderType) {
            case "order_artisan":
                type = "2";
                break;
            case "order_purchase":
                type = "0";
                break;
            case "order_needs":
                type = "0";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("type", type);
        OkgoRequest.OkgoPostWay(mContext, Contacts.checkBreak, map, new OkgoCallback() {
            @Override
            public void onSuccess(String msg, String info) {
                CheckBreakBean gson = new Gson().fromJson(msg, CheckBreakBean.class);
                // The parsed data object, not the raw JSON, is what the caller receives.
                orderRequestCall.onSuccess(gson.getData());
            }
        }, 3);
    }
}
