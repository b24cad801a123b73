/*
 * Carries one goods card's fields (shop and goods ids, image address, two prices, title and
 * description) as private strings, each read and written through its own getter and setter with no
 * checks, so any field left unset reads back as null.
 */
package garneren.com.GongJiang.Gson;

/** Goods card sent into a chat from the goods pages. */
public class GoodsChatBean {
    private String shop_id;
    private String goods_id;
    private String image_url;
    /**
     * Both prices are plain strings, so nothing here parses, rounds or compares them; a caller
     * that needs arithmetic must parse them itself and handle null or non-numeric text.
     */
    private String price;
    private String price_door;
    private String title;
    private String describeView;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_door() {
        return price_door;
    }

    public void setPrice_door(String price_door) {
        this.price_door = price_door;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribeView() {
        return describeView;
    }

    public void setDescribeView(String describeView) {
        this.describeView = describeView;
    }
}
