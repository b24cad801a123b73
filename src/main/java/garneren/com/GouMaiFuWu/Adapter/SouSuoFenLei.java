/*
 * Shows category entries as CheckBox rows and holds each row's checked state in a map keyed by
 * position, so a recycled row gets back the state of the position it now shows. Binding sets the
 * label from the entry name, attaches a listener that records every check change, and restores the
 * stored state. Unless checkItemPosition is -1, binding also styles the row black on white and
 * forwards clicks and long clicks by position to an optional listener. setSelectItem toggles one
 * entry or clears them all, and getMap exposes the live map to callers that read the selection.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GouMaiFuWu.Gson.SouSuoDetail;
import garneren.com.R;

public class SouSuoFenLei extends RecyclerView.Adapter<SouSuoFenLei.ViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts at 0. Only the value -1, set through setCheckItem, changes binding, because it skips
     * the styling and click-listener block.
     */
    private int checkItemPosition = 0;
    private int item_rcv_shaixuanxiang;
    private HashMap<Integer, Boolean> Maps = new HashMap<>();
    private HashMap<Integer, Boolean> AllMaps = new HashMap<>();
    private List<SouSuoDetail.DataBean.CatInfoBean> cat_info;

    public SouSuoFenLei(Context context, List<SouSuoDetail.DataBean.CatInfoBean> cat_info, int item_rcv_shaixuanxiang) {
        this.context = context;
        this.cat_info = cat_info;
        this.item_rcv_shaixuanxiang = item_rcv_shaixuanxiang;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Stores the position and redraws every row, so each bind checks the new value against -1
     * again.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();//刷新状态
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox chb_shaixuan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chb_shaixuan = (CheckBox) itemView.findViewById(R.id.chb_shaixuan);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_rcv_shaixuanxiang, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    /**
     * Toggles the stored state and redraws that row. The position must already have an entry, from
     * a bind or from the no-arg overload, or unboxing the missing value throws.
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
     * Resets every index of cat_info to unchecked and redraws all rows.
     */
    public void setSelectItem() {
        for (int i = 0; i < cat_info.size(); i++) {
            Maps.put(i, false);
        }
        notifyDataSetChanged();
    }


    public Map<Integer, Boolean> getMap() {
        return Maps;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        holder.chb_shaixuan.setText(cat_info.get(i).getName());
        // Attached before setChecked, so restoring the state of a recycled row writes into this
        // position's entry instead of the previous one.
        holder.chb_shaixuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Maps.put(i, b);
            }
        });

        // Defaults unseen positions to unchecked before the value is unboxed.
        if (Maps.get(i) == null) {
            Maps.put(i, false);
        }
        holder.chb_shaixuan.setChecked(Maps.get(i));
        AllMaps.put(i, true);

        if (checkItemPosition != -1) {
            if (checkItemPosition == i) {
                holder.chb_shaixuan.setTextColor(context.getResources().getColor(R.color.black));
                holder.chb_shaixuan.setBackgroundResource(R.color.white);
            } else {
                holder.chb_shaixuan.setTextColor(context.getResources().getColor(R.color.black));
                holder.chb_shaixuan.setBackgroundResource(R.color.white);
            }
            // Click callbacks are attached only when a listener was registered before this bind.
            // Long click returns false, so the event is not consumed.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClick(i);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickListener.onLongClick(i);
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return cat_info.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
