/*
 * Holds one search response on top of ResultBean: matching category goods in data and matching
 * shops in shops, exposed both as public fields and through getters and setters.
 */
package garneren.com.GongJiang.classfity.bean;

import java.util.List;

import garneren.com.GongJiang.Gson.ResultBean;

public class SearchCategoryBean extends ResultBean {
    public List<CategoryListBean.DataBean> getData() {
        return data;
    }

    public void setData(List<CategoryListBean.DataBean> data) {
        this.data = data;
    }

    public List<CategoryShopBean.DataBean> getShops() {
        return shops;
    }

    public void setShops(List<CategoryShopBean.DataBean> shops) {
        this.shops = shops;
    }

    public List<CategoryListBean.DataBean> data;
    public List<CategoryShopBean.DataBean> shops;

}
