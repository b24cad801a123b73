/*
 * Shows a list of service orders as RecyclerView rows. Each row has the creation time, the total,
 * the shop name and a status text that OrderUtil.getStatus builds from the order's seven status
 * fields. Each row also nests two lists: a vertical SonServiceOrderAdapter of the order's goods,
 * whose taps open ServiceOrderDetailsActivity, and, when the status has buttons, a horizontal
 * OrderOperationAdapter whose taps are passed with the whole order to the
 * OnOrderOperationClickListener. Other taps go by row position to listeners the host sets
 * beforehand. add appends a further page to the same list.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Adapter.OrderOperationAdapter;
import garneren.com.GongJiang.Gson.OrderStatusBean;
import garneren.com.GouMaiFuWu.Gson.OrderMoreBean;
import garneren.com.GouMaiFuWu.Gson.ServiceOrder;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.GouMaiFuWu.OrderUtil;
import garneren.com.GouMaiFuWu.WodeActivity.ServiceOrderDetailsActivity;
import garneren.com.R;
import garneren.com.util.utils;

public class ServiceOrderAdapter extends RecyclerView.Adapter<ServiceOrderAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; add appends to it in place, and every bind and click
     * handler reads it by position.
     */
    private List<ServiceOrder.DataBean> data;
    private Context context;
    /**
     * Replaced on every bind, so it refers to the goods adapter of the row bound last, not of any
     * particular row.
     */
    private SonServiceOrderAdapter sonServiceOrderAdapter;
    private ServiceOrder.DataBean dataBean;

    private OnItemClickListener mOnItemClickListener;
    /**
     * These public listeners are called without a null check when their view is tapped, so the
     * host must set each one before the user can tap that view.
     */
    public OnButtonConfirOrderClickListener onButtonConfirOrderClickListener;
    public OnButtonRefundApplicationClickListener onButtonRefundApplicationClickListener;
    public OnButtonComplaintsSellerClickListener onButtonComplaintsSellerClickListener;
    public OnButtonRelDianPuClickListener onButtonRelDianPuClickListener;
    private OrderOperationAdapter opAdapter;

    /**
     * Must be set before rows are bound: onBindViewHolder attaches the row click and long-click
     * handlers only if this listener is non-null at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public void setConfirOrderClickListener(OnButtonConfirOrderClickListener onButtonConfirOrderClickListener) {
        this.onButtonConfirOrderClickListener = onButtonConfirOrderClickListener;
    }
    public void setOnButtonRefundApplicationClickListener(OnButtonRefundApplicationClickListener onButtonRefundApplicationClickListener) {
        this.onButtonRefundApplicationClickListener = onButtonRefundApplicationClickListener;
    }
    public void setOnButtonComplaintsSellerClickListener(OnButtonComplaintsSellerClickListener onButtonComplaintsSellerClickListener) {
        this.onButtonComplaintsSellerClickListener = onButtonComplaintsSellerClickListener;
    }
    public void setOnButtonRelDianPuClickListener(OnButtonRelDianPuClickListener onButtonRelDianPuClickListener) {
        this.onButtonRelDianPuClickListener = onButtonRelDianPuClickListener;
    }


    /**
     * Stores the given list itself, so changes the caller makes to it are shown only after a
     * notify call.
     */
    public ServiceOrderAdapter(List<ServiceOrder.DataBean> data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout params from the row layout are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_order,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        dataBean = data.get(i);
        //订单创建时间
        String transForDate2 = utils.transForDate2(Integer.valueOf(data.get(i).getCreated_at()));
        // created_at is parsed as a decimal integer before utils.transForDate2 formats it; a
        // non-numeric value throws NumberFormatException and the bind fails.
        viewHolder.tv_created_time.setText(transForDate2);
        //订单金额
        viewHolder.tv_all_goods_prince.setText(data.get(i).getTotal_amount());
        //商铺名称
        viewHolder.tv_shop_name.setText(data.get(i).getShop_name());
        //订单状态
        final OrderStatusBean status = OrderUtil.getStatus(data.get(i).getMain_status(),
                data.get(i).getCancel_status(),
                data.get(i).getBreak_status(),
                data.get(i).getPay_status(),
                data.get(i).getConfirm_status(),
                data.get(i).getScore_status(),
                data.get(i).getAfter_status());

        // The same status object then decides whether the more icon shows and which operation
        // buttons are listed.
        viewHolder.tv_order_status.setText(status.getOrderStatus());

        //item点击监听事件设置
        if (mOnItemClickListener != null) {
            // Each handler captures the bind index i, so it reports the position the row had when
            // it was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(i);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(i);
                    // Returning false leaves the long press unhandled, so lifting the finger
                    // afterwards also fires the row's click handler.
                    return false;
                }
            });
        }
        //点击确认收货
        viewHolder.tv_confirm_payorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the row position only; the host looks the order up in its own list by
                // that index.
                onButtonConfirOrderClickListener.OnConfirOrderClick(i);
            }
        });
        //点击发起退款申请
        viewHolder.tv_refund_application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            onButtonRefundApplicationClickListener.OnButtonRefundApplicationClick(i);
            }
        });
        //点击申请投诉商家
        viewHolder.tv_to_complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonComplaintsSellerClickListener.OnButtonComplaintsClickListener(i);
            }
        });
        //点击整个店铺
        viewHolder.rl_dianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonRelDianPuClickListener.OnButtonRelDianPuClick(i);
            }
        });
        // The cancel button reports to the same refund listener as tv_refund_application, so the
        // host gets one callback for both buttons.
        viewHolder.tv_fk_cancelorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonRefundApplicationClickListener.OnButtonRefundApplicationClick(i);
            }
        });
        //设置更多点击事件
        if (status.getOrderMore() != null && status.getOrderMore().size() > 0) {
            // Both branches set visibility because a recycled holder may come from a row in the
            // other state.
            viewHolder.mImageMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImageMore.setVisibility(View.GONE);
        }
        viewHolder.mImageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is read again by index at tap time. The popup gets the first goods
                // item's name and thumbnail, so an order with an empty goods list throws
                // IndexOutOfBoundsException here.
                ServiceOrder.DataBean item = data.get(i);
                OrderHelper.showPopListView(context,status.getOrderMore(),viewHolder.mImageMore,
                        new OrderMoreBean(item.getOrder_sn(),item.getGoods().get(0).getName(),
                                item.getGoods().get(0).getThumb(),
                                String.valueOf(item.getShop_id()),String.valueOf(item.getOrder_id())));

            }
        });


        //recycleview嵌套，子item数据
        sonServiceOrderAdapter = new SonServiceOrderAdapter(data.get(i),context);
        // A new goods adapter and layout manager are made on every bind, so the nested list always
        // shows this row's goods, not those of the row the holder was recycled from.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // Setting the orientation after the manager is attached still works, because
        // LinearLayoutManager lays itself out again when the orientation changes.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setAdapter(sonServiceOrderAdapter);
        //子item点击事件
        sonServiceOrderAdapter.setSonOnItemClickListener(new SonServiceOrderAdapter.SonOnItemClickListener() {
            @Override
            public void onSonClick(int sonPosition) {
                // Opens the details screen for the tapped goods item. For example, sonPosition 1
                // sends goods.get(1)'s id, name and thumb with the order's sn and shop id; the ids
                // go as strings via String.valueOf.
                Intent intent = new Intent(context, ServiceOrderDetailsActivity.class);
                intent.putExtra("order_sn",data.get(i).getOrder_sn());
                intent.putExtra("goods_id",String.valueOf(data.get(i).getGoods().get(sonPosition).getId()));
                intent.putExtra("shop_id",String.valueOf(data.get(i).getShop_id()));
                intent.putExtra("goods_name",data.get(i).getGoods().get(sonPosition).getName());
                intent.putExtra("goods_thumb_url",data.get(i).getGoods().get(sonPosition).getThumb());
                context.startActivity(intent);
            }
            @Override
            public void onSonLongClick(int sonPosition) {

            }
        });
        // The operation list is only rebuilt when buttons exist; a row without buttons drops the
        // adapter that a recycled view still holds.
        if (status.getOrderBtn() != null && status.getOrderBtn().size() > 0) {
            // The status's button list becomes a horizontal adapter of its own; its click reports
            // a button index, not a row position.
            opAdapter = new OrderOperationAdapter(context,status.getOrderBtn());
            LinearLayoutManager opLayoutManager = new LinearLayoutManager(context);
            viewHolder.mOrderOperationRecycler.setLayoutManager(opLayoutManager);
            opLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.mOrderOperationRecycler.setAdapter(opAdapter);
            opAdapter.setOnItemClickListener(new OrderOperationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int index) {
                    // Passes the order object itself and the tapped button index.
                    // onOrderOperationClickListener is called unchecked, so it must be set first.
                    onOrderOperationClickListener.onOrderOperationClick(data.get(i),index);
                }
            });
        } else {
            viewHolder.mOrderOperationRecycler.setAdapter(null);
        }
        viewHolder.mLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands this row's shop phone and getYunxin_accid value, with the context, to
                // OrderHelper.getCallPhone.
                OrderHelper.getCallPhone(context,data.get(i).getShop_phone(),data.get(i).getYunxin_accid());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //加载更多
    public void add(List<ServiceOrder.DataBean> list){
        // Inserting at the old size appends. With 10 rows and a page of 5, rows 10 to 14 are
        // inserted and only that range is notified, so existing rows keep their bound views.
        int count = data.size();
        data.addAll(count,list);
        notifyItemRangeInserted(count, list.size());
    }

    //item点击监听事件
    public interface OnItemClickListener {
        void onClick(int i);

        void onLongClick(int i);
    }

    //点击确认收货
    public interface OnButtonConfirOrderClickListener {
        void OnConfirOrderClick(int i);

    }

    //点击发起退款申请
    public interface OnButtonRefundApplicationClickListener {
        void OnButtonRefundApplicationClick(int i);
    }
    //点击投诉商家
    public interface OnButtonComplaintsSellerClickListener {
        void OnButtonComplaintsClickListener(int i);
    }
    //点击店铺
    public interface OnButtonRelDianPuClickListener {
        void OnButtonRelDianPuClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_order_status,tv_created_time,tv_cancel_order,tv_pay_order,tv_all_goods_prince,tv_confirm_payorder,
                tv_cancel_application,tv_contact_the_merchant,tv_shop_name,tv_to_evaluate,tv_application_for_after_sale,
                tv_view,tv_refund_application,tv_delect_order,tv_to_complaints,tv_shouhou_finishorder,tv_jujue_order,
                tv_hongbao_order,tv_jiedan,tv_fk_cancelorder;
        private RecyclerView recyclerView,mOrderOperationRecycler;
        private RelativeLayout rl_dianpu;
        private ImageView mImageMore;
        private LinearLayout mLayoutPhone;

        /**
         * Looks each child view up once per holder, so binding needs no lookups; an id missing
         * from the layout leaves its field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_created_time = itemView.findViewById(R.id.tv_created_time);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_cancel_order = itemView.findViewById(R.id.tv_cancel_order);
            tv_pay_order = itemView.findViewById(R.id.tv_pay_order);
            tv_all_goods_prince = itemView.findViewById(R.id.tv_all_goods_prince);
            tv_confirm_payorder = itemView.findViewById(R.id.tv_confirm_payorder);
            tv_cancel_application= itemView.findViewById(R.id.tv_cancel_application);
            tv_contact_the_merchant= itemView.findViewById(R.id.tv_contact_the_merchant);
            tv_shop_name= itemView.findViewById(R.id.tv_shop_name);
            tv_to_evaluate= itemView.findViewById(R.id.tv_to_evaluate);
            tv_application_for_after_sale= itemView.findViewById(R.id.tv_application_for_after_sale);
            tv_view= itemView.findViewById(R.id.tv_view);
            tv_refund_application= itemView.findViewById(R.id.tv_refund_application);
            tv_delect_order= itemView.findViewById(R.id.tv_delect_order);
            tv_to_complaints= itemView.findViewById(R.id.tv_to_complaints);
            rl_dianpu= itemView.findViewById(R.id.rl_dianpu);
            tv_shouhou_finishorder= itemView.findViewById(R.id.tv_shouhou_finishorder);
            tv_jujue_order= itemView.findViewById(R.id.tv_jujue_order);
            tv_hongbao_order= itemView.findViewById(R.id.tv_hongbao_order);
            tv_jiedan= itemView.findViewById(R.id.tv_jiedan);
            tv_fk_cancelorder= itemView.findViewById(R.id.tv_fk_cancelorder);
            mImageMore= itemView.findViewById(R.id.img_order_more);
            mOrderOperationRecycler= itemView.findViewById(R.id.order_service_recycler);
            mLayoutPhone= itemView.findViewById(R.id.order_service_ll_phone);
        }
    }

    /**
     * Gets the order and the tapped button index from the nested operation list.
     */
    private OnOrderOperationClickListener onOrderOperationClickListener;

    public void setOnOrderOperationClickListener(OnOrderOperationClickListener listener) {
        onOrderOperationClickListener = listener;
    }

    public interface OnOrderOperationClickListener {
        /**
         * i is the button index inside OrderOperationAdapter, not the row position.
         */
        void onOrderOperationClick(ServiceOrder.DataBean dataBean, int i);
    }
}
