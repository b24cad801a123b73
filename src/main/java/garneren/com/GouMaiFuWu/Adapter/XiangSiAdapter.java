/*
 * Binds entries from a XiangSiGson's getData() list to rows inflated from a layout the caller
 * chooses, showing a Picasso-loaded thumbnail, a name, the price with its unit, and the shop name.
 * The list is read again on every bind and count, so it must stay non-null; this adapter never
 * changes it. Clicks and long clicks on a row are passed by position to an optional
 * OnItemClickListener.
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

import garneren.com.GouMaiFuWu.Gson.XiangSiGson;
import garneren.com.R;

public class XiangSiAdapter extends RecyclerView.Adapter<XiangSiAdapter.ViewHolder>{
    private Context context;
    /**
     * Row layout resource; it must declare the four ids that ViewHolder looks up, or those fields
     * are null and binding fails.
     */
    private int item_shouye_goumaifuwu;
    private OnItemClickListener mOnItemClickListener;
    private XiangSiGson xiangsi;

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public XiangSiAdapter(Context context, int item_shouye_goumaifuwu,XiangSiGson xiangsi) {
        this.context = context;
        this.item_shouye_goumaifuwu = item_shouye_goumaifuwu;
        this.xiangsi=xiangsi;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(item_shouye_goumaifuwu,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final int position = i;
        // The bean is fetched once and reused for every field of the row.
        XiangSiGson.DataBean bean=xiangsi.getData().get(position);
        Picasso.get().load(bean.getThumb()).into(viewHolder.img_louceng_photo);
        viewHolder.tv_louceng_title.setText(bean.getName());
        // Price and unit share one TextView, with no separator between them.
        viewHolder.tv_louceng_price.setText(bean.getPrice()+bean.getUnit());
        viewHolder.tv_louceng_dianpu.setText(bean.getShop_name());
        // Handlers are attached only if a listener was set before this bind; setting one later
        // affects only rows bound afterwards.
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
                    // false leaves the long press unhandled, so a normal click may follow.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // This count must match the list that onBindViewHolder indexes.
        return xiangsi.getData().size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_louceng_photo;
        TextView tv_louceng_title;
        TextView tv_louceng_price;
        TextView tv_louceng_dianpu;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_louceng_photo=(ImageView)itemView.findViewById(R.id.img_louceng_photo);
            tv_louceng_title=(TextView)itemView.findViewById(R.id.tv_louceng_title);
            tv_louceng_price=(TextView)itemView.findViewById(R.id.tv_louceng_price);
            tv_louceng_dianpu=(TextView)itemView.findViewById(R.id.tv_louceng_dianpu);
        }
    }
}
