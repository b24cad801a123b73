/*
 * Shows the items of a XiangSiGson's getData() list as RecyclerView rows, each with a
 * Picasso-loaded thumbnail, a name, a price and a shop name. The adapter keeps the XiangSiGson and
 * reads and edits its list in place, so add and refresh change that object's list and then notify
 * the RecyclerView. Row clicks and long clicks are passed by position to an optional listener,
 * which only affects rows bound after it is set.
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

import garneren.com.GouMaiFuWu.Gson.XiangSiGson;
import garneren.com.R;

public class XiangSi2Adapter extends RecyclerView.Adapter<XiangSi2Adapter.ViewHolder>{
    private Context context;
    /**
     * Layout resource inflated for every row; it must declare the view ids that ViewHolder looks
     * up.
     */
    private int item_shouye_goumaifuwu;
    /**
     * Null until setOnItemClickListener is called; while it is null, onBindViewHolder attaches no
     * click handlers.
     */
    private OnItemClickListener mOnItemClickListener;
    private XiangSiGson shangpin;

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public XiangSi2Adapter(Context context, int item_shouye_goumaifuwu, XiangSiGson shangpin) {
        this.context = context;
        this.item_shouye_goumaifuwu = item_shouye_goumaifuwu;
        this.shangpin=shangpin;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout params resolve.
        View view= LayoutInflater.from(context).inflate(item_shouye_goumaifuwu,viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
         // The listeners below capture this value, which is the position at bind time and does not
         // change if items shift without a rebind.
         final int position = i;
        List<XiangSiGson.DataBean> data = shangpin.getData();
        Picasso.get().load(data.get(position).getThumb()).into(viewHolder.img_fuwu_logo);
        viewHolder.tv_title_name.setText(data.get(position).getName());
        viewHolder.tv_fuwu_price.setText(data.get(position).getPrice());
        viewHolder.tv_fuwu_dianpu.setText(data.get(position).getShop_name());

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
                    // Returning false leaves the long press unconsumed, so the framework may also
                    // deliver the normal click.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shangpin.getData().size();
    }

    public void add(List<XiangSiGson.DataBean> list) {

        // New items go at the end: with 10 existing and 5 added, they take positions 10 to 14 and
        // notifyItemRangeInserted(10, 5) updates just those rows.
        int position = shangpin.getData().size() ;
        shangpin.getData().addAll(position,list);
        notifyItemRangeInserted(position, list.size());
    }

    public void refresh(List<XiangSiGson.DataBean> list) {
        // removeAll with the list itself empties it; if the argument is that same list, it is
        // empty too by now, and the adapter ends with no rows.
        shangpin.getData().removeAll(shangpin.getData());
        shangpin.getData().addAll(list);
        // A full notify is used because every position may have changed.
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_fuwu_logo;
        TextView tv_title_name;
        TextView tv_title_detail;
        TextView tv_fuwu_price;
        TextView tv_fuwu_dianpu;
        TextView tv_yishou_num;
        TextView tv_fuwu_haoping;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_fuwu_logo=(ImageView)itemView.findViewById(R.id.img_fuwu_logo);
            tv_title_name=(TextView)itemView.findViewById(R.id.tv_title_name);
            tv_title_detail=(TextView)itemView.findViewById(R.id.tv_title_detail);
            tv_fuwu_price=(TextView)itemView.findViewById(R.id.tv_fuwu_price);
            tv_fuwu_dianpu=(TextView)itemView.findViewById(R.id.tv_fuwu_dianpu);
            tv_yishou_num=(TextView)itemView.findViewById(R.id.tv_yishou_num);
            tv_fuwu_haoping=(TextView)itemView.findViewById(R.id.tv_fuwu_haoping);
        }
    }
}
