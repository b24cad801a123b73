/*
 * Chooses the detail-screen handler and the detail request for one order type: artisan, needs or
 * purchase. getServerDetails returns the matching AllServerDetails subclass, and requestData posts
 * to the matching endpoint and hands the response's "data" object to the caller.
 */
package garneren.com.GongJiang.order.lib.serverdetails;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.lib.serverdetails.artisan.ArtisanServerDetails;
import garneren.com.GongJiang.order.lib.serverdetails.member.needs.NeedsServerDetails;
import garneren.com.GongJiang.order.lib.serverdetails.member.purchase.PurchaseServerDetails;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态没变化列表--所有订单详情逻辑处理中心
 */

public class ServerDetails {

    private String order_type;

    public ServerDetails(String order_type){
        this.order_type = order_type;
    }
    /**
     * 得到布局
     */
    public AllServerDetails getServerDetails() {
        switch (order_type){
            case "order_artisan":
                return new ArtisanServerDetails();
            case "order_needs":
                return new NeedsServerDetails();
            case "order_purchase":
                return new PurchaseServerDetails();
            default:
                // An unknown order type yields null, so callers must check the result before using
                // it.
                return null;
        }
    }
    /**
     * 获取订单详情的数据
     */
    public void requestData(Context context, String oid, String after_id, OrderRequest.OrderRequestCall orderRequestCall){
        String url = "";
        Map<String,String> map = new HashMap<>();
        // Artisan and needs requests send order_id and id (the after_id), while purchase sends
        // only oid and ignores after_id; for an unknown type the url and the map stay empty and
        // the post is still sent.
        switch (order_type){
            case "order_artisan":
                url = Contacts.artisanAfterDetails;
                map.put("order_id",oid);
                map.put("id",after_id);
                break;
            case "order_needs":
                url = Contacts.needsAfterDetails;
                map.put("order_id",oid);
                map.put("id",after_id);
                break;
            case "order_purchase":
                url = Contacts.purchaseAfterDetails;
                map.put("oid",oid);
                break;
        }
        // The trailing 3 is passed to OkgoPostWay as given.
        OkgoRequest.OkgoPostWay(context, url, map, new OkgoCallback() {
            @Override
            public void onSuccess(String jdata, String msg) {
                try {

                    // Only the "data" object reaches orderRequestCall; if the key is missing or
                    // the JSON is malformed, the exception is printed and the callback is never
                    // called.
                    JSONObject data = new JSONObject(jdata).getJSONObject("data");

                    orderRequestCall.onSuccess(data);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 3);
    }
}
