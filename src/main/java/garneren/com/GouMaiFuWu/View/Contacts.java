/*
 * Builds the endpoint URLs for the service-purchase flow by appending a path to one of two base
 * URLs copied from garneren.com.Config.Contacts. The base URLs and all derived strings are public,
 * static and non-final, and they are concatenated once, when this class is initialized.
 */
package garneren.com.GouMaiFuWu.View;

/**
 * @Description: 服务购买流程接口，
 */

public class  Contacts {
    /**
     * Read once at class initialization. Every URL below that starts with url captures the value
     * it has at that moment, so assigning url later leaves those strings unchanged.
     */
    public static String url = garneren.com.Config.Contacts.url;
    public static String url1 = garneren.com.Config.Contacts.url1;
    //商品分类
    public static String ShouyefenleiURL = url + "category/getcatall";
    // 商品列表
    public static String ShouyeShangpinURL = url + "seller/indexfloor";
    public static String ShangPinLieBiaoURL = url + "seller/goodslist";

    public static String ShaiXuanURL = url + "category/getscreeninfo";
    public static String ShangPingDetailURL = url + "goods/details";
    public static String ShangPingXiangSiURL = url + "goods/similar";
    public static String DianPuURL = url + "seller/index";
    //收藏  shop_goods/setfollow
    public static String ShouCangURl = url +"shop_goods/setfollow";
    /**
     * Same path as ShangPingXiangSiURL, goods/similar.
     */
    public static String TongLeiURl = url +"goods/similar";
    /**
     * Fixed hosts that do not depend on url or url1.
     */
    public static String PhotoFileURl = "http://static.mall.example/";
    public static String Photo2FileURl = "https://app.mall.example/";
    public static String FuWuPingJiaURl = url +"goods/comments";
    /**
     * Built on url1, not url, unlike the other endpoints here.
     */
    public static String DianPUPingJiaURl = url1 +"comment/index";

    //预约时间  goods/serviceTime
    public static String YuYueTimeURl = url +"goods/serviceTime";
    //默认地址  address/getDefault
    public static String MoRenDiZhiURl = url +"address/getDefault";

    /*****服务详情****/
    //下单   order_controller/earnest
    public static String XiaDanURl = url + "order_controller/earnest";
    public static String YouHuiQuanURL = url +"order_controller/coupons";
    /*****服务详情****/
    public static String ReSouURL = url + "seller/hostSearch";
    public static String SouSuoURL = url + "seller/searchList";
    //全部分类
    public static String QuanBuFenLeiURL = url + "category/getcatall";
    //二级分类
    public static String ErJiFenLeiURL = url + "/category/getCatTwo";
    //服务收藏 member_controller/follow
    public static String FuWuShouCangURL = url + "member_controller/follow";
    //支付
    public static String ZhiFuURL = url + "order_controller/payOrder";

}
