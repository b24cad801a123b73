/*
 * Turns the JSON object behind one member order row into a MemberListBean and, when present, an
 * artisan part (NeedsListBean) and a shop part (PurchaseListBean) for subclasses to render. The
 * beans are fields that keep the values from the latest showItemView call, so getOid, getShopId
 * and the subclass getters are only meaningful after it.
 */
package garneren.com.GongJiang.order.lib.orderlist.member.normal;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import garneren.com.GongJiang.order.bean.MemberListBean;
import garneren.com.GongJiang.order.bean.NeedsListBean;
import garneren.com.GongJiang.order.bean.PurchaseListBean;
import garneren.com.GongJiang.order.lib.orderlist.member.MemberListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非售后
 */

public class NormalListView extends MemberListView {
    MemberListBean memberListBean;
    NeedsListBean needsListBean;
    PurchaseListBean purchaseListBean;

    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object data, String userType, boolean isOrderList) {
        /**
         * 转化
         */
        String toString = ((JSONObject) data).toString();

        memberListBean = new Gson().fromJson(toString, MemberListBean.class);

        try {
            JSONObject ob = new JSONObject(toString);
            // An absent part arrives as an empty JSON array, so its text is compared with "[]"
            // before getJSONObject, which would throw on an array; a missing key makes get throw,
            // which the catch below only prints.
            if (!ob.get("artisan").toString().equals("[]")) {
                JSONObject artisan = ob.getJSONObject("artisan");
                needsListBean = new Gson().fromJson(artisan.toString(), NeedsListBean.class);
            }
            if (!ob.get("shop").toString().equals("[]")) {
                JSONObject shop = ob.getJSONObject("shop");
                purchaseListBean = new Gson().fromJson(shop.toString(), PurchaseListBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        super.showItemView(context, helper, data, userType, isOrderList);

        // memberListBean is null only when Gson returns null for the row's JSON.
        if (memberListBean == null) return;

    }

    @Override
    public String getOid() {
        return memberListBean.getId() + "";
    }

    @Override
    public String getShopId() {
        // Purchase orders report the shop id and every other order type reports the artisan id;
        // order_type is the inherited field and must be set before this call.
        return order_type.equals("order_purchase") ? (memberListBean.getShop_id() + "") : (memberListBean.getArtisan_id() + "");
    }
}
