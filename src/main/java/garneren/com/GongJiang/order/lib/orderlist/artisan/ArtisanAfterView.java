/*
 * Binds one after-sale row for an artisan. showItemView parses the JSON item into an
 * ArtisanAfterBean, lets the artisan base class apply its contact styling, then fills in the order
 * fields and chooses which refund views to show. The parsed bean stays on the instance and is
 * shared with geButtonList and the id getters, so they describe whichever item was bound last. As
 * a side effect, geButtonList writes the inherited tv_status text.
 */
package garneren.com.GongJiang.order.lib.orderlist.artisan;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.order.bean.ArtisanAfterBean;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.OrderEnumer;
import garneren.com.R;
import garneren.com.util.utils;

import org.json.JSONObject;

/**
 * 工匠售后列表
 */

public class ArtisanAfterView extends ArtisanListView{
    /**
     * Null until the first showItemView and replaced on every bind, so the instance holds only the
     * most recently bound row.
     */
    ArtisanAfterBean bean = null;
    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object item, String path, boolean isPayment) {
        // Parsing comes before the super call, so any override the superclass reaches already sees
        // this row's bean and not the previous one.
        JSONObject jsonObject = (JSONObject) item;
        bean = new Gson().fromJson(jsonObject.toString(),ArtisanAfterBean.class);
        super.showItemView(context, helper, item, path, isPayment);
        // 编号
        helper.setText(R.id.tv_sn, bean.getSn());
        // 服务名称
        helper.setText(R.id.tv_name, bean.getTitle());
        // 服务总价
        helper.setText(R.id.tv_total_price, "¥" + bean.getTotal_price());
        // 服务时间
        helper.setText(R.id.tv_service_time, utils.transForDate2(Integer.valueOf(bean.getService_time())));
        // 标记
        helper.setText(R.id.tv_addr_note, bean.getAddr_note());
        // 图片
        Glide.with(context).load(bean.getCover()).into((ImageView) helper.getView(R.id.iv_cover));

        // Apply type 1 shows the refund block with its amount and hides the no-refund text. Type 2
        // does the reverse. Any other value changes neither view, so a recycled holder keeps its
        // old state.
        switch (bean.getAfter().getApply_type()) {
            case 1:
                // 退款
                helper.setVisible(R.id.tv_after_wx, false);
                helper.setVisible(R.id.ll_after_refund, true);
                helper.setText(R.id.tv_afer_money, bean.getAfter().getMoney());
                break;
            case 2:
                // 无需退款
                helper.setVisible(R.id.tv_after_wx, true);
                helper.setVisible(R.id.ll_after_refund, false);
                break;
        }
    }

    @Override
    public List<OperationButtonBean.ButtonBean> geButtonList() {
        // Returns null, not an empty list, if no item has been bound yet.
        if (bean == null) return null;
        List<OperationButtonBean.ButtonBean> list = new ArrayList<>();
        // Only status 0 gets buttons, entries 4 and 5 of OrderEnumer.btnArr. Statuses 1 to 4 set
        // only the status text and return an empty list. Unknown statuses leave tv_status
        // unchanged.
        switch (bean.getAfter().getStatus()) {
            case 0:
                tv_status.setText("售后申请中");
                list.add(OrderEnumer.btnArr[4]);
                list.add(OrderEnumer.btnArr[5]);
                break;
            case 1:
                tv_status.setText("售后处理中");
                break;
            case 2:
                tv_status.setText("售后已完成");
                break;
            case 3:
                tv_status.setText("售后被拒绝");
                break;
            case 4:
                tv_status.setText("用户取消售后");
                break;
            default:
                break;
        }
        return list;
    }

    @Override
    public String getOid() {
        // Needs a bound item. The numeric id is turned into a string by concatenation, so id 42
        // gives "42".
        return bean.getId() + "";
    }

    @Override
    public String getYx_id() {
        return bean.getYunxin_accid();
    }

    @Override
    public String getAfterId() {
        return bean.getAfter().getId()+"";
    }

    @Override
    public String getPhone() {
        return "";
    }
}
