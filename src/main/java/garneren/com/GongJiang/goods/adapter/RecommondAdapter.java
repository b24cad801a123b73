/*
 * Binds recommended goods into grid cards with a rounded thumbnail, name, price and shop name.
 * Tapping a card opens the goods detail screen for that card's shop id and goods id.
 */
package garneren.com.GongJiang.goods.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.goods.bean.GoodsDetailsBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.ViewDrawUtils;

public class RecommondAdapter extends BaseQuickAdapter<GoodsDetailsBean.RecommendBean, BaseViewHolder> {

    public RecommondAdapter() {
        super(R.layout.item_shouye_goumaifuwu, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetailsBean.RecommendBean item) {

        ViewDrawUtils.viewWidthFindHeight((ImageView) helper.getView(R.id.img_louceng_photo),0.925);
        GlideUtils.roundTrans(item.getGood_thumb(), (ImageView) helper.getView(R.id.img_louceng_photo), 2);
        helper.setText(R.id.tv_goods_name,item.getGood_name());
        // The price and unit are joined with no space after the yuan sign; a price of 99 and unit
        // "件" show "¥99件".
        helper.setText(R.id.tv_current_price,"¥"+item.getCurrent_price()+item.getUnit());
        helper.setText(R.id.tv_shop_name,item.getShop_name());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric ids become strings by appending an empty string.
                UIHelper.showGoodsDetailsActivity(mContext,item.getShop_id()+"",item.getGood_id()+"");
            }
        });
    }
}
