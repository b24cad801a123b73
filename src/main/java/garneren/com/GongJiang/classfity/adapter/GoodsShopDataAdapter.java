/*
 * Binds each shop record of a GoodsshopBean result to a cateshop_list_item row. Each row shows the
 * shop name, a rounded logo, a sales-and-distance line, and a nested three-column grid of that
 * shop's goods driven by RegoodsShopimgAdapter. Tapping the tv_shop view opens the shop info
 * screen for the shop id.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.classfity.bean.GoodsshopBean;
import garneren.com.R;
import garneren.com.View.ScrollerGridLayoutManager;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

public class GoodsShopDataAdapter extends BaseQuickAdapter<GoodsshopBean.DataBean, BaseViewHolder> {
    String fast_timely;
    private RecyclerView mshop_recyadapet;

    public GoodsShopDataAdapter(String fast_timely) {
        super(R.layout.cateshop_list_item);
        this.fast_timely = fast_timely;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsshopBean.DataBean item) {
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        GlideUtils.roundTrans(Contacts.PhotoURl + item.getLogo(), (ImageView) helper.getView(R.id.img_shop), 2);
        mshop_recyadapet = helper.getView(R.id.shop_recyadapet);
        // A new grid manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous shop's goods.
        ScrollerGridLayoutManager mlayoutManager = new ScrollerGridLayoutManager(mContext, 3);
        // Making the inner grid unfocusable keeps it from taking focus inside the outer list.
        mshop_recyadapet.setFocusable(false);
        mshop_recyadapet.setLayoutManager(mlayoutManager);
        RegoodsShopimgAdapter madapter = new RegoodsShopimgAdapter(mContext, item.getGoods(), mshop_recyadapet);
        mshop_recyadapet.setAdapter(madapter);

        // Reads as "N people have bought, X km from you"; for example, sales 12 and distance 3.5
        // give 已有12人购买，距您3.5km.
        helper.setText(R.id.tv_shopbuy, "已有" + item.getSales() + "人购买，距您" + item.getDistance() + "km");

        helper.setOnClickListener(R.id.tv_shop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopInfoActivity(mContext, "" + item.getId());
            }
        });

    }

}
