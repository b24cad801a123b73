/*
 * Callback that receives a status and message when the shopping cart is cleared.
 */
package garneren.com.GongJiang.shopcart.interfaces;

public interface ClearShopCartInterface {

    void onClearShopCarSuccess(String status, String msg);
}
