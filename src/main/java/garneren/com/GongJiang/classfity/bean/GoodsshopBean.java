package garneren.com.GongJiang.classfity.bean;

/** Reply listing goods grouped by shop: the same shape as CateshopBean. */
public class GoodsshopBean extends CateshopBean {
}
