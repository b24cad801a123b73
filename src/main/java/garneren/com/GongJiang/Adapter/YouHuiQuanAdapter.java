/*
 * Fills each coupon row through BaseQuickAdapter's convert with the shop name, the coupon amount,
 * the spend threshold and is_get as the button text.
 */
package garneren.com.GongJiang.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GongJiang.Gson.LingQuan;
import garneren.com.R;

/** Coupons to claim: shop, amount, threshold and the claim state on the button (a child click). */
public class YouHuiQuanAdapter extends BaseQuickAdapter<LingQuan.DataBean, BaseViewHolder> {

    public YouHuiQuanAdapter(int layoutResId, @Nullable List<LingQuan.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LingQuan.DataBean item) {
        // The threshold reads "订单满" + money_off + "元可用". addOnClickListener makes taps on the
        // button reach the adapter's child-click listener rather than the row click.
        helper.setText(R.id.tv_youhuiquan_name, item.getShop_name())
                .setText(R.id.tv_youhui_price, item.getUse_money())
                .setText(R.id.tv_youhuiquan_manjian, "订单满" + item.getMoney_off() + "元可用")
                .setText(R.id.tv_button_blue, item.getIs_get())
                .addOnClickListener(R.id.tv_button_blue);
    }
}
