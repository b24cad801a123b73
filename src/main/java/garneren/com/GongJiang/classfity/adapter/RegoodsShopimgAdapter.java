/*
 * Uses the same cell layout as ReShopimgAdapter, but for the goods of a GoodsshopBean shop. It
 * serves as the nested three-column grid inside GoodsShopDataAdapter rows. The thumbnail URL is
 * Contacts.PhotoURl plus the thumb path, with no size suffix. Whole-cell clicks are attached only
 * once a listener has been set through setOnItemClickListener, and they then open the shop info
 * screen.
 */
package garneren.com.GongJiang.classfity.adapter;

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
import garneren.com.GongJiang.classfity.bean.GoodsshopBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.ViewDrawUtils;

public class RegoodsShopimgAdapter extends RecyclerView.Adapter<RegoodsShopimgAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private final Context mContext;
    private final List<GoodsshopBean.DataBean.GoodsBean> goods;
    private final RecyclerView mshop_recyadapet;

    public RegoodsShopimgAdapter(Context mContext, List<GoodsshopBean.DataBean.GoodsBean> goods, RecyclerView mshop_recyadapet) {
        this.mContext = mContext;
        this.goods = goods;
        this.mshop_recyadapet = mshop_recyadapet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reshop, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // For example, current price 30 and unit "/次" render as "¥30/次".
        holder.mtv_price.setText("¥" + goods.get(position).getCurrent_price() + goods.get(position).getUnit());
        ViewDrawUtils.viewWidthFindHeight(holder.mimg_shop, 1);//宽高1：1
        GlideUtils.roundTrans(Contacts.PhotoURl + goods.get(position).getThumb(), holder.mimg_shop, 3);
        // GoodsShopDataAdapter builds this adapter without calling setOnItemClickListener. In that
        // use this branch is skipped, and the cells get no click handler from this method.
        if (mOnItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id passed is the good's id, taken at the position captured at bind time;
                    // the stored listener object itself is not called.
                    UIHelper.showShopInfoActivity(mContext, "" + goods.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // goods must be non-null; an empty list yields zero cells.
        return goods.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mtv_price;
        private final ImageView mimg_shop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mtv_price = itemView.findViewById(R.id.tv_price);
            mimg_shop = itemView.findViewById(R.id.img_shop);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

}
