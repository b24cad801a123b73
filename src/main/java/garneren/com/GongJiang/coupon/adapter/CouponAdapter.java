/*
 * Binds coupon entries to list rows, showing amount, scope, spending threshold and validity
 * period, plus a receive button whose text and style depend on whether the coupon is already
 * claimed. Tapping an unclaimed row's button asks CouponHelper to claim it; on success the row is
 * restyled in place, and the item is marked claimed and written back so that later rebinding shows
 * the claimed state.
 */
package garneren.com.GongJiang.coupon.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.coupon.util.CouponHelper;
import garneren.com.GongJiang.goods.bean.GoodsDetailsBean;
import garneren.com.R;
import garneren.com.util.utils;

public class CouponAdapter extends BaseQuickAdapter<GoodsDetailsBean.CouponsBean, BaseViewHolder> {
    public CouponAdapter() {
        super(R.layout.coupon_receive_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsDetailsBean.CouponsBean item) {
        helper.setText(R.id.tv_coupon_money, String.valueOf(item.getUse_money()));
        // A range of 0 means the whole shop and 1 means chosen goods; any other value is shown as
        // usable across the platform.
        if (item.getUsable_range() == 0) {
            helper.setText(R.id.tv_name, "全店铺可用优惠券");
        } else if (item.getUsable_range() == 1) {
            helper.setText(R.id.tv_name, "指定商品可用优惠券");
        } else {
            helper.setText(R.id.tv_name, "全平台可用优惠券");
        }
        helper.setText(R.id.tv_shop_name, item.getName());
        // The button is always made visible; its text and style are set below according to claim
        // state.
        helper.getView(R.id.btn_receive).setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_use_des, "满" + item.getMoney_off() + "元可用");
        // Start and end times are turned into strings and each is formatted by utils.transByHGDay.
        helper.setText(R.id.tv_use_time, "有效期：" + utils.transByHGDay(String.valueOf(item.getUse_start_time())) +
                "至" + utils.transByHGDay(String.valueOf(item.getUse_end_time())));
        // Only 0 counts as unclaimed; every other value takes the claimed branch.
        if (item.getIs_Receive() == 0) {
            helper.setText(R.id.btn_receive, "立即领取");
            helper.setBackgroundRes(R.id.btn_receive, R.drawable.new_2_fe5b4c_null);
            helper.setBackgroundRes(R.id.rl_coupon_info, R.mipmap.newcouponred);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FC4747"));
            helper.setTextColor(R.id.tv_use_time, Color.parseColor("#010101"));
            helper.setOnClickListener(R.id.btn_receive, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback restyles the holder captured when this row was bound.
                    CouponHelper.getInstance().receive(mContext, item.getId() + "").setOnCouponListener(new CouponHelper.OnCouponListener() {
                        @Override
                        public void onReceiveSuccess() {
                            helper.setText(R.id.btn_receive, "已领取");
                            helper.setBackgroundRes(R.id.btn_receive, R.drawable.new_2_b5b5b5_null);
                            helper.setBackgroundRes(R.id.rl_coupon_info, R.mipmap.newcoupongray);
                            helper.setTextColor(R.id.tv_name, Color.parseColor("#A6A6A6"));
                            helper.setTextColor(R.id.tv_use_time, Color.parseColor("#A7A7A7"));
                           // The claimed flag is stored on the item and the item is replaced at
                           // the holder's current position, so a recycled view that rebinds it
                           // takes the claimed branch.
                           item.setIs_Receive(1);
                           CouponAdapter.this.setData(helper.getAdapterPosition(),item);
                        }
                    });
                }
            });
        } else {
            // The listener is removed because a recycled holder may still carry one set while it
            // showed an unclaimed coupon.
            helper.getView(R.id.btn_receive).setOnClickListener(null);
            helper.setText(R.id.btn_receive, "已领取");
            helper.setBackgroundRes(R.id.btn_receive, R.drawable.new_2_b5b5b5_null);
            helper.setBackgroundRes(R.id.rl_coupon_info, R.mipmap.newcoupongray);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#A6A6A6"));
            helper.setTextColor(R.id.tv_use_time, Color.parseColor("#A7A7A7"));
        }
    }

}
