/*
 * Binds shop rows. Each row shows the shop name, a rounded logo, a line with the sales count and
 * distance, and a nested three-column grid of that shop's goods. Tapping the row opens the shop
 * page for the item's id. Everything is rebuilt in convert each time a row is bound, including a
 * fresh goods adapter.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.classfity.bean.CateshopBean;
import garneren.com.R;
import garneren.com.View.ScrollerGridLayoutManager;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

public class CateShopDataAdapter extends BaseQuickAdapter<CateshopBean.DataBean, BaseViewHolder> {


    private RecyclerView mshop_recyadapet;
    String fast_timely;

    public CateShopDataAdapter(String fast_timely) {
        super(R.layout.cateshop_list_item);
        this.fast_timely = fast_timely;
    }

    @Override
    protected void convert(BaseViewHolder holder, CateshopBean.DataBean item) {
        holder.setText(R.id.tv_shop_name, item.getShop_name());
        // The logo path from the item is appended to the shared photo base URL before the image is
        // loaded.
        GlideUtils.roundTrans(Contacts.PhotoURl + item.getLogo(), (ImageView) holder.getView(R.id.img_shop), 1);

        mshop_recyadapet = holder.getView(R.id.shop_recyadapet);
        ScrollerGridLayoutManager manager = new ScrollerGridLayoutManager(mContext, 3);
        mshop_recyadapet.setLayoutManager(manager);
        // A new goods adapter is created on every bind, so a recycled row does not keep the
        // previous shop's goods.
        ReShopimgAdapter adapter = new ReShopimgAdapter(mContext, item.getGoods(),mshop_recyadapet);
        mshop_recyadapet.setAdapter(adapter);
        holder.setText(R.id.tv_shopbuy, "已有" + item.getSales() + "人购买，距您" + item.getDistance() + "km");

        holder.setOnClickListener(R.id.linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopInfoActivity(mContext, item.getId() + "");
            }
        });
    }
}
