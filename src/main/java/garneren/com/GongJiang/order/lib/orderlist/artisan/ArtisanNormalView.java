/*
 * Binds one normal artisan order row. showItemView parses the JSON item into an ArtisanListBean
 * and fills in the order fields. geButtonList then reads the payment, main, cancel and break flags
 * from that same bean to set the tv_status text and choose the action buttons. Because the bean
 * lives on the instance, geButtonList and the getters always reflect the last row bound.
 */
package garneren.com.GongJiang.order.lib.orderlist.artisan;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.order.bean.ArtisanListBean;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.OrderEnumer;
import garneren.com.R;
import garneren.com.util.utils;

import org.json.JSONObject;

/**
 * 工匠订单正常列表
 */

public class ArtisanNormalView extends ArtisanListView {
    /**
     * Null until the first bind, then overwritten by each showItemView.
     */
    ArtisanListBean bean = null;

    @Override
    public void showItemView(Context context, BaseViewHolder helper, Object item, String path, boolean isPayment) {
        JSONObject jsonObject = (JSONObject) item;
        // Parsed before the super call, so anything the superclass reaches through overrides
        // already sees this row.
        bean = new Gson().fromJson(jsonObject.toString(), ArtisanListBean.class);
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
        // 实付款
        helper.setText(R.id.tv_final_price, "¥" + bean.getFinal_price());
        // 图片
        Glide.with(context).load(bean.getCover()).into((ImageView) helper.getView(R.id.iv_cover));
    }

    @Override
    public List<OperationButtonBean.ButtonBean> geButtonList() {
        if (bean == null) return null;
        List<OperationButtonBean.ButtonBean> list = new ArrayList<>();
        int payment = bean.getPay_status();
        int main_status = bean.getMain_status(); // 0:待服务  1:服务中  2:已完成
        int cancel_status = bean.getCancel_status();
        int break_status = bean.getBreak_status();
        // Only paid orders (pay_status 1) get status text or buttons. Any other value returns an
        // empty list and leaves tv_status as it was.
        if (payment == 1) {
            if (main_status == 0) {
                // Cancel and break flags are read together. For example, main 0 with cancel 0 and
                // break 0 shows the pending state with btnArr[2] and btnArr[0]. Cancel 1 with
                // break 0 shows cancelled with btnArr[6]. Both flags nonzero match no branch,
                // giving an empty list and unchanged text.
                if (cancel_status == 0 && break_status == 0) {
                    tv_status.setText("待服务");
                    list.add(OrderEnumer.btnArr[2]);
                    list.add(OrderEnumer.btnArr[0]);
                } else if (cancel_status != 0 && break_status == 0) {
                    tv_status.setText("已取消");
                    list.add(OrderEnumer.btnArr[6]);
                }
                // Its condition cannot hold at the same time as either branch above, so at most
                // one of the three runs.
                if (cancel_status == 0 && break_status != 0) {
                    tv_status.setText("已违约");
                    list.add(OrderEnumer.btnArr[6]);
                }

            } else if (main_status == 1) {
                if (cancel_status == 0 && break_status == 0) {
                    tv_status.setText("服务中");
                    list.add(OrderEnumer.btnArr[2]);
                    list.add(OrderEnumer.btnArr[1]);
                } else if (cancel_status != 0 && break_status == 0) {
                    // Distinguishes who cancelled: value 1 and value 2 get different texts, both
                    // with btnArr[6]. Any other nonzero cancel value sets nothing.
                    if (bean.getCancel_status() == 1) {
                        tv_status.setText("用户已取消订单");
                        list.add(OrderEnumer.btnArr[6]);
                    } else if (bean.getCancel_status() == 2) {
                        tv_status.setText("您已取消订单");
                        list.add(OrderEnumer.btnArr[6]);
                    }
                } else if (cancel_status == 0 && break_status != 0) {
                    // Break values 1 and 2 are split the same way; other nonzero values leave text
                    // and list untouched.
                    if (bean.getBreak_status() == 1) {
                        tv_status.setText("用户已违约");
                        list.add(OrderEnumer.btnArr[6]);
                    } else if (bean.getBreak_status() == 2) {
                        tv_status.setText("您已违约");
                        list.add(OrderEnumer.btnArr[6]);
                    }
                }
            } else if (main_status == 2) {
                // A completed order shows status text but no buttons.
                tv_status.setText("已完成");
            }
        }
        return list;
    }

    @Override
    public String getOid() {
        // Needs a bound item; with none, bean is null and the call fails.
        return bean.getId() + "";
    }

    @Override
    public String getYx_id() {
        return bean.getYunxin_accid();
    }

    @Override
    public String getPhone() {
        return "";
    }
}
