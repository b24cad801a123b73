/*
 * Callback that receives an item id, a shop unit count and a tag.
 */
package garneren.com.GongJiang.shopcart.interfaces;

/**
 *   删除购物车里商品
 */

public interface DelectShopCartInterface {
    void onDelectShopCarSuccess(String id, String shopUnitCount, String tag);

}
