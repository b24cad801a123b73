/*
 * Static navigation helpers. Each method builds an explicit Intent for one screen, packs its
 * arguments as extras and starts it from the caller's context, so the extra keys written here must
 * match the keys the target screens read. Web pages go through the showWebViewParams overloads,
 * which all end in the six-argument one and pass page values as a string array. Methods that call
 * startActivityForResult or read the status bar height cast the context to Activity. AllLocalCheck
 * sends users without a stored token to login instead of the requested screen.
 */
package garneren.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Activity.AddressActivity;
import garneren.com.GongJiang.Activity.CouponsActivity;
import garneren.com.GongJiang.Activity.ShouYeActivity;
import garneren.com.GongJiang.BXSFragment.QingShiFuActivity;
import garneren.com.GongJiang.classfity.activity.CategoryActivity;
import garneren.com.GongJiang.classfity.activity.SelectClassfityActivity;
import garneren.com.GongJiang.goods.activity.CommentActivity;
import garneren.com.GongJiang.goods.activity.GoodsDetailsActivity;
import garneren.com.GongJiang.goods.activity.GoodsMsgActivity;
import garneren.com.GongJiang.login.MemberLoginActivity;
import garneren.com.GongJiang.myactivitys.BillingRecordsActivity;
import garneren.com.GongJiang.myactivitys.BxsSearchActivity;
import garneren.com.GongJiang.myactivitys.MyNeedDetailActivity;
import garneren.com.GongJiang.myactivitys.MyRegistrationDetailActivity;
import garneren.com.GongJiang.myactivitys.OrderFinishActivity;
import garneren.com.GongJiang.myactivitys.ShoppingCarActivity;
import garneren.com.GongJiang.myactivitys.WaitingForAuditActivity;
import garneren.com.GongJiang.order.activity.ApplyServerActivity;
import garneren.com.GongJiang.order.activity.EvaluateActivity;
import garneren.com.GongJiang.order.activity.IncrementServerActivity;
import garneren.com.GongJiang.order.activity.OrderDetailsActivity;
import garneren.com.GongJiang.order.activity.OrderListActivity;
import garneren.com.GongJiang.order.activity.ServerDetailsActivity;
import garneren.com.GongJiang.preorder.activity.PayActivity;
import garneren.com.GongJiang.preorder.activity.PlantTimeActivity;
import garneren.com.GongJiang.preorder.activity.PreOrderActivity;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.GongJiang.web.CurrencyWebActivity;
import garneren.com.GongJiang.web.ShareGiftActivity;
import garneren.com.GongJiang.web.WebViewActivity;
import garneren.com.GouMaiFuWu.Activity.FuWuDetailActivity;
import garneren.com.GouMaiFuWu.WodeActivity.ServiceHistoryActivity;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;

public class UIHelper {

    /**
     * Opens WebViewActivity with only a title and url; unlike showWebViewParams it passes no token
     * array or status flags.
     */
    public static void showWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Defaults both showStatus and isGiveToken to true; the trailing values become the get_token
     * array in the order given.
     */
    public static void showWebViewParams(Context context, String title, String url, String... tokens) {
        showWebViewParams(context, title, url, true, true, tokens);
    }

    /**
     * Keeps isGiveToken true while letting the caller choose showStatus.
     */
    public static void showWebViewParams(Context context, String title, String url, boolean showStatus, String... tokens) {
        showWebViewParams(context, title, url, showStatus, true, tokens);
    }



    /**
     * Every other web overload ends here. The varargs arrive as a String[] that is stored whole
     * under get_token, so a call with no trailing values stores a zero-length array, and entries
     * keep the position the caller gave them.
     */
    public static void showWebViewParams(Context context, String title, String url, boolean showStatus, boolean isGiveToken, String... tokens) {
        Intent intent = new Intent(context, CurrencyWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("show_status", showStatus);
        intent.putExtra("get_token", tokens);
        intent.putExtra("is_give_token", isGiveToken);
        context.startActivity(intent);
    }

    /*
     * 设置跳转商品详情界面
     */
    public static void showGoods(Context context, String good_id) {
        Log.d("good_id",good_id);
        Intent intent = new Intent(context, FuWuDetailActivity.class);
        // id is always 0 here, while the goods id itself travels as an int under the 详情 key.
        intent.putExtra("id", 0);

        // good_id must be a decimal integer string: "42" is stored as 42, while null or "abc"
        // makes Integer.parseInt throw NumberFormatException before anything starts.
        intent.putExtra("详情", Integer.parseInt(good_id));
        context.startActivity(intent);
    }

    public static void showGoodsDetailsActivity(Context context, String... id) {
        Intent intent = new Intent(context, GoodsMsgActivity.class);
        // The number of ids picks the keys. One id goes to gid, and two go to sid then gid, so
        // ("7", "99") gives sid=7 and gid=99. With zero, three or more ids, the screen starts with
        // neither extra.
        if (id.length == 1) {
            intent.putExtra("gid", id[0]);
        } else if (id.length == 2) {
            intent.putExtra("sid", id[0]);
            intent.putExtra("gid", id[1]);
        }
        context.startActivity(intent);
    }

    /**
     * fast_timely comes first so this overload is distinct from the varargs one above. It opens
     * GoodsDetailsActivity rather than GoodsMsgActivity, with the same one-or-two id rule.
     */
    public static void showGoodsDetailsActivity(String fast_timely, Context context, String... id) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("fast_timely", fast_timely);
        if (id.length == 1) {
            intent.putExtra("gid", id[0]);
        } else if (id.length == 2) {
            intent.putExtra("sid", id[0]);
            intent.putExtra("gid", id[1]);
        }
        context.startActivity(intent);
    }

