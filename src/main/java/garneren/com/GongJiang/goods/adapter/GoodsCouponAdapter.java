/*
 * Shows each coupon from the goods details as one line of text built from its money_off and
 * use_money values. For example, 100 and 10 give "满100减10".
 */
package garneren.com.GongJiang.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.goods.bean.GoodsDetailsBean;
import garneren.com.R;

public class GoodsCouponAdapter extends BaseQuickAdapter<GoodsDetailsBean.CouponsBean, BaseViewHolder> {


    public GoodsCouponAdapter() {
        super(R.layout.goods_coupon_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean.CouponsBean item) {
        helper.setText(R.id.tv_text, "满"+item.getMoney_off()+"减"+item.getUse_money());
    }
}
