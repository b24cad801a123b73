/*
 * Binds one member after-sale row. showItemView parses the JSON item into an AfterListBean,
 * relabels the time and remark titles, and fills in the shop, goods, price, date, reason and
 * refund amount. The bean is shared with the getters and geButtonList, which hands the closing
 * time, after-sale status and tv_status to OrderLogic to work out the text and buttons. Subclasses
 * add colouring and pick which money field getBackMoney returns.
 */
package garneren.com.GongJiang.order.lib.orderlist.member.after;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import garneren.com.GongJiang.order.bean.AfterListBean;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.OrderLogic;
import garneren.com.GongJiang.order.lib.orderlist.member.MemberListView;
import garneren.com.R;
import garneren.com.util.utils;

import org.json.JSONObject;

/**
 * 用户售后列表
 */

public class AfterListView extends MemberListView {
    /**
     * Holds the last bound row; every getter here and in subclasses reads it and needs
     * showItemView to have run.
     */
    AfterListBean afterListBean;

    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object item, String path, boolean isPayment) {
        JSONObject jsonObject = (JSONObject) item;
        // Parsed before the super call so overrides reached from the superclass see the current
        // row.
        afterListBean = new Gson().fromJson(jsonObject.toString(), AfterListBean.class);
        super.showItemView(context, helper, item, path, isPayment);
        // Reuses the generic time and remark views for the application time and the after-sale
        // reason.
        helper.setText(R.id.tv_time_title, "申请时间：");
        helper.setText(R.id.tv_mark_title, "售后原因：");
        helper.setText(R.id.tv_shop_name, afterListBean.getServer_name());
        Glide.with(context).load(afterListBean.getGoods_thumb()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, afterListBean.getOrder_name());
        helper.setText(R.id.tv_total_price, "¥ " + afterListBean.getFinal_price());
        helper.setText(R.id.tv_service_time, utils.transForDate2(Integer.valueOf(afterListBean.getCreated_at())));
        helper.setText(R.id.tv_addr_note, afterListBean.getAfter_reason());
        // The refund amount is written whatever the after type; the switch below only decides
        // whether its block is visible.
        helper.setText(R.id.tv_afer_money, afterListBean.getAfter_money());

        // Type 1 shows the refund block and type 2 the no-refund text. Other values leave both
        // views as the holder last had them.
        switch (afterListBean.getAfter_type()) {
            case 1:
                // 退款
                helper.setVisible(R.id.tv_after_wx, false);
                helper.setVisible(R.id.ll_after_refund, true);
                break;
            case 2:
                // 无需退款
                helper.setVisible(R.id.tv_after_wx, true);
                helper.setVisible(R.id.ll_after_refund, false);
                break;
        }
    }

    @Override
    public String getOid() {
        return afterListBean.getId() + "";
    }

    @Override
    public String getYx_id() {
        return afterListBean.getServer_accid();
    }

    @Override
    public String getPhone() {
        return afterListBean.getServer_mobile();
    }

    @Override
    public String getAfterId() {
        return afterListBean.getAfter_id() + "";
    }

    @Override
    public String getShopId() {
        return afterListBean.getServer_id();
    }

    @Override
    public List<OperationButtonBean.ButtonBean> geButtonList() {
        // Delegates to OrderLogic.AfterLogic, passing the closing time, the after-sale status, the
        // status view and the constant 1.
        return new OrderLogic().AfterLogic(afterListBean.getClosed_at()
                , afterListBean.getAfter_status()
                , tv_status, 1);
    }
}
