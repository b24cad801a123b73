/*
 * Binds goods entries into rows that show the shop name in a CheckBox and the rating with a "分"
 * (points) suffix. Each row's checked state is kept in a map keyed by position, so a recycled row
 * gets back the state of the position it now shows. The binding hook records the user's check
 * changes in that map and recolors the row. setSelectItem toggles one entry or clears them all and
 * then asks the RecyclerView to redraw, and getMap hands the live map to callers. Item clicks and
 * long clicks are forwarded by position to an optional listener, which must be set before rows
 * bind to take effect.
 */
package garneren.com.GouMaiFuWu.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hz.android.easyadapter.EasyAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.SouSuoDetail;
import garneren.com.R;

public class SouSuoDetailAdapter extends EasyAdapter<SouSuoDetailAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    private int checkItemPosition = 0;
    private int item_rcv_fuwushang_fenlei;
    /**
     * Checked state per adapter position. Entries are created on first bind, or all at once by the
     * no-arg setSelectItem, and getMap returns this same instance.
     */
    private HashMap<Integer, Boolean> Maps = new HashMap<>();
    private HashMap<Integer, Boolean> AllMaps = new HashMap<>();
    private List<SouSuoDetail.DataBean.GoodsListBean> shop_list;

    public SouSuoDetailAdapter(Context context, List<SouSuoDetail.DataBean.GoodsListBean> shop_list, int item_rcv_fuwushang_fenlei) {
        this.context = context;
        this.shop_list = shop_list;
        this.item_rcv_fuwushang_fenlei = item_rcv_fuwushang_fenlei;

    }

    @Override
    public void whenBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.name.setText(shop_list.get(position).getShop_name());
        viewHolder.tv_score.setText(shop_list.get(position).getGood_rate() + "分");
        // The new listener is attached before setChecked below, so restoring the state of a
        // recycled holder writes into this position's entry and not into the entry of the position
        // the holder showed before.
        viewHolder.name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A check gives both name and score the checked color, and an uncheck turns them
                // back to black. Both branches record the new state under this row's position.
                if (b) {
                    Maps.put(position, b);
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.black_2591FF));
                    viewHolder.tv_score.setTextColor(context.getResources().getColor(R.color.black_2591FF));
                } else {
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
                    viewHolder.tv_score.setTextColor(context.getResources().getColor(R.color.black));
                    Maps.put(position, b);
                }
            }
        });

        // The first bind of a position defaults it to unchecked, so setChecked never unboxes a
        // missing value.
        if (Maps.get(position) == null) {
            Maps.put(position, false);
        }
        viewHolder.name.setChecked(Maps.get(position));
        AllMaps.put(position, true);
        viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
        viewHolder.name.setBackgroundResource(R.color.white);

        // Listeners are attached only if one was registered before this bind; registering later
        // affects only rows bound afterwards. Long click returns false, so the event is not
        // consumed.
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

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();//刷新状态
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox name;
        TextView tv_score;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (CheckBox) itemView.findViewById(R.id.text);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }

    /**
     * Flips the stored state and redraws only that row. The position needs an existing entry, made
     * by an earlier bind or by the no-arg overload, because a missing key would unbox null.
     * Example: entry 3 is true, so the call sets it false and row 3 rebinds unchecked.
     */
    public void setSelectItem(int position) {
        if (Maps.get(position)) {
            Maps.put(position, false);
        } else {
            Maps.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Writes false for every index from 0 to size minus 1 and redraws all rows, which clears any
     * selection.
     */
    public void setSelectItem() {
        for (int i = 0; i < shop_list.size(); i++) {
            Maps.put(i, false);
        }
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getMap() {
        return Maps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(item_rcv_fuwushang_fenlei, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return shop_list.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
