/*
 * Shows each recommended-goods bean from a list as a card from item_shouye_goumaifuwu. Taps go to
 * UIHelper.showGoodsDetailsActivity with the shop and goods ids. The list is kept by reference and
 * is never changed here, so a caller that edits it must notify the adapter itself.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garneren.com.GongJiang.Gson.HomeTuijianBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;

/** Home "recommended" goods grid: picture, name, price and shop; a tap opens the goods page. */
public class HomeTuiAdapter extends RecyclerView.Adapter<HomeTuiAdapter.ViewHolder> {

    private final Context context;
    private final List<HomeTuijianBean.DataBean> list;

    public HomeTuiAdapter(Context context, List<HomeTuijianBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouye_goumaifuwu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // item is final so the click listener can still read it after bind returns.
        final HomeTuijianBean.DataBean item = list.get(position);
        // The thumbnail goes through GlideUtils.roundTrans with the argument 2, and this runs on
        // every bind, so a recycled card is given the current item's picture.
        GlideUtils.roundTrans(item.getGood_thumb(), holder.img_louceng_photo, 2);
        holder.tv_goods_name.setText(item.getGood_name());
        // Price and unit follow the yuan sign, so 35 and "/米" show "¥35/米".
        holder.tv_current_price.setText("¥" + item.getCurrent_price() + item.getUnit());
        holder.tv_shop_name.setText(item.getShop_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns both ids into Strings, which is the form the helper
                // takes.
                UIHelper.showGoodsDetailsActivity(context, item.getShop_id() + "", item.getGood_id() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_louceng_photo;
        TextView tv_goods_name, tv_current_price, tv_shop_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_louceng_photo = itemView.findViewById(R.id.img_louceng_photo);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_current_price = itemView.findViewById(R.id.tv_current_price);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
        }
    }
}
