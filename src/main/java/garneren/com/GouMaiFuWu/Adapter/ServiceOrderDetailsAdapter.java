/*
 * Lists the goods of one service order, taken from the ServiceOrderDetails object given to the
 * constructor, one row per goods item with its image, name, price with unit and quantity. Taps and
 * long presses on a row are reported by position to the OnItemClickListener, which must be set
 * before any row is tapped.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import garneren.com.GongJiang.Gson.Address;
import garneren.com.GouMaiFuWu.Gson.ServiceOrderDetails;
import garneren.com.R;

public class ServiceOrderDetailsAdapter extends RecyclerView.Adapter<ServiceOrderDetailsAdapter.ViewHolder> {

    private Address address;
    private OnItemClickListener mOnItemClickListener;
    private OnRelativeLayoutClickListenter mOnRelativeLayoutClickListenter;
    /**
     * Public and read on every bind and count, so replacing it shows only after the host calls a
     * notify method.
     */
    public ServiceOrderDetails serviceOrderDetails;


    public void setOnRelativeLayoutClickListenter(OnRelativeLayoutClickListenter
                                                          onRelativeLayoutClickListenter) {
        mOnRelativeLayoutClickListenter = onRelativeLayoutClickListenter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ServiceOrderDetailsAdapter(ServiceOrderDetails serviceOrderDetails) {
        this.serviceOrderDetails = serviceOrderDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the goods-row layout of SonServiceOrderAdapter, so both lists show goods in the
        // same way.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_son_service_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, final int position) {

        // A thumb of exactly "" loads the R.mipmap.notload resource; any other string goes to
        // Picasso as the image path, and a null thumb throws NullPointerException at equals.
        String thumb = serviceOrderDetails.getData().getGoods().get(position).getThumb();
        if (thumb.equals("")){
            Picasso.get().load(R.mipmap.notload).into(viewholder.iv_goods_image);
        } else {
            Picasso.get().load(thumb).into(viewholder.iv_goods_image);
        }
        viewholder.tv_goods_name.setText(serviceOrderDetails.getData().getGoods().get(position).getName());
        // The currency sign, current price and unit are joined with no spaces: price 12.5 with
        // unit "h" shows ¥12.5h, and a quantity of 3 shows *3.
        viewholder.tv_goods_prince.setText("¥"+serviceOrderDetails.getData().getGoods().get(position).getCurrent_price()+serviceOrderDetails.getData().getGoods().get(position).getUnit());
        viewholder.tv_goods_quantity.setText("*"+serviceOrderDetails.getData().getGoods().get(position).getNum());
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check using the captured bind position, so
                // setOnItemClickListener must come before the first tap.
                mOnItemClickListener.onClick(position);
            }
        });
        viewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mOnItemClickListener.onLongClick(position);
                // Returning false means the release after a long press also fires onClick.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per goods item; getData() and getGoods() must be non-null before the adapter is
        // attached.
        return serviceOrderDetails.getData().getGoods().size();
    }

    public interface OnItemClickListener {
        void onClick(int i);

        void onLongClick(int i);
    }

    public interface OnRelativeLayoutClickListenter {
        void OnRlClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goods_image;
        private TextView tv_goods_name, tv_goods_prince, tv_goods_quantity,  tv_goods_no;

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