    public static void showPreOrderActivity(Context context, PreOrderBean preOrderBean) {
        Intent intent = new Intent(context, PreOrderActivity.class);
        intent.putExtra("preorder_data", preOrderBean);
        context.startActivity(intent);
    }

    /**
     * Started for a result with request code 13, so the calling Activity's onActivityResult must
     * match on 13; a non-Activity context makes the cast throw ClassCastException.
     */
    public static void showPlantTimeActivity(Context context, String goods_id, String time) {
        Intent intent = new Intent(context, PlantTimeActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("select_time", time);
        ((Activity) context).startActivityForResult(intent, 13);
    }

    /**
     * Same pattern with request code 11; select is always "preorder" from this path.
     */
    public static void showAddressActivity(Context context, String goods_id) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("select", "preorder");
        intent.putExtra("goods_id", goods_id);
        ((Activity) context).startActivityForResult(intent, 11);
    }

    /*
     * 设置跳转商品列表界面
     */
    public static void showCategoryActivity(Context context, String category_id, String title, String cid, int from_type, String fast_timely) {
        // Full variant that also sends fast_timely and a fixed timely_delivery label. The
        // five-argument overload below leaves both keys out, so the screen finds them absent on
        // that path.
        Intent intent = new Intent();
        intent.setClass(context, CategoryActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra("title", title);
        intent.putExtra("cid", cid);
        intent.putExtra("from_type", from_type);
        intent.putExtra("fast_timely", fast_timely);
        intent.putExtra("timely_delivery", "及时达");
        context.startActivity(intent);
    }

    public static void showCategoryActivity(Context context, String category_id, String title, String cid, int from_type) {
        Intent intent = new Intent();
        intent.setClass(context, CategoryActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra("title", title);
        intent.putExtra("cid", cid);
        intent.putExtra("from_type", from_type);
        context.startActivity(intent);
    }

    /**
     * Uses request code 101. The lists are cast to Serializable, so callers must pass a
     * serializable implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void showSelectClassfityActivity(Context context, int fromSelect, List<String> selectIds, List<String> names) {
        Intent intent = new Intent(context, SelectClassfityActivity.class);
        intent.putExtra("fromSelect", fromSelect);
        intent.putExtra("selectIds", (Serializable) selectIds);
        intent.putExtra("names", (Serializable) names);
        ((Activity) context).startActivityForResult(intent, 101);
    }

    /*
    *   去付款页
    */
    public static void toPayActivity(Context context, Bundle bundle) {
        // The whole bundle is nested under the key "bundle" rather than merged into the extras, so
        // the receiver must read it with getBundleExtra("bundle"). Every bundle-taking method
        // below does the same.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /*
     *   付款成功页
     */
    public static void showPaySuccessActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OrderFinishActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /*
       *   订单列表页
       */
    public static void showOrderListActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /*
       *   订单详情页
       */
    public static void showOrderDetailsActivity(Context context, Bundle bundle) {
        // Unlike the other bundle screens, this one sets FLAG_ACTIVITY_NEW_TASK, which lets it
        // start from a non-Activity context such as the application; setFlags replaces any flags
        // already on the intent.
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("bundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);          //以栈的方式启动activity
        context.startActivity(intent);
    }

    public static void showServerDetailsActivity(Context context, Bundle bundle) {
        // Same NEW_TASK launch as the order details screen.
        Intent intent = new Intent(context, ServerDetailsActivity.class);
        intent.putExtra("bundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);          //以栈的方式启动activity
        context.startActivity(intent);
    }

    /*
       *   去评价页
       */
    public static void showEvaluateActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /*
       *   申请售后页
       */
    public static void showApplyServerActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ApplyServerActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
    /*
       *   增量施工页
       */
    public static void showIncrementServerActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, IncrementServerActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /*
       *   申请记录页
       */
    public static void showServiceHistoryActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ServiceHistoryActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void showInvoiceDetailsActivity(Context context, Bundle bundle) {
        // Opens ShouYeActivity, passing the bundle in the same nested way.
        Intent intent = new Intent(context, ShouYeActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void showShopInfoActivity(Context context, String shop_id) {
        // Defaults type to "0".
        showShopInfoActivity(context, shop_id, "0");
    }

    public static void showShopInfoActivity(Context context, String shop_id, String type) {
        // Passes showStatus false and four values in this order: shop id, status bar height in
        // pixels from ImmersionBar, an empty string, then type. The Activity cast means context
        // must be an Activity.
        showWebViewParams(context, "店铺信息", Contacts.shopInfoWeb, false, new String[]{
                shop_id, String.valueOf(ImmersionBar.getStatusBarHeight((Activity) context)),
                "", type});
    }

    public static void showArtisanInfoActivity(Context context, String artisan_id) {
        showArtisanInfoActivity(context, artisan_id, "0");
    }

    public static void showArtisanInfoActivity(Context context, String artisan_id, String type) {
        // Three values instead of four: artisan id, status bar height, then type, with no empty
        // slot between them.
        showWebViewParams(context, "工匠信息", Contacts.artisanInfoWeb, false, new String[]{artisan_id, String.valueOf(ImmersionBar.getStatusBarHeight((Activity) context)), type});
    }

    public static void showHelperCenterActivity(Context context) {
        // The only value is the status bar height, and isGiveToken is false, unlike the shop and
        // artisan pages.
        showWebViewParams(context, "帮助中心", Contacts.helpWeb, false, false, new String[]{String.valueOf(ImmersionBar.getStatusBarHeight((Activity) context))});
    }

    public static void showNeedsDetailsActivty(Context context, String id) {
        // Both needs screens take the id as a String under "id", whereas showGoods sends an int.
        Intent intent = new Intent(context, MyRegistrationDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void showMemberNeedsDetailsActivty(Context context, String id) {
        Intent intent = new Intent(context, MyNeedDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void showBxsSearchActivity(Context context) {
        context.startActivity(new Intent(context, BxsSearchActivity.class));
    }

    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, MemberLoginActivity.class);
        // NEW_TASK permits a non-Activity context, and REORDER_TO_FRONT brings an existing login
        // screen in the task forward instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void showAudioActivity(Context context,String video_url){
        Intent intent = new Intent(context, WaitingForAuditActivity.class);
        intent.putExtra("video_url",video_url);
        context.startActivity(intent);
    }
    public static void showQingshiFuActivity(Context context,String art_id){
        Intent intent = new Intent(context, QingShiFuActivity.class);
        // The artisan id goes under the generic key "id".
        intent.putExtra("id",art_id);
        context.startActivity(intent);
    }

    /*
     * 有礼活动页
     */
    public static void showShareHaveGift(Context context){
        context.startActivity(new Intent(context, ShareGiftActivity.class));
    }

    /**
     * 进入消息详情
     * @param context
     * @param msgId
     */
    public static void showMessageDetailsActivity(Context context,String msgId){
        // Resolves to the varargs overload, so showStatus and isGiveToken are both true and
        // get_token holds just msgId.
        showWebViewParams(context,"消息详情",Contacts.messageDetailsWeb,new String[]{msgId});
    }

    public static void showBillingRecordsActivity(Context context){
        StartActivityUtils.startsActivity(context,BillingRecordsActivity.class);
    }

    public static void AllLocalCheck(Context context, Class<?> target){
        // A token counts as present only when it is non-null and non-empty; otherwise the target
        // is never started and login opens instead.
        if (RequestPermissionsUtil.getToken(context) != null && RequestPermissionsUtil.getToken(context).length() > 0) {
            StartActivityUtils.startsActivity(context, target);
        } else{
            showLoginActivity(context);
        }

    }
    public static void showShopCartActivity(Context context){
        // The cart and coupons screens are reached only through the token check.
        AllLocalCheck(context,ShoppingCarActivity.class);
    }
    /**
     * 显示优惠卷页面
     * @param context
     */
    public static void showCouponsActivity(Context context){
        AllLocalCheck(context,CouponsActivity.class);
    }
    /**
     * Sends both ids under the same gid and sid keys that the goods screens use.
     */
    public static void showCommon(Context context,String gid,String sid){
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("gid",gid);
        intent.putExtra("sid",sid);
        context.startActivity(intent);
    }


}
