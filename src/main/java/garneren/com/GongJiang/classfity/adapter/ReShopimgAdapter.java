/*
 * Feeds one shop's goods from a CateshopBean result into a RecyclerView, one item_reshop cell per
 * good. Each cell shows the price with its unit and a square, rounded thumbnail. The list is held
 * by reference and never changed here, so the count and the bindings follow whatever the caller's
 * list holds. Tapping a thumbnail opens the goods detail screen for that good's id.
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
import garneren.com.GongJiang.classfity.bean.CateshopBean;
import garneren.com.R;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.ViewDrawUtils;

public class ReShopimgAdapter extends RecyclerView.Adapter<ReShopimgAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private final Context mContext;
    private final List<CateshopBean.DataBean.GoodsBean> goods;
    private final RecyclerView mshop_recyadapet;

    public ReShopimgAdapter(Context mContext, List<CateshopBean.DataBean.GoodsBean> goods, RecyclerView mshop_recyadapet) {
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
        // Price and unit are joined directly; for example, current price 25 and unit "/件" give
        // "¥25/件".
        holder.mtv_price.setText("¥" + goods.get(position).getCurrent_price() + goods.get(position).getUnit());
        ViewDrawUtils.viewWidthFindHeight(holder.mimg_shop, 1);//宽高1：1
        // The thumb path gets the Contacts.PhotoURl prefix and the "/Square120" suffix to form the
        // image URL. The image view was sized square first, so the rounded image fills a 1:1 box.
        GlideUtils.roundTrans(Contacts.PhotoURl + goods.get(position).getThumb() + "/Square120", holder.mimg_shop, 3);
        holder.mimg_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this cell was bound, and the id is passed as
                // a string built by concatenation.
                UIHelper.showGoodsDetailsActivity(mContext, "" + goods.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // goods must be non-null; the cell count is exactly its size, so an empty list shows no
        // cells.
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

    /**
     * Position-based click and long-click callback; setOnItemClickListener stores it in
     * mOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

}
