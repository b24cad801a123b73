/*
 * Shows goods as RecyclerView rows, each with a name, a price with unit, a shop name and a rounded
 * thumbnail loaded from a path on the photo base address. The list is held by reference from the
 * constructor, so its size at each call decides the row count. Taps and long presses on a row are
 * passed to an optional OnItemClickListener with the row's position.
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

import garneren.com.Config.Contacts;
import garneren.com.GouMaiFuWu.Gson.LouCengGson;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.ViewDrawUtils;

public class LouCengAdapter extends RecyclerView.Adapter<LouCengAdapter.ViewHolder> {


    private Context context;
    private RecyclerView recyclerView_second;
    private List<LouCengGson.DataBean.GoodsBean> goodsBeans;

    public LouCengAdapter(Context context, List<LouCengGson.DataBean.GoodsBean> goodsBeans, RecyclerView recyclerView_second) {
        this.context = context;
        this.goodsBeans = goodsBeans;
        this.recyclerView_second = recyclerView_second;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shouye_goumaifuwu,parent,false);
        return new ViewHolder(view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_goods_name.setText(goodsBeans.get(position).getName());
        // Price and unit are joined after a yuan sign with no space, e.g. price 25 and unit "次"
        // show "¥25次".
        holder.tv_current_price.setText("¥"+goodsBeans.get(position).getCurrent_price()+goodsBeans.get(position).getUnit());
        holder.tv_shop_name.setText(goodsBeans.get(position).getShop_name());
        ViewDrawUtils.viewWidthFindHeight(holder.img_louceng_photo,1d);
        // The thumbnail path is concatenated onto the Contacts.PhotoURl base to form the full
        // image address.
        GlideUtils.roundTrans(Contacts.PhotoURl+goodsBeans.get(position).getThumb(), holder.img_louceng_photo, 2);



        // Listeners are attached only if one is registered when the row binds; rows bound earlier
        // keep whatever they had.
        if (mOnItemClickListener != null) {
            //进行判断，如果设置了监听器，那么才需要调用 onClick 方法
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });
            //为 ItemView 添加长点击事件，同上
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false keeps the long press unconsumed, so a click can follow it.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // goodsBeans must be non-null; rows follow changes to that list only after a notify call.
        return goodsBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_louceng_photo;
        private TextView tv_goods_name, tv_shop_name, tv_current_price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused whenever the holder is recycled.
            img_louceng_photo = itemView.findViewById(R.id.img_louceng_photo);


            tv_goods_name =  itemView.findViewById(R.id.tv_goods_name);
            tv_current_price =  itemView.findViewById(R.id.tv_current_price);
            tv_shop_name =  itemView.findViewById(R.id.tv_shop_name);

        }
    }
    //点击事件
    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);

    }
}
