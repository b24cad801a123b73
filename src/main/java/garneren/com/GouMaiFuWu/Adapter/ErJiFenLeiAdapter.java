/*
 * Binds each GoodsListBean of the given list onto an item_fuwu_dianpu row. The host can register
 * two optional listeners that receive the row position: one for taps on the whole row and one for
 * taps on the shop-name text. The list is kept by reference, so the host changes that same list
 * and then notifies the adapter.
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

import com.squareup.picasso.Picasso;

import java.util.List;

import garneren.com.GouMaiFuWu.Gson.ErJiFenLei;
import garneren.com.R;

/** Services of a sub-category: picture, name, shop, price, sales; the row opens the service, the shop line the shop. */
public class ErJiFenLeiAdapter extends RecyclerView.Adapter<ErJiFenLeiAdapter.ViewHolder> {

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * Receives the position of the row whose shop-name text was tapped.
     */
    public interface OnItemDianPuClickListener {
        void OnItemDianPuClick(int position);
    }

    private final Context context;
    private final List<ErJiFenLei.DataBean.GoodsListBean> list;
    /**
     * Both listeners may stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemDianPuClickListener onItemDianPuClickListener;

    public ErJiFenLeiAdapter(Context context, List<ErJiFenLei.DataBean.GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDianPuClickListener(OnItemDianPuClickListener onItemDianPuClickListener) {
        this.onItemDianPuClickListener = onItemDianPuClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fuwu_dianpu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ErJiFenLei.DataBean.GoodsListBean bean = list.get(position);
        Picasso.get().load(bean.getThumb()).into(holder.img_fuwu_logo);
        holder.tv_title_name.setText(bean.getName());
        holder.tv_title_detail.setText(bean.getShop_name());
        // Price and unit are joined with no separator, e.g. "80" and "/次" give "80/次". A null unit
        // would show as "null".
        holder.tv_fuwu_price.setText(bean.getCurrent_price() + bean.getUnit());
        // Shows the sales count after the "已售" prefix, e.g. "已售12".
        holder.tv_yishou_num.setText("已售" + bean.getSales());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
        // The shop text has its own click listener, so a tap on it goes to the shop listener
        // instead of the row listener.
        holder.tv_title_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDianPuClickListener != null) {
                    onItemDianPuClickListener.OnItemDianPuClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_fuwu_logo;
        TextView tv_title_name, tv_title_detail, tv_fuwu_price, tv_yishou_num;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_fuwu_logo = itemView.findViewById(R.id.img_fuwu_logo);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_title_detail = itemView.findViewById(R.id.tv_title_detail);
            tv_fuwu_price = itemView.findViewById(R.id.tv_fuwu_price);
            tv_yishou_num = itemView.findViewById(R.id.tv_yishou_num);
        }
    }
}
