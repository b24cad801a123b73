/*
 * Lists goods entries in rows that show a thumbnail, description, name, price with unit, shop
 * name, sales count, rating and hours. Item clicks and long clicks are forwarded by position to an
 * optional listener. The list given to the constructor is kept by reference and is the backing
 * store. add appends a page to it and reports only the inserted range, while refresh empties it,
 * refills it and redraws everything. Because the list is shared, changes made through add or
 * refresh also show up in the caller's list.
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

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.SouSuoDetail;
import garneren.com.R;

public class SouSuoLieBiao extends RecyclerView.Adapter<SouSuoLieBiao.ViewHolder> {
    private Context context;
    private List<SouSuoDetail.DataBean.GoodsListBean> goodsListBeans;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SouSuoLieBiao(Context context, List<SouSuoDetail.DataBean.GoodsListBean> goodsListBeans) {
        this.context = context;
        this.goodsListBeans = goodsListBeans;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView img_fuwu_logo;
        TextView tv_title_name;
        TextView tv_title_detail;
        TextView tv_fuwu_price;
        TextView tv_fuwu_dianpu;
        TextView tv_yishou_num;
        TextView tv_fuwu_haoping;
        TextView tv_fast_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_fuwu_logo = (PhotoView) itemView.findViewById(R.id.img_fuwu_logo);
            tv_title_name = (TextView) itemView.findViewById(R.id.tv_title_name);
            tv_title_detail = itemView.findViewById(R.id.tv_title_detail);
            tv_fuwu_price = itemView.findViewById(R.id.tv_fuwu_price);
            tv_fuwu_dianpu = itemView.findViewById(R.id.tv_fuwu_dianpu);
            tv_yishou_num = itemView.findViewById(R.id.tv_yishou_num);
            tv_fuwu_haoping = itemView.findViewById(R.id.tv_fuwu_haoping);
            tv_fast_time = itemView.findViewById(R.id.tv_fast_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_rcv_erjifenleidetail, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Picasso loads the thumb URL asynchronously into the PhotoView, so the image may appear
        // after the text fields are set.
        Picasso.get().load(goodsListBeans.get(position).getThumb()).into(viewHolder.img_fuwu_logo);
        viewHolder.tv_title_name.setText(goodsListBeans.get(position).getDescription());
        viewHolder.tv_title_detail.setText(goodsListBeans.get(position).getName());
        // Price and unit are joined with no separator. Sales get a "已售" (sold) prefix, the rating
        // gets a "好评率" (positive rate) prefix and a % suffix, and door time gets a "小时" (hours)
        // suffix.
        viewHolder.tv_fuwu_price.setText(goodsListBeans.get(position).getCurrent_price()+goodsListBeans.get(position).getUnit());
        viewHolder.tv_fuwu_dianpu.setText(goodsListBeans.get(position).getShop_name());
        viewHolder.tv_yishou_num.setText("已售 " + goodsListBeans.get(position).getSales());
        viewHolder.tv_fuwu_haoping.setText("好评率 " + goodsListBeans.get(position).getGood_rate() + "%");
        viewHolder.tv_fast_time.setText(goodsListBeans.get(position).getDoor_time()+"小时");

        // Click listeners are attached only if a listener was registered before this bind. Long
        // click returns false, so the event is not consumed.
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
    }

    @Override
    public int getItemCount() {
        return goodsListBeans.size();
    }

    /**
     * Appends after the current last item and notifies just that range. Example: with 10 items,
     * adding 5 inserts at positions 10 to 14, and only those rows bind.
     */
    public void add(List<SouSuoDetail.DataBean.GoodsListBean> text) {
        int start = goodsListBeans.size();
        goodsListBeans.addAll(start, text);
        notifyItemRangeInserted(start, text.size());
    }

    /**
     * removeAll with the list itself removes every element and empties it in place, then the new
     * entries are copied in. A full redraw follows because any position may have changed.
     */
    public void refresh(List<SouSuoDetail.DataBean.GoodsListBean> text) {
        goodsListBeans.removeAll(goodsListBeans);
        goodsListBeans.addAll(text);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
