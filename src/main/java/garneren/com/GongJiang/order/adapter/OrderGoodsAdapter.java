/*
 * Lists the goods of a purchase, showing each one's cover with rounded corners, name, price with
 * unit, and quantity. Tapping a row opens the goods details screen for the stored shop_id and that
 * good's id.
 */
package garneren.com.GongJiang.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.order.bean.PurchaseDetailsBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

public class OrderGoodsAdapter extends BaseQuickAdapter<PurchaseDetailsBean.ShopGoodsBean, BaseViewHolder> {
    /**
     * Defaults to the empty string. It is read when a row is tapped, not when it is bound, so a
     * later setShop_id also applies to rows already shown.
     */
    private String shop_id = "";

    public OrderGoodsAdapter() {
        super(R.layout.service_orderdetail_upperbody);

    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PurchaseDetailsBean.ShopGoodsBean shopGoodsBean) {
        GlideUtils.roundTrans(shopGoodsBean.getThumb(),(ImageView) holder.getView(R.id.iv_cover),2);
        holder.setText(R.id.tv_goods_name, shopGoodsBean.getName());
        // Price and unit are joined with no separator between them, after a "¥ " prefix.
        holder.setText(R.id.tv_goods_money, "¥ " + shopGoodsBean.getCurrent_price() + shopGoodsBean.getUnit());
        holder.setText(R.id.tv_goods_num, "数量：" + shopGoodsBean.getNum());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is joined to "" so it is passed as a String.
                UIHelper.showGoodsDetailsActivity(mContext,shop_id,"" + shopGoodsBean.getId());
            }
        });
    }
}
