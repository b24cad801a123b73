/*
 * Static helpers for the shopping cart: adding goods, syncing the item count, drawing the count
 * badge, and clearing or deleting items after a confirm dialog. The count is saved in shared
 * preferences under "shopcart_num" and posted as event 43 by both addShopCart and updateCartNum,
 * and screens draw it with showCartNum. Clear and delete send their request only after the user
 * taps the right-hand dialog button. Results go back through the caller's interface.
 */
package garneren.com.GongJiang.shopcart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ShoppingCar;
import garneren.com.GongJiang.shopcart.bean.AddShopCartBean;
import garneren.com.GongJiang.shopcart.bean.CartNumBean;
import garneren.com.GongJiang.shopcart.interfaces.ClearShopCartInterface;
import garneren.com.GongJiang.shopcart.interfaces.DelectShopCartInterface;
import garneren.com.GongJiang.shopcart.interfaces.ShopCartInterface;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.SharedPreUtil;
import garneren.com.Utils.ToastUtil;

public class ShopCartHelper {
    //添加购物车
    public static void addShopCart(final Context context, String gid, String num, String gtid, final ShopCartInterface shopCartInterface) {
        Map<String, String> param = new HashMap<>();
        param.put("gid", gid);
        param.put("num", num);
        // The value passed as gtid goes to the server as addr_id.
        param.put("addr_id", gtid);
        OkgoRequest.OkgoPostWay(context, Contacts.shopcarAdd, param, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {


                // The success toast is shown before the reply is parsed, so it appears even when
                // the reply carries no data.
                ToastUtil.showShortToast("加入购物车成功");
                Object parse = JSON.parse(response);
                AddShopCartBean parseObject = JSON.parseObject(parse.toString(), AddShopCartBean.class);
                if (parseObject != null) {
                    AddShopCartBean.DataBean data = parseObject.getData();
                    if (data != null) {
                        int num = data.getNum();
                        // The new count is saved, handed to the caller and posted as event 43 with
                        // the count, then event 45 with no payload. None of this happens when the
                        // reply or its data is null.
                        SharedPreUtil.put(context, "shopcart_num", num);
                        shopCartInterface.onAdd(num);
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(43, num));
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(45));
                    }
                }
            }

            @Override
            public void onFaild(String err) {

                ToastUtil.showShortToast(err);
            }

        }, 3);
    }
    //获取购物车数量
    public static void getCartNumData(final Context context) {
        // A logged-out user gets no request, so the saved count stays as it was.
        if (!RequestPermissionsUtil.isLogin(context)) {
            return;
        }
        //购物车数量链接地址
        OkgoRequest.OkgoPostWay(context, Contacts.cartNum, null, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {

                Object parse = JSON.parse(response);
                CartNumBean parseObject = JSON.parseObject(parse.toString(), CartNumBean.class);
                if (parseObject != null) {
                    CartNumBean.DataBean data = parseObject.getData();
                    if (data != null) {
                        int cart_num = data.getCart_num();
                        ShopCartHelper.updateCartNum(context, cart_num);
                    }
                }
            }
        }, 0);

    }

    // 将系统购物车数量存储到 全局sp
    public static void updateCartNum(final Context context, int cartNum) {
        // Saves the count first and then posts event 43 with it. addShopCart uses the same key and
        // event, so both paths keep listeners in step.
        SharedPreUtil.put(context, "shopcart_num", cartNum);
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(43, cartNum));
    }
    // 根据全局SP 绘制 底部购物车数量
    public static void showCartNum(Context context, TextView textView) {
        // The badge shows only for a logged-in user with a positive count; for example, 3 shows
        // "3". A count of 0 or a logged-out user hides it.
        if (RequestPermissionsUtil.isLogin(context)) {
            int shopCartNum = RequestPermissionsUtil.getShopCartNum(context);
            if (shopCartNum > 0) {
                textView.setText(String.valueOf(shopCartNum));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void ClearShopCarNumData(final Context context, final ClearShopCartInterface clearShopCartInterface) {
        // Writes the shared static dialog texts before showing. The delete dialog overwrites the
        // same fields, so they hold whichever dialog was opened last.
        title = "确认清空购物车？";
        message = "购物车中的商品将会全部清空";
        rightButton = "确认清空";
        DialogHelper.setTitleMessageDialog(context, title, message, "取消", rightButton, new DialogHelper.OnTitleMessageCallback() {
            @Override
            public void OnRightButton() {
                Map<String, String> param = new HashMap<>();
                // Clearing sends an empty map. Only success is passed to the caller; failures get
                // OkgoCallback's default handling.
                OkgoRequest.OkgoPostWay(context, Contacts.clearshopCar, param, new OkgoCallback() {
                    @Override
                    public void onSuccess(String response,String msg) {
                        clearShopCartInterface.onClearShopCarSuccess(response,msg);
                    }


                }, 2);

            }

            @Override
            public void OnLeftButton() {

            }
        });
    }
    /**
     * Dialog texts shared by both confirm dialogs and set right before each one is shown.
     */
    private static String title;
    private static String message;
    private static String rightButton;
    public static void DelectShopCarNumData(final Context context, final List<String> select_list,
                                            final List<ShoppingCar.DataBean.CartsBean> cartsBeans,
                                            final DelectShopCartInterface delectShopCartInterface) {
        title = "确认删除此商品？";
        message = "此商品将会在购物车中删除";
        rightButton = "确认删除";
        DialogHelper.setTitleMessageDialog(context, title, message, "取消", rightButton, new DialogHelper.OnTitleMessageCallback() {
            @Override
            public void OnRightButton() {
                // When the selection has as many items as the cart, the request is tagged "all",
                // otherwise "multiple". The tag is not sent to the server; it is returned to the
                // caller with the result.
                if (select_list.size() == cartsBeans.size()) {
                    DelectShopGoods(context, select_list, "all", delectShopCartInterface);
                } else {
                    DelectShopGoods(context, select_list, "multiple", delectShopCartInterface);
                }
            }

            @Override
            public void OnLeftButton() {

            }
        });


    }

    private static void DelectShopGoods(final Context context, List<String> select_list, final String select_type,
                                        final DelectShopCartInterface delectShopCartInterface) {


        // Builds a comma-separated id list: for example, ["3","7"] gives "3,7" and a single id
        // gives "3". An empty list sends an empty gid.
        StringBuilder gids = new StringBuilder();
        if (select_list.size() > 0) {
            for (int i = 0; i < select_list.size(); i++) {
                if (i == select_list.size() - 1) {
                    gids.append(select_list.get(i));
                } else {
                    gids.append(select_list.get(i) + ",");
                }
            }
        }
        Map<String, String> param = new HashMap<>();
        param.put("gid", gids.toString());
        OkgoRequest.OkgoPostWay(context, Contacts.delectshopCar, param, new OkgoCallback() {
            @Override
            public void onSuccess(String response, String msg) {

                delectShopCartInterface.onDelectShopCarSuccess(response,msg, select_type);

            }

            // Both failure kinds run the default handling first and then toast the error text.
            @Override
            public void onFaild(String err) {
                super.onFaild(err);
                ToastUtil.showShortToast(err);
            }

            @Override
            public void onFaildJson(String err) {
                super.onFaildJson(err);
                ToastUtil.showShortToast(err);
            }
        }, 2);

    }
}
