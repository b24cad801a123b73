/*
 * Renders one purchase-order row of the member's order list in blue and supplies that row's
 * buttons, phone, chat account, payment details and refund amount from the shop part parsed by the
 * parent class. Every getter here reads purchaseListBean or memberListBean, so showItemView must
 * have run for the row first.
 */
package garneren.com.GongJiang.order.lib.orderlist.member.normal;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.OrderLogic;
import garneren.com.R;
import garneren.com.util.utils;

/**
 *商品订会员列表
 */
public class PurchaseNormalView extends NormalListView {
    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object data, String userType, boolean isOrderList) {

        super.showItemView(context, helper, data, userType, isOrderList);

        // The contact colour, label and icon are set before the null check, so they appear even
        // without a shop part; the shop-name colour and shop icons below are set only when a shop
        // part exists.
        helper.setTextColor(R.id.tv_contant, context.getResources().getColor(R.color.color_4C85ED));
        helper.setText(R.id.tv_contant, "联系商家");
        helper.setImageResource(R.id.iv_contant, R.mipmap.neworderphone);

        if (purchaseListBean == null) return;

        helper.setTextColor(R.id.tv_shop_name, context.getResources().getColor(R.color.artisan_button_color));
        helper.setImageResource(R.id.iv_shop_cover, R.mipmap.neworderlistshoplogo);
        helper.setImageResource(R.id.iv_shop_more, R.mipmap.newbluemore);
        helper.setText(R.id.tv_shop_name, purchaseListBean.getShop_name());
        Glide.with(context)
                .load(purchaseListBean.getCover())
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, purchaseListBean.getS_order_name());
        helper.setText(R.id.tv_total_price, "¥ " + purchaseListBean.getS_total_price());
        // S_service_time is converted to an int before utils.transForDate2 formats it, so a
        // non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_service_time, utils.transForDate2(Integer.valueOf(purchaseListBean.getS_service_time())));
        helper.setText(R.id.tv_addr_note, purchaseListBean.getS_addr_note());
        helper.setText(R.id.tv_final_price, "¥" + purchaseListBean.getS_final_price());

    }

    @Override
    public OperationButtonBean operationButton() {

        OperationButtonBean operationButtonBean = new OperationButtonBean();
        // The same colour and backgrounds style every button in the list set below.
        operationButtonBean.setText_color(R.color.artisan_button_color);
        operationButtonBean.setBtn_bg_line(R.drawable.new_4_448aca_line);
        operationButtonBean.setBtn_bg_null(R.drawable.new_4_448aca_null);

        operationButtonBean.setBtnList(geButtonList());

        return operationButtonBean;
    }

    @Override
    public List<OperationButtonBean.ButtonBean> geButtonList() {
        super.geButtonList();

        // Purchaselogic picks the buttons from the member order's close time, comment status and
        // close-after time and from the shop part's cancel, pay, main, after-sale and break
        // statuses; tv_status and 1 are passed through as given.
        return new OrderLogic().Purchaselogic(
                memberListBean.getClosed_at(),
                purchaseListBean.getS_cancel_status(),
                purchaseListBean.getS_pay_status(),
                purchaseListBean.getS_main_status(),
                purchaseListBean.getS_after_status(),
                memberListBean.getComment_status(),
                purchaseListBean.getS_break_status(), tv_status, 1, memberListBean.getClosed_after_at());

    }

    @Override
    public String getPhone() {
        return purchaseListBean.getShop_mobile();
    }

    @Override
    public String getYx_id() {
        return purchaseListBean.getYunxin_accid();
    }

    @Override
    public String[] getPayInfo() {
        // Three entries in a fixed order: order name, final price, then the service time as text.
        return new String[]{
                purchaseListBean.getS_order_name(),
                purchaseListBean.getS_final_price(),
                purchaseListBean.getS_service_time() + ""};
    }

    @Override
    public String getBackMoney() {
        // The refund amount is taken from the shop part's S_back_money.
        return purchaseListBean.getS_back_money();
    }
}
