/*
 * Picks the detail screen class and the detail request for one order type string: artisan, needs
 * or purchase. Both methods switch on the type given to the constructor.
 */
package garneren.com.GongJiang.order.lib.orderdetails;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.lib.orderdetails.artisan.ArtisanOrderDetails;
import garneren.com.GongJiang.order.lib.orderdetails.member.needs.NeedsOrderDetails;
import garneren.com.GongJiang.order.lib.orderdetails.member.purchase.PurchaseOrderDetails;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetails {

    private String order_type;

    public OrderDetails(String order_type) {
        this.order_type = order_type;
    }


    /**
     * Returns null for any type other than the three handled, so callers must check the result
     * before use.
     */
    public AllOrderDetails getOrderDetails() {

        AllOrderDetails orderDetails = null;

        switch (order_type) {
            case "order_artisan"://工匠
                orderDetails = new ArtisanOrderDetails();
                break;
            case "order_needs"://需求
                orderDetails = new NeedsOrderDetails();
                break;
            case "order_purchase"://采购
                orderDetails = new PurchaseOrderDetails();
                break;
        }

        return orderDetails;
    }


    /**
     * Purchase details send the order id under the key oid, while the other two types send it as
     * id. On success, the response is parsed and only its data object reaches orderRequestCall. A
     * parse failure is printed, and in that case the callback is not called.
     */
    public void requestData(Context context, final String oid, final OrderRequest.OrderRequestCall orderRequestCall) {
        String url = "";
        Map<String, String> paramMap = new HashMap<>();
        switch (order_type) {
            case "order_artisan"://工匠
                url = Contacts.artisanDetails;
                paramMap.put("id", oid);
                break;
            case "order_needs"://需求
                url = Contacts.needsDetails;
                paramMap.put("id", oid);
                break;
            case "order_purchase"://采购
                url = Contacts.purchaseDetails;
                paramMap.put("oid", oid);
                break;
            default:
                break;
        }

        OkgoRequest.OkgoPostWay(context, url, paramMap, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.getJSONObject("data");
                    orderRequestCall.onSuccess(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, 3);
    }
}
