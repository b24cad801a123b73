/*
 * Lists coupons as RecyclerView rows that show the amount, a name built from the amount and the
 * shop name, the minimum order, an expiry date and a claim control. Binding and counting pick the
 * coupon list the same way. The shop name always comes from the ShangPinDetail, so that object
 * must be non-null whichever constructor is used. Each row shows either its claim button or its
 * claimed image according to the coupon's is_receive flag. A tap on the button hands the position
 * and both views to an optional claim listener, while whole-row clicks and long clicks go to a
 * separate listener.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.ShangPinDetail;
import garneren.com.GouMaiFuWu.Gson.YouHuiQuanGson;
import garneren.com.R;
import garneren.com.util.utils;

/**
 * Rows are drawn from the coupons of YouHuiQuanGson when it is given, else from those of
 * ShangPinDetail.
 */
public class YouHuiQuanAdapter extends RecyclerView.Adapter<YouHuiQuanAdapter.ViewHolder> {
    private Context context;
    private YouHuiQuanGson youhuiquan;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Only the blue button triggers this listener; it works independently of mOnItemClickListener.
     */
    private OnItemLinQuClickListener onItemLinQuClickListener;
    private ShangPinDetail shangpin;

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemLinQuClickListener {
        void OnItemLinQuClick(int position, TextView tv_button_blue, ImageView img_yilingqu);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLinQuClickListener(OnItemLinQuClickListener onItemLinQuClickListener){
        this.onItemLinQuClickListener=onItemLinQuClickListener;
    }

    public YouHuiQuanAdapter(Context context, YouHuiQuanGson youhuiquan,ShangPinDetail shangpin) {
        this.context = context;
        this.youhuiquan = youhuiquan;
        this.shangpin=shangpin;
    }

    /**
     * youhuiquan stays null here, so every row comes from shangpin's coupons.
     */
    public YouHuiQuanAdapter(Context context,ShangPinDetail shangpin) {
        this.context = context;
        this.shangpin=shangpin;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_youhuiquan,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final int position=i;
        // The wildcard type lets either source list be read through CouponsBean getters; the
        // YouHuiQuanGson data elements must be CouponsBean subtypes.
        List<? extends ShangPinDetail.DataBean.CouponsBean> coupons = youhuiquan != null ? youhuiquan.getData() : shangpin.getData().getCoupons();
        viewHolder.tv_youhui_price.setText(String.valueOf(coupons.get(position).getUse_money()));
        // Example: a use money of 10 and a shop name S give "10元S优惠券".
        viewHolder.tv_youhuiquan_name.setText(coupons.get(position).getUse_money()+"元"+shangpin.getData().getShop_name()+"优惠券");
        // Example: a money_off of 100 gives "订单满100元可用".
        viewHolder.tv_youhuiquan_manjian.setText(String.valueOf("订单满"+coupons.get(position).getMoney_off()+"元可用"));
        // end_time arrives as text; Integer.parseInt throws NumberFormatException on empty or
        // non-digit text, which aborts the bind.
        int time=Integer.parseInt(coupons.get(position).getEnd_time());
        viewHolder.tv_youhuiquan_youxiaoqi.setText("有限期至:"+ utils.transForDate2(time));

        // For is_receive 0 or 1, exactly one of the button and the claimed image is visible; any
        // other value changes neither, so a recycled row keeps whatever its previous coupon set.
        if(coupons.get(position).getIs_receive()==0){
            viewHolder.img_yilingqu.setVisibility(View.GONE);
            viewHolder.tv_button_blue.setVisibility(View.VISIBLE);
        }else if(coupons.get(position).getIs_receive()==1){
            viewHolder.img_yilingqu.setVisibility(View.VISIBLE);
            viewHolder.tv_button_blue.setVisibility(View.GONE);
        }

        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    return false;
                }
            });
        }
        // The claim callback gets this row's views so it can swap them at once; the coupon data is
        // not changed here, so the next rebind redraws them from is_receive.
        if(onItemLinQuClickListener!=null){
            viewHolder.tv_button_blue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里主要是把textview传过去
                    onItemLinQuClickListener.OnItemLinQuClick(position,viewHolder.tv_button_blue,viewHolder.img_yilingqu);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // This must choose the same source as onBindViewHolder, or positions would index past the
        // end of the bound list.
        if(youhuiquan!=null){
            return youhuiquan.getData().size();
        }
        else {
            return shangpin.getData().getCoupons().size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_youhui_price;
        TextView tv_youhuiquan_name;
        TextView tv_youhuiquan_manjian;
        TextView tv_youhuiquan_youxiaoqi;
        TextView tv_button_blue;
        ImageView img_yilingqu;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_youhui_price=(TextView)itemView.findViewById(R.id.tv_youhui_price);
            tv_youhuiquan_name=(TextView)itemView.findViewById(R.id.tv_youhuiquan_name);
            tv_youhuiquan_manjian=(TextView)itemView.findViewById(R.id.tv_youhuiquan_manjian);
            tv_youhuiquan_youxiaoqi=(TextView)itemView.findViewById(R.id.tv_youhuiquan_youxiaoqi);
            tv_button_blue=(TextView) itemView.findViewById(R.id.tv_button_blue);
            img_yilingqu=(ImageView)itemView.findViewById(R.id.img_yilingqu);
        }
    }
}
