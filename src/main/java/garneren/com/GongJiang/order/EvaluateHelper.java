/*
 * Maps an order type string to the server endpoints for adding, editing, deleting and reading an
 * order's evaluation, and runs a confirmed delete through the shared order dialog. The url getters
 * return an empty string for "order_artisan" and for any unrecognised type. A null type throws
 * from the string switch.
 */
package garneren.com.GongJiang.order;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.Utils.ToastUtil;

public class EvaluateHelper {
    public final static int EVALUATE_ADD = 0;
    public final static int EVALUATE_UPDATE = 1;

    /**
     * 获取请求地址
     */
    public static String getRequestUrl(String orderType, int TYPE) {
        String url = "";
        switch (orderType) {
            case "order_artisan":
                break;
            case "order_purchase":
                url = Contacts.purchaseAddEvaluate;
                break;
            case "order_needs":
                // For needs orders TYPE picks add (EVALUATE_ADD) or edit (any other value);
                // purchase orders get the add url for both.
                url = TYPE == EvaluateHelper.EVALUATE_ADD ? Contacts.needsAddEvaluate : Contacts.needsEditEvaluate;
                break;
        }
        return url;
    }

    /**
     * 获取删除的Url
     */
    public static String deluUrl(String orderType) {
        String url = "";
        switch (orderType) {
            case "order_artisan":
                break;
            case "order_purchase":
                url = Contacts.purchaseDelEvaluate;
                break;
            case "order_needs":
                url = Contacts.needsDelEvaluate;
                break;
        }
        return url;
    }

    /**
     * 获取评论详情的url
     */
    public static String infoUrl(String orderType) {
        String url = "";
        switch (orderType) {
            case "order_artisan":
                break;
            case "order_purchase":
                url = Contacts.purchaseEvaluateInfo;
                break;
            case "order_needs":
                url = Contacts.needsEvaluateInfo;
                break;
        }
        return url;
    }

    //删除评论
    public static void delEvaluate(Context mContext, String orderType, String org_id, String comment_id, OrderRequest.OrderRequestCall orderRequestCall) {
        Map<String, String> map = new HashMap<>();
        // Purchase orders are deleted by comment_id and needs orders by order_id, which comes from
        // org_id. Any other type sends an empty map.
        if (orderType.equals("order_purchase")) {
            map.put("comment_id", comment_id);
        } else if (orderType.equals("order_needs")) {
            map.put("order_id", org_id);
        }
        // The caller's callback is wrapped so the success toast shows before its no-argument
        // onSuccess runs.
        OrderWork.commonDialog(mContext, map, deluUrl(orderType), 0, "确定要删除评论吗？", "取消", "确定", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("删除成功");
                orderRequestCall.onSuccess();
            }
        });
    }
}
