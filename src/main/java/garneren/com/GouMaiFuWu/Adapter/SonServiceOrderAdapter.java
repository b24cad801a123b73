/*
 * Shows the goods of a single order as the nested list inside each ServiceOrderAdapter row, one
 * row per goods item with its image, name, the order number, its price and its quantity. Taps and
 * long presses are passed by goods position to the SonOnItemClickListener, which the parent
 * adapter sets right after attaching this adapter.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import garneren.com.GouMaiFuWu.Gson.ServiceOrder;
import garneren.com.R;

public class SonServiceOrderAdapter extends RecyclerView.Adapter<SonServiceOrderAdapter.ViewHolder> {


    /**
     * The one order whose goods list sets both the row count and each row's content.
     */
    private ServiceOrder.DataBean dataBean;
    private Context context;

    private SonOnItemClickListener sonOnItemClickListener;

    public void setSonOnItemClickListener(SonOnItemClickListener sonOnItemClickListener) {
        this.sonOnItemClickListener = sonOnItemClickListener;
    }
    public SonServiceOrderAdapter(ServiceOrder.DataBean dataBean,Context context){
        this.dataBean = dataBean;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_son_service_order,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int sonPostion) {
            // A thumb equal to "" shows the placeholder resource; any other value is loaded by
            // Picasso as a path, and null throws at equals.
            String thumb = dataBean.getGoods().get(sonPostion).getThumb();
            if (thumb.equals("")){
                Picasso.get().load(R.mipmap.notload).into(viewHolder.iv_goods_image);
            } else {
                Picasso.get().load(thumb).into(viewHolder.iv_goods_image);
            }
            viewHolder.tv_goods_name.setText(dataBean.getGoods().get(sonPostion).getName());
            // Every goods row repeats the parent order's number after the label.
            viewHolder.tv_goods_no.setText("订单编号："+dataBean.getOrder_sn());
            viewHolder.tv_goods_prince.setText("¥"+dataBean.getGoods().get(sonPostion).getCurrent_price()+dataBean.getGoods().get(sonPostion).getUnit());
            viewHolder.tv_goods_quantity.setText("*"+dataBean.getGoods().get(sonPostion).getNum());


        // Checked at bind time. The parent sets the listener right after setAdapter in its own
        // bind, before any layout binds these rows, so the handlers are attached.
        if (sonOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sonOnItemClickListener.onSonClick(sonPostion);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    sonOnItemClickListener.onSonLongClick(sonPostion);
                    // false leaves the long press unhandled, so the release also fires onSonClick.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An order with n goods gives n rows; a null goods list throws here.
        return dataBean.getGoods().size();
    }
    public interface SonOnItemClickListener {
        void onSonClick(int i);
        void onSonLongClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
       /**
        * Declared as the library's PhotoView, so R.id.iv_goods_image in the layout must be a
        * PhotoView or the assignment throws ClassCastException.
        */
       private PhotoView iv_goods_image;
       private TextView tv_goods_name,tv_goods_prince,tv_goods_quantity,tv_goods_no;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_goods_image = itemView.findViewById(R.id.iv_goods_image);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_prince = itemView.findViewById(R.id.tv_goods_prince);
            tv_goods_quantity = itemView.findViewById(R.id.tv_goods_quantity);
            tv_goods_no = itemView.findViewById(R.id.tv_goods_no);
        }
    }
}
