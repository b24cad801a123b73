/*
 * Base class for per-row binders: showItemView wires a row's status view, horizontal button strip,
 * row tap, contact link and shop link. Subclasses supply the order id and the operation buttons,
 * and may override the getters for after-sale id, shop id, pay info and refund amount, which
 * default to empty values. A row tap opens after-sale or order details depending on isServered. A
 * button tap goes through onClick, which collects those getter values and hands the title to
 * ButtonManager. mContext and order_type are set at the start of showItemView, so onClick relies
 * on showItemView having run first.
 */
package garneren.com.GongJiang.order.lib.orderlist;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.order.adapter.ButtonAdapter;
import garneren.com.GongJiang.order.bean.OperationButtonBean;
import garneren.com.GongJiang.order.lib.ButtonManager;
import garneren.com.R;
import garneren.com.util.UIHelper;

//订单列表的各种条目
public abstract class OrderListView {
    // 联系客服
    private String yx_id;
    // 联系商家
    private String phone;
    /**
     * Public so code outside this method can set the status text; this class only looks the view
     * up.
     */
    public TextView tv_status;
    /**
     * Replaced with a new adapter on every bind.
     */
    private ButtonAdapter buttonAdapter;
    protected String order_type;
    private Context mContext;

    public void showItemView(final Context context,final BaseViewHolder helper, Object item,
                                String order_type,final boolean isServered) {
        // Kept for onClick and the shop click, which run later and receive no context.
        mContext = context;
        this.order_type = order_type;

        tv_status = helper.getView(R.id.tv_status);
        RecyclerView recycleview = helper.getView(R.id.rv_rigiht);
        //右侧按钮
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        buttonAdapter = new ButtonAdapter();
        recycleview.setAdapter(buttonAdapter);
        buttonAdapter.setOnItemClickListener(new ButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title) {
                onClick(title);
            }
        });
        // The subclass chooses the buttons; a null result leaves the adapter empty, so the strip
        // shows none.
        OperationButtonBean operationButtonBean = operationButton();
        if (operationButtonBean != null) {
            buttonAdapter.setTextColor(operationButtonBean.getText_color(), operationButtonBean
                    .getBtn_bg_null(), operationButtonBean.getBtn_bg_line());
            buttonAdapter.setNewData(operationButtonBean.getBtnList());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //售后
                if (isServered) {
                    // getOid() is read when the row is tapped, not when it is bound.
                    intentServerDetails(context, getOid(), order_type);
                } else {
                    intentOrderDetails(context, getOid(), order_type);
                }
            }
        });

        //联系客服
        helper.setOnClickListener(R.id.ll_contant, new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The artisan branch uses an overload with the oid in both id slots; member kinds
                // pass the shop id and the constant 1.
                if (order_type.equals("order_artisan")) {
                    OrderWork.contactCustom(context, order_type, getOid(),
                            getOid(), getYx_id());
                } else {
                    OrderWork.contactCustom(context, order_type, getShopId(),
                            1, getOid(), getYx_id());
                }
            }
        });
        //店铺 / 工匠主页
        if (order_type.equals("order_purchase") || order_type.equals("order_needs")) {
            helper.setOnClickListener(R.id.ll_shop, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    switch (order_type) {
                        case "order_purchase":
                            UIHelper.showShopInfoActivity(mContext, getShopId());
                            break;
                        case "order_needs":
                            UIHelper.showArtisanInfoActivity(mContext, getShopId());
                            break;
                    }
                }
            });
        }
    }

    //订单详情  工匠 需求 采购
    public void intentOrderDetails(Context context, String oid, String order_type) {
        Bundle bundle = new Bundle();
        bundle.putString("oid", oid);
        bundle.putString("order_type", order_type);
        UIHelper.showOrderDetailsActivity(context, bundle);
    }
    //售后详情  工匠 需求 采购
    public void intentServerDetails(Context context, String oid, String order_type) {
        Bundle bundle = new Bundle();
        bundle.putString("oid", oid);
        // Empty unless the subclass overrides getAfterId().
        bundle.putString("after_id", getAfterId());
        bundle.putString("order_type", order_type);
        UIHelper.showServerDetailsActivity(context, bundle);
    }

    public abstract String getOid();
    /**
     * The optional getters return "" so a subclass overrides only the values its row has.
     */
    public String getAfterId() {
        return "";
    }
    public String getShopId() {
        return "";
    }
    public String getEvaluateId() {
        return "";
    }
    public abstract OperationButtonBean operationButton();

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getYx_id() {
        return yx_id;
    }

    public void setYx_id(String yx_id) {
        this.yx_id = yx_id;
    }

    /**
     * The empty default makes onClick send empty pay fields.
     */
    public String[] getPayInfo() {
        return new String[0];
    }

    public String getBackMoney() {
        return "";
    }

    public void onClick(String title) {
        String[] payInfo = getPayInfo();
        String pay_sn = "";
        String order_num = "";
        String order_amount = "";
        // A non-empty array is read as pay_sn, order_num, order_amount in that order, so overrides
        // must return at least three entries.
        if (payInfo != null && payInfo.length > 0) {
            pay_sn = payInfo[0];
            order_num = payInfo[1];
            order_amount = payInfo[2];
        }
        // A new ButtonManager is built on each click from the current getter values.
        ButtonManager buttonManager = new ButtonManager(mContext ,getOid(), order_type, getAfterId
                (), pay_sn, order_num, order_amount, getBackMoney());
        buttonManager.onClick(title);
    }
}
