/*
 * Callback with a single method that receives an integer amount through onAdd.
 */
package garneren.com.GongJiang.shopcart.interfaces;

public interface ShopCartInterface {
    void onAdd(int amount);
}
