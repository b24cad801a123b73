/*
 * A plain RecyclerView adapter for the goods-detail label row. Each label in the given list
 * becomes an item_goods_detailsbz cell showing its name and an icon loaded through Glide. The list
 * is stored by reference, not copied, so rows reflect that same list whenever the adapter rebinds.
 */
package garneren.com.GongJiang.goods.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import garneren.com.R;

/**
 * 商品详情标签Adapter
 */


public class GoodsDetailsBzAdapter extends RecyclerView.Adapter<GoodsDetailsBzAdapter.ViewHolder> {

    /**
     * Used only for Glide requests; inflation uses the parent's context instead.
     */
    Context context;
    List<GoodsDetailsBean.LabelBean> labelBeans;

    public GoodsDetailsBzAdapter(Context context, List<GoodsDetailsBean.LabelBean> labelBeans) {
        this.context = context;
        this.labelBeans = labelBeans;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself; the parent is passed only
        // to supply layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detailsbz, parent, false);
        return  new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(labelBeans.get(position).getName());
        Glide.with(context)
                .load(labelBeans.get(position).getIcon())
                .into(holder.iv_icon);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return labelBeans.size();
    }



    /**
     * Looks up the two views once per holder, so binding a row needs no further findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  textView;
        ImageView iv_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_text);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
